/*
 * Tests the login guard of DefaultEverUserImpl through a subclass that replaces the channel login
 * with a counter. A login made while one is pending is dropped until a result arrives. A login
 * made right after logout is deferred on the main looper by the delay time.
 */
package com.weibo.game.eversdk.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sina.sdk.demo.SdkTestRunner;
import com.weibo.game.eversdk.core.GameUser;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

@RunWith(SdkTestRunner.class)
public class DefaultEverUserImplTest {

    /** A user module whose channel login only counts the calls. */
    private static class CountingUser extends DefaultEverUserImpl {
        /**
         * Incremented each time the base class lets a login through to realLogin.
         */
        int realLogins;

        CountingUser() {
            // The test calls listener.onLoginFailed directly, so a listener must be set.
            setUserListener(new DefaultEverUserListener());
        }

        @Override
        public void realLogin(Activity activity, Object callbackData) {
            realLogins++;
        }

        @Override
        public void closeAccount(Activity activity, GameUser user) {
        }

        @Override
        public void reportCreateRole(Activity activity, GameUser user) {
        }

        @Override
        public void reportEnterGame(Activity activity, GameUser user) {
        }

        @Override
        public void reportLevelUp(Activity activity, GameUser user) {
        }
    }

    /** A second login while one runs is swallowed; a result (here a failure) releases the guard. */
    @Test
    public void loginWhileALoginRunsIsSwallowed() {
        CountingUser user = new CountingUser();
        user.login(null, "first");
        user.login(null, "second");
        assertEquals(1, user.realLogins);

        // Reporting a failure through the listener clears the running flag, so the third login
        // reaches realLogin.
        user.listener.onLoginFailed("failed", "first");
        user.login(null, "third");
        assertEquals(2, user.realLogins);
    }

    @Test
    public void loginAfterLogoutWaitsDelayTime() {
        CountingUser user = new CountingUser();
        user.setDelayTime(1000);
        user.logout(null, null);
        user.login(null, "pt");
        user.login(null, "pt");
        // Both logins after logout wait 1000 ms. At 999 ms neither has run; at 1000 ms exactly one
        // has, so the second was dropped by the running guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(0, user.realLogins);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, user.realLogins);
    }
}
