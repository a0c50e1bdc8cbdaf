package com.sina.sdk.chanel.adapter;

import com.sina.sdk.base.utils.WyxToastUitls;
import com.sina.wyx.listeners.WyxCallBack;

class UserWyxApi$1$2 implements WyxCallBack {
    final UserWyxApi$1 parent;

    UserWyxApi$1$2(final UserWyxApi$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(final int arg0, final Object arg1) {
        // Code 1 clears the login flag before notifying logout. Any non-null arg1 is shown as a
        // toast, whatever the code.
        if (arg0 == 1) {
            this.parent.userWyxApi.isLogin = false;
            this.parent.userWyxApi.listener.onLogout("sdk_logout");
        }
        if (arg1 != null) {
            WyxToastUitls.show(arg1.toString());
        }
    }
}
