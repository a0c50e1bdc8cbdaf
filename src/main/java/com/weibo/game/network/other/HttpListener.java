/*
 * Caller-facing callbacks; a failure comes as an ErrorObject that holds the display text and the
 * server's code.
 */
package com.weibo.game.network.other;

/**
 * The caller's side of a request. Every callback runs on the main thread.
 */
public interface HttpListener<T> {

    void onStart();

    void onSuccess(T t);

    void onFailure(ErrorObject errorObj);
}
