/*
 * Runs one HTTP request as an AsyncTask and reports each stage to an HttpAsyncListener through
 * publishProgress and onProgressUpdate. doInBackground gets an API and a RequestURL from either a
 * Request or an API plus a Request. Depending on the cache policy, it may answer from CacheManager
 * before using the network. Otherwise it builds a GET or POST, runs it on the shared client, turns
 * any exception into an HttpError key, and may fall back to the cache. stop() aborts the request
 * while it is running, and upload progress comes in through progress() and is throttled before it
 * is passed on.
 */
package com.weibo.game.network;

import android.text.TextUtils;

import com.weibo.game.cache.CacheManager;
import com.weibo.game.log.Log;
import com.weibo.game.network.exception.Http3xxException;
import com.weibo.game.network.exception.Http4xxException;
import com.weibo.game.network.exception.Http5xxException;
import com.weibo.game.network.exception.HttpException;
import com.weibo.game.network.exception.HttpParseException;
import com.weibo.game.network.other.HttpAsyncCancelListener;
import com.weibo.game.network.other.HttpAsyncListener;
import com.weibo.game.network.other.HttpAsyncProgressListener;
import com.weibo.game.network.other.HttpError;
import com.weibo.game.network.other.UploaddingCallBack;
import com.weibo.game.network.request.Request;
import com.weibo.game.network.request.RequestURL;
import com.weibo.game.network.utils.HttpUtil;
import com.weibo.game.resource.AsyncTask;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.protocol.HttpContext;

/**
 * P and T are the API's type parameters; T is the parsed result type that onProgressUpdate casts
 * and hands to onSuccess.
 */
public class HttpCore<P, T> extends AsyncTask<Object, Object, Object> implements UploaddingCallBack {
    private static final String TAG = "http";

    private AbstractHttpClient mClient;

    private HttpContext mContext;

    /**
     * With NeverUseCache, the default when null is passed, readCache returns nothing and
     * mayBeWriteCache writes nothing.
     */
    private HttpCachePolicy mCachePolicy;

    private HttpAsyncListener<T> mHttpAsyncListener;

    private CacheManager httpCache;

    /**
     * doInBackground sets this field and stop() reads it from another thread; while it is still
     * null, stop() does nothing.
     */
    private HttpRequestBase requestBase = null;
    /**
     * Set by doInBackground and used by sendHttpSuccess to parse every response, whether it came
     * from the network or the cache.
     */
    private API<P, T> api = null;

    public HttpCore(AbstractHttpClient client, HttpAsyncListener<T> httpAsyncListener) {
        this(client, null, null, httpAsyncListener);
    }

    public HttpCore(AbstractHttpClient client, HttpContext context, HttpAsyncListener<T> httpAsyncListener) {
        this(client, context, null, httpAsyncListener);
    }

    /**
     * The cache manager is taken once here, so every cache read and write in this task goes
     * through the same CacheManager instance.
     */
    public HttpCore(AbstractHttpClient client, HttpContext context, HttpCachePolicy cachePolicy, HttpAsyncListener<T> httpAsyncListener) {
        mClient = client;
        mContext = context;
        mCachePolicy = cachePolicy;
        if (mCachePolicy == null) {
            mCachePolicy = HttpCachePolicy.Cache_Policy_NeverUseCache;
        }

        httpCache = CacheManager.getInstance();
        mHttpAsyncListener = httpAsyncListener;
    }

    /**
     * The first value of each publishProgress call is one of these codes; onProgressUpdate
     * switches on it and reads the values that follow.
     */
    private static final int HTTP_START = 1;
    private static final int HTTP_LOADING = 2;
    private static final int HTTP_FAILURE = 3;
    private static final int HTTP_SUCCESS = 4;
    private static final int HTTP_CANCEL = 5;

    @Override
    protected Object doInBackground(Object... params) {
        Request<P, T> request = null;
        RequestURL requestURL = null;

        if (params[0] instanceof Request) {
            request = (Request<P, T>) params[0];
            api = request.getmApi();
            requestURL = request.getmReuqestURL();

            // For an async request, the URL is rebuilt from the request's parameter, replacing the
            // one stored on the request.
            if (request.isAsyncRequest()) {
                requestURL = request.getmApi().parseIn(request.getParameter());
            }
            publishProgress(HTTP_START, request.getBean());
        }

        if (params[0] instanceof API<?, ?>) {
            api = (API<P, T>) params[0];
            request = (Request<P, T>) params[1];
            // In this form, parseIn gets null, so the URL comes from the API alone.
            requestURL = api.parseIn(null);
            publishProgress(HTTP_START, null);
        }

        // With no API, or with neither a request nor a URL, there is nothing to send, so error_1
        // is reported and the task ends.
        if (api == null || (request == null && requestURL == null)) {
            publishProgress(HTTP_FAILURE, null, HttpError.errorDict.get(HttpError.error_1));
            return null;
        }

        // Only AlwaysUseCache and UseCacheWhenExpired can return data here; on a hit the network
        // is skipped entirely, and the busy flag is cleared on both the success path and the
        // parse-failure path.
        byte[] buffer = readCache(requestURL);
        if (buffer != null) {
            try {
                sendHttpSuccess(request, requestURL, buffer);
            } catch (HttpParseException e) {
                // A non-empty parse exception message is treated as the server's own message and
                // shown in place of the generic error_9 text.
                if (!TextUtils.isEmpty(e.getMessage())) {
                    Log.d(TAG, "server message:" + e.getMessage());
                    publishProgress(HTTP_FAILURE, e, e.getMessage());
                } else {
                    publishProgress(HTTP_FAILURE, e, HttpError.errorDict.get(HttpError.error_9));

                    e.printStackTrace();
                }
                if (request != null) {
                    request.setIsbusy(false);
                }
                return null;
            }

            if (request != null) {
                request.setIsbusy(false);
            }
            return null;
        }

        boolean success = false;
        Exception ex = null;
        int key = 0;
        if (requestURL.isPost()) {
            requestBase = createHttpPost(requestURL);
        } else {
            requestBase = createHttpGet(requestURL);
        }
        printLog(requestURL);
        try {
            buffer = HttpUtil.entityTobyte(mClient.execute(requestBase, mContext));
            // A request stopped while the body was downloading gets no result, and success stays
            // false, so the finally block reports a cancel.
            if (request == null || !request.isStopHttp()) {
                sendHttpSuccess(request, requestURL, buffer);
                // The cache is written only after parsing succeeds, so a body that fails parseOut
                // is never stored.
                mayBeWriteCache(requestURL, buffer);
                success = true;
            }
        } catch (UnknownHostException e) {//unknown host
            ex = e;
            key = HttpError.error_2;
            e.printStackTrace();
        } catch (HttpHostConnectException e) {// can not connect to host
            ex = e;
            key = HttpError.error_2;
            e.printStackTrace();
        } catch (ConnectTimeoutException e) {// connect timeout
            ex = e;
            key = HttpError.error_3;
            e.printStackTrace();
        } catch (SocketTimeoutException e) {// socket timeout
            ex = e;
            key = HttpError.error_3;
            e.printStackTrace();
        } catch (Http3xxException e) {
            ex = e;
            key = HttpError.error_4;
            e.printStackTrace();
        } catch (Http4xxException e) {
            ex = e;
            key = HttpError.error_5;
            e.printStackTrace();
        } catch (Http5xxException e) {
            ex = e;
            key = HttpError.error_6;
            e.printStackTrace();
        } catch (HttpException e) {
            ex = e;
            key = HttpError.error_7;
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            ex = e;
            key = HttpError.error_8;
            e.printStackTrace();
        } catch (HttpParseException e) {
            ex = e;
            key = HttpError.error_9;
            e.printStackTrace();
        } catch (IOException e) {
            ex = e;
            key = HttpError.error_10;
            e.printStackTrace();
        } catch (Exception e) {
            ex = e;
            key = HttpError.error_11;
            e.printStackTrace();
        } finally {
            // This runs on every path: it frees the request for reuse and aborts the connection
            // even after a success.
            if (request != null) {
                request.setIsbusy(false);
            }
            if (requestBase != null && !requestBase.isAborted()) {
                requestBase.abort();
            }
            // When the network failed, a stored copy is delivered in its place; a stopped request
            // gets no copy and is reported as a cancel below. The success flag
            // is set even if parsing it fails, because that failure has already been reported, and
            // it must not be reported twice.
            if (!success && mCachePolicy == HttpCachePolicy.Cache_Policy_UseCacheWhenFailed
                    && (request == null || !request.isStopHttp())) {
                if (httpCache != null) {
                    buffer = httpCache.getCache(requestURL.toString());
                }
                if (buffer != null) {
                    try {
                        Log.d(TAG, "cache hit:" + httpCache.getCachePath(requestURL.toString()));
                        Log.d(TAG, mCachePolicy.toString() + ",data:" + new String(buffer));
                        sendHttpSuccess(request, requestURL, buffer);
                    } catch (HttpParseException e) {
                        ex = e;
                        key = HttpError.error_9;
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            Log.d(TAG, "server message:" + e.getMessage());
                            publishProgress(HTTP_FAILURE, e, e.getMessage());
                        } else {
                            publishProgress(HTTP_FAILURE, e, HttpError.errorDict.get(key));

                            e.printStackTrace();
                        }
                    }
                    // the cached data has been delivered or its failure reported
                    success = true;
                }
            }

            // A stopped request is reported as a cancel only if the listener accepts cancels;
            // otherwise nothing is sent.
            if (!success) {
                if (request != null && request.isStopHttp()) {
                    Log.d(TAG, "send cancel message");
                    if (mHttpAsyncListener != null && mHttpAsyncListener instanceof HttpAsyncCancelListener) {
                        publishProgress(HTTP_CANCEL);
                    }
                } else {
                    String message = null;
                    // The message is chosen in order: the HttpException's own message, then the
                    // parse exception's message, then the dictionary text for the key. For
                    // example, a ConnectTimeoutException gives no message, so the error_3 text is
                    // used.
                    if (ex instanceof HttpException) {
                        message = ((HttpException) ex).getHttpErrorMessage();
                    } else if (ex instanceof HttpParseException) {
                        message = ex.getMessage();
                    }
                    if (TextUtils.isEmpty(message)) {
                        message = HttpError.errorDict.get(key);
                    }
                    publishProgress(HTTP_FAILURE, ex, message);
                }
            }
        }

        return null;
    }

    /**
     * The task is cancelled at once, but abort runs on the default executor rather than on the
     * calling thread. A second call after the abort finds isAborted true and does nothing.
     */
    public void stop() {
        if (requestBase != null && !requestBase.isAborted()) {
            cancel(true);
            Log.d(TAG, "start excute cancel");
            // The Runnable reads the requestBase field when it runs, not when stop() was called.
            getDefaultExecutor().execute(new Runnable() {

                @Override
                public void run() {
                    requestBase.abort();
                    Log.d(TAG, "excute cancel");
                }
            });

        }
    }

    /**
     * parseOut may throw before anything is published, so each caller decides how a parse failure
     * is reported.
     */
    private void sendHttpSuccess(Request<P, T> request, RequestURL requestURL, byte[] buffer) throws HttpParseException {
        if (request != null) {
            publishProgress(HTTP_SUCCESS, api.parseOut(request.getBean(), buffer));
        } else {
            publishProgress(HTTP_SUCCESS, api.parseOut(null, buffer));
        }

    }

    private void printLog(RequestURL requestURL) {
        if (requestURL != null) {
            Log.d(TAG, requestURL.toString());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onProgressUpdate(Object... values) {
        // values[0] is converted through its string form to an int before the switch.
        int what = Integer.valueOf(String.valueOf(values[0]));
        switch (what) {
            case HTTP_START:
                if (mHttpAsyncListener != null) {
                    // onStart takes no arguments, so the bean published with HTTP_START is not
                    // passed to the listener.
                    if (values.length > 1) {
                        mHttpAsyncListener.onStart();
                    } else {
                        mHttpAsyncListener.onStart();
                    }
                }
                break;
            case HTTP_LOADING:
                if (mHttpAsyncListener != null && mHttpAsyncListener instanceof HttpAsyncProgressListener) {
                    ((HttpAsyncProgressListener) mHttpAsyncListener).onLoading((File) values[1], (Long) values[2], (Long) values[3]);
                }
                break;
            case HTTP_FAILURE:
                if (mHttpAsyncListener != null) {

                    // String.valueOf turns a null message into the text "null" rather than passing
                    // null on.
                    mHttpAsyncListener.onFailure((Throwable) values[1], String.valueOf(values[2]));
                }
                break;
            case HTTP_SUCCESS:
                if (mHttpAsyncListener != null) {
                    mHttpAsyncListener.onSuccess((T) values[1]);
                }
                break;
            case HTTP_CANCEL:
                if (mHttpAsyncListener != null && mHttpAsyncListener instanceof HttpAsyncCancelListener) {
                    ((HttpAsyncCancelListener) mHttpAsyncListener).onCancel();
                }
                break;
            default:
                break;
        }
        super.onProgressUpdate(values);
    }

    private HttpGet createHttpGet(RequestURL requestURL) {
        return new HttpGet(requestURL.getEncode());
    }

    private HttpPost createHttpPost(RequestURL requestURL) {
        HttpPost httpPost = new HttpPost(requestURL.getEncode());
        // An upload request gets a multipart entity with this task as its callback, so writing the
        // body calls progress().
        httpPost.setEntity(requestURL.isUpload() ? requestURL.postMultipartEntity(this) : requestURL.postEntiry());
        return httpPost;
    }

    private byte[] readCache(RequestURL requestURL) {
        // UseCacheWhenFailed does not read here; that policy reads only in doInBackground's
        // finally block, after the network has failed.
        switch (mCachePolicy) {
            case Cache_Policy_AlwaysUseCache:
                if (httpCache != null) {
                    return httpCache.getCache(requestURL.toString());
                }
                break;
            case Cache_Policy_UseCacheWhenExpired:
                if (httpCache != null) {
                    return httpCache.getCache(requestURL.toString(), -1L);
                }
                break;
            default:
                break;
        }
        return null;
    }

    private void mayBeWriteCache(RequestURL requestURL, byte[] data) {
        // Every policy except NeverUseCache stores the response, including UseCacheWhenFailed, so
        // a later failure has a copy to fall back on.
        switch (mCachePolicy) {
            case Cache_Policy_NeverUseCache:
                break;
            default:
                if (httpCache != null) {
                    httpCache.putCache(requestURL.toString(), data);
                    Log.d(TAG, "write cache:" + httpCache.getCachePath(requestURL.toString()));
                }
                break;
        }
    }

    @Override
    public void progress(File file, long currentLength, long totalLength) {
        // Loading events are built only for progress listeners, and only when sendHttpLoading
        // lets them through.
        if (mHttpAsyncListener instanceof HttpAsyncProgressListener && sendHttpLoading(currentLength, totalLength, 0f)) {
            publishProgress(HTTP_LOADING, file, currentLength, totalLength);
        }
    }

    /**
     * The last event, where current equals total, always passes. Otherwise an event passes when
     * the done fraction minus progress is at least 0.02. With a total of 1000 and progress 0, a
     * current of 10 gives 0.01 and is dropped, while 20 gives 0.02 and is sent.
     */
    private boolean sendHttpLoading(long currentLength, long totalLength, float progress) {
        if (currentLength == totalLength) {
            return true;
        }

        float p = ((float) currentLength / (float) totalLength) - progress;
        return (p >= 0.02f);
    }

}
