/*
 * Colors one substring of a TextView's current text. The text is rebuilt as a SpannableString with
 * a single foreground-color span, and the method returns silently when the view, parameter or text
 * is empty or the substring is absent.
 */
package com.sina.sdk.base.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class WyxSpannableUtils {

    /**
     * 修改指定参数的颜色
     *
     * @param view       textView
     * @param param      textView中的某一个参数
     * @param colorResId 颜色的资源id
     */
    public static void setPositionParamColor(TextView view, String param, int colorResId) {
        if (view == null) {
            return;
        }

        if (TextUtils.isEmpty(param)) {
            return;
        }

        // Converts to a plain string, so any spans already on the text are not carried into the
        // new SpannableString.
        String text = view.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Only the first occurrence is colored. For example, in "Agree to Privacy Policy",
        // "Privacy" is found at 9 and spans 9 to 16.
        int pos = text.indexOf(param);
        if (pos == -1) {
            return;
        }

        try {
            SpannableString sp = new SpannableString(text);
            sp.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), colorResId)),
                    pos,
                    param.length() + pos,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            view.setText(sp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
