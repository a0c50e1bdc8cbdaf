/*
 * Helpers for Robolectric tests that drive the paused main looper by hand. await moves the looper
 * clock forward in 100 ms steps until a condition holds. toasts and toastCount read the text of
 * every toast the app has shown, and awaitToast combines waiting with reading. analytics parses
 * the JSON lines logged under the ThinkingAnalytics tag back into records and keeps those of one
 * type.
 */
package com.sina.sdk.demo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Toast;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: run the main looper (and its clock) until a condition holds, and read what the
 * app showed (toasts) or the analytics stand-in wrote (the Android log).
 */
public final class Ui {

    private Ui() {
    }

    /** Runs the main looper, 100 ms of its clock a step, until the condition holds (10 s limit). */
    public static void await(BooleanSupplier condition) {
        // The limit is measured in wall-clock time, but each step moves the looper clock by 100
        // ms. Since each step also sleeps 10 ms, 10 s allows at most about 1000 steps, which is
        // roughly 100 s of looper time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Posted and delayed tasks must be run by hand; otherwise the paused main looper never
            // delivers callbacks that the code under test posts to it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The short real sleep gives background threads, such as network requests, time to
                // post their results before the next step.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Texts of all toasts shown in this test. */
    public static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        // The shown-toast list covers the whole test, so within a test it only grows and earlier
        // toasts still count.
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // ShadowToast keeps each toast's text in its field "text"
            texts.add(ReflectionHelpers.<String>getField(Shadow.extract(toast), "text"));
        }
        return texts;
    }

    /** How many toasts so far contain the text. */
    public static int toastCount(String part) {
        int n = 0;
        for (String text : toasts()) {
            // Toasts with no text are skipped rather than failing the search.
            if (text != null && text.contains(part)) {
                n++;
            }
        }
        return n;
    }

    /** Waits for a toast containing the text and returns it. */
    public static String awaitToast(final String part) {
        await(() -> toastCount(part) > 0);
        for (String text : toasts()) {
            if (text != null && text.contains(part)) {
                return text;
            }
        }
        throw new AssertionError();
    }

    /** The analytics records of a type ("track", "user_set", ...) written to the log so far. */
    public static List<JSONObject> analytics(String type) {
        List<JSONObject> records = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ThinkingAnalytics")) {
            try {
                JSONObject record = new JSONObject(item.msg);
                if (type.equals(record.optString("#type"))) {
                    records.add(record);
                }
            } catch (Exception notARecord) {
                // 非事件日志
            }
        }
        return records;
    }
}
