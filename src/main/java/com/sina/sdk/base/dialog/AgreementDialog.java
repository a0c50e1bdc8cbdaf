/*
 * Shows the privacy text in a portrait or landscape layout chosen from GameConfig's orientation
 * and reports the choice through DialogListener. Only agreeing writes KEY_IS_AGREEMENT, via
 * StoreUtils; showDialog builds and shows the dialog in one call.
 */
package com.sina.sdk.base.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sina.sdk.base.R;
import com.sina.sdk.base.config.GameConfig;
import com.sina.sdk.base.config.StoreKey;
import com.sina.sdk.base.store.StoreUtils;

/**
 * 隐私协议弹窗：同意时保存同意标记再回调 rightClick，拒绝时回调 leftClick。
 * It can't be cancelled by Back or by a touch outside, so one of the two buttons must be chosen.
 */
public class AgreementDialog extends WyxBaseDialog {

    private final String mContent;
    private final DialogListener mListener;

    public static void showDialog(Activity activity, String content, DialogListener listener) {
        new AgreementDialog(activity, content, listener).show();
    }

    private AgreementDialog(Activity activity, String content, DialogListener listener) {
        super(activity, R.style.wyx_sdk_base_dialog_bg);
        mContent = content;
        mListener = listener;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same reading as WyxWebViewActivity: 0, or a value that doesn't parse, is portrait.
        int orientation = 0;
        try {
            orientation = Integer.valueOf(GameConfig.getInstance().getOrientation());
        } catch (Exception e) {
        }
        // Any other number picks landscape; for example "1" or "2" both give the landscape layout.
        setContentView(orientation == 0 ? R.layout.wyx_dialog_agreement_portrait
                : R.layout.wyx_dialog_agreement_landscape);

        ((TextView) findViewById(R.id.tv_wyx_agreement_content)).setText(mContent);
        findViewById(R.id.tv_wyx_agreement_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the callback, so leftClick may show something else or end the
                // process without this dialog still open.
                dismiss();
                // Rejecting writes nothing to the store.
                mListener.leftClick();
            }
        });
        findViewById(R.id.tv_wyx_agreement_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written before dismiss and rightClick; StoreUtils commits synchronously, so the
                // flag is saved even if rightClick ends the process.
                StoreUtils.setStore(StoreKey.KEY_IS_AGREEMENT, true);
                dismiss();
                mListener.rightClick();
            }
        });
    }
}
