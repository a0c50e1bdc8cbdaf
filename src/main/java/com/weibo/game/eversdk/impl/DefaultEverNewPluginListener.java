/*
 * Verification-result listener that only writes each outcome to the debug log; messages are
 * appended as given, so a null message prints as "null".
 */
package com.weibo.game.eversdk.impl;

import com.weibo.game.eversdk.general.Log;
import com.weibo.game.eversdk.interfaces.listener.IEverNewPluginListener;

public class DefaultEverNewPluginListener implements IEverNewPluginListener {
    @Override
    public void onVerifySuc() {
        Log.d("onVerifySuc:");
    }

    @Override
    public void onVerifyFailed(String msg) {
        Log.d("onVerifyFailed:"+msg);
    }

    @Override
    public void onVerifyCancel(String msg) {
        Log.d("onVerifyCancel:"+msg);
    }
}
