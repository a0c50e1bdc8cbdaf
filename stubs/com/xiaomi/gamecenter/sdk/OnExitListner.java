package com.xiaomi.gamecenter.sdk;

/**
 * Stand-in for the channel SDK's exit callback (the channel SDK cannot be had here). Code 10001
 * means the player confirmed the exit.
 */
public interface OnExitListner {

    void onExit(int code);
}
