/*
 * Checks the privacy agreement dialog that the splash shows, and that agreeing to it is
 * remembered. agreeOnTheSplash drives a splash through the dialog's confirm button and advances
 * the paused main looper so the delayed hand-over runs. The tests then read the stored flag, the
 * intent the splash started and the shown-dialog count. That count proves a second splash and
 * EverSDK.initSDK open no new dialog once the flag is set.
 */
package com.sina.sdk.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.sina.sdk.base.R;
import com.sina.sdk.base.config.StoreKey;
import com.sina.sdk.base.store.StoreUtils;
import com.sina.sdk.demo.SdkTestRunner;
import com.weibo.game.eversdk.core.EverSDK;
import com.weibo.game.eversdk.impl.DefaultEverSystemListener;
import com.weibo.game.eversdk.splash.WyxSplashActivity;
import com.weibo.game.server.GameServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The privacy agreement as the splash and EverSDK.initSDK show it (channel config asks for it).
 */
@RunWith(SdkTestRunner.class)
public class AgreementDialogTest {

    @Before
    public void setUp() {
        // Every test starts GameServer first, because the splash and initSDK send requests to it.
        GameServer.start();
    }

    /** Opens a splash and returns it after agreeing, once the hand-over to the main screen is due. */
    private static WyxSplashActivity agreeOnTheSplash() {
        // setup() runs create, start and resume, so the splash has shown its dialog by the time it
        // returns.
        WyxSplashActivity splash = Robolectric.buildActivity(WyxSplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog && dialog.isShowing());
        dialog.findViewById(R.id.tv_wyx_agreement_confirm).performClick();
        // The confirm click must dismiss the dialog itself, before any looper time passes.
        assertFalse(dialog.isShowing());
        // Robolectric's main looper is paused, so tasks posted with a delay of 200 ms or less run
        // only when the clock is advanced like this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return splash;
    }

    @Test
    public void agreeingOnTheSplashStoresItAndOpensTheMainScreen() {
        // The flag is checked as unset first, so the true read after the click can only come from
        // agreeing.
        assertFalse(StoreUtils.getStore(StoreKey.KEY_IS_AGREEMENT, false));
        WyxSplashActivity splash = agreeOnTheSplash();
        assertTrue(StoreUtils.getStore(StoreKey.KEY_IS_AGREEMENT, false));
        assertEquals("com.sina.game.main.action", shadowOf(splash).getNextStartedActivity().getAction());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void onceAgreedNeitherTheSplashNorInitAsksAgain() {
        agreeOnTheSplash();
        // Dialogs shown so far are counted, so any dialog opened by the later splash or init shows
        // up as a larger count.
        int shown = ShadowDialog.getShownDialogs().size();

        WyxSplashActivity splash = Robolectric.buildActivity(WyxSplashActivity.class).setup().get();
        // No dialog is clicked here; advancing 2 s of virtual time is enough for this splash's own
        // delayed hand-over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("com.sina.game.main.action", shadowOf(splash).getNextStartedActivity().getAction());

        // A one-element array gives the anonymous listener a counter it can change while the
        // reference stays effectively final.
        final int[] inits = {0};
        EverSDK.getInstance().setSystemListener(new DefaultEverSystemListener() {
            @Override
            public void onInitSuccess() {
                inits[0]++;
            }
        });
        EverSDK.getInstance().initSDK(Robolectric.buildActivity(Activity.class).setup().get());
        // Queued main-looper tasks run here, which is where the success callback is delivered.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, inits[0]);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
