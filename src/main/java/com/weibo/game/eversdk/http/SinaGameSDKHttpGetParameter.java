/*
 * Adds only a (String url) constructor, the form SinaGameSDKHttpRequest.newParameter calls
 * reflectively; subclasses must declare one too.
 */
package com.weibo.game.eversdk.http;

import com.weibo.game.network.request.annotation.BaseHttpParameter;

/**
 * Base of the parameters sent in the query string. It declares no field, so NetUtils.getSign
 * signs the subclass's fields alone.
 */
public class SinaGameSDKHttpGetParameter extends BaseHttpParameter {

    public SinaGameSDKHttpGetParameter(String url) {
        super(url);
    }
}
