/*
 * Verifies a channel login with the server and checks the server's answer before handing the user
 * to the caller. verify records the channel uid, fills and signs VerifyUserParameter, and sends it
 * through VerifyHttpListenerProxy. The parser builds an EverUser from the JSON and accepts it only
 * if its signature matches one computed locally over suid, token and timestamp. The proxy then
 * stores the registration time and reports a registration or a login to analytics before
 * forwarding.
 */
package com.weibo.game.eversdk.http;

import android.text.TextUtils;
import android.util.Log;

import com.sina.sdk.base.config.GlobalData;
import com.sina.sdk.base.utils.WyxLog;
import com.weibo.game.annotation.HttpReq;
import com.weibo.game.eversdk.Config;
import com.weibo.game.eversdk.GameInfo;
import com.weibo.game.eversdk.core.EverUser;
import com.weibo.game.eversdk.utils.NetUtils;
import com.weibo.game.network.other.ErrorObject;
import com.weibo.game.network.other.HttpListener;
import com.weibo.game.network.request.annotation.BaseHttpParameter;
import com.weibo.game.network.request.annotation.HttpParameterApi;
import com.weibo.game.utils.CommonUtil;
import com.weibo.game.utils.SystemDevice;
import com.brimemex.plugins.analysis.WyxAnalysis;

import org.json.JSONObject;

public class VerifyUserRequest extends
        SinaGameSDKHttpRequest<VerifyUserRequest.VerifyUserParameter, EverUser> {

    private static final String URL = BaseUrl + "distsvc/1/user/verify";

    public VerifyUserRequest() {
        super(URL);
        Log.e("vivo渠道", "url--->" + URL);
    }

    /**
     * Convenience form that sends no ext.
     */
    public void verify(String uid, String token, HttpListener<EverUser> httpListener) {
        verify(uid, token, null, httpListener);
    }

    public void verify(String uid, String token, String ext, HttpListener<EverUser> httpListener) {
        // A null or empty uid is still sent but is not stored as the channel uid.
        if (!TextUtils.isEmpty(uid)) {
            GlobalData.getInstance().setWyxChannelUid(uid);
            WyxLog.debug("[EVer] 渠道UID：" + uid);
        }
        parameter.uid = uid;
        parameter.token = token;
        // Cleared before signing so that a failed signing leaves no signature from an earlier
        // call; the request is sent either way.
        parameter.signature = null;
        parameter.ext = ext;
        try {
            parameter.signature = NetUtils.getSign(parameter, GameInfo.getAppKey(), "signature");
        } catch (Exception e) {
            e.printStackTrace();
        }
        excute(new VerifyHttpListenerProxy(httpListener));
    }

    /**
     * Wraps the caller's listener and updates global data and analytics before the caller receives
     * the user.
     */
    public static class VerifyHttpListenerProxy implements HttpListener<EverUser> {
        private HttpListener mHttpListener;

        public VerifyHttpListenerProxy(HttpListener httpListener) {
            mHttpListener = httpListener;
        }

        @Override
        public void onStart() {
            if (mHttpListener != null) {
                mHttpListener.onStart();
            }
        }

        @Override
        public void onSuccess(EverUser everUser) {
            // A null user skips the registration time and the analytics report, and is still
            // forwarded as null.
            if (everUser != null) {
                GlobalData.getInstance().setWyxSdkRegistrationTime(everUser.getGameRegTime());
            }
            if (CommonUtil.getIsReportRy()) {
                if (everUser != null) {
                    WyxLog.high("[热云] 上报注册登录，isNew：" + everUser.getIsNew());
                    // isNew 1 is reported as a registration; any other value is reported as a
                    // login.
                    if (everUser.getIsNew() == 1) { //isNew = 1为新用户，isNew = 0为老用户
                        WyxAnalysis.getInstance().create().setRegisterWithAccountID(everUser.getUID());
                    } else {
                        WyxAnalysis.getInstance().create().setLoginSuccessBusiness(everUser.getUID());
                    }
                }
            }

            if (mHttpListener != null) {
                mHttpListener.onSuccess(everUser);
            }
        }

        @Override
        public void onFailure(ErrorObject errorObj) {
            if (mHttpListener != null) {
                mHttpListener.onFailure(errorObj);
            }
        }
    }

    @Override
    public HttpParameterApi<VerifyUserParameter, EverUser> createParser(
            VerifyUserParameter parameter) {
        return new SinaGameSDKJSONParse<VerifyUserParameter, EverUser>(parameter, true) {
            @Override
            public EverUser opreateJSON(JSONObject job) {
                // Recomputes the signature from the response's suid, token and timestamp with the
                // app key; a signing error or a mismatch makes the parse return null instead of a
                // user.
                EverUser everUser = new EverUser(job);
                SignatureBean bean = new SignatureBean("");
                bean.suid = everUser.getUID();
                bean.token = everUser.getToken();
                bean.timestamp = everUser.timestamp;
                String signature = "";
                try {
                    signature = NetUtils.getSign(bean, GameInfo.getAppKey(), "url");
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                if (everUser.getSignature().equals(signature)) {
                    return everUser;
                } else {
                    return null;
                }
            }

        };
    }

    /**
     * Carries only the three fields signed for the response check; its URL is empty because it is
     * only used for signing here.
     */
    private static class SignatureBean extends BaseHttpParameter {
        public SignatureBean(String url) {
            super(url);
        }

        public String token;
        public String suid;
        public String timestamp;
    }

    /**
     * POST parameters of the verify call: cid and deviceid are fixed when the object is created,
     * and verify sets the rest before each send.
     */
    public static class VerifyUserParameter extends SinaGameSDKHttpPostParameter {

        public VerifyUserParameter(String url) {
            super(url);
        }

        @HttpReq(httpParams = "uid", httpType = HttpReq.HttpType.Post, needAddEmptyValue = false)
        public String uid;
        @HttpReq(httpParams = "ext", httpType = HttpReq.HttpType.Post, needAddEmptyValue = false)
        public String ext;
        @HttpReq(httpParams = "token", httpType = HttpReq.HttpType.Post)
        public String token;
        @HttpReq(httpParams = "signature", httpType = HttpReq.HttpType.Post)
        public String signature;
        @HttpReq(httpParams = "cid", httpType = HttpReq.HttpType.Post)
        public String cid = Config.CURRENT_CHANEL;
        @HttpReq(httpParams = "deviceid", httpType = HttpReq.HttpType.Post)
        public String deviceid = SystemDevice.getInstance().DEVICE_HASH;
    }

}
