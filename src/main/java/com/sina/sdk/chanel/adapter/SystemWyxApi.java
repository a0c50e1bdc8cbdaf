/*
 * Starts and shuts down the Xiaomi channel for the Ever SDK. initSDK calls onUserAgreed only when
 * the stored privacy flag is true, and it posts onInitSuccess in every case. exit runs the
 * channel's exit flow and posts onExitSuccess only when the channel answers 10001.
 */
package com.sina.sdk.chanel.adapter;

import android.app.Activity;

import com.sina.sdk.base.ContextProvider;
import com.sina.sdk.base.config.StoreKey;
import com.sina.sdk.base.store.StoreUtils;
import com.sina.sdk.base.utils.WyxLog;
import com.weibo.game.eversdk.GameInfo;
import com.weibo.game.eversdk.impl.DefaultEverSystem;
import com.weibo.game.eversdk.impl.DefaultEverSystemListener;
import com.weibo.game.eversdk.interfaces.listener.IEverSystemListener;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;

public class SystemWyxApi extends DefaultEverSystem {
	/** 渠道系统监听 */
	private IEverSystemListener listener = new DefaultEverSystemListener();

	@Override
	public void initSDK(Activity act) {
		WyxLog.log("[Ever] 渠道初始化，orientation：" + GameInfo.getOrientation());

		// The flag defaults to false, so when no agreement is stored, onUserAgreed is skipped
		// while init still reports success.
		boolean isAgreePrivacyValue = StoreUtils.getStore(StoreKey.KEY_IS_AGREEMENT, false);
		WyxLog.log("是否同意隐私协议：" + isAgreePrivacyValue);
		if (isAgreePrivacyValue) {
			MiCommplatform.getInstance().onUserAgreed(act);
		}

		ContextProvider.getGlobalHandler().post(new Runnable() {
			@Override
			public void run() {
				listener.onInitSuccess(); // 渠道初始化成功回调
			}
		});
	}

	@Override
	public void exit(final Activity act) {
		WyxLog.debug("[Ever] [Call Back] 退出游戏");
		MiCommplatform.getInstance().miAppExit(act, new OnExitListner() {
			@Override
			public void onExit(int code) {
				// 10001：渠道确认退出
				if (code == 10001) {
					WyxLog.debug("[Ever] 渠道退出成功");

					// Any other exit code gets no listener callback.
					ContextProvider.getGlobalHandler().post(new Runnable() {
						@Override
						public void run() {
							listener.onExitSuccess();
						}
					});
				}
			}
		});
	}

	/**
	 * Posted callbacks read the field when they run, so they use whichever listener is set at that
	 * time.
	 */
	@Override
	public void setSystemListener(IEverSystemListener listener) {
		this.listener = listener;
	}
}
