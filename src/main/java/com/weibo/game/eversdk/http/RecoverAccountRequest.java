/*
 * Sends a signed POST that asks the server to recover an account for a uid, suid and token, and
 * passes the raw response string to the caller's listener. request fills the shared
 * RecoverParameter, signs it with the app key and then sends it.
 */
package com.weibo.game.eversdk.http;

import com.sina.sdk.base.utils.WyxDeviceUtils;
import com.weibo.game.annotation.HttpReq;
import com.weibo.game.eversdk.Config;
import com.weibo.game.eversdk.GameInfo;
import com.weibo.game.eversdk.utils.NetUtils;
import com.weibo.game.network.other.HttpListener;
import com.weibo.game.network.request.annotation.HttpParameterApi;
import com.weibo.game.network.request.annotation.StringHttpParameterApi;

public class RecoverAccountRequest extends SinaGameSDKHttpRequest<RecoverAccountRequest.RecoverParameter, String> {
    private static final String URL = BaseUrl + "distsvc/1/user/recover_account";

    public RecoverAccountRequest() {
        super(URL);
    }

    public void request(String uid, String suid, String token, HttpListener<String> httpListener) {
        parameter.uid = uid;
        parameter.suid = suid;
        parameter.token = token;
        // Cleared first so that if signing throws, the request goes out with no signature instead
        // of one left from an earlier call.
        parameter.signature = null;
        // deviceid is read again on each call, while cid keeps the value it had when the parameter
        // object was created.
        parameter.deviceid = WyxDeviceUtils.getSuuId();
        // Signing must follow every other field assignment; a failure is only printed and the
        // request is still sent.
        try {
            parameter.signature = NetUtils.getSign(parameter, GameInfo.getAppKey(), "signature");
        } catch (Exception e) {
            e.printStackTrace();
        }
        excute(httpListener);
    }

    @Override
    public HttpParameterApi<RecoverParameter, String> createParser(RecoverParameter parameter) {
        return new StringHttpParameterApi<RecoverParameter>(parameter);
    }

    public static class RecoverParameter extends SinaGameSDKHttpPostParameter {

        public RecoverParameter(String url) {
            super(url);
        }

        @HttpReq(httpParams = "uid", httpType = HttpReq.HttpType.Post)
        public String uid;
        @HttpReq(httpParams = "suid", httpType = HttpReq.HttpType.Post)
        public String suid;
        @HttpReq(httpParams = "token", httpType = HttpReq.HttpType.Post)
        public String token;
        @HttpReq(httpParams = "signature", httpType = HttpReq.HttpType.Post)
        public String signature;
        @HttpReq(httpParams = "deviceid", httpType = HttpReq.HttpType.Post)
        public String deviceid;
        @HttpReq(httpParams = "cid", httpType = HttpReq.HttpType.Post)
        public String cid = Config.CURRENT_CHANEL;

    }

}
