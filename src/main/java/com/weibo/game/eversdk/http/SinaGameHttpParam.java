/*
 * Holds the common HTTP headers, built once at class load from device info, the channel, and the
 * host app's package name, version code and the value SystemApiUtil.getSign returns. getHeader
 * hands out that one shared map.
 */
package com.weibo.game.eversdk.http;

import com.weibo.game.eversdk.Config;
import com.weibo.game.eversdk.core.EverSDK;
import com.weibo.game.utils.SystemApiUtil;
import com.weibo.game.utils.SystemDevice;

import java.util.HashMap;
import java.util.Map;

public class SinaGameHttpParam {
    public static Map<String, String> httpHeader;
    private static final String sdkVersionCode = "1.3.0.0503";

    public static String host = "https://sdk-host.example";
    public static String host2 = "https://sdk-host.example";

    static {
        httpHeader = new HashMap<String, String>();
        String packageName;
        httpHeader.put("sdk_version", "");
        httpHeader.put("rom_version", SystemDevice.getInstance().SDK_VERSION);
        httpHeader.put("ua", SystemDevice.getInstance().UA);
        httpHeader.put("channelid", Config.CURRENT_CHANEL);
        httpHeader.put("sdk_platform", "a");
        httpHeader.put("sdk_vcode", sdkVersionCode);
        // Package details need the SDK context. They are only put after all three values are read,
        // so if any step throws, the error is printed and packageName, versioncode and signature
        // are all left out.
        try {
            packageName = EverSDK.getInstance().getContext().getPackageName();
            int versioncode = SystemApiUtil.versionCode(EverSDK.getInstance().getContext().getPackageManager(),
                    packageName);
            String signature = SystemApiUtil
                    .getSign(EverSDK.getInstance().getContext(), packageName);
            httpHeader.put("packageName", packageName);
            httpHeader.put("versioncode", "" + versioncode);
            httpHeader.put("signature", signature);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the same mutable map on every call. channelid is re-read here so that a change to
     * Config.CURRENT_CHANEL after class load is picked up; the other headers stay as first built.
     */
    public static Map<String, String> getHeader() {
        httpHeader.put("channelid", Config.CURRENT_CHANEL);
        return httpHeader;
    }
}
