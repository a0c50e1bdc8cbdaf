/*
 * A lazy singleton: the first getInstance builds the object and every later call returns the same
 * one, so the fields stay fixed for the life of the process.
 */
package com.weibo.game.utils;

import android.os.Build;

import com.weibo.game.security.MD5;

/**
 * Facts about the device, read once. They come from Build alone, so they can be read before the
 * app is set up.
 */
public class SystemDevice {

    private static SystemDevice instance;

    /** The Android release, e.g. "15". */
    public final String SDK_VERSION;

    /** Maker and model. */
    public final String UA;

    /** md5 of the device's build fields: the same on every start of the same device. */
    public final String DEVICE_HASH;

    private SystemDevice() {
        SDK_VERSION = Build.VERSION.RELEASE;
        UA = Build.MANUFACTURER + " " + Build.MODEL;
        // The fields are joined with | so that, for example, "ab"+"c" and "a"+"bc" give different
        // hashes.
        DEVICE_HASH = MD5.md5sum(Build.BRAND + "|" + Build.DEVICE + "|" + Build.MODEL + "|" + Build.PRODUCT
                + "|" + Build.FINGERPRINT);
    }

    /**
     * synchronized so that two threads arriving together still build only one instance.
     */
    public static synchronized SystemDevice getInstance() {
        if (instance == null) {
            instance = new SystemDevice();
        }
        return instance;
    }
}
