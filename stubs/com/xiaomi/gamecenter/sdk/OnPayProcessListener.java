package com.xiaomi.gamecenter.sdk;

/**
 * Stand-in for the channel SDK's billing callback (the channel SDK cannot be had here). Code 0
 * means paid.
 */
public interface OnPayProcessListener {

    void finishPayProcess(int code);
}
