/*
 * Gives client error replies their own type; HttpUtil.entityTobyte throws it for codes 400 to 499,
 * with no user text.
 */
package com.weibo.game.network.exception;

/**
 * A reply with a 4xx status.
 */
public class Http4xxException extends HttpException {

    public Http4xxException(int statusCode, String httpErrorMessage) {
        super(statusCode, httpErrorMessage);
    }
}
