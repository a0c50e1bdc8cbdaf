package com.weibo.game.eversdk.http;

import static com.sina.sdk.demo.Ui.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sina.sdk.base.utils.PropertyUtils;
import com.sina.sdk.demo.SdkTestRunner;
import com.weibo.game.eversdk.core.EverOrder;
import com.weibo.game.eversdk.core.EverOrderStatus;
import com.weibo.game.eversdk.core.EverSDK;
import com.weibo.game.eversdk.core.EverUser;
import com.weibo.game.eversdk.impl.OfflineEverUserImpl;
import com.weibo.game.eversdk.interfaces.listener.IEverUserListener;
import com.weibo.game.eversdk.widget.SinaGameUpdateDialog;
import com.weibo.game.network.Outcome;
import com.weibo.game.network.request.annotation.HttpParameterApi;
import com.weibo.game.server.GameServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Each request of the SDK against the game-server stand-in, as its caller sends it.
 */
@RunWith(SdkTestRunner.class)
public class RequestsTest {

    private Activity activity;

    @Before
    public void setUp() {
        GameServer.start();
        activity = Robolectric.buildActivity(Activity.class).create().get();
    }

    @After
    public void tearDown() {
        // Clears the update version set by the start-up test and restarts the server, which the
        // device-login test stops. Each test therefore begins with a running server and no pending
        // update.
        GameServer.setLatestVersion(null);
        GameServer.start();
    }

    private static Map<String, String> last(String path) {
        List<Map<String, String>> received = GameServer.received(path);
        // Returns the most recent parameters received on a path; it throws an index error if
        // nothing was sent there.
        return received.get(received.size() - 1);
    }

    private static long queries(String orderId) {
        // Counts the pay/query requests for one order, which shows how many tries a query made.
        return GameServer.received("pay/query").stream().filter(p -> orderId.equals(p.get("orderid"))).count();
    }

    private static EverUser verify(VerifyUserRequest request, String channelUid) {
        Outcome<EverUser> outcome = new Outcome<>();
        // Sends the channel uid with a fixed channel token; Outcome.value waits for the reply and
        // fails the test on an error.
        request.verify(channelUid, "channel-token", outcome);
        return outcome.value();
    }

    @Test
    public void startUpSendsActiveThenOpenAndOffersAnUpdate() {
        GameServer.setLatestVersion("9.9.9");
        // Path of the properties file whose init key records the last start-up action reported.
        String state = activity.getCacheDir().getAbsolutePath() + "/statistics";
        // Earlier sdkinit requests are counted so that skip(sent) below looks only at requests
        // from this onCreate.
        int sent = GameServer.received("user/sdkinit").size();
        EverSDK.getInstance().onCreate(activity);
        // Waits for two things: the init key turning to "open", and the dialog offering version
        // 9.9.9.
        await(() -> "open".equals(PropertyUtils.loadPropString(state, "init", ""))
                && ShadowDialog.getLatestDialog() instanceof SinaGameUpdateDialog);
        // In this fresh state, the first start-up must report an "active" action, while the stored
        // key ends up as "open".
        assertTrue(GameServer.received("user/sdkinit").stream().skip(sent)
                .anyMatch(p -> "active".equals(p.get("action"))));
        assertEquals("a", GameServer.lastHeaders("user/sdkinit").get("sdk_platform"));

        int before = GameServer.received("user/sdkinit").size();
        // A second start-up, now with the key at "open", must send an "open" action again.
        EverSDK.getInstance().onCreate(activity);
        await(() -> GameServer.received("user/sdkinit").stream().skip(before)
                .anyMatch(p -> "open".equals(p.get("action"))));
    }

    /** The device login as OfflineEverUserImpl runs it; the user it logs in. */
    private EverUser deviceLogin(OfflineEverUserImpl offline) {
        Outcome<EverUser> login = new Outcome<>();
        // Bridges the module's listener to an Outcome so the login can be awaited. A failure
        // throws straight out of the callback.
        offline.setUserListener(new IEverUserListener() {
            public void onLoginSuccess(EverUser everUser, Object callbackData) {
                login.onSuccess(everUser);
            }

            public void onLoginFailed(String msg, Object callbackData) {
                throw new AssertionError(msg);
            }

            public void onLoginCancel(Object callbackData) {
            }

            public void onLogout(Object callbackData) {
            }
        });
        // The user arrives through the listener above; value() runs the looper until it does.
        offline.login(activity, null);
        return login.value();
    }

    @Test
    public void deviceLoginRenewsTheUserAndFallsBackToTheCacheWhenTheServerIsDown() {
        OfflineEverUserImpl offline = new OfflineEverUserImpl();
        EverUser first = deviceLogin(offline);
        EverUser second = deviceLogin(offline);
        // The second login sends the first user's token, so renewing is done with the stored
        // session.
        assertEquals(first.getToken(), last("user/devicelogin").get("token"));
        // The same device keeps its uid but gets a new token, and it is no longer reported as new.
        assertEquals(first.getUID(), second.getUID());
        assertNotEquals(first.getToken(), second.getToken());
        assertEquals(0, second.getIsNew());

        // With the server stopped, the login falls back to the cached user and returns the last
        // token issued, the one from the second login.
        GameServer.stop();
        assertEquals(second.getToken(), deviceLogin(offline).getToken());
        assertTrue(offline.isLogin(activity));
        offline.logout(activity, null);
        assertFalse(offline.isLogin(activity));
    }

    @Test
    public void verifyAcceptsOnlyAReplySignedWithTheAppKey() throws Exception {
        VerifyUserRequest request = new VerifyUserRequest();
        // A random channel uid makes the first verify create a new user (isNew 1) and the second
        // verify find it (isNew 0).
        String channelUid = UUID.randomUUID().toString();
        EverUser user = verify(request, channelUid);
        assertEquals(channelUid, user.userID);
        assertEquals(1, user.getIsNew());
        assertEquals(0, verify(request, channelUid).getIsNew());

        // Rebuilds the reply parser and feeds it a reply made from the verified user's own fields.
        // It accepts that reply, but returns null once a digit is appended to the timestamp,
        // because the signature no longer matches.
        HttpParameterApi<VerifyUserRequest.VerifyUserParameter, EverUser> parser =
                request.createParser(request.getParameter());
        JSONObject reply = new JSONObject().put("suid", user.getUID()).put("token", user.getToken())
                .put("timestamp", user.getTimestamp()).put("signature", user.getSignature());
        assertNotNull(parser.parseOut(null, reply.toString().getBytes()));
        reply.put("timestamp", user.getTimestamp() + "0");
        assertNull(parser.parseOut(null, reply.toString().getBytes()));
    }

    @Test
    public void ordersInEachFormThenAQueryUntilPaid() {
        EverUser user = verify(new VerifyUserRequest(), UUID.randomUUID().toString());
        PayOrderRequest pay = new PayOrderRequest();
        Outcome<EverOrder> created = new Outcome<>();
        pay.getOrder(user, 600, "cp-1", "ext-1", created);
        EverOrder order = created.value();
        assertEquals(600, order.getAmount());
        assertEquals("ext-1", order.getCdata());
        assertFalse(last("pay/order").containsKey("paytype"));

        Outcome<EverOrder> titled = new Outcome<>();
        // The titled form also sends a title, description and extra field; the server receives the
        // title as orderTitle.
        pay.getNewOrder(user, 100, "cp-2", "ext-2", "title", "desc", "ext", titled);
        assertEquals(100, titled.value().getAmount());
        assertEquals("title", last("pay/order").get("orderTitle"));
        Outcome<EverOrder> google = new Outcome<>();
        pay.getgoogleOrder(user, 200, "cp-3", "ext-3", "ext", google);
        assertEquals("ext-3", google.value().getCdata());

        Outcome<EverOrderStatus> status = new Outcome<>();
        // The query repeats while the order is unpaid. The test waits for the first try to reach
        // the server and only then settles the order, so the success comes from a later try.
        new QueryOrderRequest().queryOrder(user.getToken(), order.getOrderID(), status);
        await(() -> queries(order.getOrderID()) > 0);
        GameServer.settleOrder(order.getOrderID());
        assertEquals(1, status.value().getOrderStatus());
        assertEquals(order.getOrderID(), status.value().getOrderID());
        // onStart is called once for the whole query, not once per try.
        assertEquals(1, status.starts);
    }

    @Test
    public void queryFailsOnPayErrorUnknownOrderAndAfterItsTries() {
        EverUser user = verify(new VerifyUserRequest(), UUID.randomUUID().toString());
        Outcome<EverOrder> created = new Outcome<>();
        new PayOrderRequest().getOrder(user, 600, "cp-4", null, created);
        String orderId = created.value().getOrderID();

        Outcome<EverOrder> settled = new Outcome<>();
        new PayOrderRequest().getOrder(user, 300, "cp-5", null, settled);
        String paidId = settled.value().getOrderID();
        // Settled before any query, so the first try already sees status 1.
        GameServer.settleOrder(paidId);

        QueryOrderRequest query = new QueryOrderRequest();
        // Two tries with no delay between them make the unpaid query give up quickly; the server
        // must then have seen exactly two queries for that order.
        query.queryCount = 2;
        query.delayTime = 0;
        Outcome<EverOrderStatus> paid = new Outcome<>();
        query.queryOrder(user.getToken(), paidId, paid);
        assertEquals(1, paid.value().getOrderStatus());
        Outcome<EverOrderStatus> pending = new Outcome<>();
        query.queryOrder(user.getToken(), orderId, pending);
        assertEquals("notifycation not recived", pending.error().getError());
        assertEquals(query.queryCount, queries(orderId));

        // Settling with -1 marks the order as failed, and a fresh query then fails with "pay
        // error".
        GameServer.settleOrder(orderId, -1);
        Outcome<EverOrderStatus> failed = new Outcome<>();
        new QueryOrderRequest().queryOrder(user.getToken(), orderId, failed);
        assertEquals("pay error", failed.error().getError());

        Outcome<EverOrderStatus> unknown = new Outcome<>();
        new QueryOrderRequest().queryOrder(user.getToken(), "no-such-order", unknown);
        assertEquals("orderId not exist", unknown.error().getError());
    }

    @Test
    public void closeThenRecoverTheAccount() throws Exception {
        EverUser user = verify(new VerifyUserRequest(), UUID.randomUUID().toString());
        Outcome<String> closed = new Outcome<>();
        // Both requests take the channel uid, the server uid and the token. The reply's status is
        // "1" after closing and "0" after recovering.
        new CloseAccountRequest().request(user.userID, user.getUID(), user.getToken(), closed);
        assertEquals("1", new JSONObject(closed.value()).getString("status"));
        Outcome<String> recovered = new Outcome<>();
        new RecoverAccountRequest().request(user.userID, user.getUID(), user.getToken(), recovered);
        assertEquals("0", new JSONObject(recovered.value()).getString("status"));
    }
}
