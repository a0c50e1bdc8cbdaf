/*
 * Looks up resource IDs by name at runtime against the calling activity's own package. Each public
 * method fixes one resource type and delegates to the shared private lookup.
 */
package com.sina.sdk.base.utils;

import android.app.Activity;

public class ResourceUtil {

    private static int getIdentifier(Activity act, String name, String type) {
        String packageName = act.getPackageName();
        // Resources.getIdentifier returns 0 when no resource of this name and type exists, so
        // callers must treat 0 as "not found".
        return act.getResources().getIdentifier(name, type, packageName);
    }

    public static int getLayoutIdentifier(Activity act, String name) {
        return getIdentifier(act, name, "layout");
    }

    public static int getStringIdentifier(Activity act, String name) {
        return getIdentifier(act, name, "string");
    }

    public static int getDrawableIdentifier(Activity act, String name) {
        return getIdentifier(act, name, "drawable");
    }

    public static int getIDIdentifier(Activity act, String name) {
        return getIdentifier(act, name, "id");
    }

    public static int getStyleIdentifier(Activity act, String name) {
        return getIdentifier(act, name, "style");
    }
}
