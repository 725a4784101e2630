/*
 * Describes one order: its identifiers, status, money amounts, receiver address and delivery
 * details, the goods bought, and the payment and coupon information. Getters return fields and
 * setters assign them with no checking or arithmetic. So totalPaid is stored as given and never
 * computed here from goodsAmount, orderPreAmount, rateAmount or orderFreightAmount. Each goods
 * line reuses GoodsModel, each payment entry reuses PaymentMethodInfo, and coupon entries are
 * CouponModel objects.
 */
package com.elrorex.api.model;

import java.util.List;

public class OrderListModel extends BaseJsonModel {
    private static final long serialVersionUID = 1L;
    /**
     * Order and tracking numbers are strings, so their exact text is kept as given; expressID is
     * set separately from delCompName and expContent, and nothing here keeps the three in step.
     */
    private String orderID;// 订单编号
    private String expressID;// 快递单号
    private String orderDatetime;// 订单日期
    /**
     * The status code and its display name are set independently; changing orderStatus leaves
     * orderStatusName as it was, so set both together.
     */
    private String orderStatus;// 订单状态
    private String orderStatusName;// 订单状态名称
    /**
     * Every money field here is a string with no format enforced; any sum over them, such as
     * checking a total, needs each value parsed to a number first.
     */
    private String goodsAmount;//商品金额
    private String orderPreAmount;//减免金额
    private String rateAmount;//优惠券金额
    private String orderFreightAmount;//邮费
    private String totalPaid;// 支付金额
    /**
     * The receiver's address is split across separate province, city, district and detail fields;
     * a full address line has to be joined by the caller.
     */
    private String receiveName;// 收件人姓名
    private String receivePro;// 省
    private String receiveCity;// 市
    private String receiveStreet;// 区县
    private String receiveDetail;// 详细地址
    private String receiveMobile;// 收件人手机
    private String delCompName;// 快递公司名称
    /**
     * Order lines reuse GoodsModel, so each line's quantity is in its goodsNum string and its
     * price in the GoodsModel price fields; the list is kept by reference.
     */
    private List<GoodsModel> goodsInfo;

    private List<PaymentMethodInfo> paymentMethodInfo;//付款方式信息
    private String expContent;// 快递信息
    private List<CouponModel> preInfo;
    /**
     * Both flags are strings, and the comments give meaning only to "0". Compare with
     * "0".equals(flag), and treat null, the value when unset, as not given.
     */
    private String noRateFlg;//标记	0：可使用优惠券码
    private String noFreightFlg;//标记	0：可使用优惠券码（优惠券码包括邮费减免）

    public String getDelCompName() {
        return delCompName;
    }

    public void setDelCompName(String delCompName) {
        this.delCompName = delCompName;
    }

    public String getExpContent() {
        return expContent;
    }

    public void setExpContent(String expContent) {
        this.expContent = expContent;
    }

    public String getExpressID() {
        return expressID;
    }

    public void setExpressID(String expressID) {
        this.expressID = expressID;
    }

    public List<PaymentMethodInfo> getPaymentMethodInfo() {
        return paymentMethodInfo;
    }

    public void setPaymentMethodInfo(List<PaymentMethodInfo> paymentMethodInfo) {
        this.paymentMethodInfo = paymentMethodInfo;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getOrderDatetime() {
        return orderDatetime;
    }

    public void setOrderDatetime(String orderDatetime) {
        this.orderDatetime = orderDatetime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public String getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(String goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public String getOrderPreAmount() {
        return orderPreAmount;
    }

    public void setOrderPreAmount(String orderPreAmount) {
        this.orderPreAmount = orderPreAmount;
    }

    public String getRateAmount() {
        return rateAmount;
    }

    public void setRateAmount(String rateAmount) {
        this.rateAmount = rateAmount;
    }

    public String getOrderFreightAmount() {
        return orderFreightAmount;
    }

    public void setOrderFreightAmount(String orderFreightAmount) {
        this.orderFreightAmount = orderFreightAmount;
    }

    public String getTotalPaid() {
        return totalPaid;
    }

    public void setTotalPaid(String totalPaid) {
        this.totalPaid = totalPaid;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceivePro() {
        return receivePro;
    }

    public void setReceivePro(String receivePro) {
        this.receivePro = receivePro;
    }

    public String getReceiveCity() {
        return receiveCity;
    }

    public void setReceiveCity(String receiveCity) {
        this.receiveCity = receiveCity;
    }

    public String getReceiveStreet() {
        return receiveStreet;
    }

    public void setReceiveStreet(String receiveStreet) {
        this.receiveStreet = receiveStreet;
    }

    public String getReceiveDetail() {
        return receiveDetail;
    }

    public void setReceiveDetail(String receiveDetail) {
        this.receiveDetail = receiveDetail;
    }

    public String getReceiveMobile() {
        return receiveMobile;
    }

    public void setReceiveMobile(String receiveMobile) {
        this.receiveMobile = receiveMobile;
    }


    public List<GoodsModel> getGoodsInfo() {
        return goodsInfo;
    }

    /**
     * Keeps the list reference as given, so the caller's later edits show here; a null leaves the
     * order with no list at all rather than an empty one.
     */
    public void setGoodsInfo(List<GoodsModel> goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public List<CouponModel> getPreInfo() {
        return preInfo;
    }

    public void setPreInfo(List<CouponModel> preInfo) {
        this.preInfo = preInfo;
    }

    public String getNoRateFlg() {
        return noRateFlg;
    }

    public void setNoRateFlg(String noRateFlg) {
        this.noRateFlg = noRateFlg;
    }

    public String getNoFreightFlg() {
        return noFreightFlg;
    }

    public void setNoFreightFlg(String noFreightFlg) {
        this.noFreightFlg = noFreightFlg;
    }


}
