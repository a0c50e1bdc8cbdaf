package com.weibo.game.dir;

/**
 * DATA and DB carry the same comment; the constant, not the comment, tells them apart.
 */
public enum DirType {
    // 程序的基础目录
    APP_BASE,
    // 缓存目录
    CACHE,
    // 图片下载
    IMAGE,
    // 数据
    DATA,
    // 日志
    LOG,
    // http
    HTTP,
    // 广告缓存
    SPLASH,
    // 升级
    UPDATES,
    // 数据
    DB,
    // 截屏
    SCREENSHOT,
    // 资源目录
    RESURCE,
    // 本地资源目录
    LOCAL,
    // 下载的资源存放的目录
    DOWNLOAD,
    // 用户自定义资源目录
    USER,
    // DexClassLoader路径
    DEX,
    // 分包后的资源目录
    RES
}
