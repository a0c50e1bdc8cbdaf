/*
 * Passes the theme id straight to Dialog; AgreementDialog supplies the SDK's dialog background
 * style through it.
 */
package com.sina.sdk.base.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the SDK's dialogs: a Dialog built with the given theme id.
 */
public class WyxBaseDialog extends Dialog {

    public WyxBaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
