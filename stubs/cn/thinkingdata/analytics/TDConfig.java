/*
 * Holds only a context, an app id and a URL; the real config also has modes and other settings.
 */
package cn.thinkingdata.analytics;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's configuration (its package is refused here): the app context,
 * the project id and the receiver URL. The stand-in sends nothing to the URL.
 */
public class TDConfig {

    final Context context;
    final String appId;
    final String serverUrl;

    private TDConfig(Context context, String appId, String serverUrl) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.serverUrl = serverUrl;
    }

    public static TDConfig getInstance(Context context, String appId, String serverUrl) {
        return new TDConfig(context, appId, serverUrl);
    }
}
