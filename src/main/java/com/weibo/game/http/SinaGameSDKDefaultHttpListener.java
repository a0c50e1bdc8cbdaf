/*
 * Implements every HttpListener callback as a debug line under the tag "http" through the network
 * layer's Log. A request with this listener only reports to logcat, and even that stops once
 * Log.setEnabled(false) is called.
 */
package com.weibo.game.http;

import com.weibo.game.log.Log;
import com.weibo.game.network.other.ErrorObject;
import com.weibo.game.network.other.HttpListener;

/**
 * A listener that only logs; subclasses override what they need and call super.
 */
public class SinaGameSDKDefaultHttpListener<T> implements HttpListener<T> {

    private static final String TAG = "http";

    @Override
    public void onStart() {
        Log.d(TAG, "onStart");
    }

    @Override
    public void onSuccess(T t) {
        Log.d(TAG, "onSuccess:" + t);
    }

    @Override
    public void onFailure(ErrorObject errorObj) {
        Log.d(TAG, "onFailure:" + errorObj);
    }
}
