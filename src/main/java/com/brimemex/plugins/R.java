package com.brimemex.plugins;

/**
 * @title : 占位
 */
public final class R {

    private R() {
    }
}
