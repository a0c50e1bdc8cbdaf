/*
 * Sends a signed POST to the server's release_account endpoint to close a user account, and hands
 * the response back as a String. request fills the shared parameter object with uid, suid, token
 * and a device id, computes the signature over it with the app key, and then starts the call with
 * the caller's listener. The channel id is not set per call; it is fixed when the parameter object
 * is built.
 */
package com.weibo.game.eversdk.http;

import com.sina.sdk.base.utils.WyxDeviceUtils;
import com.weibo.game.annotation.HttpReq;
import com.weibo.game.annotation.HttpReq.HttpType;
import com.weibo.game.eversdk.Config;
import com.weibo.game.eversdk.GameInfo;
import com.weibo.game.eversdk.utils.NetUtils;
import com.weibo.game.network.other.HttpListener;
import com.weibo.game.network.request.annotation.HttpParameterApi;
import com.weibo.game.network.request.annotation.StringHttpParameterApi;

public class CloseAccountRequest extends SinaGameSDKHttpRequest<CloseAccountRequest.CloseAccountParameter, String> {

    private static final String URL = BaseUrl + "distsvc/1/user/release_account";

    public CloseAccountRequest(){
        super(URL);
    }

    public void request(String uid, String suid, String token, HttpListener<String> httpListener) {
        parameter.uid = uid;
        parameter.suid = suid;
        parameter.token = token;
        // Cleared before signing so that, if getSign throws, the request goes out with no
        // signature rather than one left from an earlier call on this object.
        parameter.signature = null;
        // A fresh device id is read on each call, before the signature is computed.
        parameter.deviceid = WyxDeviceUtils.getSuuId();

        try {
            parameter.signature = NetUtils.getSign(parameter, GameInfo.getAppKey(), "signature");
        } catch (Exception e) {
            e.printStackTrace();
        }

        excute(httpListener);
    }

    @Override
    public HttpParameterApi<CloseAccountParameter, String> createParser(CloseAccountParameter parameter) {
        return new StringHttpParameterApi<CloseAccountParameter>(parameter);
    }


    public static class CloseAccountParameter extends SinaGameSDKHttpPostParameter {

        public CloseAccountParameter(String url) {
            super(url);
        }

        @HttpReq(httpParams = "signature", httpType = HttpType.Post)
        public String signature;

        @HttpReq(httpParams = "cid", httpType = HttpType.Post)
        public String cid = Config.CURRENT_CHANEL;

        @HttpReq(httpParams = "uid", httpType = HttpType.Post)
        public String uid;

        @HttpReq(httpParams = "suid", httpType = HttpType.Post)
        public String suid;

        @HttpReq(httpParams = "deviceid", httpType = HttpType.Post)
        public String deviceid;

        @HttpReq(httpParams = "token", httpType = HttpType.Post)
        public String token;
    }


}
