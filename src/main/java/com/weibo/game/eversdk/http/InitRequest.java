/*
 * Sends the signed SDK initialisation POST to the sdkinit endpoint and returns the response as a
 * String. init stores the action, clears and recomputes the signature with the app key, then
 * executes with the caller's listener; channel and device hash are captured once, when the
 * parameter object is built.
 */
package com.weibo.game.eversdk.http;

import com.weibo.game.annotation.HttpReq;
import com.weibo.game.annotation.HttpReq.HttpType;
import com.weibo.game.eversdk.Config;
import com.weibo.game.eversdk.GameInfo;
import com.weibo.game.eversdk.utils.NetUtils;
import com.weibo.game.network.other.HttpListener;
import com.weibo.game.network.request.annotation.HttpParameterApi;
import com.weibo.game.network.request.annotation.StringHttpParameterApi;
import com.weibo.game.utils.SystemDevice;

public class InitRequest extends SinaGameSDKHttpRequest<InitRequest.InitParameter, String> {
	
	private static final String URL = BaseUrl + "distsvc/1/user/sdkinit";
	
	public InitRequest(){
		super(URL);
	}
	
	public void init(String action, final HttpListener<String> httpListener){
		parameter.action = action;
		// Cleared first so that a signing failure sends no signature instead of a stale one.
		parameter.signature = null;
		
		try {
			parameter.signature = NetUtils.getSign(parameter, GameInfo.getAppKey(), "signature");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		excute(httpListener);
	}
	

	@Override
	public HttpParameterApi<InitParameter, String> createParser(final InitParameter parameter) {
		return new StringHttpParameterApi<InitRequest.InitParameter>(parameter);
	}

	public static class InitParameter extends SinaGameSDKHttpPostParameter {
		
		public InitParameter(String url) {
			super(url);
		}
		
		@HttpReq(httpParams = "action", httpDefaultValue = "open", httpType = HttpType.Post)
		public String action;
		
		@HttpReq(httpParams = "signature", httpType = HttpType.Post)
		public String signature;
		
		@HttpReq(httpParams = "cid", httpType = HttpType.Post)
		public String cid = Config.CURRENT_CHANEL ;
		
		@HttpReq(httpParams = "deviceid", httpType = HttpType.Post)
		public String deviceid = SystemDevice.getInstance().DEVICE_HASH;
	}
}
