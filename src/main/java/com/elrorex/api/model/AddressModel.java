/*
 * Holds one shipping address as plain string fields with matching getters and setters on top of
 * BaseJsonModel. No method validates, trims or converts a value, so each field except
 * receiveStreet stays null until its setter fills it.
 */
package com.elrorex.api.model;

public class AddressModel extends BaseJsonModel {

    private static final long serialVersionUID = 1L;

    private String realname;//真实姓名
    /**
     * The only field with an initializer: a new instance returns an empty string rather than null
     * from getReceiveStreet, although setReceiveStreet(null) still stores null afterwards.
     */
    private String receiveStreet = "";//街道
    private String receiveCity;//市
    private String receiveDetail;//详细地址
    private String receiveName;//收货人姓名
    private String receiveMobile;//手机号
    private String telephone; //电话
    private String receivePro;//省
    private String addressID;  //地址ID
    /**
     * Kept as text with no check. Comparing it with DEFAULT below needs equals rather than ==,
     * because the two strings can be different objects with the same characters.
     */
    private String defaultFlg;//默认地址标记
    private String idCardNo;//身份证
    /**
     * Static and non-final: one value shared by every instance and every caller, "1" unless
     * something reassigns it.
     */
    public static String DEFAULT = "1";


    public String getAddressID() {
        return addressID;
    }

    public String getDefaultFlg() {
        return defaultFlg;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getRealname() {
        return realname;
    }

    public String getReceiveCity() {
        return receiveCity;
    }

    public String getReceiveDetail() {
        return receiveDetail;
    }

    public String getReceiveMobile() {
        return receiveMobile;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceivePro() {
        return receivePro;
    }

    public String getReceiveStreet() {
        return receiveStreet;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setAddressID(String addressID) {
        this.addressID = addressID;
    }

    public void setDefaultFlg(String defaultFlg) {
        this.defaultFlg = defaultFlg;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setReceiveCity(String receiveCity) {
        this.receiveCity = receiveCity;
    }

    public void setReceiveDetail(String receiveDetail) {
        this.receiveDetail = receiveDetail;
    }

    public void setReceiveMobile(String receiveMobile) {
        this.receiveMobile = receiveMobile;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public void setReceivePro(String receivePro) {
        this.receivePro = receivePro;
    }

    public void setReceiveStreet(String receiveStreet) {
        this.receiveStreet = receiveStreet;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

}
