/*
 * The constructor builds the parameter object P by reflection and asks the subclass for its
 * parser. excute then runs the request through HttpCore on the AsyncTask default executor, with a
 * copy of SinaGameHttpParam's headers for NetLibrary's interceptor to apply, and hands failures to
 * the caller's HttpListener as an ErrorObject. NetLibrary.init must have run, since the shared
 * client comes from it.
 */
package com.weibo.game.eversdk.http;

import com.weibo.game.NetLibrary;
import com.weibo.game.network.HttpCachePolicy;
import com.weibo.game.network.HttpCore;
import com.weibo.game.network.exception.HttpParseException;
import com.weibo.game.network.other.ErrorObject;
import com.weibo.game.network.other.HttpAsyncListener;
import com.weibo.game.network.other.HttpListener;
import com.weibo.game.network.request.Request;
import com.weibo.game.network.request.annotation.HttpParameterApi;
import com.weibo.game.resource.AsyncTask;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * Base of the SDK's requests. P, the parameter class, is the first type argument of the
 * subclass; it needs a public (String url) constructor.
 */
public abstract class SinaGameSDKHttpRequest<P, T> extends Request<P, T> {

    /**
     * Read once, when this class is first used; SinaGameHttpParam.host must be set before that.
     */
    public static final String BaseUrl = SinaGameHttpParam.host + "/";

    /**
     * Null unless set; it is read on each excute, so set it before calling.
     */
    private HttpCachePolicy mHttpCachePolicy;

    public SinaGameSDKHttpRequest(String url) {
        parameter = newParameter(url);
        // createParser runs from this constructor, before the subclass's field initializers and
        // constructor body, so it may rely only on the parameter it is given.
        mApi = createParser(parameter);
        // the parameter changes between calls, so its URL is built on each run
        isAsyncRequest = true;
    }

    public abstract HttpParameterApi<P, T> createParser(P parameter);

    public void setmHttpCachePolicy(HttpCachePolicy httpCachePolicy) {
        mHttpCachePolicy = httpCachePolicy;
    }

    /**
     * Sends the request with SinaGameHttpParam's headers. The listener hears the outcome on the
     * main thread, a failure as an ErrorObject with the message HttpCore chose (and the server's
     * error code for a server error reply).
     */
    public void excute(final HttpListener<T> httpListener) {
        HttpContext context = new BasicHttpContext();
        // Copied into a new map, so header changes made after this call don't reach this request.
        context.setAttribute(NetLibrary.HTTP_HEADERS, new HashMap<String, String>(SinaGameHttpParam.getHeader()));
        new HttpCore<P, T>(NetLibrary.getHttpClient(), context, mHttpCachePolicy, new HttpAsyncListener<T>() {
            @Override
            public void onStart() {
                httpListener.onStart();
            }

            @Override
            public void onSuccess(T t) {
                httpListener.onSuccess(t);
            }

            @Override
            public void onFailure(Throwable throwable, String message) {
                ErrorObject errorObj = new ErrorObject();
                errorObj.setError(message);
                // Only a parse failure carries the server's error code; any other failure gives an
                // ErrorObject with just the message.
                if (throwable instanceof HttpParseException) {
                    errorObj.setError_code(((HttpParseException) throwable).getErrorCode());
                }
                httpListener.onFailure(errorObj);
            }
        }).executeOnExecutor(AsyncTask.getDefaultExecutor(), this);
    }

    @SuppressWarnings("unchecked")
    private P newParameter(String url) {
        Class<?> clazz = getClass();
        // Walks up to the class that extends SinaGameSDKHttpRequest directly; for C extends B and
        // B extends SinaGameSDKHttpRequest<XParam, R>, it stops at B and finds XParam.
        while (clazz.getSuperclass() != SinaGameSDKHttpRequest.class) {
            clazz = clazz.getSuperclass();
        }
        ParameterizedType type = (ParameterizedType) clazz.getGenericSuperclass();
        try {
            // Anything that goes wrong here, such as the first type argument being a type variable
            // rather than a class, becomes IllegalStateException naming the request class.
            return ((Class<P>) type.getActualTypeArguments()[0]).getConstructor(String.class).newInstance(url);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create the parameter of " + getClass().getName(), e);
        }
    }
}
