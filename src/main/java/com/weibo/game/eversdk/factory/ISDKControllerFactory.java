/*
 * Declares the five factory methods that hand out the SDK's user, system, activity-plugin, pay and
 * verify components; SDKControllerFactory is the implementation shown, and it builds each one
 * lazily.
 */
package com.weibo.game.eversdk.factory;

import com.weibo.game.eversdk.interfaces.IEverActivityPlugin;
import com.weibo.game.eversdk.interfaces.IEverNewPlugin;
import com.weibo.game.eversdk.interfaces.IEverPay;
import com.weibo.game.eversdk.interfaces.IEverSystem;
import com.weibo.game.eversdk.interfaces.IEverUser;

/**
 * SDK类创建工厂类接口
 */
public interface ISDKControllerFactory {

    IEverUser createEverUser();

    IEverSystem createEverSystem();

    IEverActivityPlugin createEverActivityPlugin();

    IEverPay createEverPay();

    IEverNewPlugin createEverVerify();
}
