/*
 * Runs a Xiaomi channel payment in three stages. It checks the GameProduct, asks the Ever server
 * for an order through PayOrderRequest, then passes that order id and the amount in yuan to
 * MiCommplatform.miUniPay. When the channel returns code 0, queryOrder confirms the order with the
 * Ever server before reporting success or failure. Other codes end in a cancel or failure
 * callback, except -18006, which is only logged. The two request objects are built on first use
 * and reused for later calls.
 */
package com.sina.sdk.chanel.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.sina.sdk.base.ContextProvider;
import com.sina.sdk.base.utils.WyxLog;
import com.weibo.game.eversdk.GameInfo;
import com.weibo.game.eversdk.core.EverOrder;
import com.weibo.game.eversdk.core.EverOrderStatus;
import com.weibo.game.eversdk.core.EverSDK;
import com.weibo.game.eversdk.core.GameProduct;
import com.weibo.game.eversdk.core.GameUser;
import com.weibo.game.eversdk.http.PayOrderRequest;
import com.weibo.game.eversdk.http.QueryOrderRequest;
import com.weibo.game.eversdk.impl.DefaultEverPaymentListener;
import com.weibo.game.eversdk.impl.SinaGameUIHttpListener;
import com.weibo.game.eversdk.interfaces.IEverPay;
import com.weibo.game.eversdk.interfaces.listener.IEverPaymentListener;
import com.weibo.game.network.other.ErrorObject;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

/**
 * 支付接口
 */
public class PayWyxApi implements IEverPay {
	/** 渠道支付监听 */
	IEverPaymentListener listener = new DefaultEverPaymentListener();

	/**
	 * Built by getPayOrderRequest on first use and reused for every later order; queryRequest is
	 * handled the same way by getQueryOrderRequest.
	 */
	private PayOrderRequest request = null;
	private QueryOrderRequest queryRequest = null;

	private QueryOrderRequest getQueryOrderRequest() {
		if (queryRequest == null) {
			queryRequest = new QueryOrderRequest();
		}
		return queryRequest;
	}

	private PayOrderRequest getPayOrderRequest() {
		if (request == null) {
			request = new PayOrderRequest();
		}
		return request;
	}

	@Override
	public void queryBD(Activity activity) {
		// 不支持
	}

	/**
	 * 渠道支付：
	 * 
	 * @param act
	 * @param gameUser
	 *            用户信息
	 * @param product
	 *            支付数据
	 */
	@Override
	public void pay(final Activity act, final GameUser gameUser, GameProduct product) {
		WyxLog.log("[Ever] 开始支付");
		// These values are captured as finals so the posted runnables can use them; amount is in
		// fen, as the later division by 100 to yuan shows.
		final long amount = product.getAmount(); // 金额
		final String cpOrderId = product.getOrderId(); // CP订单id
		final String pt = product.getPt();

		// A bad product is reported through the global handler, so onPayFailed runs after pay has
		// returned and no order request is sent.
		if (!validateSinaPayData(product)) {
			ContextProvider.getGlobalHandler().post(new Runnable() {
				@Override
				public void run() {
					listener.onPayFailed(cpOrderId, "GameProduct参数异常：" + product.toString());
				}
			});
			return;
		}

		ContextProvider.getGlobalHandler().post(new Runnable() {
			@Override
			public void run() {
				WyxLog.debug("[Ever] [Request] [distsvc/1/pay/order] cpOrderId：" + cpOrderId);
				// The Ever order is tied to the current Ever user from GameInfo, not to the
				// gameUser argument; pt goes with the order and is later sent to the channel as cp
				// user info.
				getPayOrderRequest().getOrder(GameInfo.getCurrentEverUser(), amount, cpOrderId, pt,
						new SinaGameUIHttpListener<EverOrder>(act) {

							@Override
							public void onFailure(final ErrorObject errorObj) {
								super.onFailure(errorObj);
								WyxLog.debug("[Ever] [distsvc/1/pay/order] onFailure：" + errorObj.toString());
								listener.onPayFailed(cpOrderId, errorObj.getError());
							}

							@Override
							public void onSuccess(final EverOrder t) {
								super.onSuccess(t);
								WyxLog.debug("[Ever] [distsvc/1/pay/order] onSuccess，orderID：" + t.getOrderID());

								EverSDK.getInstance().reportEvent("start_pay");

								// From here on, the Ever server's order id replaces cpOrderId as
								// the channel order id and as the id in every listener callback.
								final String orderId = t.getOrderID();
								// Fen become whole yuan by truncation: 600 gives 6, and 1999 gives
								// 19 because the cast drops the fraction.
								int yuan = (int) (amount / 100.0f); // 分转换为元
								// 调取渠道支付
								MiBuyInfo miBuyInfo = new MiBuyInfo();
								miBuyInfo.setCpOrderId(orderId);
								miBuyInfo.setCpUserInfo(pt);
								miBuyInfo.setAmount(yuan);
								WyxLog.debug("[Ever] 请求渠道支付，orderId：" + orderId + "，amount：" + yuan + "，pt：" + pt);
								MiCommplatform.getInstance().miUniPay(act, miBuyInfo, new OnPayProcessListener() {

									@Override
									public void finishPayProcess(final int code) {
										WyxLog.debug("[Ever] 渠道支付回调，code：" + code);

										// The channel result is posted back to the global handler
										// before any listener call or status query runs.
										ContextProvider.getGlobalHandler().post(new Runnable() {
											@Override
											public void run() {
												switch (code) {
												// Code 0 is not reported as success directly;
												// queryOrder first checks the order status with the
												// Ever server.
												case 0:
													queryOrder(act, orderId);
													break;
												// No listener method is called for this code, only a
												// log line.
												case -18006:
													// 支付操作进行中
													WyxLog.debug("[Ever] 支付操作进行中……code：" + code);
													break;
												// -18004 goes to onPayCancel, and every code not
												// listed here is reported as a failure with a fixed
												// message.
												case -18004:
													listener.onPayCancel(orderId);
													break;
												default:
													listener.onPayFailed(orderId, "pay failed.");
													break;
												}
											}
										});
									}

								});
							}
						});
			}
		});
	}

	/**
	 * Rejects a null product, an amount of zero or less, or an empty order id, product name or
	 * description; pt is not checked.
	 */
	private boolean validateSinaPayData(GameProduct product) {
		if (product == null || product.getAmount() <= 0 || TextUtils.isEmpty(product.getOrderId())
				|| TextUtils.isEmpty(product.getProductName()) || TextUtils.isEmpty(product.getProductDesc())) {
			return false;
		}
		return true;
	}

	/**
	 * 游戏内查询支付状态
	 * 
	 * @param act
	 * @param orderId
	 */
	public void queryOrder(final Activity act, final String orderId) {
		// The token is read when queryOrder is called, before the request is posted, so it belongs
		// to the Ever user who is current at that moment.
		final String token = GameInfo.getCurrentEverUser().getToken();
		ContextProvider.getGlobalHandler().post(new Runnable() {
			@Override
			public void run() {
				WyxLog.debug("[Ever] [Request] [distsvc/1/pay/query] orderId：" + orderId);
				// Any successful response is reported as onPaySuccess; the EverOrderStatus content
				// is only logged and not inspected.
				getQueryOrderRequest().queryOrder(token, orderId, new SinaGameUIHttpListener<EverOrderStatus>(act) {
					@Override
					public void onFailure(final ErrorObject errorObj) {
						super.onFailure(errorObj);
						WyxLog.debug("[Ever] [Response] [distsvc/1/pay/query] [onFailure] errorObj：" + errorObj);

						ContextProvider.getGlobalHandler().post(new Runnable() {
							@Override
							public void run() {
								listener.onPayFailed(orderId, errorObj.getError());
							}
						});
					}

					@Override
					public void onSuccess(final EverOrderStatus t) {
						super.onSuccess(t);
						WyxLog.debug("[Ever] [Response] [distsvc/1/pay/query] [onSuccess] t：" + t);

						ContextProvider.getGlobalHandler().post(new Runnable() {
							@Override
							public void run() {
								listener.onPaySuccess(orderId);
							}
						});
					}
				});
			}
		});
	}

	/**
	 * Callbacks read this field when they run, so a listener set while a payment is in progress
	 * receives that payment's later results.
	 */
	@Override
	public void setPayListener(IEverPaymentListener listener) {
		this.listener = listener;
	}
}
