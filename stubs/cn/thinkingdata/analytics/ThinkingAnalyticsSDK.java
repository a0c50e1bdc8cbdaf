/*
 * Logs each event and user update under TAG instead of uploading them to the server URL as the
 * ThinkingData SDK does. First-event and install checks are kept in local preferences.
 */
package cn.thinkingdata.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the analytics SDK (its package is refused here), with the members TAnalytics calls.
 * It keeps the visitor id, the account id and the super properties, merges them into each event,
 * counts a first event once per check id, and writes each event and user update as one JSON line
 * to the Android log under {@link #TAG} instead of sending it. The device id and the counted check
 * ids are kept in the app's preferences.
 */
public class ThinkingAnalyticsSDK {

    public static final String TAG = "ThinkingAnalytics";
    private static final String PREFS = "td_stand_in";
    private static final Map<String, ThinkingAnalyticsSDK> instances = new HashMap<>();

    public enum AutoTrackEventType {
        APP_INSTALL, APP_START, APP_END
    }

    private final TDConfig config;
    private final SharedPreferences prefs;
    private String identifyId;
    private String accountId;
    private final JSONObject superProperties = new JSONObject();
    private boolean autoTracking = false;

    private ThinkingAnalyticsSDK(TDConfig config) {
        this.config = config;
        this.prefs = config.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * One instance per project id in an application.
     */
    public static synchronized ThinkingAnalyticsSDK sharedInstance(TDConfig config) {
        ThinkingAnalyticsSDK sdk = instances.get(config.appId);
        if (sdk == null || sdk.config.context != config.context) {
            sdk = new ThinkingAnalyticsSDK(config);
            instances.put(config.appId, sdk);
        }
        return sdk;
    }

    public void identify(String identify) {
        identifyId = identify;
    }

    /**
     * The visitor id: the one set by identify, else the device id.
     */
    public String getStatusIdentifyId() {
        return identifyId != null ? identifyId : getDeviceId();
    }

    public synchronized String getDeviceId() {
        String deviceId = prefs.getString("device_id", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", deviceId).apply();
        }
        return deviceId;
    }

    public void login(String accountId) {
        this.accountId = accountId;
    }

    /**
     * Adds the keys to the super properties, replacing keys already there.
     */
    public synchronized void setSuperProperties(JSONObject properties) {
        copy(properties, superProperties);
    }

    public void user_set(JSONObject properties) {
        write("user_set", null, properties);
    }

    public void user_setOnce(JSONObject properties) {
        write("user_setOnce", null, properties);
    }

    public void track(String eventName) {
        track(eventName, null);
    }

    public synchronized void track(String eventName, JSONObject properties) {
        JSONObject merged = new JSONObject();
        copy(superProperties, merged);
        copy(properties, merged);
        write("track", eventName, merged);
    }

    /**
     * Tracks the event the first time its check id is seen; later ones are dropped.
     */
    public synchronized void track(TDFirstEvent event) {
        String checkId = event.firstCheckId != null ? event.firstCheckId : getDeviceId();
        String key = "first_" + event.eventName + "_" + checkId;
        // A repeat is dropped locally here, whereas the real SDK sends the event with its check id
        // and leaves the once-only rule to its server.
        if (prefs.getBoolean(key, false)) {
            Log.d(TAG, "first event " + event.eventName + " already counted for " + checkId);
            return;
        }
        prefs.edit().putBoolean(key, true).apply();
        track(event.eventName, event.properties);
    }

    /**
     * Install is tracked once per device, start now and on each return to the foreground, end on
     * each move to the background.
     */
    public void enableAutoTrack(final List<AutoTrackEventType> types) {
        if (types.contains(AutoTrackEventType.APP_INSTALL) && !prefs.getBoolean("installed", false)) {
            prefs.edit().putBoolean("installed", true).apply();
            track("ta_app_install");
        }
        if (types.contains(AutoTrackEventType.APP_START)) {
            track("ta_app_start");
        }
        if (autoTracking || !(config.context instanceof Application)) {
            return;
        }
        autoTracking = true;
        ((Application) config.context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private int started = 0;
            private boolean background = false;

            @Override
            public void onActivityStarted(Activity activity) {
                if (started++ == 0 && background && types.contains(AutoTrackEventType.APP_START)) {
                    track("ta_app_start");
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--started == 0) {
                    background = true;
                    if (types.contains(AutoTrackEventType.APP_END)) {
                        track("ta_app_end");
                    }
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void write(String type, String eventName, JSONObject properties) {
        JSONObject data = new JSONObject();
        try {
            data.put("#type", type);
            data.put("#event_name", eventName);
            data.put("#distinct_id", getStatusIdentifyId());
            data.put("#account_id", accountId);
            data.put("#time", System.currentTimeMillis());
            data.put("properties", properties != null ? properties : new JSONObject());
        } catch (JSONException e) {
            Log.e(TAG, "bad data", e);
        }
        Log.i(TAG, data.toString());
    }

    private static void copy(JSONObject from, JSONObject to) {
        if (from == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                to.put(key, from.opt(key));
            } catch (JSONException e) {
                Log.e(TAG, "bad property " + key, e);
            }
        }
    }
}
