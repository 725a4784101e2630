/*
 * Order and payment parameters. Each set field becomes one String entry, and unset fields are left
 * out, so each request carries only the fields that were set. The two List fields are
 * comma-joined: ["c1","c2"] in cartDetailNos is sent as "c1,c2", and a one-item list is sent as
 * that item.
 */
package com.elrorex.api.param;

import java.util.List;

/**
 * 订单
 */
public class OrderParam extends BaseParam {

    /**
     * 收货人代码
     */
    private String addressID;

    /**
     * 购物车Id集([购物车ID，购物车ID,...])
     */
    private List<String> cartDetailNo;

    /**
     * 采购清单Id
     */
    private List<String> cartDetailNos;

    /**
     * 请求来源
     */
    private String channel;

    /**
     * 物流类型
     */
    private String delCompCode;

    /**
     * 获取方式
     */
    private String getType;

    /**
     * 商品Id
     */
    private String goodsID;

    /**
     * 商品数量
     */
    private String goodsNum;

    /**
     * 订单Id
     */
    private String orderID;

    /**
     * Sent as "preID" when not null.
     */
    private String preID;

    /**
     * 请求支付的终端ip
     */
    private String spbillCreateIP;

    /**
     * 交易类型
     */
    private String tradeType;

    /**
     * 支付订单号
     */
    private String pOrderNo;

    public String getAddressID() {
        return addressID;
    }

    /**
     * An empty list is not skipped: toParam sends it as an empty string, while toGetParam drops
     * it.
     */
    public List<String> getCartDetailNo() {
        return cartDetailNo;
    }

    public List<String> getCartDetailNos() {
        return cartDetailNos;
    }

    public String getChannel() {
        return channel;
    }

    public String getDelCompCode() {
        return delCompCode;
    }

    public String getGetType() {
        return getType;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getPreID() {
        return preID;
    }

    /**
     * Key "spbillCreateIP"; the value goes into the map unchanged.
     */
    public String getSpbillCreateIP() {
        return spbillCreateIP;
    }

    public String getTradeType() {
        return tradeType;
    }

    /**
     * The lowercase p in this getter name gives the key "pOrderNo"; a getter named getPOrderNo
     * would also yield "pOrderNo", since the leading P would be lowered.
     */
    public String getpOrderNo() {
        return pOrderNo;
    }

    public void setAddressID(String addressID) {
        this.addressID = addressID;
    }

    public void setCartDetailNo(List<String> cartDetailNo) {
        this.cartDetailNo = cartDetailNo;
    }

    public void setCartDetailNos(List<String> cartDetailNos) {
        this.cartDetailNos = cartDetailNos;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDelCompCode(String delCompCode) {
        this.delCompCode = delCompCode;
    }

    public void setGetType(String getType) {
        this.getType = getType;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setPreID(String preID) {
        this.preID = preID;
    }

    public void setSpbillCreateIP(String spbillCreateIP) {
        this.spbillCreateIP = spbillCreateIP;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setpOrderNo(String pOrderNo) {
        this.pOrderNo = pOrderNo;
    }
}
