/*
 * Implements HttpListener for tests. The callbacks store the result or error and set done. value
 * and error then run the main looper with Ui.await until done, and assert which kind of outcome
 * arrived. Every callback also records whether it ran off the main thread, and starts counts
 * onStart calls.
 */
package com.weibo.game.network;

import static com.sina.sdk.demo.Ui.await;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.weibo.game.network.other.ErrorObject;
import com.weibo.game.network.other.HttpListener;

/**
 * Test listener: records what a request hands over, and that it came on the main thread.
 */
public class Outcome<T> implements HttpListener<T> {

    public int starts;
    private T value;
    private ErrorObject error;
    private boolean done;
    private boolean offMainThread;

    @Override
    public void onStart() {
        check();
        starts++;
    }

    @Override
    public void onSuccess(T t) {
        check();
        value = t;
        done = true;
    }

    @Override
    public void onFailure(ErrorObject errorObj) {
        check();
        error = errorObj;
        done = true;
    }

    private void check() {
        // The flag is sticky: a single callback on another thread fails every later value or error
        // check.
        offMainThread |= Looper.myLooper() != Looper.getMainLooper();
    }

    /** Waits for a success and returns its result. */
    public T value() {
        await(() -> done);
        // The error's own text serves as the assertion message, so a failed request shows why it
        // failed.
        assertNull(error == null ? null : error.toString(), error);
        assertTrue("called off the main thread", !offMainThread);
        return value;
    }

    /** Waits for a failure and returns it. */
    public ErrorObject error() {
        await(() -> done);
        assertNotNull("succeeded: " + value, error);
        assertTrue("called off the main thread", !offMainThread);
        return error;
    }
}
