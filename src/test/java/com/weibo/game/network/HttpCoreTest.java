/*
 * Checks how HttpCore's failures and replies reach a caller. Probe is a minimal GET request whose
 * parser returns the reply JSON as text. failure runs a Probe and returns the error text Outcome
 * receives, which is compared with the HttpError entries for a 404, a 500, an unparseable body and
 * a refused connection. The other tests run HttpCore directly with a hand-made listener, and send
 * an order missing its cp order id to see the server's error message and code.
 */
package com.weibo.game.network;

import static com.sina.sdk.demo.Ui.await;
import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.weibo.game.NetLibrary;
import com.weibo.game.eversdk.core.EverOrder;
import com.weibo.game.eversdk.http.PayOrderRequest;
import com.weibo.game.eversdk.http.SinaGameSDKHttpGetParameter;
import com.weibo.game.eversdk.http.SinaGameSDKHttpRequest;
import com.weibo.game.eversdk.http.SinaGameSDKJSONParse;
import com.weibo.game.network.other.ErrorObject;
import com.weibo.game.network.other.HttpAsyncListener;
import com.weibo.game.network.other.HttpError;
import com.weibo.game.network.request.annotation.HttpParameterApi;
import com.weibo.game.resource.AsyncTask;
import com.weibo.game.server.GameServer;
import com.sina.sdk.demo.SdkTestRunner;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.net.InetSocketAddress;

/**
 * HttpCore's failures, as SinaGameSDKHttpRequest hands them to the caller.
 */
@RunWith(SdkTestRunner.class)
public class HttpCoreTest {

    @Before
    public void setUp() {
        GameServer.start();
    }

    /** A JSON request to any url. */
    public static class Probe extends SinaGameSDKHttpRequest<Probe.Param, String> {
        public Probe(String url) {
            super(url);
        }

        @Override
        public HttpParameterApi<Param, String> createParser(Param parameter) {
            return new SinaGameSDKJSONParse<Param, String>(parameter, true) {
                @Override
                public String opreateJSON(JSONObject job) {
                    // Returns the parsed JSON as text, so a body that is not JSON fails while
                    // parsing rather than here.
                    return job.toString();
                }
            };
        }

        public static class Param extends SinaGameSDKHttpGetParameter {
            public Param(String url) {
                super(url);
            }
        }
    }

    /**
     * Returns only the error text of a Probe run; the test fails if the request succeeds.
     */
    private static String failure(String url) {
        Outcome<String> outcome = new Outcome<>();
        new Probe(url).excute(outcome);
        return outcome.error().getError();
    }

    @Test
    public void statusParseAndConnectionFailuresGetTheirMappedMessage() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = "not json".getBytes();
            // /500 gives status 500, /404 gives 404 and every other path gives 200. The body is
            // never JSON, so /text reaches the parser and fails there.
            exchange.sendResponseHeaders(path.equals("/500") ? 500 : path.equals("/404") ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            // A 404 maps to error_5, a 500 to error_6, and a 200 with a body that cannot be parsed
            // to error_9.
            assertEquals(HttpError.errorDict.get(HttpError.error_5), failure(base + "/404"));
            assertEquals(HttpError.errorDict.get(HttpError.error_6), failure(base + "/500"));
            assertEquals(HttpError.errorDict.get(HttpError.error_9), failure(base + "/text"));
        } finally {
            server.stop(0);
        }
        // After stop, the same port refuses connections, which maps to error_2.
        assertEquals(HttpError.errorDict.get(HttpError.error_2), failure(base + "/text"));
    }

    @Test
    public void anApiRunWithoutARequestDeliversItsReply() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"a\":1}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        final String[] outcome = new String[1];
        try {
            // HttpCore is run directly on the default executor with only the Probe's api object
            // and null as the second argument. The listener must still get the reply body.
            new HttpCore<Probe.Param, String>(NetLibrary.getHttpClient(), new HttpAsyncListener<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String reply) {
                    outcome[0] = reply;
                }

                @Override
                public void onFailure(Throwable throwable, String message) {
                    outcome[0] = "failure: " + message;
                }
            }).executeOnExecutor(AsyncTask.getDefaultExecutor(),
                    new Probe("http://127.0.0.1:" + server.getAddress().getPort() + "/").getmApi(), null);
            // Ui.await runs the main looper until a listener callback has filled the array.
            await(() -> outcome[0] != null);
        } finally {
            server.stop(0);
        }
        assertEquals("{\"a\":1}", outcome[0]);
    }

    @Test
    public void aServerErrorReplyReachesTheListenerWithItsMessageAndCode() {
        Outcome<EverOrder> outcome = new Outcome<>();
        new PayOrderRequest().getOrder("uid", "suid", "token", 600, null, null, outcome);
        ErrorObject error = outcome.error();
        assertEquals("missing parameter: cporderid", error.getError());
        assertEquals(1002, error.getError_code());
        assertEquals(1, outcome.starts);
    }
}
