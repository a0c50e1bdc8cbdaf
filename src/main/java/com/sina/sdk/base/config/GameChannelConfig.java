/*
 * Reads the base and sub-package channel settings from /assets/sina/configv2.properties once, on
 * the first getInstance call, and exposes them read-only.
 */
package com.sina.sdk.base.config;

import com.sina.sdk.base.utils.PropertyUtils;
import com.sina.sdk.base.utils.WyxLog;

import java.util.Properties;

/**
 * <h2>母包以及子包的配置</h2>
 * <p>assets/sina/configv2.properties</p>
 */
public class GameChannelConfig {

    private static final String CONFIG_PATH = "/assets/sina/configv2.properties";

    private static final String KEY_CHANNEL_TYPE = "channelType";
    /**
     * The file key "channel" fills the subChannel field.
     */
    private static final String KEY_SUB_CHANNEL = "channel";

    private Properties mProperties;

    private String subChannel;
    private String channelType;

    private static class Holder {
        public static final GameChannelConfig instance = new GameChannelConfig();
    }

    public static GameChannelConfig getInstance() {
        return Holder.instance;
    }

    /**
     * Values are fixed here: missing keys become "" and there are no setters, so they never change
     * afterwards. The debug line is logged only after both reads.
     */
    private GameChannelConfig() {
        mProperties = PropertyUtils.createFromInputstream(GameChannelConfig.class.getResourceAsStream(CONFIG_PATH));
        subChannel = mProperties.getProperty(KEY_SUB_CHANNEL, "");
        channelType = mProperties.getProperty(KEY_CHANNEL_TYPE, "");
        WyxLog.debug("[Library] 母包渠道配置，初始化成功");
    }

    public String getSubChannel() {
        return subChannel;
    }

    public String getChannelType() {
        return channelType;
    }
}
