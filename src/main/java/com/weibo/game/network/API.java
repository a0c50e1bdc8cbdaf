/*
 * The two halves of one call: parseIn builds the RequestURL before sending, and parseOut turns the
 * received bytes into T or throws HttpParseException when it cannot.
 */
package com.weibo.game.network;

import com.weibo.game.network.exception.HttpParseException;
import com.weibo.game.network.request.RequestURL;

/**
 * Turns a parameter object into the request to send, and the reply bytes into the result.
 */
public interface API<P, T> {

    /**
     * A null parameter means the API's own parameter.
     */
    RequestURL parseIn(P parameter);

    T parseOut(P parameter, byte[] data) throws HttpParseException;
}
