/*
 * Fallback lifecycle hooks for the application and activity callbacks. Most hooks only write a
 * debug log line naming the callback. The two exceptions turn visibility changes into analytics
 * events through the shared EverSDK singleton: onResume reports "foreground" and onPause reports
 * "background". No state is kept between calls, so the hooks work in any order.
 */
package com.weibo.game.eversdk.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.weibo.game.eversdk.core.EverSDK;
import com.weibo.game.eversdk.general.Log;
import com.weibo.game.eversdk.interfaces.IEverActivityPlugin;

public class DefaultEverActivityPlugin implements IEverActivityPlugin {
    @Override
    public void attachBaseContext(Application application) {
        Log.d("attachBaseContext");
    }

    @Override
    public void onApplicationInit(Application application) {
        Log.d("onApplicationInit");
    }

    @Override
    public void onCreate(Activity activity) {
        Log.d("DefaultEverActivityPlugin：onCreate");
    }

    @Override
    public void onStop(Activity activity) {
        Log.d("DefaultEverActivityPlugin：onStop");
    }

    @Override
    public void onResume(Activity activity) {
        // Runs on each resume, so a foreground event is reported when the activity is first shown
        // as well as each time it returns.
        EverSDK.getInstance().reportEvent("foreground");
        Log.d("DefaultEverActivityPlugin：onResume");
    }

    @Override
    public void onPause(Activity activity) {
        EverSDK.getInstance().reportEvent("background");
        Log.d("DefaultEverActivityPlugin：onPause");
    }

    @Override
    public void onRestart(Activity activity) {
        Log.d("DefaultEverActivityPlugin：onRestart");
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.d("DefaultEverActivityPlugin：onDestroy");
        activity.isFinishing();
    }
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // String concatenation turns a null data into the text "null" rather than failing.
        Log.d("DefaultEverActivityPlugin：onActivityResult,requestCode:" + requestCode+",resultCode:"+resultCode+",Intent:"+data);
    }
    @Override
    public void onNewIntent(Intent data){
        Log.d("DefaultEverActivityPlugin：onNewIntent");
    }
    @Override
    public void onTerminate(Application application) {
        Log.d("DefaultEverActivityPlugin：onTerminate");
    }

    @Override
    public void onStart(Activity activity) {
        Log.d("DefaultEverActivityPlugin：onStart");
    }
}
