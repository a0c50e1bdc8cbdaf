/*
 * Requests a payment order from the pay/order endpoint as a signed GET and parses the reply into
 * an EverOrder. The public getOrder, getgoogleOrder and getNewOrder overloads unpack an EverUser
 * or pass nulls, then funnel into getOrder, getOrder1 or getOrder2. Each of those writes its
 * fields into the shared parameter object, signs it with the app key and executes. Every call's
 * listener is wrapped in PayOrderHttpListenerProxy, which may report the order to analytics before
 * passing each callback on. setPayType has to be called before a getOrder variant for its value to
 * be in place when the request is signed and sent.
 */
package com.weibo.game.eversdk.http;

import com.sina.sdk.base.config.GlobalData;
import com.sina.sdk.base.utils.WyxDeviceUtils;
import com.weibo.game.annotation.HttpReq;
import com.weibo.game.eversdk.Config;
import com.weibo.game.eversdk.GameInfo;
import com.weibo.game.eversdk.core.EverOrder;
import com.weibo.game.eversdk.core.EverUser;
import com.weibo.game.eversdk.utils.NetUtils;
import com.weibo.game.network.other.ErrorObject;
import com.weibo.game.network.other.HttpListener;
import com.weibo.game.network.request.annotation.HttpParameterApi;
import com.weibo.game.utils.CommonUtil;
import com.brimemex.plugins.analysis.WyxAnalysis;

import org.json.JSONObject;

public class PayOrderRequest extends SinaGameSDKHttpRequest<PayOrderRequest.PayOrderParameter, EverOrder> {

    private static final String URL = BaseUrl + "distsvc/1/pay/order";

    public PayOrderRequest() {
        super(URL);
    }


    @Override
    public HttpParameterApi<PayOrderParameter, EverOrder> createParser(final PayOrderParameter parameter) {

        return new SinaGameSDKJSONParse<PayOrderRequest.PayOrderParameter, EverOrder>(parameter, true) {
            @Override
            public EverOrder opreateJSON(JSONObject job) {
                EverOrder everOrder = new EverOrder();
                // optString and optInt do not throw on a missing key: an absent cdata or id
                // becomes an empty string, and an absent amount becomes 0.
                everOrder.setCdata(job.optString("cdata"));
                everOrder.setOrderID(job.optString("id"));
                everOrder.setAmount(job.optInt("amount"));
                return everOrder;
            }
        };
    }

    /**
     * Only stores the type; no getOrder variant resets it, so it carries over to later requests on
     * this object.
     */
    public void setPayType(String type){
        parameter.payType = type;
    }

    public void getOrder(EverUser everUser, long amount, String cporderid, String cpext,
                         HttpListener<EverOrder> httpListener) {
        // getUID() is passed as suid, and everUser.userID as uid.
        getOrder(everUser.userID, everUser.getUID(), everUser.getToken(), amount,
                cporderid, cpext, httpListener);
    }

    public void getOrder(EverUser everUser, long amount, String cporderid, String cpext, String orderTitle,
                         String orderDesc, HttpListener<EverOrder> httpListener) {
        // Same uid and suid mapping as the overload above, with title and description added.
        getOrder(everUser.userID, everUser.getUID(), everUser.getToken(), amount,
                cporderid, cpext, orderTitle, orderDesc, httpListener);
    }

    public void getOrder(String uid, String suid, String token, long amount, String cporderid, String cpext,
                         HttpListener<EverOrder> httpListener) {
        // Passes null title and description; both of those fields are marked needAddEmptyValue =
        // false.
        getOrder(uid, suid, token, amount, cporderid, cpext, null, null, httpListener);
    }

    public void getgoogleOrder(EverUser everUser, long amount, String cporderid, String cpext,
                               String ext, HttpListener<EverOrder> httpListener) {
        // Routes to getOrder1, which sends ext but sets no title, description, device id or role
        // id.
        getOrder1(everUser.userID, everUser.getUID(), everUser.getToken(), amount,
                cporderid, cpext, ext, httpListener);
    }

    public void getNewOrder(EverUser everUser, long amount, String cporderid, String cpext, String orderTitle,
                            String orderDesc, String ext, HttpListener<EverOrder> httpListener){
        // Routes to getOrder2, the only variant that sets ext together with title, description,
        // device id and role id.
        getOrder2(everUser.userID, everUser.getUID(), everUser.getToken(), amount,
                cporderid, cpext, orderTitle, orderDesc, ext,  httpListener);
    }

    public void getOrder(String uid, String suid, String token, long amount,
                         String cporderid, String cpext, String orderTitle,
                         String orderDesc, HttpListener<EverOrder> httpListener) {
        parameter.uid = uid;
        parameter.suid = suid;
        parameter.token = token;
        parameter.amount = amount;
        parameter.cporderid = cporderid;
        parameter.cpext = cpext;
        parameter.orderTitle = orderTitle;
        parameter.orderDesc = orderDesc;
        // Cleared before signing so that a getSign exception sends no signature rather than the
        // one from a previous order.
        parameter.signature = null;
        parameter.deviceid = WyxDeviceUtils.getSuuId();
        // Read from the GlobalData singleton on every call, like deviceid from WyxDeviceUtils, and
        // always before signing.
        parameter.role_id = GlobalData.getInstance().getGameRoleId();

        try {
            parameter.signature = NetUtils.getSign(parameter, GameInfo.getAppKey(), "signature");
        } catch (Exception e) {
            e.printStackTrace();
        }

        excute(new PayOrderHttpListenerProxy(httpListener));
    }

    /**
     * Leaves deviceid, role_id, orderTitle and orderDesc untouched, so they keep whatever the
     * parameter object already holds: null on a fresh object, or the values from an earlier
     * getOrder or getOrder2 call.
     */
    public void getOrder1(String uid, String suid, String token, long amount,
                          String cporderid, String cpext, String ext, HttpListener<EverOrder> httpListener) {
        parameter.uid = uid;
        parameter.suid = suid;
        parameter.token = token;
        parameter.amount = amount;
        parameter.cporderid = cporderid;
        parameter.cpext = cpext;
        parameter.ext = ext;
        parameter.signature = null;

        try {
            parameter.signature = NetUtils.getSign(parameter, GameInfo.getAppKey(), "signature");
        } catch (Exception e) {
            e.printStackTrace();
        }

        excute(new PayOrderHttpListenerProxy(httpListener));
    }

    public void getOrder2(String uid, String suid, String token, long amount,
                          String cporderid, String cpext, String orderTitle,
                          String orderDesc, String ext, HttpListener<EverOrder> httpListener) {
        parameter.uid = uid;
        parameter.suid = suid;
        parameter.token = token;
        parameter.amount = amount;
        parameter.cporderid = cporderid;
        parameter.cpext = cpext;
        parameter.ext = ext;
        parameter.orderTitle = orderTitle;
        parameter.orderDesc = orderDesc;
        parameter.signature = null;
        parameter.deviceid = WyxDeviceUtils.getSuuId();
        parameter.role_id = GlobalData.getInstance().getGameRoleId();

        try {
            parameter.signature = NetUtils.getSign(parameter, GameInfo.getAppKey(), "signature");
        } catch (Exception e) {
            e.printStackTrace();
        }

        excute(new PayOrderHttpListenerProxy(httpListener));
    }

    /**
     * Decorates the caller's listener: onStart and onFailure pass straight through, and every
     * callback is skipped when the wrapped listener is null.
     */
    public static class PayOrderHttpListenerProxy implements HttpListener<EverOrder> {

        /**
         * Raw HttpListener type, so callbacks are forwarded without generic type checks.
         */
        private HttpListener mHttpListener = null;

        public PayOrderHttpListenerProxy(HttpListener httpListener) {
            this.mHttpListener = httpListener;
        }

        @Override
        public void onStart() {
            if (null != mHttpListener) {
                mHttpListener.onStart();
            }
        }

        @Override
        public void onSuccess(EverOrder everOrder) {
            // Reports only when the reporting switch is on and the order is non-null; amount is
            // divided by 100, so 1999 is reported as 19.99 with currency CNY and an empty second
            // field.
            if (CommonUtil.getIsReportRy() && null != everOrder) {
                float money = Float.valueOf(everOrder.getAmount()) / 100;
                WyxAnalysis.getInstance().create().setOrder(everOrder.getOrderID(), "", "CNY", money);
            }
            if (null != mHttpListener) {
                mHttpListener.onSuccess(everOrder);
            }
        }

        @Override
        public void onFailure(ErrorObject errorObject) {
            if (null != mHttpListener) {
                mHttpListener.onFailure(errorObject);
            }
        }
    }

    /**
     * Fields carry no httpType, unlike the POST parameter classes above; cid is fixed at
     * construction from the channel constant.
     */
    public static class PayOrderParameter extends SinaGameSDKHttpGetParameter {

        public PayOrderParameter(String url) {
            super(url);
        }

        @HttpReq(httpParams = "signature")
        public String signature;

        @HttpReq(httpParams = "cid")
        public String cid = Config.CURRENT_CHANEL;

        @HttpReq(httpParams = "uid")
        public String uid;

        @HttpReq(httpParams = "deviceid")
        public String deviceid;

        @HttpReq(httpParams = "suid")
        public String suid;

        @HttpReq(httpParams = "token")
        public String token;

        /**
         * Set only through setPayType.
         */
        @HttpReq(httpParams = "paytype", needAddEmptyValue = false)
        public String payType;

        @HttpReq(httpParams = "amount")
        public long amount;

        @HttpReq(httpParams = "cporderid")
        public String cporderid;

        @HttpReq(httpParams = "cpext", needAddEmptyValue = false)
        public String cpext;

        @HttpReq(httpParams = "orderTitle", needAddEmptyValue = false)
        public String orderTitle;

        @HttpReq(httpParams = "orderDesc", needAddEmptyValue = false)
        public String orderDesc;

        @HttpReq(httpParams = "ext", needAddEmptyValue = false)
        public String ext;

        @HttpReq(httpParams = "role_id")
        public String role_id;

    }
}
