/*
 * Polls the order-query endpoint for one order until the server returns a final status or the
 * retry budget runs out, then reports a single outcome to the caller's listener. queryOrder sends
 * the first query at once and schedules each later one delayTime milliseconds ahead on mHandler.
 * query wraps the caller's listener: it reads the order status and either calls queryOrder again
 * or finishes the poll. queryRequest fills the shared parameter object and sends it through
 * QueryOrderHttpListenerProxy, which reports payments to analytics before forwarding.
 * currentQueryCount ties these steps together and is shared by every poll on the same instance;
 * resetCombo puts it back to 0 when a poll ends.
 */
package com.weibo.game.eversdk.http;

import android.os.Handler;

import com.sina.sdk.base.utils.WyxDeviceUtils;
import com.sina.sdk.base.utils.WyxLog;
import com.weibo.game.annotation.HttpReq;
import com.weibo.game.eversdk.Config;
import com.weibo.game.eversdk.core.EverOrderStatus;
import com.weibo.game.http.SinaGameSDKDefaultHttpListener;
import com.weibo.game.log.Log;
import com.weibo.game.network.other.ErrorObject;
import com.weibo.game.network.other.HttpListener;
import com.weibo.game.network.request.annotation.HttpParameterApi;
import com.weibo.game.utils.CommonUtil;
import com.brimemex.plugins.analysis.WyxAnalysis;

import org.json.JSONObject;

public class QueryOrderRequest extends SinaGameSDKHttpRequest<QueryOrderRequest.QueryOrderParameter, EverOrderStatus> {
    private static final String URL = BaseUrl + "distsvc/1/pay/query";
    /**
     * Upper bound, checked against the count passed to query. With the defaults a poll sends 7
     * requests, with counts 0, 2, 3, 4, 5, 6 and 7 (see queryOrder), so it waits delayTime at most
     * 6 times.
     */
    public int queryCount = 7;
    /**
     * Delay in milliseconds before each query after the first one of a poll.
     */
    public int delayTime = 1500;
    /**
     * Number of queryOrder calls in the current poll; 0 marks a fresh poll, which makes queryOrder
     * send at once and makes query forward onStart.
     */
    private int currentQueryCount = 0;
    private Handler mHandler;

    public QueryOrderRequest() {
        super(URL);
        // Handler() binds to the Looper of the constructing thread, so delayed retries run on that
        // thread and construction needs a thread that has a Looper.
        mHandler = new Handler();
    }

    /**
     * The field is incremented right after posting, so the Runnable reads the already-incremented
     * value. From a fresh state the first call queries with 0 and sets the field to 1; the second
     * call posts, sets it to 2, and its delayed query runs with 2.
     */
    public void queryOrder(final String token, final String orderId, final HttpListener<EverOrderStatus> listener) {
        if (currentQueryCount == 0) {
            query(currentQueryCount, token, orderId, listener);
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    query(currentQueryCount, token, orderId, listener);
                }
            }, delayTime);
        }
        currentQueryCount++;
        Log.d("query count :" + currentQueryCount);
    }

    /**
     * Same scheduling as the three-argument queryOrder, but every query of the poll also carries
     * queryParams.
     */
    public void queryOrder(final String token, final String orderId, final String queryParams, final HttpListener<EverOrderStatus> listener) {
        if (currentQueryCount == 0) {
            query(currentQueryCount, token, orderId, queryParams, listener);
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    WyxLog.net("[Request] [queryOrder] orderId："
                            + orderId
                            + "，queryParams："
                            + queryParams);
                    query(currentQueryCount, token, orderId, queryParams, listener);
                }
            }, delayTime);
        }
        currentQueryCount++;
        Log.d("query count :" + currentQueryCount);
    }

    /**
     * Sends one query and picks the next step from its result; the currentQueryCount parameter is
     * the value taken when the query was scheduled and hides the field.
     */
    private void query(final int currentQueryCount, final String token, final String orderId, final String queryParams, final HttpListener<EverOrderStatus> listener) {
        queryRequest(token, orderId, queryParams, new SinaGameSDKDefaultHttpListener<EverOrderStatus>() {
            @Override
            public void onStart() {
                super.onStart();
                WyxLog.net("[queryRequest] [onStart]");
                // Only the first query of a poll forwards onStart, so the caller sees it once per
                // poll.
                if (currentQueryCount == 0) {
                    listener.onStart();
                }
            }

            @Override
            public void onSuccess(EverOrderStatus everOrderStatus) {
                super.onSuccess(everOrderStatus);
                Log.d("orderId:" + orderId + ",status:" + everOrderStatus.getOrderStatus());
                // Status 0 keeps polling, 1 ends with success, -1 fails with "pay error" and any
                // other value fails with "orderId not exist". A response without order_status
                // parses as 0 and is retried.
                switch (everOrderStatus.getOrderStatus()) {
                    case 0:
                        // Example with queryCount 7: a query run with count 6 schedules one that
                        // runs with 7, and if that one still returns 0 the poll ends with this
                        // error.
                        if (currentQueryCount < queryCount) {
                            queryOrder(token, orderId, queryParams, listener);
                        } else {
                            ErrorObject errorObj = new ErrorObject();
                            errorObj.setError("notifycation not recived");
                            errorObj.setError_code(0);
                            listener.onFailure(errorObj);
                            resetCombo();
                        }
                        break;
                    case 1:
                        listener.onSuccess(everOrderStatus);
                        WyxLog.net("[queryRequest] [onSuccess] status：1");
                        resetCombo();
                        break;

                    default:
                        ErrorObject errorObj = new ErrorObject();
                        if (everOrderStatus.getOrderStatus() == -1) {
                            errorObj.setError("pay error");
                        } else {
                            errorObj.setError("orderId not exist");
                        }
                        WyxLog.net("[queryRequest] [onSuccess] default code："
                                + errorObj.getError_code()
                                + "，error："
                                + errorObj.getError());
                        listener.onFailure(errorObj);
                        resetCombo();
                        break;
                }

            }

            @Override
            public void onFailure(ErrorObject errorObj) {
                super.onFailure(errorObj);
                Log.d("onFailure---------------:" + errorObj.toString());
                // Transport or parse failures draw on the same retry budget as status 0; the
                // caller only sees the last error once the budget is spent.
                if (currentQueryCount < queryCount) {
                    queryOrder(token, orderId, queryParams, listener);
                } else {
                    listener.onFailure(errorObj);
                    resetCombo();
                }
            }
        });
    }

    /**
     * Same decision logic as the five-argument query, for polls without queryParams.
     */
    private void query(final int currentQueryCount, final String token, final String orderId, final HttpListener<EverOrderStatus> listener) {
        queryRequest(token, orderId, new SinaGameSDKDefaultHttpListener<EverOrderStatus>() {
            @Override
            public void onStart() {
                super.onStart();
                if (currentQueryCount == 0) {
                    listener.onStart();
                }
            }

            @Override
            public void onSuccess(EverOrderStatus everOrderStatus) {
                super.onSuccess(everOrderStatus);
                Log.d("orderId:" + orderId + ",status:" + everOrderStatus.getOrderStatus());
                switch (everOrderStatus.getOrderStatus()) {
                    case 0:
                        if (currentQueryCount < queryCount) {
                            queryOrder(token, orderId, listener);
                        } else {
                            ErrorObject errorObj = new ErrorObject();
                            errorObj.setError("notifycation not recived");
                            errorObj.setError_code(0);
                            listener.onFailure(errorObj);
                            resetCombo();
                        }
                        break;
                    case 1:
                        listener.onSuccess(everOrderStatus);

                        resetCombo();
                        break;

                    default:
                        ErrorObject errorObj = new ErrorObject();
                        if (everOrderStatus.getOrderStatus() == -1) {
                            errorObj.setError("pay error");
                        } else {
                            errorObj.setError("orderId not exist");
                        }
                        listener.onFailure(errorObj);
                        resetCombo();
                        break;
                }

            }

            @Override
            public void onFailure(ErrorObject errorObj) {
                super.onFailure(errorObj);
                Log.d("onFailure---------------:" + errorObj.toString());
                if (currentQueryCount < queryCount) {
                    queryOrder(token, orderId, listener);
                } else {
                    listener.onFailure(errorObj);
                    resetCombo();
                }
            }
        });
    }

    /**
     * Writes into the shared parameter object, so excute sends the values from the latest call.
     */
    private void queryRequest(String token, String orderId, HttpListener<EverOrderStatus> listener) {
        parameter.orderid = orderId;
        parameter.token = token;
        // The proxy sits between the request and query's listener, so analytics runs before the
        // order status is examined.
        excute(new QueryOrderHttpListenerProxy(listener));
    }

    private void queryRequest(String token, String orderId, String queryParams, HttpListener<EverOrderStatus> listener) {
        parameter.orderid = orderId;
        parameter.token = token;
        parameter.queryParams = queryParams;
        excute(new QueryOrderHttpListenerProxy(listener));
    }

    /**
     * Wraps a listener so that a payment report can be sent before each parsed response is
     * forwarded; it runs for every response of a poll, whatever its order status.
     */
    public static class QueryOrderHttpListenerProxy implements HttpListener<EverOrderStatus> {
        private HttpListener mHttpListener;

        public QueryOrderHttpListenerProxy(HttpListener httpListener) {
            mHttpListener = httpListener;
        }

        @Override
        public void onStart() {
            if (mHttpListener != null) {
                mHttpListener.onStart();
            }
        }

        @Override
        public void onSuccess(EverOrderStatus orderStatus) {
            // A report needs both the reporting flag and a non-null status; forwarding below
            // happens either way.
            if (CommonUtil.getIsReportRy()) {
                if (orderStatus != null) {
                    // amount is divided by 100 for the report, e.g. an amount of 1999 is reported
                    // as 19.99 CNY.
                    float money = Float.valueOf(orderStatus.getAmount()) / 100.0f;
                    WyxAnalysis.getInstance().create().setPayment(orderStatus.getOrderID(), "", "CNY", money);
                }
            }
            if (mHttpListener != null) {
                mHttpListener.onSuccess(orderStatus);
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
    public HttpParameterApi<QueryOrderParameter, EverOrderStatus> createParser(
            QueryOrderParameter parameter) {
        // Builds the order status from the response JSON, using the opt getters' defaults for
        // missing keys (0 for numbers); the channel comes from Config, not from the response.
        return new SinaGameSDKJSONParse<QueryOrderParameter, EverOrderStatus>(parameter, true) {
            @Override
            public EverOrderStatus opreateJSON(JSONObject job) {
                EverOrderStatus everOrderStatus = new EverOrderStatus();
                everOrderStatus.setOrderStatus(job.optInt("order_status"));
                everOrderStatus.setChannel(Config.CURRENT_CHANEL);
                everOrderStatus.setsUid(job.optString("suid"));
                everOrderStatus.setUserID(job.optString("uid"));
                everOrderStatus.setCpOrderID(job.optString("cporderid"));
                everOrderStatus.setAddTime(job.optString("addtime"));
                everOrderStatus.setUpdateTime(job.optString("updatetime"));
                everOrderStatus.setAmount(job.optInt("amount"));
                everOrderStatus.setActualAmount(job.optInt("actual_amount"));
                everOrderStatus.setOrderID(job.optString("orderid"));
                return everOrderStatus;
            }

        };
    }

    // Restarts the retry counter at the end of every poll, so the next order starts at 0.
    private void resetCombo() {
        currentQueryCount = 0;
    }

    /**
     * GET parameters of the query: cid and deviceid are read when the object is created, while
     * queryRequest sets orderid, token and queryParams before each send.
     */
    public static class QueryOrderParameter extends SinaGameSDKHttpGetParameter {

        public QueryOrderParameter(String url) {
            super(url);
        }

        @HttpReq(httpParams = "orderid")
        public String orderid;
        @HttpReq(httpParams = "cid")
        public String cid = Config.CURRENT_CHANEL;
        @HttpReq(httpParams = "token")
        public String token;
        @HttpReq(httpParams = "deviceid")
        public String deviceid = WyxDeviceUtils.getSuuId();
        @HttpReq(httpParams = "query_params")
        public String queryParams;
    }
}
