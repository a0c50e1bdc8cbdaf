package com.xiaomi.gamecenter.sdk.entry;

/**
 * Stand-in for the channel SDK's purchase description (the channel SDK cannot be had here): the
 * order id, the game's pass-through text and the amount in yuan.
 */
public class MiBuyInfo {

    private String cpOrderId;
    private String cpUserInfo;
    private int amount;

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setCpUserInfo(String cpUserInfo) {
        this.cpUserInfo = cpUserInfo;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "MiBuyInfo [cpOrderId=" + cpOrderId + ", cpUserInfo=" + cpUserInfo + ", amount=" + amount + "]";
    }
}
