package com.sina.sdk.base.dialog;

/**
 * Buttons of a two-button dialog such as AgreementDialog.
 */
public interface DialogListener {
    /**
     * 左侧按钮（拒绝）
     */
    void leftClick();

    /**
     * 右侧按钮（同意）
     */
    void rightClick();
}
