/*
 * Sends a signed POST carrying the SDK version to the init endpoint and passes the raw response
 * string to the caller's listener. init sets the version, signs the shared UpdateParameter with
 * the app key and sends it.
 */
package com.weibo.game.eversdk.http;

import com.weibo.game.annotation.HttpReq;
import com.weibo.game.eversdk.Config;
import com.weibo.game.eversdk.GameInfo;
import com.weibo.game.eversdk.utils.NetUtils;
import com.weibo.game.network.other.HttpListener;
import com.weibo.game.network.request.annotation.HttpParameterApi;
import com.weibo.game.network.request.annotation.StringHttpParameterApi;
import com.weibo.game.utils.SystemDevice;

public class UpdateRequest extends SinaGameSDKHttpRequest<UpdateRequest.UpdateParameter, String> {
    private static final String URL = BaseUrl + "distsvc/1/user/sdkinit";

    public UpdateRequest() {
        super(URL);
    }

    /**
     * Only versionCode goes into the request; cid and deviceid keep the values they had when the
     * parameter object was created.
     */
    public void init(String versionCode, String uid, String token, HttpListener<String> httpListener) {
        parameter.version = versionCode;
        // Cleared before signing so that a failed signing sends no signature rather than an
        // earlier one; the failure is printed and the request still goes out.
        parameter.signature = null;
        try {
            parameter.signature = NetUtils.getSign(parameter, GameInfo.getAppKey(), "signature");
        } catch (Exception e) {
            e.printStackTrace();
        }
        excute(httpListener);
    }

    @Override
    public HttpParameterApi<UpdateParameter, String> createParser(
            final UpdateParameter parameter) {
        return new StringHttpParameterApi<UpdateParameter>(parameter);
    }

    public static class UpdateParameter extends SinaGameSDKHttpPostParameter {

        public UpdateParameter(String url) {
            super(url);
        }

        @HttpReq(httpParams = "version", httpType = HttpReq.HttpType.Post)
        public String version;
        @HttpReq(httpParams = "signature", httpType = HttpReq.HttpType.Post)
        public String signature;
        @HttpReq(httpParams = "cid", httpType = HttpReq.HttpType.Post)
        public String cid = Config.CURRENT_CHANEL;
        @HttpReq(httpParams = "deviceid", httpType = HttpReq.HttpType.Post)
        public String deviceid = SystemDevice.getInstance().DEVICE_HASH;
    }

}
