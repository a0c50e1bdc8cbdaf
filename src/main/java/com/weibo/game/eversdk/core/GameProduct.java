/*
 * Describes a purchase the game asks for: CP order id, amount in fen, product id, name,
 * description and the pass-through pt, all set and read through plain accessors and printed by
 * toString. Amount is a long here, unlike the int amounts of EverOrder and EverOrderStatus.
 */
package com.weibo.game.eversdk.core;

/**
 * Game，支付商品数据
 */
public class GameProduct {

    // CP订单号
    private String orderId;
    // 金额，单位：分
    private long amount;
    // 商品描述
    private String productDesc;
    // 商品ID
    private String productId;
    // 商品名称
    private String productName;
    // 透传参数
    private String pt;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public long getAmount() {
        return amount;
    }

    /**
     * No range check: zero or a negative amount is stored as given; 600 means 6 yuan.
     */
    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPt() {
        return pt;
    }

    /**
     * Stored unchanged; nothing here encodes it or limits its length.
     */
    public void setPt(String pt) {
        this.pt = pt;
    }

    @Override
    public String toString() {
        return "GameProduct [orderId=" + orderId + ", amount=" + amount + ", productId=" + productId
                + ", productName=" + productName + ", productDesc=" + productDesc + ", pt=" + pt + "]";
    }
}
