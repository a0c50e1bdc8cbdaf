/*
 * Checks that WyxSpannableUtils.setPositionParamColor puts a single ForegroundColorSpan over the
 * first match of the parameter in a TextView's text, using the given color resource.
 */
package com.sina.sdk.base.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.sina.sdk.demo.SdkTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(SdkTestRunner.class)
public class WyxSpannableUtilsTest {

    @Test
    public void coloursTheFirstOccurrenceOfTheParameter() {
        Context context = RuntimeEnvironment.getApplication();
        TextView view = new TextView(context);
        view.setText("注销后 7 天内可撤回，7 天后生效");
        WyxSpannableUtils.setPositionParamColor(view, "7 天", android.R.color.holo_red_dark);

        Spanned text = (Spanned) view.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        // In "注销后 7 天…" the characters 注, 销, 后 and a space fill indices 0–3, so "7 天" spans 4 to 7
        // (end exclusive). The second "7 天" later in the text gets no span.
        assertEquals(4, text.getSpanStart(spans[0]));
        assertEquals(7, text.getSpanEnd(spans[0]));
        assertEquals(context.getColor(android.R.color.holo_red_dark), spans[0].getForegroundColor());
    }
}
