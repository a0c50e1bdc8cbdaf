/*
 * Holds the single facade object that a game calls for all SDK work. Most public methods hand the
 * call unchanged to a component that the factory returns for that area: activity lifecycle, user,
 * system, pay, or verify. onApplicationInit does process-wide setup, but only in the app's main
 * process; initThirdSDK starts analytics from the context that onApplicationInit gave
 * ContextProvider. onCreate also sends a launch-statistics request and an update check, and the
 * update check can show a dialog and notify the listener stored by setUpdateListener. The context
 * field stays null until onApplicationInit runs in the main process, and the privacy text is
 * cached in a static field for the life of the process.
 */
package com.weibo.game.eversdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.text.TextUtils;

import com.sina.sdk.base.ContextProvider;
import com.sina.sdk.base.config.ChannelConfig;
import com.sina.sdk.base.config.GameChannelConfig;
import com.sina.sdk.base.config.GlobalData;
import com.sina.sdk.base.utils.PropertyUtils;
import com.sina.sdk.base.utils.WyxCommonUtils;
import com.sina.sdk.base.utils.WyxDeviceUtils;
import com.sina.sdk.base.utils.WyxLog;
import com.sina.sdk.base.utils.WyxProcessUtils;
import com.weibo.game.NetLibrary;
import com.weibo.game.eversdk.Config;
import com.weibo.game.eversdk.GameInfo;
import com.weibo.game.eversdk.factory.ISDKControllerFactory;
import com.weibo.game.eversdk.factory.SDKControllerFactory;
import com.weibo.game.eversdk.general.Log;
import com.weibo.game.eversdk.http.InitRequest;
import com.weibo.game.eversdk.http.UpdateRequest;
import com.weibo.game.eversdk.interfaces.EverUpdateListener;
import com.weibo.game.eversdk.interfaces.IEverActivityPlugin;
import com.weibo.game.eversdk.interfaces.IEverNewPlugin;
import com.weibo.game.eversdk.interfaces.IEverPay;
import com.weibo.game.eversdk.interfaces.IEverSystem;
import com.weibo.game.eversdk.interfaces.IEverUser;
import com.weibo.game.eversdk.interfaces.listener.IEverNewPluginListener;
import com.weibo.game.eversdk.interfaces.listener.IEverPaymentListener;
import com.weibo.game.eversdk.interfaces.listener.IEverSystemListener;
import com.weibo.game.eversdk.interfaces.listener.IEverUserListener;
import com.weibo.game.eversdk.tanalytics.TAnalytics;
import com.weibo.game.eversdk.widget.SinaGameUpdateDialog;
import com.weibo.game.http.SinaGameSDKDefaultHttpListener;
import com.weibo.game.utils.CommonUtil;
import com.brimemex.plugins.analysis.WyxAnalysis;
import com.brimemex.plugins.channel.WyxDivideChannel;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * EverSDK,
 * 对外暴露的操作接口
 * 游戏调用该单例对象的方法以完成集成工作。
 */
public class EverSDK implements IEverUser, IEverSystem,
        IEverActivityPlugin, IEverPay, IEverNewPlugin {

    /**
     * Created once, in the private constructor. Every forwarding method asks it again for the
     * component it needs.
     */
    private ISDKControllerFactory factory = null;
    private boolean pluginInstall = false;
    /**
     * Set only through setUpdateListener and read only when the update dialog is shown, so it may
     * still be null at that point.
     */
    private EverUpdateListener updateListener;

    /**
     * Private, so the only instance is the one Holder builds.
     */
    private EverSDK() {
        this.factory = new SDKControllerFactory();
    }

    /**
     * The class loader initialises Holder, and so builds the instance, only when getInstance or
     * another method first touches Holder.
     */
    private static class Holder {
        public final static EverSDK instance = new EverSDK();
    }

    public static EverSDK getInstance() {
        return Holder.instance;
    }

    /**
     * Unlike onApplicationInit, this has no main-process check, so it forwards in every process of
     * the app.
     */
    public void attachBaseContext(Application app) {
        Holder.instance.factory.createEverActivityPlugin()
                .attachBaseContext(app);
    }

    public void onApplicationInit(Application app) {

        // Application callbacks run in every process the app starts, so all setup below is limited
        // to the main process.
        boolean isMainProcess = WyxProcessUtils.isMainProcess(app);
        WyxLog.test("[Ever] Application isMainProcess：" + isMainProcess);
        if (isMainProcess) {

            ContextProvider.init(app);

            // Other processes never assign this field, and there getContext keeps returning null.
            this.context = app;
            NetLibrary.init(app);

            EverSDKJNI.nativeInit(app);

            // After GameInfo, the sub channel from GameChannelConfig is copied into GlobalData.
            // getSubChannelID returns that copy when the current channel is the Sina one.
            GameInfo.init(app);

            // 子包渠道和分包渠道
            GlobalData.getInstance().setWyxSubChannel(GameChannelConfig.getInstance().getSubChannel());
            WyxDivideChannel.getChannel();

            // 控制Ever中Log显示
            boolean debug = isApkDebugable(context);
            // The flag comes from the manifest's debuggable bit, so a release build turns both log
            // switches in logEnable off.
            logEnable(debug);

            // Pre-init of this analysis component happens only when the report flag is on;
            // initThirdSDK runs its init() under the same flag.
            if (CommonUtil.getIsReportRy()) {
                WyxAnalysis.getInstance().create().preInit();
            }

            // The activity plugin is told last, after the shared setup above has run.
            Holder.instance.factory.createEverActivityPlugin()
                    .onApplicationInit(app);

            WyxLog.log("[Ever] EverSDK，初始化成功 (不含敏感信息)");

        }
    }

	/**
	 * 初始化三方SDK
	 */
    public void initThirdSDK(Application app) {

		// 三方SDK：初始化
		boolean isMainProcess = WyxProcessUtils.isMainProcess(app);
		WyxLog.test("[Ever] initThirdSDK-Application isMainProcess：" + isMainProcess);
		// Same main-process gate as onApplicationInit, so in other processes no analytics is
		// started.
		if (isMainProcess) {

			// Uses the context stored by ContextProvider.init in onApplicationInit rather than the
			// app argument.
			TAnalytics.getInstance().init(ContextProvider.getContext());

			if (CommonUtil.getIsReportRy()) {
				WyxAnalysis.getInstance().create().init();
			}

			WyxLog.log("[Ever] [EverSDK] 三方SDK：初始化成功");
		}


	}

    /**
     * An empty string means the text has not been loaded yet. After the first load, or after the
     * fallback, the same string is returned until the process ends.
     */
    private static String txtPrivacy = "";

    /**
     * 获取 隐私协议文本
     */
    public static String getPrivacyContent(Context context) {

        // Fast path once the text is cached.
        if (!"".equalsIgnoreCase(txtPrivacy)) {
            return txtPrivacy;
        }

        // Reads the whole asset into a buffer sized by available() and decodes it with the
        // platform default charset, which on Android is UTF-8.
        AssetManager manager = context.getApplicationContext().getAssets();
        InputStream in;
        try {
            in = manager.open("sinagame/privacy.txt");
            int size = in.available();
            byte[] buffer = new byte[size];
            in.read(buffer);
            in.close();

            txtPrivacy = new String(buffer);
        } catch (IOException e) {
            // If the asset cannot be opened or read, a fixed fallback text is cached instead, so
            // later calls do not retry the asset.
            txtPrivacy = "《示例公司用户隐私保护政策》\n https://privacy.example/policy.html";

            e.printStackTrace();
        }
        return txtPrivacy;
    }

    /**
     * 是否Log显示
     */
    private void logEnable(boolean debug) {
        // Two separate loggers are switched together: the SDK's own Log flag and the other
        // logger's enabled state.
        Log.debug = debug;
        com.weibo.game.log.Log.setEnabled(debug);
    }

    /**
     * 是否Log显示
     */
    public void setDebug(boolean isDebug, int logLevel) {
        // Only stores the values in GlobalData; it does not touch the two switches that logEnable
        // sets.
        GlobalData.getInstance().logDebug = isDebug;
        GlobalData.getInstance().logLevel = logLevel;
    }

    /**
     * 初始化统计信息
     */
    private void statisticsInit(final Activity act) {
        // A property file in the app's cache directory records whether a launch report has already
        // succeeded.
        InitRequest initRequest = new InitRequest();
        final String path = act.getCacheDir()
                .getAbsolutePath() + "/statistics";
        String state = PropertyUtils.loadPropString(path, "init", "");
        // No stored value sends "active", otherwise "open". Clearing the cache directory removes
        // the file, so the next launch sends "active" again.
        if (TextUtils.isEmpty(state)) {
            state = "active";
        } else {
            state = "open";
        }
        initRequest.init(state, new SinaGameSDKDefaultHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // The marker is written only on success, so a failed first report is sent again as
                // "active" on the next launch.
                PropertyUtils.savePropString(path, "init", "open");
            }
        });
    }

    /**
     * 获取更新地址
     */
    private void getUpdateInfo(final Activity act) {
        UpdateRequest updateRequest = new UpdateRequest();
        String versionName = "";
        try {
            PackageInfo packageInfo = act.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(act.getPackageName(), 0);
            // The installed version name is what the update request sends to the server.
            versionName = packageInfo.versionName;
            updateRequest.init(versionName, "", "",
                    new SinaGameSDKDefaultHttpListener<String>() {

                        @Override
                        public void onSuccess(String data) {
                            super.onSuccess(data);
                            // An empty response body leaves the game running with no dialog.
                            if (!TextUtils.isEmpty(data)) {
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(data);
                                    // Both keys must be present; otherwise the response is
                                    // ignored.
                                    if (jsonObject.has("update")
                                            && jsonObject.has("download_url")) {
                                        int isUpdate = jsonObject.getInt("update");
                                        final String download_url = jsonObject.getString("download_url");
                                        Log.e("download_url******" + download_url);
                                        // A dialog appears only when update is 1 and the URL is
                                        // non-empty. For example, {"update":1,"download_url":""}
                                        // and {"update":0,...} both show nothing.
                                        if (isUpdate == 1) {
                                            if (!TextUtils.isEmpty(download_url)) {
                                                SinaGameUpdateDialog dialog = new SinaGameUpdateDialog(act);
                                                dialog.setDialogListener(new SinaGameUpdateDialog.SinaGameUpdateListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                        // Confirming opens the download URL with ACTION_VIEW
                                                        // in whatever app handles it.
                                                        Uri uri = Uri.parse(download_url);
                                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                        act.startActivity(intent);
                                                    }

                                                    @Override
                                                    public void onCancel() {
                                                        // Declining the update ends the whole process.
                                                        System.exit(0);
                                                    }
                                                });
                                                dialog.show();
                                                // The listener is told only when the dialog was
                                                // shown, so isUpdate here is always 1.
                                                if (updateListener != null) {
                                                    updateListener.onNeedUpdate(isUpdate, download_url);
                                                }
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    // Malformed JSON, or an update value that is not a number,
                                    // ends up here, and no dialog is shown.
                                    e.printStackTrace();
                                }
                            }

                        }
                    });
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be found, the update request is never sent.
            e.printStackTrace();
        }

    }

    // -------------------------------------------ativity plugin interface

    public void onTerminate(Application app) {
        Holder.instance.factory.createEverActivityPlugin().onTerminate(app);
    }

    /**
     * Forwards first, then starts both requests. Each onCreate call sends the statistics report
     * and the update check again.
     */
    public void onCreate(Activity act) {
        Holder.instance.factory.createEverActivityPlugin().onCreate(act);
        statisticsInit(act);
        getUpdateInfo(act);
    }

    public void onStart(Activity act) {
        Holder.instance.factory.createEverActivityPlugin().onStart(act);
    }

    public void onStop(Activity act) {
        Holder.instance.factory.createEverActivityPlugin().onStop(act);
    }

    public void onResume(Activity act) {
        Holder.instance.factory.createEverActivityPlugin().onResume(act);
    }

    public void onPause(Activity act) {
        Holder.instance.factory.createEverActivityPlugin().onPause(act);
    }

    public void onRestart(Activity act) {
        Holder.instance.factory.createEverActivityPlugin().onRestart(act);
    }

    public void onDestroy(Activity act) {
        Holder.instance.factory.createEverActivityPlugin().onDestroy(act);
    }

    public void onActivityResult(Activity act, int requestCode, int resultCode,
                                 Intent data) {
        Holder.instance.factory.createEverActivityPlugin().onActivityResult(
                act, requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        Holder.instance.factory.createEverActivityPlugin()
                .onNewIntent(intent);
    }

    // -----------------------------------------------user interface

    public void login(Activity act, Object extra) {
        Holder.instance.factory.createEverUser().login(act, extra);
    }

    public void logout(Activity act, Object extra) {
        Holder.instance.factory.createEverUser().logout(act, extra);
    }

    /**
     * Returns the user component's answer directly, with no caching here.
     */
    public boolean isLogin(Activity act) {
        return Holder.instance.factory.createEverUser().isLogin(act);
    }

    public void reportCreateRole(Activity act, GameUser user) {
        Holder.instance.factory.createEverUser().reportCreateRole(act, user);
    }

    public void reportLevelUp(Activity act, GameUser user) {
        Holder.instance.factory.createEverUser().reportLevelUp(act, user);
    }

    public void reportEnterGame(Activity act, GameUser user) {
        Holder.instance.factory.createEverUser().reportEnterGame(act, user);
    }

    public void setUserListener(IEverUserListener listener) {
        Holder.instance.factory.createEverUser().setUserListener(listener);
    }

    @Override
    public void closeAccount(Activity act, GameUser user) {
        Holder.instance.factory.createEverUser().closeAccount(act, user);
    }

    // ----------------------------------------------system interface

    public void initSDK(Activity act) {
        // Separate from onApplicationInit: this forwards an Activity-level init to the system
        // component.
        Holder.instance.factory.createEverSystem().initSDK(act);
    }

    public void exit(Activity act) {
        Holder.instance.factory.createEverSystem().exit(act);
    }

    public void setSystemListener(IEverSystemListener listener) {
        Holder.instance.factory.createEverSystem().setSystemListener(listener);
    }

    // ----------------------------------------------pay interface

    public void pay(Activity act, GameUser user, GameProduct product) {
        Holder.instance.factory.createEverPay().pay(act, user, product);
    }

    public void setPayListener(IEverPaymentListener listener) {
        Holder.instance.factory.createEverPay().setPayListener(listener);
    }

    public void queryBD(Activity act) {
        Holder.instance.factory.createEverPay().queryBD(act);
    }

    private Context context;

    public Context getContext() {
        return context;
    }

    /**
     * Starts as true and becomes false only when the flags were read and the FLAG_DEBUGGABLE bit
     * is clear. For example, flags without that bit give false. Any exception, such as a null
     * context, leaves the result true.
     */
    public static boolean isApkDebugable(Context context) {
        boolean debuggable = true;
        try {
            ApplicationInfo info = context.getApplicationInfo();
            if ((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
                debuggable = false;
            }
        } catch (Exception e) {

        }
        return debuggable;
    }

    // ---------------------------------------------new plugin interface

    public void verify(Activity act) {
        Holder.instance.factory.createEverVerify().verify(act);
    }

    public void setNewPluginListener(IEverNewPluginListener listener) {
        Holder.instance.factory.createEverVerify().setNewPluginListener(
                listener);
    }

    public void openSome(Activity act) {
        Holder.instance.factory.createEverVerify().openSome(act);
    }

    /**
     * 升级
     */
    public void setUpdateListener(EverUpdateListener listener) {
        // Only stores the listener. It must be set before the update response arrives, or that
        // check will not notify it.
        updateListener = listener;
    }

    /**
     * 追踪事件
     */
    public void reportEvent(String actionID) {
        // All reportEvent overloads pass their arguments unchanged to the matching TAnalytics
        // track method.
        TAnalytics.getInstance().track(actionID);
    }

    /**
     * 追踪事件
     */
    public void reportEvent(String actionID, String tag) {
        TAnalytics.getInstance().track(actionID, tag);
    }

    /**
     * 追踪事件
     */
    public void reportEvent(String actionID, String param, String params) {
        TAnalytics.getInstance().track(actionID, param, params);
    }

    public void reportEvent(String actionID, JSONObject json) {
        TAnalytics.getInstance().track(actionID, json);
    }

    /**
     * 获取CHANNEL ID
     */
    public String getChannelID() {

        return ChannelConfig.getInstance().getChannelId();
    }

    /**
     * 获取子CHANNEL ID
     */
    public String getSubChannelID() {

        // For the Sina channel, returns the sub channel stored in GlobalData during
        // onApplicationInit. For any other channel, returns the channel constant itself.
        if(Config.CURRENT_CHANEL ==Config.Sina.CHANEL_SINA){
            return GlobalData.getInstance().getWyxSubChannel();
        }else{
            return Config.CURRENT_CHANEL;
        }
    }


    /**
     * 获取 Distinct ID
     */
    public String getDistinctId() {
        // The distinct ID is the device identifier from WyxDeviceUtils.
        return WyxDeviceUtils.getSuuId();
    }

    /**
     * 是否支持账号注销功能
     */
    public boolean isSupportCloseAccount() {
        boolean isSupportCloseAccount = false;
        try {
            // Parses the channel config value as an int. "1" gives true and "0" gives false; null
            // or non-numeric text throws, is caught, and gives false.
            int needCloseAccount = Integer.valueOf(ChannelConfig.getInstance().getIsCloseAccount());
            isSupportCloseAccount = 1 == needCloseAccount;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSupportCloseAccount;
    }


    /**
     * 显示用户协议
     */
    public void showUserAgreement(Context context) {
        // Both agreement methods delegate to WyxCommonUtils with the caller's context.
        WyxCommonUtils.showUserAgreement(context);
    }

    /**
     * 显示隐私协议
     */
    public void showPrivacyAgreement(Context context) {
        WyxCommonUtils.showPrivacyAgreement(context);
    }

}
