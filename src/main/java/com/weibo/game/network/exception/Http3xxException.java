/*
 * Gives redirect replies their own type; HttpUtil.entityTobyte throws it for codes 300 to 399,
 * with no user text.
 */
package com.weibo.game.network.exception;

/**
 * A reply with a 3xx status.
 */
public class Http3xxException extends HttpException {

    public Http3xxException(int statusCode, String httpErrorMessage) {
        super(statusCode, httpErrorMessage);
    }
}
