/*
 * Reads package facts from PackageManager; both methods throw NameNotFoundException for a package
 * that is not installed.
 */
package com.weibo.game.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.weibo.game.security.MD5;

public class SystemApiUtil {

    public static int versionCode(PackageManager pm, String packageName) throws PackageManager.NameNotFoundException {
        return pm.getPackageInfo(packageName, 0).versionCode;
    }

    /**
     * md5 of the package's first signing certificate, or "" when it has none.
     */
    public static String getSign(Context context, String packageName) throws PackageManager.NameNotFoundException {
        PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        if (info.signatures == null || info.signatures.length == 0) {
            return "";
        }
        // Only the first certificate counts, hashed from its hex string form through
        // toCharsString, so the result is the same on every call for the same signing key.
        return MD5.md5sum(info.signatures[0].toCharsString());
    }
}
