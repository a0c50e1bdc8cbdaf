/*
 * Holds the raw cdata string for subclasses; EverOrder extends it and prints it in toString.
 */
package com.weibo.game.eversdk.core;

/**
 * 服务端透传数据（cdata）的公共父类
 */
public class Cdata {

    // 服务端返回的 cdata 原文
    private String cdata;

    public String getCdata() {
        return cdata;
    }

    public void setCdata(String cdata) {
        this.cdata = cdata;
    }
}
