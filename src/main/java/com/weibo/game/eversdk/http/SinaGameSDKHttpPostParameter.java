/*
 * Same shape as the Get base: one (String url) constructor, the form
 * SinaGameSDKHttpRequest.newParameter calls on subclasses.
 */
package com.weibo.game.eversdk.http;

import com.weibo.game.network.request.annotation.BaseHttpParameter;

/**
 * Base of the parameters sent as a form body; their fields say HttpType.Post. It declares no
 * field, so NetUtils.getSign signs the subclass's fields alone.
 */
public class SinaGameSDKHttpPostParameter extends BaseHttpParameter {

    public SinaGameSDKHttpPostParameter(String url) {
        super(url);
    }
}
