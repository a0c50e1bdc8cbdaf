/*
 * Lifecycle hooks for a plugin: three Application-level calls that take the Application, then
 * Activity calls that mirror Activity's own callbacks. onActivityResult passes the request and
 * result codes unchanged, and onNewIntent carries only the Intent, with no Activity.
 */
package com.weibo.game.eversdk.interfaces;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

/**
 * Application and Activity lifecycle calls that EverSDK forwards to the plugin.
 */
public interface IEverActivityPlugin {

    void attachBaseContext(Application application);

    void onApplicationInit(Application application);

    void onTerminate(Application application);

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);
}
