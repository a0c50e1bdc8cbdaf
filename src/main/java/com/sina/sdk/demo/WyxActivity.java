/*
 * Demo screen that drives the EverSDK singleton: it registers five listeners, initializes the SDK,
 * and wires eleven buttons to SDK calls for login, logout, payment, verification, account closing,
 * exit and event reporting. The listener callbacks only write each result to WyxLog and show a
 * toast, except that a successful login also reports an "activate" event. The center,
 * close-account and pay buttons first check isLogin and otherwise start a login with the same
 * pass-through string. Every Activity lifecycle method shown calls super first and then forwards
 * to the SDK method of the same name.
 */
package com.sina.sdk.demo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.sina.sdk.base.utils.WyxLog;
import com.sina.sdk.base.utils.WyxToastUitls;
import com.weibo.game.eversdk.GameInfo;
import com.weibo.game.eversdk.core.EverSDK;
import com.weibo.game.eversdk.core.EverUser;
import com.weibo.game.eversdk.core.GameProduct;
import com.weibo.game.eversdk.core.GameUser;
import com.weibo.game.eversdk.interfaces.EverUpdateListener;
import com.weibo.game.eversdk.interfaces.listener.IEverNewPluginListener;
import com.weibo.game.eversdk.interfaces.listener.IEverPaymentListener;
import com.weibo.game.eversdk.interfaces.listener.IEverSystemListener;
import com.weibo.game.eversdk.interfaces.listener.IEverUserListener;

import org.json.JSONObject;

public class WyxActivity extends Activity {

    /**
     * Login and logout results. onLogout calls data.toString(), so it needs a non-null data, while
     * the login callbacks concatenate pt directly, which prints "null" for a null pt.
     */
    private IEverUserListener userListener = new IEverUserListener() {
        @Override
        public void onLogout(Object data) {
            WyxLog.log("[Call Back] 登出，data：" + data.toString());
            WyxToastUitls.show("[Call Back] onLogout，data:" + data.toString());
        }


        @Override
        public void onLoginSuccess(EverUser user, Object pt) {
            // user.toString() needs a non-null user here, although the toast on the next line
            // would accept null.
            WyxLog.log("[Call Back] 登录成功，user：" + user.toString() + "，pt:" + pt);
            WyxToastUitls.show("[Call Back] onLoginSuccess，user:" + user + "，透传参数:" + pt);
            // 登录成功上报激活事件
            EverSDK.getInstance().reportEvent("activate", "login_success");
        }

        @Override
        public void onLoginFailed(String error, Object pt) {
            // 登录失败的回调
            WyxLog.log("[Call Back] 登录失败，error:" + error + "，pt:" + pt);
            WyxToastUitls.show("[Call Back] onLoginFailed，error:" + error + "，透传参数:" + pt);
        }

        @Override
        public void onLoginCancel(Object pt) {
            // 登录取消的回调
            WyxLog.log("[Call Back] 取消登录，pt:" + pt);
            WyxToastUitls.show("[Call Back] onLoginCancel，pt:" + pt);
        }
    };

    /**
     * Initialization and exit outcomes; these only log and toast, so nothing in this class waits
     * on them.
     */
    private IEverSystemListener systemListener = new IEverSystemListener() {
        @Override
        public void onInitSuccess() {
            WyxLog.log("[Call Back] 初始化成功");
            WyxToastUitls.show("执行onInitSuccess");
        }

        @Override
        public void onInitFailed(String message) {
            WyxLog.log("[Call Back] 初始化失败-message:" + message);
            WyxToastUitls.show("执行onInitFailed" + message);
        }

        @Override
        public void onExitSuccess() {
            WyxLog.log("[Call Back] 退出游戏成功");
            WyxToastUitls.show("执行onExitSuccess");
        }

        @Override
        public void onExitFailed(String message) {
            // The log line leaves out message; only the toast shows it.
            WyxLog.log("[Call Back] 退出游戏失败(取消退出)");
            WyxToastUitls.show("onExitFailed:" + message);
        }

    };

    /**
     * Payment outcomes keyed by orderId; the pay button builds its ids as "orderID:" followed by
     * the current milliseconds.
     */
    private IEverPaymentListener payListener = new IEverPaymentListener() {
        @Override
        public void onPaySuccess(String orderId) {
            WyxLog.log("[Call Back] 支付成功，orderId:" + orderId);
            WyxToastUitls.show("[Call Back] onPaySuccess，orderId:" + orderId);
        }

        @Override
        public void onPayFailed(String orderId, String error) {
            WyxLog.log("[Call Back] 支付失败，orderId:" + orderId + "，error：" + error);
            WyxToastUitls.show("[Call Back] onPayFailed，orderId:" + orderId + "，error：" + error);
        }

        @Override
        public void onPayCancel(String orderId) {
            WyxLog.log("[Call Back] 支付取消，orderId:" + orderId);
            WyxToastUitls.show("[Call Back] onPayCancel，orderId:" + orderId);
        }
    };

    /**
     * Verification outcomes; failure and cancel both carry a message string, success carries none.
     */
    private IEverNewPluginListener newPluginListener = new IEverNewPluginListener() {
        @Override
        public void onVerifySuc() {
            WyxLog.log("[Call Back] 实名认证成功");
            WyxToastUitls.show("[Call Back] onVerifySuc");
        }

        @Override
        public void onVerifyFailed(String error) {
            WyxLog.log("[Call Back] 实名认证失败，message：" + error);
            WyxToastUitls.show("[Call Back] onVerifyFailed，message：" + error);
        }

        @Override
        public void onVerifyCancel(String error) {
            WyxLog.log("[Call Back] 实名认证取消，message：" + error);
            WyxToastUitls.show("[Call Back] onVerifyCancel，message：" + error);
        }

    };

    /**
     * Unlike the other four listeners, this field is package-private; update and download_url are
     * logged as received.
     */
    EverUpdateListener updateListener = new EverUpdateListener() {

        @Override
        public void onNeedUpdate(int update, String download_url) {
            WyxLog.log("[Call Back] 版本更新，update：" + update + "，url：" + download_url);
            WyxToastUitls.show("[Call Back] onNeedUpdate，update：" + update + "，url：" + download_url);
        }
    };
    /**
     * Orientation is set from GameInfo before the layout is inflated: 0 gives portrait and any
     * other value, such as 1, gives landscape.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        //设置横竖屏
        if(GameInfo.getOrientation() == 0){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }



        // The layout must be inflated before bindButton, because findViewById returns null for ids
        // not yet in the view tree and bindButton would then throw.
        setContentView(R.layout.wyx_activity_main);

        initSinaEverSdk();

        bindButton(R.id.wyx_login_btn);
        bindButton(R.id.wyx_logout_btn);
        bindButton(R.id.wyx_pay_btn);
        bindButton(R.id.wyx_verify_btn);
        bindButton(R.id.wyx_center_btn);
        bindButton(R.id.wyx_close_account_btn);
        bindButton(R.id.wyx_exit_btn);
        bindButton(R.id.wyx_create_role_btn);
        bindButton(R.id.wyx_level_up_btn);
        bindButton(R.id.wyx_enter_game_btn);
        bindButton(R.id.wyx_ta_btn);
    }

    /**
     * Listeners are registered before initSDK, so any callback raised from initialization or later
     * finds them set.
     */
    private void initSinaEverSdk() {
        EverSDK.getInstance().setUserListener(userListener);
        EverSDK.getInstance().setSystemListener(systemListener);
        EverSDK.getInstance().setPayListener(payListener);
        EverSDK.getInstance().setNewPluginListener(newPluginListener);
        EverSDK.getInstance().setUpdateListener(updateListener);

        // initSDK runs before the SDK's onCreate hook in this order.
        EverSDK.getInstance().initSDK(this);

        EverSDK.getInstance().onCreate(this);
    }

    /**
     * super.onBackPressed is not called, so a back press does not finish the activity here; it
     * only starts the SDK exit flow, whose outcome arrives at systemListener.
     */
    public void onBackPressed(){
        // 退出游戏
        EverSDK.getInstance().exit(this);
    }

    /**
     * Each call attaches a new listener, but all of them switch on the clicked view's id rather
     * than on the id argument; an id missing from the layout makes findViewById return null and
     * throws.
     */
    private void bindButton(int id) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.wyx_login_btn:
                        // The pass-through string is what the login callbacks receive as pt.
                        EverSDK.getInstance().login(WyxActivity.this, "登入透传参数:pt");
                        break;
                    case R.id.wyx_logout_btn:
                        EverSDK.getInstance().logout(WyxActivity.this,"登出透传参数:pt");
                        break;
                    case R.id.wyx_center_btn:
                        // When not logged in, this only starts login; the center is not opened
                        // afterwards, so the user must tap again.
                        if (EverSDK.getInstance().isLogin(WyxActivity.this)) {
                            EverSDK.getInstance().openSome(WyxActivity.this);
                        } else {
                            WyxToastUitls.show("请先登入");
                            EverSDK.getInstance().login(WyxActivity.this, "登入透传参数:pt");
                        }
                        break;
                    case R.id.wyx_verify_btn:
                        EverSDK.getInstance().verify(WyxActivity.this);
                        break;

                    // Role id and name are fixed test values. If logged in but
                    // isSupportCloseAccount is false, nothing happens and no toast is shown.
                    case R.id.wyx_close_account_btn:
                        if (EverSDK.getInstance().isLogin(WyxActivity.this)){
                            GameUser gameUser = new GameUser();
                            gameUser.setRoleId("1234");
                            gameUser.setRoleName("wyx");

                            if (EverSDK.getInstance().isSupportCloseAccount()) {
                                EverSDK.getInstance().closeAccount(WyxActivity.this, gameUser);
                            }
                        }else{
                            WyxToastUitls.show("请先登入");
                            EverSDK.getInstance().login(WyxActivity.this, "登入透传参数:pt");
                        }
                        break;
                    case R.id.wyx_pay_btn:

                        if (EverSDK.getInstance().isLogin(WyxActivity.this)) {
                            GameUser user = new GameUser();
                            user.setRoleId("1234");
                            user.setRoleName("wyx");

                            GameProduct goods = new GameProduct();
                            // Order ids are "orderID:" plus milliseconds, so two taps within the
                            // same millisecond produce the same id.
                            goods.setOrderId("orderID:" + System.currentTimeMillis());

                            // Amount comes from the text field, for example "25" gives 25 and an
                            // empty field gives 1.
                            goods.setAmount(getEditTextAmount());
                            goods.setProductDesc("物品描述");
                            goods.setProductId("-1");
                            goods.setProductName("物品标题");
                            goods.setPt("透传参数");

                            EverSDK.getInstance().pay(WyxActivity.this, user, goods);
                        } else {
                            WyxToastUitls.show("请先登入");
                            EverSDK.getInstance().login(WyxActivity.this, "登入透传参数:pt");
                        }
                        break;
                    case R.id.wyx_exit_btn:
                        EverSDK.getInstance().exit(WyxActivity.this);
                        break;
                    // The success toasts in this and the next two cases are shown right after the
                    // report call without checking any result.
                    case R.id.wyx_create_role_btn:
                        GameUser createRoleUser = new GameUser();
                        createRoleUser.setRoleId("1234");
                        createRoleUser.setRoleName("wyx");
                        EverSDK.getInstance().reportCreateRole(WyxActivity.this, createRoleUser);
                        WyxToastUitls.show("创建角色：测试成功");
                        break;
                    case R.id.wyx_level_up_btn:
                        GameUser levelUpUser = new GameUser();
                        levelUpUser.setRoleId("1234");
                        levelUpUser.setRoleName("wyx");
                        EverSDK.getInstance().reportLevelUp(WyxActivity.this, levelUpUser);
                        WyxToastUitls.show("角色升级：测试成功");
                        break;
                    case R.id.wyx_enter_game_btn:
                        GameUser enterGameUser = new GameUser();
                        enterGameUser.setRoleId("1234");
                        enterGameUser.setRoleName("wyx");
                        // 设置玩家好友列表信息
                        enterGameUser.setFriendList("无");

                        EverSDK.getInstance().reportEnterGame(WyxActivity.this, enterGameUser);
                        WyxToastUitls.show("进入游戏：测试成功");
                        break;
                    // Sends four events: two with a name only, one with a message, and one with a
                    // JSON object.
                    case R.id.wyx_ta_btn:
                        // 埋点上报示例
                        EverSDK.getInstance().reportEvent("activate", "game-test-1");
                        EverSDK.getInstance().reportEvent("activate", "game-test-2");

                        // 上报eventName和msg
                        EverSDK.getInstance().reportEvent("activate", "game-test-3", "msg：game-test-3");

                        //上报带有参数的eventName
                        JSONObject extraData = new JSONObject();
                        EverSDK.getInstance().reportEvent("game-test", extraData);
                        WyxToastUitls.show("埋点上报：测试成功");
                        break;

                    // Ids not listed above are ignored.
                    default:
                        break;
                }

            }
        });
    }


    /**
     * Reads the amount field and returns 1 when the field is missing, its text is null, or it is
     * empty. parseLong does not trim, so " 5" fails and yields 0, while "25" yields 25.
     */
    private long getEditTextAmount() {
        EditText editText = findViewById(R.id.wyx_demo_et_amount);
        if (null != editText) {
            Editable editable = editText.getText();
            if (null != editable) {
                String amount = editable.toString();
                if (!amount.isEmpty()) {
                    // A leading minus parses, and pay rejects any amount below 1. Text that is
                    // not a whole number in the long range gives 0, which pay rejects the same way.
                    try {
                        return Long.parseLong(amount);
                    } catch (NumberFormatException e) {
                        return 0;
                    }
                }
            }
        }
        return 1;
    }

    /**
     * Each lifecycle override below calls super first and then passes this activity to the SDK
     * hook of the same name.
     */
    @Override
    protected void onPause() {
        super.onPause();
        EverSDK.getInstance().onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        EverSDK.getInstance().onRestart(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EverSDK.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EverSDK.getInstance().onResume(this);
    }

    /**
     * Only the intent is forwarded here, not the activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        EverSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EverSDK.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EverSDK.getInstance().onDestroy(this);
    }

    /**
     * Request code, result code and data are forwarded unchanged after super has handled them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EverSDK.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }
}
