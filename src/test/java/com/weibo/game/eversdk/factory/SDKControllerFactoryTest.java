package com.weibo.game.eversdk.factory;

import static com.sina.sdk.demo.Ui.analytics;
import static com.sina.sdk.demo.Ui.await;
import static com.sina.sdk.demo.Ui.toastCount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Activity;
import android.app.Dialog;

import com.sina.sdk.demo.SdkTestRunner;
import com.weibo.game.eversdk.GameInfo;
import com.weibo.game.eversdk.core.EverUser;
import com.weibo.game.eversdk.impl.DefaultEverSystem;
import com.weibo.game.eversdk.impl.DefaultEverSystemListener;
import com.weibo.game.eversdk.impl.DefaultEverUserListener;
import com.weibo.game.eversdk.tanalytics.TAnalytics;
import com.weibo.game.eversdk.utils.ResUtil;
import com.weibo.game.server.GameServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The modules SDKControllerFactory falls back to when ever_sdk.properties names no class, or a
 * class that isn't there.
 */
@RunWith(SdkTestRunner.class)
public class SDKControllerFactoryTest {

    /**
     * Every test uses this single info: empty names for three modules and a class name that does
     * not exist for the system module, so each create call reaches its fallback.
     */
    private final SDKControllerFactory factory = new SDKControllerFactory() {
        @Override
        public ClazzInfo getClazzInfo(String filePath) {
            ClazzInfo none = new ClazzInfo();
            none.setEverUserClazzName("");
            none.setEverSystemClazzName("com.sina.sdk.chanel.adapter.MissingWyxApi");
            none.setEverActivityPluginClazzName("");
            none.setEverVerifyClazzName("");
            return none;
        }
    };
    /**
     * Callbacks append here. Tests compare the whole list as one string, so both the order and the
     * number of callbacks matter.
     */
    private final List<String> results = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        GameServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Resets the static listener so that the one installed by the exit test does not receive
        // callbacks in later tests.
        DefaultEverSystem.systemListener = new DefaultEverSystemListener();
    }

    @Test
    public void userFallbackLogsInThisDevice() {
        // The listener is set on one createEverUser result and login is called on another. The
        // test therefore needs both calls to share the listener, for example by returning the same
        // module.
        factory.createEverUser().setUserListener(new DefaultEverUserListener() {
            @Override
            public void onLoginSuccess(EverUser everUser, Object callbackData) {
                results.add("success " + callbackData);
            }

            @Override
            public void onLoginFailed(String msg, Object callbackData) {
                results.add("failed " + msg);
            }
        });
        factory.createEverUser().login(activity, "pt");
        await(() -> !results.isEmpty());
        assertEquals("[success pt]", results.toString());
        assertEquals(true, factory.createEverUser().isLogin(activity));
        // A successful fallback login leaves GameInfo's current user with a non-empty token.
        assertEquals(false, GameInfo.getCurrentEverUser().getToken().isEmpty());
    }

    @Test
    public void systemFallbackAsksInItsExitDialog() {
        factory.createEverSystem().setSystemListener(new DefaultEverSystemListener() {
            @Override
            public void onExitSuccess() {
                results.add("exit");
            }

            @Override
            public void onExitFailed(String message) {
                results.add(message);
            }
        });
        factory.createEverSystem().exit(activity);
        // The first exit is confirmed and the second cancelled, which should add "exit" and then
        // exactly "cancel exit" through onExitFailed.
        exitDialogButton("sina_game_exit_confirm_button");
        factory.createEverSystem().exit(activity);
        exitDialogButton("sina_game_exit_cancel_button");
        Dialog first = ShadowDialog.getLatestDialog();
        // the activity is recreated: exit asks in a dialog of the new one
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        factory.createEverSystem().exit(activity);
        // The exit for the new activity must build a new dialog instead of reusing the one tied to
        // the first activity.
        assertNotSame(first, ShadowDialog.getLatestDialog());
        exitDialogButton("sina_game_exit_confirm_button");
        assertEquals("[exit, cancel exit, exit]", results.toString());
    }

    private void exitDialogButton(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The button's id is resolved from its resource name at run time; clicking it runs the
        // dialog's own handler.
        dialog.findViewById(ResUtil.getId(activity, name)).performClick();
    }

    @Test
    public void newPluginFallbackOnlyTellsItIsOff() {
        factory.createEverVerify().verify(activity);
        factory.createEverVerify().openSome(activity);
        // Each call must toast exactly once: verify says real-name verification is not yet
        // enabled, and openSome says the personal centre is not yet enabled.
        assertEquals(1, toastCount("实名认证功能尚未开启"));
        assertEquals(1, toastCount("个人中心功能尚未开启"));
    }

    @Test
    public void activityPluginFallbackReportsForegroundAndBackground() {
        TAnalytics.getInstance().init(activity.getApplication());
        factory.createEverActivityPlugin().onResume(activity);
        factory.createEverActivityPlugin().onPause(activity);

        List<String> events = new ArrayList<>();
        for (JSONObject record : analytics("track")) {
            events.add(record.optString("#event_name"));
        }
        // Only the last two track events are compared, because init may already have logged
        // others, such as app install or start.
        assertEquals("[foreground, background]", events.subList(events.size() - 2, events.size()).toString());
    }
}
