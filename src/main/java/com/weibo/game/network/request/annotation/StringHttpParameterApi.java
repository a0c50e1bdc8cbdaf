/*
 * Takes the request side from HttpParameterApi and decodes the body bytes as UTF-8. Invalid bytes
 * become replacement characters, since this String constructor never throws for them.
 */
package com.weibo.game.network.request.annotation;

import java.nio.charset.Charset;

/**
 * Hands over the reply body as a UTF-8 String.
 */
public class StringHttpParameterApi<P> extends HttpParameterApi<P, String> {

    public StringHttpParameterApi(P parameter) {
        super(parameter);
    }

    @Override
    public String parseOut(P parameter, byte[] data) {
        return new String(data, Charset.forName("UTF-8"));
    }
}
