/*
 * Reads the reporting switch from the shared ChannelConfig; any value other than the string "1",
 * null included, counts as off.
 */
package com.weibo.game.utils;

import com.sina.sdk.base.config.ChannelConfig;

public class CommonUtil {

    /**
     * Whether events go to the analytics SDK: isReportRy=1 in the channel config.
     */
    public static boolean getIsReportRy() {
        return "1".equals(ChannelConfig.getInstance().getIsReportRy());
    }
}
