package com.brimemex.plugins.attribution.interfaces;

import android.app.Activity;

/**
 * Contract for attribution wrappers created by class name in WyxAttribution, so implementations
 * need a public no-argument constructor. In onPay, money and extra_money carry one amount in two
 * units, for example 6.0 yuan and 600 cents.
 */
public interface IAttribution {

    /**
     * 预初始化
     */
    void preInit();

    /**
     * 初始化
     *
     * @param activity 上下文
     */
    void init(Activity activity);

    /**
     * 注册
     *
     * @param registerType 注册类型
     * @param isSuccess    成功状态:true/false
     */
    void onRegister(int registerType, boolean isSuccess);

    /**
     * 登录
     *
     * @param loginType 登录类型
     * @param isSuccess 成功状态:true/false
     */
    void onLogin(int loginType, boolean isSuccess);

    /**
     * 下单
     *
     * @param orderNo     商品名称
     * @param productNum  商品ID
     * @param productBody 类型
     * @param money       金额
     */
    void onOrderSubmit(String orderNo, String productNum, String productBody, int money);

    /**
     * 支付成功
     *
     * @param orderNo     商品名称
     * @param orderName   商品ID
     * @param productNum  类型
     * @param money       金额：元
     * @param extra_money 金额：分
     */
    void onPay(String orderNo, String orderName, String productNum, float money, float extra_money);

    /**
     * 设置唯一ID
     *
     * @param monitorType 唯一ID
     */
    void setUniqueId(String monitorType);

    /**
     * 清除唯一ID
     */
    void cleanUniqueId();

    /**
     * 生命周期 onResume
     *
     * @param activity 上下文
     */
    void onResume(Activity activity);

    /**
     * 生命周期 onPause
     *
     * @param activity 上下文
     */
    void onPause(Activity activity);

    /**
     * 创建角色时上报
     *
     * @param roleName 角色名
     */
    void onCreateRole(String roleName);

    /**
     * 角色升级时上报
     *
     * @param level 等级
     */
    void onUpdateLevel(int level);
}
