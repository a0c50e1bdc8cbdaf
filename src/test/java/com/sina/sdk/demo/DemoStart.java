/*
 * Runs the demo app from its launcher intent through agreement, hand-over and SDK start-up. It
 * saves a PNG of each screen and prints the logs and toasts. StartTest's launch and handOver start
 * the activities as the launcher and system would. The Ui awaits hold the run until the init toast
 * and two sdkinit requests have arrived. snap draws a view into a bitmap; NATIVE graphics mode
 * makes that drawing produce real pixels.
 */
package com.sina.sdk.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.weibo.game.eversdk.splash.WyxSplashActivity;
import com.weibo.game.server.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start: the demo app from the launcher, in Robolectric, against the game-server
 * stand-in. It agrees to the privacy terms, hands over to the main screen, lets the SDK's init and
 * start-up requests finish, writes a PNG of each screen under target/start and prints what the SDK
 * logged and toasted. Not part of the test run: `mvn test -Dtest=DemoStart`.
 */
@RunWith(SdkTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DemoStart {

    /**
     * The path is relative to the working directory, so screens land under the project's target
     * folder when the run is started from the project root.
     */
    private final File dir = new File("target/start");

    @Test
    public void start() throws Exception {
        dir.mkdirs();
        GameServer.start();
        // The port printed is the one GameServer bound, so the SDK's requests can be matched to
        // it.
        System.out.println("game server: http://127.0.0.1:" + GameServer.getPort());

        WyxSplashActivity splash = StartTest.launch();
        snap(splash.getWindow().getDecorView(), "1-splash");
        Dialog agreement = ShadowDialog.getLatestDialog();
        // The dialog is only snapped and confirmed when one is showing, so a run where the dialog
        // is not shown still reaches the main screen.
        if (agreement != null && agreement.isShowing()) {
            snap(agreement.getWindow().getDecorView(), "2-agreement");
            agreement.findViewById(com.sina.sdk.base.R.id.tv_wyx_agreement_confirm).performClick();
        }
        // Two seconds of virtual time let the splash's delayed hand-over run before its started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        Activity main = StartTest.handOver(shadowOf(splash).getNextStartedActivity());
        Ui.await(() -> Ui.toastCount("执行onInitSuccess") > 0);
        // The run waits for at least two sdkinit requests, then one more virtual second so late
        // replies settle before the main screen is drawn.
        Ui.await(() -> GameServer.received("user/sdkinit").size() >= 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        snap(main.getWindow().getDecorView(), "3-main");

        System.out.println("---- logged ----");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        System.out.println("---- toasted ----");
        for (String toast : Ui.toasts()) {
            System.out.println(toast);
        }
        System.out.println("---- screens in " + dir.getAbsolutePath() + " ----");
    }

    private void snap(View view, String name) throws Exception {
        // The bitmap takes the view's laid-out width and height, so the view must already be laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + name + ".png");
    }
}
