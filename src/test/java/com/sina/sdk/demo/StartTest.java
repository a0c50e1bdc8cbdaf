/*
 * Follows the demo app from its launcher intent through the splash and agreement to an initialized
 * WyxActivity, and checks the update check on EverSDK.onCreate. launch and handOver are shared
 * with DemoStart. They resolve the launcher intent and the splash's next intent through the
 * package manager, as the system would. tearDown restores the show-agreement setting, the server's
 * latest version and the update listener, because those singletons outlive a test.
 */
package com.sina.sdk.demo;

import static com.sina.sdk.demo.Ui.await;
import static com.sina.sdk.demo.Ui.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sina.sdk.base.config.ChannelConfig;
import com.sina.sdk.base.config.StoreKey;
import com.sina.sdk.base.store.StoreUtils;
import com.weibo.game.eversdk.core.EverSDK;
import com.weibo.game.eversdk.splash.WyxSplashActivity;
import com.weibo.game.eversdk.widget.SinaGameUpdateDialog;
import com.weibo.game.server.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The demo app's start, from the launcher to the main screen, and the update check it makes.
 */
@RunWith(SdkTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        GameServer.start();
    }

    @After
    public void tearDown() {
        // "1" puts back the show-agreement setting that other tests expect.
        ChannelConfig.getInstance().setIsShowAgreement("1");
        GameServer.setLatestVersion(null);
        EverSDK.getInstance().setUpdateListener(null);
    }

    /** Starts what the launcher starts and returns it. */
    static WyxSplashActivity launch() {
        // The launch intent is resolved from the app's manifest, so the test follows whatever the
        // launcher really starts.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(WyxSplashActivity.class, launcher).setup().get();
    }

    /** Starts the activity the intent resolves to, as the system would. */
    static Activity handOver(Intent intent) throws Exception {
        // resolveActivity gives the class name. asSubclass throws if that class is not an
        // Activity.
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void fromTheLauncherThroughTheAgreementToTheInitializedMainScreen() throws Exception {
        WyxSplashActivity splash = launch();
        // The agreement dialog must be the latest one shown, or this lookup fails.
        ShadowDialog.getLatestDialog().findViewById(com.sina.sdk.base.R.id.tv_wyx_agreement_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        Activity main = handOver(shadowOf(splash).getNextStartedActivity());
        assertTrue(main instanceof WyxActivity);
        awaitToast("执行onInitSuccess");
        // The agreement flag is stored by the time init succeeds on the main screen.
        assertTrue(StoreUtils.getStore(StoreKey.KEY_IS_AGREEMENT, false));
    }

    @Test
    public void theSplashAsksNothingWhenChannelConfigDoesNot() {
        // With "0" the splash shows no dialog at all and still hands over within two virtual
        // seconds.
        ChannelConfig.getInstance().setIsShowAgreement("0");
        WyxSplashActivity splash = launch();
        assertEquals(null, ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("com.sina.game.main.action", shadowOf(splash).getNextStartedActivity().getAction());
    }

    @Test
    public void onlyAnUpdateReplyOpensTheDialogAndTellsTheListener() {
        final String[] heard = {null};
        EverSDK.getInstance().setUpdateListener((update, url) -> heard[0] = update + " " + url);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Logging is turned on so the "http" tag carries the reply that the first await searches
        // for.
        com.weibo.game.log.Log.setEnabled(true);
        GameServer.setLatestVersion("1.0.0");
        EverSDK.getInstance().onCreate(activity);
        // With latest version "1.0.0" the reply holds "update":0. No callback comes in that case,
        // so the test waits on the log line instead. It then checks that neither the dialog nor
        // the listener was triggered.
        await(() -> ShadowLog.getLogsForTag("http").stream().anyMatch(l -> l.msg.contains("\"update\":0")));
        assertFalse(ShadowDialog.getLatestDialog() instanceof SinaGameUpdateDialog);
        assertEquals(null, heard[0]);

        GameServer.setLatestVersion("2.0.0");
        EverSDK.getInstance().onCreate(activity);
        await(() -> heard[0] != null);
        // With "2.0.0" the listener receives update flag 1 and a URL on the local server, and the
        // update dialog is showing.
        assertTrue(heard[0], heard[0].startsWith("1 http://127.0.0.1:"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof SinaGameUpdateDialog);
    }
}
