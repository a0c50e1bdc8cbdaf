/*
 * Keeps the status code only inside the exception message, so 404 gives "HTTP status 404", and no
 * getter returns it as a number. The user text stays apart in httpErrorMessage, and callers branch
 * on the subclass.
 */
package com.weibo.game.network.exception;

/**
 * A reply whose HTTP status is not 2xx.
 */
public class HttpException extends Exception {

    private final String httpErrorMessage;

    /**
     * @param httpErrorMessage text for the user, or null when the reply gave none; HttpCore then
     *                         uses its own text for the kind of failure
     */
    public HttpException(int statusCode, String httpErrorMessage) {
        super("HTTP status " + statusCode);
        this.httpErrorMessage = httpErrorMessage;
    }

    public String getHttpErrorMessage() {
        return httpErrorMessage;
    }
}
