/*
 * Order as returned by the server: its id and an int amount in fen, plus the cdata inherited from
 * Cdata, all printed by toString.
 */
package com.weibo.game.eversdk.core;

/**
 * eversdk，服务端下单返回的订单
 */
public class EverOrder extends Cdata {

    // 服务端订单号
    private String orderID;
    // 订单金额，单位：分
    private int amount;

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * Stored as given, with no range check.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "EverOrder [orderID=" + orderID + ", amount=" + amount + ", cdata=" + getCdata() + "]";
    }
}
