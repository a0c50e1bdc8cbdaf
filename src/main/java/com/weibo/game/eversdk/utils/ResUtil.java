/*
 * Maps a resource name and type to its generated id through Resources.getIdentifier, searching the
 * calling context's package. The SDK's resources must therefore sit in the app under those names.
 */
package com.weibo.game.eversdk.utils;

import android.content.Context;

/**
 * Looks resources up by name in the context's own package, for the SDK's dialogs. A name with no
 * resource of that type gives 0.
 */
public class ResUtil {

    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayout(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getStringID(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    /**
     * 获取字符串文本
     */
    public static String getString(Context context, String name) {
        // A name with no string resource yields id 0, and Context.getString(0) throws
        // Resources.NotFoundException instead of returning null.
        return context.getString(getStringID(context, name));
    }
}
