/*
 * Process-wide setup for the network layer: init stores the application context and builds one
 * pooled Apache HTTP client; CacheManager takes its cache directory from getContext and requests
 * use getHttpClient. Per-request headers travel in the HttpContext under HTTP_HEADERS and are
 * copied onto the outgoing request by an interceptor. Both getters return null until init has run.
 */
package com.weibo.game;

import android.content.Context;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.util.Map;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.conn.ClientConnectionOperator;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.conn.OperatedClientConnection;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.DefaultClientConnectionOperator;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.impl.conn.SchemeRegistryFactory;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

/**
 * What the network layer takes from the app: its context (for the cache directory) and one HTTP
 * client, shared by all requests and safe to use from several at once.
 */
public class NetLibrary {

    /**
     * HttpContext attribute: a Map&lt;String, String&gt; of headers sent with that request.
     */
    public static final String HTTP_HEADERS = "com.weibo.game.headers";

    /**
     * 20 000 ms, used for both the connect timeout and the socket read timeout.
     */
    private static final int TIMEOUT = 20 * 1000;

    private static Context sContext;

    private static AbstractHttpClient sHttpClient;

    /**
     * Called from the Application. The client is made once and kept if called again.
     */
    public static synchronized void init(Context context) {
        // The application context is kept even if an Activity is passed, so this static field
        // holds no Activity.
        sContext = context.getApplicationContext();
        // With the method synchronized, repeated or concurrent init calls build one client only; a
        // later call just replaces the context.
        if (sHttpClient == null) {
            sHttpClient = createHttpClient();
        }
    }

    public static Context getContext() {
        return sContext;
    }

    public static AbstractHttpClient getHttpClient() {
        return sHttpClient;
    }

    @SuppressWarnings("deprecation")
    private static AbstractHttpClient createHttpClient() {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, TIMEOUT);
        // The default registry covers http on port 80 and https on port 443.
        SchemeRegistry schemes = SchemeRegistryFactory.createDefault();
        PoolingClientConnectionManager manager = new PoolingClientConnectionManager(schemes) {
            @Override
            protected ClientConnectionOperator createConnectionOperator(SchemeRegistry schreg) {
                return new DefaultClientConnectionOperator(schreg) {
                    /**
                     * A refused connection comes out as a bare ConnectException here; HttpCore
                     * knows it as HttpHostConnectException.
                     */
                    @Override
                    public void openConnection(OperatedClientConnection conn, HttpHost target, InetAddress local,
                                               HttpContext context, HttpParams params) throws IOException {
                        try {
                            super.openConnection(conn, target, local, context, params);
                        } catch (HttpHostConnectException e) {
                            // HttpHostConnectException is itself a ConnectException, so it is
                            // caught first and rethrown as it is instead of being wrapped again.
                            throw e;
                        } catch (ConnectException e) {
                            // Wraps the plain ConnectException with the target host, so callers
                            // see one exception type for a refused connection.
                            throw new HttpHostConnectException(e, target);
                        }
                    }
                };
            }
        };
        // At most 10 open connections per route and 20 in all; an eleventh concurrent request to
        // one host waits for a free connection.
        manager.setDefaultMaxPerRoute(10);
        manager.setMaxTotal(20);
        DefaultHttpClient client = new DefaultHttpClient(manager, params);
        client.addRequestInterceptor(new HttpRequestInterceptor() {
            @Override
            public void process(HttpRequest request, HttpContext context) {
                @SuppressWarnings("unchecked")
                Map<String, String> headers = context == null ? null
                        : (Map<String, String>) context.getAttribute(HTTP_HEADERS);
                if (headers != null) {
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        // setHeader replaces any header of the same name already on the request
                        // rather than adding a second one.
                        request.setHeader(header.getKey(), header.getValue());
                    }
                }
            }
        });
        return client;
    }
}
