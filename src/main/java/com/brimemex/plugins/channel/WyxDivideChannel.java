/*
 * Resolves the sub-package channel string by mapping the configured channel type to a platform
 * class, instantiating it by reflection and calling its getChannel method. The result, or an empty
 * string on any failure, is both returned and stored in GlobalData, so every call overwrites the
 * stored value.
 */
package com.brimemex.plugins.channel;

import android.text.TextUtils;

import com.sina.sdk.base.config.GameChannelConfig;
import com.sina.sdk.base.config.GlobalData;
import com.sina.sdk.base.utils.WyxLog;
import com.sina.sdk.base.utils.WyxReflectUtils;

public class WyxDivideChannel {
    public static final String DIVIDE_CHANNEL_HUME = "com.sina.convert.channel.divide.HumeDivideChannel";

    public static final String DIVIDE_CHANNEL_KS = "com.sina.convert.channel.divide.ksDivideChannel";

    /**
     * 广点通
     */
    public static final String DIVIDE_CHANNEL_GDT = "com.sina.convert.channel.divide.GdtDivideChannel";

    public static String getChannel() {
        String channel = "";

        // 归因平台
        int channelType = -1;
        // A missing or non-numeric channel type leaves -1, which matches no case and leaves
        // channelClazz empty.
        try {
            channelType = Integer.valueOf(GameChannelConfig.getInstance().getChannelType());
        } catch (Exception ignored) {
        }
        WyxLog.high("[Game] 分包渠道类型：" + channelType);

        // Example: type 2 picks DIVIDE_CHANNEL_GDT; type 5 or -1 leaves this empty, so the
        // reflection block is skipped and an empty channel is returned.
        String channelClazz = "";
        switch (channelType) {
            case 0:
                channelClazz = DIVIDE_CHANNEL_HUME;
                break;
            case 1:
                channelClazz = DIVIDE_CHANNEL_KS;
                break;
            case 2:
                channelClazz = DIVIDE_CHANNEL_GDT;
                break;
            default:
                break;
        }
        // Any failure here, such as Class.forName throwing because the class is not present, is
        // caught and leaves channel empty.
        try {
            if (!TextUtils.isEmpty(channelClazz)) {
                Class<?> classTools = Class.forName(channelClazz);
                if (classTools != null) {
                    Object tools = classTools.newInstance();
                    if (tools != null) {
                        Object divideChannel = WyxReflectUtils.invokMethod(classTools, "getChannel", null, null, tools);
                        if (divideChannel != null) {
                            // A non-null result of any type is turned into text with
                            // String.valueOf; a null result keeps the empty string.
                            channel = String.valueOf(divideChannel);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        WyxLog.high("[Game] [分包] divideChannel：" + channel);
        GlobalData.getInstance().setWyxDivideChannel(channel);
        return channel;
    }
}
