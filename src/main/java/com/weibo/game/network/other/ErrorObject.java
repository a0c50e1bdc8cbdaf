/*
 * A plain mutable holder filled through its setters. error_code stays 0 unless it is set, and
 * toString prints both fields for logs such as SinaGameSDKDefaultHttpListener.onFailure.
 */
package com.weibo.game.network.other;

/**
 * A failed request as the caller sees it: the message to show and, for a server error reply, the
 * server's error code (0 otherwise).
 */
public class ErrorObject {

    private String error;

    private int error_code;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    @Override
    public String toString() {
        return "ErrorObject [error_code=" + error_code + ", error=" + error + "]";
    }
}
