package cn.thinkingdata.analytics;

import org.json.JSONObject;

/**
 * Stand-in for the analytics SDK's first event (its package is refused here): an event counted
 * only once per check id; with no check id set, the device id is the check id.
 */
public class TDFirstEvent {

    final String eventName;
    final JSONObject properties;
    String firstCheckId;

    public TDFirstEvent(String eventName, JSONObject properties) {
        this.eventName = eventName;
        this.properties = properties;
    }

    public void setFirstCheckId(String firstCheckId) {
        this.firstCheckId = firstCheckId;
    }
}
