/*
 * Mutable record of a queried order, filled through setters; only status, amount and order id can
 * be read back, and the other fields show only in toString. Amounts are ints in fen, so 600 is 6
 * yuan.
 */
package com.weibo.game.eversdk.core;

/**
 * eversdk，服务端查询到的订单状态
 */
public class EverOrderStatus {

    // 订单状态：0 未到账，1 支付成功，-1 支付失败
    private int orderStatus;
    private String channel;
    private String sUid;
    private String userID;
    // CP订单号
    private String cpOrderID;
    /**
     * Times are kept as the strings given, not parsed.
     */
    private String addTime;
    private String updateTime;
    // 订单金额，单位：分
    private int amount;
    // 实付金额，单位：分
    private int actualAmount;
    // 服务端订单号
    private String orderID;

    /**
     * Returned as stored; this class gives no meaning to values other than the three the field
     * comment lists.
     */
    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setsUid(String sUid) {
        this.sUid = sUid;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * Separate from amount and read only through toString.
     */
    public void setActualAmount(int actualAmount) {
        this.actualAmount = actualAmount;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    @Override
    public String toString() {
        // Prints every field, including the ones without getters.
        return "EverOrderStatus [orderID=" + orderID + ", orderStatus=" + orderStatus + ", cpOrderID=" + cpOrderID
                + ", amount=" + amount + ", actualAmount=" + actualAmount + ", channel=" + channel + ", sUid=" + sUid
                + ", userID=" + userID + ", addTime=" + addTime + ", updateTime=" + updateTime + "]";
    }
}
