/*
 * Single-field holder for the info value of a user's cdata, set and read through plain accessors.
 */
package com.weibo.game.eversdk.core;

/**
 * 用户 cdata 中解析出的数据
 */
public class EverUserCdata {

    // cdata 中的 info 字段
    private String info;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
