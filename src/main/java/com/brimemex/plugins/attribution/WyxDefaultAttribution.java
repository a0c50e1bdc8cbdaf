/*
 * No-op IAttribution used when no platform class can be loaded. Every callback only logs a fixed
 * Default message through WyxLog.high and ignores its arguments, so calls made through
 * createAttribution() still succeed.
 */
package com.brimemex.plugins.attribution;

import android.app.Activity;

import com.sina.sdk.base.utils.WyxLog;
import com.brimemex.plugins.attribution.interfaces.IAttribution;

public class WyxDefaultAttribution implements IAttribution {
    @Override
    public void preInit() {
        WyxLog.high("[Library] [转化SDK异常] Default 预初始化");
    }

    /**
     * Ignores the activity; nothing is initialized, so later callbacks have no state to depend on.
     */
    @Override
    public void init(Activity activity) {
        WyxLog.high("[Library] [转化SDK异常] Default 初始化");
    }

    @Override
    public void onRegister(int registerType, boolean isSuccess) {
        WyxLog.high("[Library] [转化SDK异常] Default 注册");
    }

    @Override
    public void onLogin(int loginType, boolean isSuccess) {
        WyxLog.high("[Library] [转化SDK异常] Default 登录");
    }

    /**
     * amount is an int here while onPay takes floats; none of these values is read.
     */
    @Override
    public void onOrderSubmit(String productName, String productId, String type, int amount) {
        WyxLog.high("[Library] [转化SDK异常] Default 下单");
    }

    /**
     * amountYuan is the amount in yuan and amountCents the same amount in cents, matching the
     * interface order.
     */
    @Override
    public void onPay(String productName, String productId, String type, float amountYuan, float amountCents) {
        WyxLog.high("[Library] [转化SDK异常] Default 支付成功");
    }

    /**
     * Discards deviceId; cleanUniqueId below likewise clears nothing, since no ID is stored.
     */
    @Override
    public void setUniqueId(String deviceId) {
        WyxLog.high("[Library] [转化SDK异常] Default 设置唯一ID");
    }

    @Override
    public void cleanUniqueId() {
        WyxLog.high("[Library] [转化SDK异常] Default 清除唯一ID");
    }

    /**
     * Lifecycle hooks accept the activity only to satisfy the interface and do not keep a
     * reference.
     */
    @Override
    public void onResume(Activity activity) {
        WyxLog.high("[Library] [转化SDK异常] Default onResume");
    }

    @Override
    public void onPause(Activity activity) {
        WyxLog.high("[Library] [转化SDK异常] Default onPause");
    }

    @Override
    public void onCreateRole(String userRoleName) {
        WyxLog.high("[Library] [转化SDK异常] Default onCreateRole");
    }

    @Override
    public void onUpdateLevel(int level) {
        WyxLog.high("[Library] [转化SDK异常] Default onUpdateLevel");
    }
}
