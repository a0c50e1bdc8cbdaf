package com.brimemex.plugins.analysis.interfaces;

/**
 * Contract for tracking implementations created by class name in WyxAnalysis. Each implementation
 * needs a public no-argument constructor, because Class.newInstance is used.
 */
public interface IAnalysis {

    /**
     * 预初始化
     */
    void preInit();

    /**
     * 初始化
     */
    void init();

    /**
     * 注册账号
     *
     * @param accountID 账号ID
     */
    void setRegisterWithAccountID(String accountID);

    /**
     * 登录成功
     *
     * @param accountID 账号ID
     */
    void setLoginSuccessBusiness(String accountID);

    /**
     * 充值
     *
     * @param transactionId  订单号 String
     * @param paymentType    支付方式 String
     * @param currencyType   货币类型 String
     * @param currencyAmount 货币数量 float
     */
    void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount);

    /**
     * 上报订单事件
     *
     * @param transactionId  订单号 String
     * @param paymentType    支付方式 String
     * @param currencyType   货币类型 String
     * @param currencyAmount 货币数量 float
     */
    void setOrder(String transactionId, String paymentType, String currencyType, float currencyAmount);

    // 检测是否初始化
    boolean checkInit();
}
