package com.xiaomi.gamecenter.sdk.entry;

/**
 * Stand-in for the channel SDK's signed-in account (the channel SDK cannot be had here): the
 * account id and the session the game server verifies.
 */
public class MiAccountInfo {

    private final String uid;
    private final String sessionId;

    public MiAccountInfo(String uid, String sessionId) {
        this.uid = uid;
        this.sessionId = sessionId;
    }

    public String getUid() {
        return uid;
    }

    public String getSessionId() {
        return sessionId;
    }
}
