package com.weibo.game.eversdk.core;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the SDK's native library, which is not in these sources: nativeInit has no native
 * part to start here, so it only notes the call, and EverSDK.onApplicationInit goes on.
 */
public class EverSDKJNI {

    public static void nativeInit(Context context) {
        Log.d("EverSDKJNI", "nativeInit (stand-in, no native library): " + context.getPackageName());
    }
}
