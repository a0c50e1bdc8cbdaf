/*
 * Drives each button of WyxActivity, and Back, through EverSDK, the channel adapter and
 * MiCommplatform, with GameServer answering. Results are read from toasts, from channel and
 * analytics logs and from server records, using the Ui helpers. The singletons outlive a test, so
 * setUp and tearDown clear UserWyxApi's login flags and tearDown resets the channel. open(true)
 * stores the agreement flag first, so only the init test meets the agreement dialog. Helpers at
 * the end pick analytics records and join the channel's log lines.
 */
package com.sina.sdk.chanel.adapter;

import static com.sina.sdk.demo.Ui.analytics;
import static com.sina.sdk.demo.Ui.await;
import static com.sina.sdk.demo.Ui.awaitToast;
import static com.sina.sdk.demo.Ui.toastCount;
import static com.sina.sdk.demo.Ui.toasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.sina.sdk.base.config.GlobalData;
import com.sina.sdk.base.config.StoreKey;
import com.sina.sdk.base.dialog.AgreementDialog;
import com.sina.sdk.base.store.StoreUtils;
import com.sina.sdk.demo.R;
import com.sina.sdk.demo.SdkTestRunner;
import com.sina.sdk.demo.WyxActivity;
import com.weibo.game.eversdk.GameInfo;
import com.weibo.game.eversdk.core.EverSDK;
import com.weibo.game.server.GameServer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each job of the demo screen, started from its button (or Back), through EverSDK, the channel
 * adapter and the channel stand-in, against the game-server stand-in.
 */
@RunWith(SdkTestRunner.class)
public class WyxActivityJobsTest {

    /**
     * MiCommplatform is a singleton, so the setters a test calls on it stay in effect until
     * tearDown resets them.
     */
    private final MiCommplatform channel = MiCommplatform.getInstance();
    private WyxActivity activity;

    @Before
    public void setUp() {
        GameServer.start();
        // Flags are also cleared before each test, because tests in other classes may have logged
        // in through the same UserWyxApi instance.
        resetLogin();
    }

    @After
    public void tearDown() {
        channel.reset();
        resetLogin();
    }

    /** The SDK's modules outlive a test: clear the adapter's login flags. */
    private static void resetLogin() {
        // The instance is null until the adapter has been created, so there is nothing to clear
        // before then.
        if (UserWyxApi.instance != null) {
            UserWyxApi.instance.isLogin = false;
            UserWyxApi.instance.loginHit = false;
            UserWyxApi.instance.logoutHit = false;
        }
    }

    /** Opens the demo screen; agreed: the player agreed to the privacy terms on an earlier run. */
    private void open(boolean agreed) {
        if (agreed) {
            StoreUtils.setStore(StoreKey.KEY_IS_AGREEMENT, true);
        }
        // The activity is built after the flag is stored, so it sees the agreement as already
        // given.
        activity = Robolectric.buildActivity(WyxActivity.class).setup().get();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    private void login() {
        tap(R.id.wyx_login_btn);
        awaitToast("onLoginSuccess");
    }

    @Test
    public void initWaitsForTheAgreementThenTellsTheChannel() {
        open(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(channel.isUserAgreed());
        // Until the player agrees, init neither reaches the channel nor reports success.
        assertEquals(0, toastCount("执行onInitSuccess"));

        Dialog agreement = null;
        // The last AgreementDialog shown is the one this screen opened.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AgreementDialog) {
                agreement = dialog;
            }
        }
        // The confirm button is looked up by name in the activity's package.
        agreement.findViewById(activity.getResources().getIdentifier("tv_wyx_agreement_confirm", "id",
                activity.getPackageName())).performClick();
        awaitToast("执行onInitSuccess");
        assertTrue(channel.isUserAgreed());
    }

    @Test
    public void loginVerifiesTheChannelAccountWithTheServer() {
        open(true);
        login();
        assertTrue(EverSDK.getInstance().isLogin(activity));
        assertFalse(GameInfo.getCurrentEverUser().getToken().isEmpty());
    }

    @Test
    public void signInCancelAndFailureCodes() {
        open(true);
        // Channel code -12 is reported as a cancel, and the pass-through pt appears in the toast.
        // Code -3 is reported as a failure that includes the code.
        channel.setLoginCode(-12);
        tap(R.id.wyx_login_btn);
        awaitToast("onLoginCancel，pt:登入透传参数:pt");

        channel.setLoginCode(-3);
        tap(R.id.wyx_login_btn);
        awaitToast("onLoginFailed，error:渠道登录失败，code：-3");
        assertFalse(EverSDK.getInstance().isLogin(activity));
    }

    @Test
    public void logoutEndsWithTheChannelExitAnswer() {
        open(true);
        login();
        tap(R.id.wyx_logout_btn);
        awaitToast("onLogout，data:用户登出");
        assertFalse(EverSDK.getInstance().isLogin(activity));
    }

    @Test
    public void unpaidBillingFailsTheServerOrder() {
        open(true);
        login();
        ((EditText) activity.findViewById(R.id.wyx_demo_et_amount)).setText("600");
        tap(R.id.wyx_pay_btn);
        String failed = awaitToast("onPayFailed");
        assertTrue(failed, failed.endsWith("，error：pay failed."));
        // The order id in the toast must not carry a second "orderID:" prefix.
        assertFalse(failed, failed.contains("orderId:orderID:"));
        assertTrue(channelLog().contains("amount=6]"));
    }

    @Test
    public void aRejectedAmountNeverReachesTheServer() {
        open(true);
        login();
        // Orders received so far are counted, so the final check proves the two rejected amounts
        // added none.
        int orders = GameServer.received("pay/order").size();
        ((EditText) activity.findViewById(R.id.wyx_demo_et_amount)).setText("0");
        tap(R.id.wyx_pay_btn);
        assertTrue(awaitToast("onPayFailed").contains("GameProduct参数异常"));
        ((EditText) activity.findViewById(R.id.wyx_demo_et_amount)).setText("99999999999999999999");
        tap(R.id.wyx_pay_btn);
        await(() -> toastCount("GameProduct参数异常") == 2);
        assertEquals(orders, GameServer.received("pay/order").size());
    }

    @Test
    public void paidBillingSucceedsOnceTheServerSettles() {
        open(true);
        login();
        channel.setBillingPays(true);
        tap(R.id.wyx_pay_btn);
        await(() -> channelLog().contains("miUniPay"));
        // The lazy group takes the cpOrderId value up to the first comma after it in the channel
        // log.
        Matcher order = Pattern.compile("cpOrderId=(.+?),").matcher(channelLog());
        assertTrue(order.find());

        // Success is reported only after GameServer settles that exact order, and it carries the
        // same id.
        GameServer.settleOrder(order.group(1));
        assertTrue(awaitToast("onPaySuccess").contains("orderId:" + order.group(1)));
    }

    @Test
    public void verifyAndCentreAreNotSupportedAndTheCentreNeedsALogin() {
        open(true);
        tap(R.id.wyx_verify_btn);
        awaitToast("此功能暂不支持");

        // The centre button without a login first prompts and then logs in on its own. A second
        // tap gives the "not supported" toast again, for a total of two.
        tap(R.id.wyx_center_btn);
        awaitToast("请先登入");
        awaitToast("onLoginSuccess");
        tap(R.id.wyx_center_btn);
        await(() -> toastCount("此功能暂不支持") == 2);
    }

    @Test
    public void closeAccountNeedsALoginAndDoesNothingForThisChannel() {
        open(true);
        tap(R.id.wyx_close_account_btn);
        awaitToast("请先登入");
        awaitToast("onLoginSuccess");

        // The toast count before the tap lets the check show that close account, although reported
        // as supported, produces no toast and keeps the login.
        int shown = toasts().size();
        assertTrue(EverSDK.getInstance().isSupportCloseAccount());
        tap(R.id.wyx_close_account_btn);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, toasts().size());
        assertTrue(EverSDK.getInstance().isLogin(activity));
    }

    @Test
    public void exitFromTheButtonAndFromBack() {
        open(true);
        tap(R.id.wyx_exit_btn);
        awaitToast("执行onExitSuccess");
        activity.onBackPressed();
        // Back from the screen goes through the same exit path as the button, so two success
        // toasts are expected.
        await(() -> toastCount("执行onExitSuccess") == 2);
    }

    @Test
    public void roleReportsAndEventsReachTheAnalytics() throws Exception {
        open(true);
        tap(R.id.wyx_create_role_btn);
        tap(R.id.wyx_level_up_btn);
        tap(R.id.wyx_enter_game_btn);
        tap(R.id.wyx_ta_btn);
        // The main looper is idled so the four reports have reached analytics before the records
        // are searched.
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject createRole = event("create_role", null);
        assertEquals("1234", createRole.getString("#account_id"));
        assertEquals("wyx", createRole.getJSONObject("properties").getString("nick_name"));
        assertEquals("1234", event("level_up", null).getString("#account_id"));
        JSONObject enterGame = event("activate", "enter_game");
        assertEquals("无", enterGame.getJSONObject("properties").getString("friend_list"));
        // These two lookups only assert that the events exist.
        event("activate", "game-test-3");
        event("game-test", null);
        // The user_set record and GlobalData both carry role id 1234 from the role reports.
        assertEquals("1234", last(analytics("user_set")).getJSONObject("properties").getString("role_id"));
        assertEquals("1234", GlobalData.getInstance().getGameRoleId());
    }

    /** The last analytics event of that name (and point), failing if there is none. */
    private static JSONObject event(String name, String point) {
        // The loop overwrites found on each match, so the last matching record is returned.
        JSONObject found = null;
        for (JSONObject record : analytics("track")) {
            // A null point matches any point_name. Otherwise the record's properties must carry an
            // equal point_name.
            if (name.equals(record.optString("#event_name")) && (point == null
                    || point.equals(record.optJSONObject("properties").optString("point_name")))) {
                found = record;
            }
        }
        assertTrue(name + " " + point, found != null);
        return found;
    }

    private static JSONObject last(List<JSONObject> records) {
        assertFalse(records.isEmpty());
        return records.get(records.size() - 1);
    }

    private static String channelLog() {
        StringBuilder log = new StringBuilder();
        // Only lines logged under MiCommplatform.TAG are kept, one per line, so searches for
        // "amount=" or "cpOrderId=" see the channel's own calls.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MiCommplatform.TAG)) {
            log.append(item.msg).append('\n');
        }
        return log.toString();
    }
}
