/*
 * Holds the endpoint url that HttpParameterApi.parseIn passes to RequestURL; parseIn's field walk
 * stops at this class.
 */
package com.weibo.game.network.request.annotation;

/**
 * Base of every parameter class. Its own field is no request parameter: NetUtils.getSign signs the
 * fields of the subclasses only.
 */
public class BaseHttpParameter {

    private final String url;

    public BaseHttpParameter(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
