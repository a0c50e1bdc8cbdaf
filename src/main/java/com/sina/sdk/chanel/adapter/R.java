package com.sina.sdk.chanel.adapter;

public final class R {
    private R() {
    }
}
