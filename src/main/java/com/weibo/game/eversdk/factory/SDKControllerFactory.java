/*
 * Builds and caches the SDK's five components, choosing each implementation class by name from a
 * properties resource and falling back to a built-in default. The first create call reads the
 * resource once through getClazzInfo into a ClazzInfo, and invokeInstance then instantiates the
 * named class by reflection; a null result selects the default. User, system, pay and verify
 * objects are wrapped in MainThread decorators, and the wrapper is what gets cached and returned;
 * the activity plugin is cached unwrapped. Each component lives in a per-factory field, so
 * repeated calls return the same object.
 */
package com.weibo.game.eversdk.factory;

import com.sina.sdk.base.utils.PropertyUtils;
import com.sina.sdk.base.utils.WyxLog;
import com.weibo.game.eversdk.impl.DefaultEverActivityPlugin;
import com.weibo.game.eversdk.impl.DefaultEverNewPluginImpl;
import com.weibo.game.eversdk.impl.DefaultEverPayImpl;
import com.weibo.game.eversdk.impl.DefaultEverSystem;
import com.weibo.game.eversdk.impl.MainThreadEverNewPlugin;
import com.weibo.game.eversdk.impl.MainThreadEverPayImpl;
import com.weibo.game.eversdk.impl.MainThreadEverSystemImpl;
import com.weibo.game.eversdk.impl.MainThreadEverUserImpl;
import com.weibo.game.eversdk.impl.OfflineEverUserImpl;
import com.weibo.game.eversdk.interfaces.IEverActivityPlugin;
import com.weibo.game.eversdk.interfaces.IEverIOC;
import com.weibo.game.eversdk.interfaces.IEverNewPlugin;
import com.weibo.game.eversdk.interfaces.IEverPay;
import com.weibo.game.eversdk.interfaces.IEverSystem;
import com.weibo.game.eversdk.interfaces.IEverUser;

import java.util.Properties;

public class SDKControllerFactory implements ISDKControllerFactory, IEverIOC {

    /**
     * Absolute classpath path (leading slash) of the properties resource; it is read only on the
     * first getClazzInfo call.
     */
    public static final String configPath = "/assets/ever_sdk.properties";

    /**
     * Null until getClazzInfo first runs; after that every name in it is non-null, because an
     * absent key is stored as an empty string.
     */
    private ClazzInfo clazzInfo;

    /** IEverPay以及所有相关的子类公用对象 */
    private IEverPay everPay;

    /** IEverSystem以及所有相关的子类公用对象 */
    private IEverSystem everSystem;

    private  IEverActivityPlugin everActivityPlugin = null;

    private  IEverUser everUser;

    private  IEverNewPlugin everVerify;

    @Override
    public IEverUser createEverUser() {
        // Null only before the first call; after it the field holds the MainThreadEverUserImpl
        // wrapper, so later calls skip both the lookup and the wrapping.
        if (everUser == null) {
            // The cast sits outside invokeInstance's try, so a configured class that exists but is
            // not an IEverUser throws ClassCastException here instead of falling back to the
            // default.
            everUser = (IEverUser) invokeInstance(getClazzInfo(configPath).getEverUserClazzName());
            WyxLog.debug("[IEverUser] Use：" + everUser);

            if (everUser == null) {
                WyxLog.debug("[IEverUser] Use default impl");
                everUser = new OfflineEverUserImpl();
            }
            // The wrapper is applied to the configured object and the fallback object alike.
            everUser = new MainThreadEverUserImpl(everUser);
        }

        return everUser;
    }

    @Override
    public IEverSystem createEverSystem() {
        if (everSystem == null) {
            everSystem = (IEverSystem) invokeInstance(getClazzInfo(configPath).getEverSystemClazzName());
            WyxLog.debug("[IEverSystem] Use：" + everSystem);

            if (everSystem == null) {
                WyxLog.debug("[IEverSystem] Use default impl");
                everSystem = new DefaultEverSystem();
            }
            everSystem = new MainThreadEverSystemImpl(everSystem);
        }

        return everSystem;
    }

    @Override
    public IEverActivityPlugin createEverActivityPlugin () {
        if (everActivityPlugin == null) {
            // Unlike the other components, the activity plugin is not wrapped in a MainThread
            // decorator.
            everActivityPlugin = (IEverActivityPlugin) invokeInstance(getClazzInfo(configPath).getEverActivityPluginClazzName());
            WyxLog.debug("[IEverActivityPlugin] Use：" + everActivityPlugin);

            if (everActivityPlugin == null) {
                WyxLog.debug("[IEverActivityPlugin] Use default impl");
                everActivityPlugin = new DefaultEverActivityPlugin();
            }
        }

        return everActivityPlugin;
    }

    @Override
    public IEverPay createEverPay () {
        if (everPay == null) {
            everPay = (IEverPay) invokeInstance(getClazzInfo(configPath).getEverPayClazzName());
            WyxLog.debug("[IEverPay] Use：" + everPay);

            if (everPay == null) {
                WyxLog.debug("[IEverPay] Use default impl");
                everPay = new DefaultEverPayImpl();
            }
            everPay = new MainThreadEverPayImpl(everPay);
        }

        return everPay;
    }

    @Override
    public IEverNewPlugin createEverVerify () {
        if (everVerify == null) {
            // Looked up under the properties key everNewPlugin, not under a key named after
            // verify.
            everVerify = (IEverNewPlugin) invokeInstance(getClazzInfo(configPath).getEverVerifyClazzName());
            WyxLog.debug("[IEverNewPlugin] Use：" + everVerify);

            if (everVerify == null) {
                WyxLog.debug("[IEverNewPlugin] Use default impl");
                everVerify = new DefaultEverNewPluginImpl();
            }
            everVerify = new MainThreadEverNewPlugin(everVerify);
        }

        return everVerify;
    }

    @Override
    public ClazzInfo getClazzInfo(String filePath) {
        // The filePath argument matters only on this first call; later calls return the cached
        // info whatever path is passed.
        if (clazzInfo == null) {
            clazzInfo = new ClazzInfo();

            Properties pro;

            pro = PropertyUtils.createFromInputstream(this.getClass().getResourceAsStream(filePath));

            // With the empty-string default, an absent key reaches invokeInstance as "", for which
            // Class.forName throws ClassNotFoundException, so that component falls back to its
            // default.
            String everUserClazz = pro.getProperty("everUser", "");
            String everSystemClazz = pro.getProperty("everSystem", "");
            String everActivityPluginClazz = pro.getProperty("everActivityPlugin","");
            String everPayClazz = pro.getProperty("everPay", "");
            String everVerifyClazz = pro.getProperty("everNewPlugin", "");

            clazzInfo.setEverUserClazzName(everUserClazz);
            clazzInfo.setEverSystemClazzName(everSystemClazz);
            clazzInfo.setEverActivityPluginClazzName(everActivityPluginClazz);
            clazzInfo.setEverPayClazzName(everPayClazz);
            clazzInfo.setEverVerifyClazzName(everVerifyClazz);
        }

        return clazzInfo;
    }

    @Override
    public Object invokeInstance(String clazzName) {
        Object instance = null;

        try {
            // Needs a public no-argument constructor; any Exception, such as a missing class or a
            // failing constructor, is printed and becomes null, while Errors thrown during class
            // loading are not caught.
            instance = Class.forName(clazzName).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            instance = null;
        }
        return instance;
    }

    /**
     * Plain holder for the five implementation class names read from the properties resource, one
     * per component.
     */
    public static class ClazzInfo {

        private String everUserClazzName;
        private String everSystemClazzName;
        private String everActivityPluginClazzName;
        private String everPayClazzName;
        private String everVerifyClazzName;

        public String getEverVerifyClazzName () {
            return everVerifyClazzName;
        }

        public void setEverVerifyClazzName (String everVerifyClazzName) {
            this.everVerifyClazzName = everVerifyClazzName;
        }

        public String getEverUserClazzName() {
            return everUserClazzName;
        }

        public void setEverUserClazzName(String everUserClazzName) {
            this.everUserClazzName = everUserClazzName;
        }

        public String getEverSystemClazzName() {
            return everSystemClazzName;
        }

        public void setEverSystemClazzName(String everSystemClazzName) {
            this.everSystemClazzName = everSystemClazzName;
        }

        public String getEverActivityPluginClazzName () {
            return everActivityPluginClazzName;
        }

        public void setEverActivityPluginClazzName (String everActivityPluginClazzName) {
            this.everActivityPluginClazzName = everActivityPluginClazzName;
        }

        public String getEverPayClazzName() {
            return everPayClazzName;
        }

        public void setEverPayClazzName(String everPayClazzName) {
            this.everPayClazzName = everPayClazzName;
        }
    }
}
