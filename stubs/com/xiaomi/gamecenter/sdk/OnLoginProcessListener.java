package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

/**
 * Stand-in for the channel SDK's sign-in callback (the channel SDK cannot be had here). Code 0
 * comes with the signed-in account; any other code comes with null.
 */
public interface OnLoginProcessListener {

    void finishLoginProcess(int code, MiAccountInfo accountInfo);
}
