/*
 * Key names for locally stored values: device id, agreement acceptance and a local channel flag.
 */
package com.sina.sdk.base.config;

public class StoreKey {
    //设备ID
    public static final String KEY_DEVICEID = "key_deviceid";

    //是否同意协议
    public static final String KEY_IS_AGREEMENT = "key_is_agreement";

    /**
     * 本地渠道标志
     */
    public static final String KEY_LOCAL_A_CERTAIN_KIND = "key_local_a_certain_kind";
}
