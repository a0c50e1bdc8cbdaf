/*
 * Gives server error replies their own type; HttpUtil.entityTobyte throws it for codes 500 to 599,
 * with no user text.
 */
package com.weibo.game.network.exception;

/**
 * A reply with a 5xx status.
 */
public class Http5xxException extends HttpException {

    public Http5xxException(int statusCode, String httpErrorMessage) {
        super(statusCode, httpErrorMessage);
    }
}
