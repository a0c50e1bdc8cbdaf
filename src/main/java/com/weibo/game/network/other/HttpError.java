/*
 * Holds the error kinds as int constants and a lookup table from each one to its Chinese display
 * message. The table is a plain HashMap filled once in the static initializer, so it is complete
 * as soon as the class loads.
 */
package com.weibo.game.network.other;

import java.util.HashMap;
import java.util.Map;

/**
 * The messages HttpCore reports for each kind of failure, keyed by error_1 … error_11.
 */
public class HttpError {

    /** No API or request to run. */
    public static final int error_1 = 1;
    /** Unknown host, or the host refused the connection. */
    public static final int error_2 = 2;
    /** Connect or read timeout. */
    public static final int error_3 = 3;
    /** 3xx reply. */
    public static final int error_4 = 4;
    /** 4xx reply. */
    public static final int error_5 = 5;
    /** 5xx reply. */
    public static final int error_6 = 6;
    /** Any other HTTP status. */
    public static final int error_7 = 7;
    /** HTTP protocol error. */
    public static final int error_8 = 8;
    /** The reply could not be parsed. */
    public static final int error_9 = 9;
    /** Other I/O error. */
    public static final int error_10 = 10;
    /** Anything else. */
    public static final int error_11 = 11;

    /**
     * Keys are autoboxed from the constants, and a key outside 1 to 11, such as errorDict.get(12),
     * gives null. The map is public and mutable, so a put anywhere replaces the text for every
     * reader.
     */
    public static final Map<Integer, String> errorDict = new HashMap<Integer, String>();

    static {
        errorDict.put(error_1, "请求参数错误");
        errorDict.put(error_2, "无法连接服务器，请检查网络");
        errorDict.put(error_3, "网络连接超时，请稍后重试");
        errorDict.put(error_4, "请求被重定向");
        errorDict.put(error_5, "请求错误");
        errorDict.put(error_6, "服务器错误，请稍后重试");
        errorDict.put(error_7, "网络请求错误");
        errorDict.put(error_8, "网络协议错误");
        errorDict.put(error_9, "数据解析错误");
        errorDict.put(error_10, "网络读写错误");
        errorDict.put(error_11, "未知错误");
    }
}
