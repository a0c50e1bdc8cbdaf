/*
 * Fallback IAnalysis that sends nothing and only logs through WyxLog.high, each message tagged as
 * an SDK error, so callers keep working when the real tracking class cannot be loaded.
 */
package com.brimemex.plugins.analysis;

import com.sina.sdk.base.utils.WyxLog;
import com.brimemex.plugins.analysis.interfaces.IAnalysis;

public class WyxTrackingDefault implements IAnalysis {

	@Override
	public void preInit() {
		WyxLog.high("[热云] [SDK异常] 预初始化");
	}

	@Override
	public void init() {
		WyxLog.high("[热云] [SDK异常] 初始化");
	}

	@Override
	public void setRegisterWithAccountID(String accountId) {
		WyxLog.high("[热云] [SDK异常] 统计用户注册数据，accountId：" + accountId);
	}

	@Override
	public void setLoginSuccessBusiness(String accountId) {
		WyxLog.high("[热云] [SDK异常] 统计用户登录数据，accountId：" + accountId);
	}

	/**
	 * Logs all four arguments in one line; nothing is reported anywhere else.
	 */
	@Override
	public void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount) {
		WyxLog.high("[热云] [SDK异常] 统计用户充值成功数据，transactionId："
				+ transactionId
				+ "，paymentType："
				+ paymentType
				+ "，currencyType："
				+ currencyType
				+ "，currencyAmount："
				+ currencyAmount);
	}

	@Override
	public void setOrder(String transactionId, String paymentType, String currencyType, float currencyAmount) {
		WyxLog.high("[热云] [SDK异常] 上报订单事件，transactionId："
				+ transactionId
				+ "，currencyType："
				+ currencyType
				+ "，currencyAmount："
				+ currencyAmount);
	}

	/**
	 * Always returns false, so callers that test initialization see this fallback as never ready.
	 */
	@Override
	public boolean checkInit() {
		WyxLog.high("[热云] [SDK异常] SDK未初始化");
		return false;
	}
}
