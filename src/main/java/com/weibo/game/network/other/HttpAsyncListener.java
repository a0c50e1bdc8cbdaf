/*
 * HttpCore-level counterpart of HttpListener: a failure arrives as a Throwable plus display text
 * instead of an ErrorObject.
 */
package com.weibo.game.network.other;

/**
 * HttpCore's listener. Every callback runs on the main thread.
 */
public interface HttpAsyncListener<T> {

    void onStart();

    void onSuccess(T t);

    /**
     * @param throwable the cause, or null when there was nothing to run
     * @param message   the text for the user
     */
    void onFailure(Throwable throwable, String message);
}
