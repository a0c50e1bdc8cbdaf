/*
 * Performs a signed device-login POST and turns the JSON reply into an EverUser. login only
 * re-signs the parameter object and executes; uid and token were filled from
 * OfflineEverUserImpl.offlineCurrentUser when that object was built. On a successful parse the
 * reply is cached under IEverUser.userKey, the parameter takes the new uid and token, and
 * offlineCurrentUser is replaced, so a later login through this object or a newly built one sends
 * the fresh credentials.
 */
package com.weibo.game.eversdk.http;

import com.weibo.game.annotation.HttpReq;
import com.weibo.game.annotation.HttpReq.HttpType;
import com.weibo.game.cache.CacheManager;
import com.weibo.game.eversdk.Config;
import com.weibo.game.eversdk.GameInfo;
import com.weibo.game.eversdk.core.EverUser;
import com.weibo.game.eversdk.impl.OfflineEverUserImpl;
import com.weibo.game.eversdk.interfaces.IEverUser;
import com.weibo.game.eversdk.utils.NetUtils;
import com.weibo.game.network.other.HttpListener;
import com.weibo.game.network.request.annotation.HttpParameterApi;
import com.weibo.game.utils.SystemDevice;

import org.json.JSONObject;

/**
 * 离线登录<br>
 */
public class OfflineLoginRequest extends
	SinaGameSDKHttpRequest<OfflineLoginRequest.OfflineParameter, EverUser> {

	private static final String URL = BaseUrl + "distsvc/1/user/devicelogin";

	public OfflineLoginRequest() {
		super(URL);
	}

	public void login(final HttpListener<EverUser> httpListener){
		// Cleared before signing so that a getSign exception leaves no stale signature in the
		// request.
		parameter.signature = null;

		try {
			parameter.signature = NetUtils.getSign(parameter, GameInfo.getAppKey(), "signature");
		} catch (Exception e) {
			e.printStackTrace();
		}

		excute(httpListener);
	}

	@Override
	public HttpParameterApi<OfflineParameter, EverUser> createParser(final OfflineParameter parameter) {
		return new SinaGameSDKJSONParse<OfflineParameter, EverUser>(parameter, true) {
			 @Override
			public EverUser opreateJSON(JSONObject job) {
				 // 在缓存中保存一下
				 CacheManager.getInstance().putCache(IEverUser.userKey, job.toString().getBytes());

				 // What gets cached is the raw JSON text, not the parsed object, encoded with the
				 // platform default charset by getBytes().
				 EverUser everUser = new EverUser(job);
				 
				 // 刷新一下parameter为最新的用户变量
				 parameter.uid = everUser.getUID();
				 parameter.token = everUser.getToken();
				 // 缓存刷新为最新User
				 OfflineEverUserImpl.offlineCurrentUser = everUser;
				 return everUser;
			 }
		};
	}

	public static class OfflineParameter extends SinaGameSDKHttpPostParameter {

		public OfflineParameter(String url) {
			super(url);
		}

		@HttpReq(httpParams = "signature", httpType = HttpType.Post)
		public String signature;

		@HttpReq(httpParams = "cid", httpType = HttpType.Post)
		public String cid = Config.CURRENT_CHANEL;


		@HttpReq(httpParams = "deviceid", httpType = HttpType.Post)
		public String deviceid = SystemDevice.getInstance().DEVICE_HASH;

		/**
		 * Copied from the current offline user at construction, so offlineCurrentUser must be
		 * non-null then or getUID throws NullPointerException; the token field below works the
		 * same way.
		 */
		@HttpReq(httpParams = "uid", httpType = HttpType.Post, needAddEmptyValue = false)
		public String uid = OfflineEverUserImpl.offlineCurrentUser.getUID();

		@HttpReq(httpParams = "token", httpType = HttpType.Post, needAddEmptyValue = false)
		public String token = OfflineEverUserImpl.offlineCurrentUser.getToken();

	}

}
