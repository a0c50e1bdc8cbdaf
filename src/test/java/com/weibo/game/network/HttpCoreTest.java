package com.weibo.game.network;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.weibo.game.eversdk.core.EverOrder;
import com.weibo.game.eversdk.http.PayOrderRequest;
import com.weibo.game.eversdk.http.SinaGameSDKHttpGetParameter;
import com.weibo.game.eversdk.http.SinaGameSDKHttpRequest;
import com.weibo.game.eversdk.http.SinaGameSDKJSONParse;
import com.weibo.game.network.other.ErrorObject;
import com.weibo.game.network.other.HttpError;
import com.weibo.game.network.request.annotation.HttpParameterApi;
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

    private static String failure(String url) {
        Outcome<String> outcome = new Outcome<>();
        new Probe(url).excute(outcome);
        return outcome.error().getError();
    }

    @Test
    public void statusParseAndConnectionFailuresGetTheirMappedMessage() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = "not json".getBytes();
            exchange.sendResponseHeaders(path.equals("/500") ? 500 : path.equals("/404") ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            assertEquals(HttpError.errorDict.get(HttpError.error_5), failure(base + "/404"));
            assertEquals(HttpError.errorDict.get(HttpError.error_6), failure(base + "/500"));
            assertEquals(HttpError.errorDict.get(HttpError.error_9), failure(base + "/text"));
        } finally {
            server.stop(0);
        }
        assertEquals(HttpError.errorDict.get(HttpError.error_2), failure(base + "/text"));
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
