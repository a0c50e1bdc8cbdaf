/*
 * Which constructor was used shows in whether getMessage is null. The cause constructor leaves
 * errorCode at 0, so a parse failure also reports code 0.
 */
package com.weibo.game.network.exception;

/**
 * The reply could not be turned into a result. With a message it is the server's error reply,
 * which HttpCore passes to the listener as it is; without one HttpCore reports a parse error.
 */
public class HttpParseException extends Exception {

    private int errorCode;

    /**
     * An error reply from the server, with its code and message.
     */
    public HttpParseException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * A reply that is not in the expected format. The message stays null.
     */
    public HttpParseException(Throwable cause) {
        // The two-argument super keeps the message null. super(cause) would copy cause.toString()
        // into the message, and the failure would then look like a server reply.
        super(null, cause);
    }

    public int getErrorCode() {
        return errorCode;
    }
}
