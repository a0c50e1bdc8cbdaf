/*
 * Logs a player in through the Xiaomi channel and then verifies that login with the Ever server.
 * On code 0, realLogin reports an auth event and passes the channel uid and session id to
 * loginVerify. loginVerify sends them through the inherited getRequest().verify and reports the
 * Ever user or the error to the listener. logout runs the inherited logout first, then the
 * channel's exit flow, and calls onLogout only on code 10001. The report and close-account hooks
 * do nothing here.
 */
package com.sina.sdk.chanel.adapter;

import android.app.Activity;

import com.sina.sdk.base.ContextProvider;
import com.sina.sdk.base.utils.WyxLog;
import com.weibo.game.eversdk.core.EverSDK;
import com.weibo.game.eversdk.core.EverUser;
import com.weibo.game.eversdk.core.GameUser;
import com.weibo.game.eversdk.impl.DefaultEverUserImpl;
import com.weibo.game.eversdk.impl.SinaGameUIHttpListener;
import com.weibo.game.eversdk.interfaces.IEverUser;
import com.weibo.game.network.other.ErrorObject;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

/**
 * 用户模块
 */
public class UserWyxApi extends DefaultEverUserImpl implements IEverUser {
	/**
	 * Set by each constructor call, so it points to the most recently built instance; it stays
	 * null until one is built.
	 */
	public static UserWyxApi instance;

	public UserWyxApi() {
		super();
		instance = this;
	}

	/**
	 * 渠道登录
	 * 
	 * @param activity
	 * @param callbackData
	 *            额外保存的数据，最终会通过监听返回给游戏方
	 */
	@Override
	public void realLogin(final Activity activity, final Object callbackData) {
		WyxLog.debug("[Ever] 开始渠道登录");
		MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
			@Override
			public void finishLoginProcess(final int code, MiAccountInfo accountInfo) {
				WyxLog.debug("[Ever] [Call Back] 渠道登录，code：" + code);
				// The channel result is posted to the global handler before any listener call or
				// verification request.
				ContextProvider.getGlobalHandler().post(new Runnable() {
					@Override
					public void run() {
						switch (code) {
						case 0:
							WyxLog.debug("[Ever] [Call Back] 渠道登录成功");
							EverSDK.getInstance().reportEvent("activate", "auth_success");
							// The channel session id is sent as the verification token, and
							// callbackData is passed unchanged through to the final listener call.
							loginVerify(activity, accountInfo.getUid(), accountInfo.getSessionId(), callbackData);
							break;
						// -12 goes to onLoginCancel with no auth event; every other non-zero code
						// is reported as auth_failed and passed to onLoginFailed with the code in
						// the message.
						case -12:
							WyxLog.debug("[Ever] [Call Back] 渠道登录取消");
							listener.onLoginCancel(callbackData); // 通知游戏登录取消
							break;
						default:
							WyxLog.debug("[Ever] [Call Back] 渠道登录失败");
							EverSDK.getInstance().reportEvent("activate", "auth_failed", "渠道登录失败，code：" + code);
							listener.onLoginFailed("渠道登录失败，code：" + code, callbackData); // 登录失败，通知用户
							break;
						}
					}
				});
			}
		});
	}

	/**
	 * 渠道登出
	 * 
	 * @param activity
	 */
	@Override
	public void logout(final Activity activity, final Object callbackData) {
		// The inherited logout runs first, whatever the channel later answers.
		super.logout(activity, callbackData);

		WyxLog.debug("[Ever] [Call Back] 游戏登出");
		MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {
			@Override
			public void onExit(int code) {
				WyxLog.debug("[Ever] 渠道 onExit，code：" + code);
				// 10001：渠道确认退出
				if (code == 10001) {
					WyxLog.debug("[Ever] 渠道登出");
					// Unlike the listener calls in realLogin, this one runs directly inside the
					// channel callback instead of being posted.
					listener.onLogout("用户登出");
				}
			}
		});
	}

	/**
	 * 上报进入游戏
	 * 
	 * @param act
	 * @param gameUser
	 */
	@Override
	public void reportEnterGame(Activity act, GameUser gameUser) {
		// 对接小米，不需要实现
	}

	/**
	 * 上报游戏内的角色创建
	 * 
	 * @param act
	 * @param gameUser
	 */
	@Override
	public void reportCreateRole(Activity act, GameUser gameUser) {
		// 对接小米，不需要实现
	}

	/**
	 * 上报游戏内角色升级
	 * 
	 * @param act
	 * @param gameUser
	 */
	@Override
	public void reportLevelUp(Activity act, GameUser gameUser) {
		// 对接小米，不需要实现
	}

	/**
	 * 关闭账号
	 * 
	 * @param act
	 * @param gameUser
	 */
	@Override
	public void closeAccount(Activity act, GameUser gameUser) {
		// 对接小米，不需要实现
	}

	// ---------------------------------- 私有 ----------------------------------
	/**
	 * 渠道登录验证接口
	 * 
	 * @param activity
	 *            上下文
	 * @param uid
	 * @param token
	 * @param data
	 *            额外的数据-透传
	 */
	private void loginVerify(final Activity activity, final String uid, final String token, final Object data) {
		ContextProvider.getGlobalHandler().post(new Runnable() {
			@Override
			public void run() {
				WyxLog.debug("[Ever] [distsvc/1/user/verify] Request，uid：" + uid);
				// Login succeeds only when the Ever server accepts the uid and token; in both
				// outcomes data is handed back unchanged.
				getRequest().verify(uid, token, new SinaGameUIHttpListener<EverUser>(activity) {
					@Override
					public void onFailure(ErrorObject errorObj) {
						super.onFailure(errorObj);
						WyxLog.debug("[Ever] [distsvc/1/user/verify] onFailure：" + errorObj.toString());
						listener.onLoginFailed(errorObj.getError(), data);
					}

					@Override
					public void onSuccess(EverUser everUser) {
						super.onSuccess(everUser);
						WyxLog.debug("[Ever] [distsvc/1/user/verify] onSuccess：" + everUser.toString());
						listener.onLoginSuccess(everUser, data);
					}
				});
			}
		});
	}
}
