/*
 * Carries the fields of a consignee address request, and like each BaseParam subclass its state
 * reaches the request only through BaseParam's reflection over public getters. Each non-null
 * getter value becomes one String entry. The key is the getter name without "get" and with its
 * first letter lowered, so getReceiveMobile yields "receiveMobile". Fields left null are dropped,
 * so a caller sets only what a given address call needs. The constants are string codes for the
 * area type, pickup type and default-flag fields.
 */
package com.elrorex.api.param;

/**
 * 收货人地址参数
 */
public class AddressParam extends BaseParam {

	/**
	 * 省
	 */
	public static final String AREA_TYPE_PROVINCE = "1";

	/**
	 * 市
	 */
	public static final String AREA_TYPE_CITY = "2";

	/**
	 * 区县
	 */
	public static final String AREA_TYPE_DISTRICT = "3";

	/**
	 * 配送到家
	 */
	public static final String TYPE_GET_OTHER = "1";

	/**
	 * 无作为
	 */
	public static final String TYPE_OTHER = "0";

	/**
	 * 默认地址
	 */
	public static final String TYPE_DEFAULT = "1";

	/**
	 * 收货人代码(修改或删除地址时使用)
	 */
	private String addressID;

	/**
	 * 区域
	 */
	private String areaContent;

	/**
	 * 区域类型
	 */
	private String areaGetType;

	/**
	 * 地址Id
	 */
	private String areaID;

	/**
	 * 购买人
	 */
	private String buyName;

	/**
	 * 默认地址
	 */
	private String defaultFlg;

	/**
	 * 提货方式
	 */
	private String getType;

	/**
	 * 身份证号码
	 */
	private String idCardNo;

	/**
	 * Like the other fields, it is sent only when non-null, under the key "parentID", because only
	 * the leading letter of "ParentID" is lowered.
	 */
	private String parentID;

	/**
	 * 收货人详细地址--市
	 */
	private String receiveCity;

	/**
	 * 详细地址
	 */
	private String receiveDetail;

	/**
	 * 收货人电话
	 */
	private String receiveMobile;

	/**
	 * 收货人名称
	 */
	private String receiveName;

	/**
	 * 收货人详细地址--省
	 */
	private String receivePro;

	/**
	 * 收货人详细地址--区
	 */
	private String receiveStreet;

	/**
	 * Read by BaseParam.core under the key "addressID"; a null value leaves the key out entirely
	 * rather than sending an empty value.
	 */
	public String getAddressID() {
		return addressID;
	}

	public String getAreaContent() {
		return areaContent;
	}

	public String getAreaGetType() {
		return areaGetType;
	}

	public String getAreaID() {
		return areaID;
	}

	public String getBuyName() {
		return buyName;
	}

	public String getDefaultFlg() {
		return defaultFlg;
	}

	public String getGetType() {
		return getType;
	}

	/**
	 * Key "idCardNo": the lowering step changes only the first character, so "IdCardNo" becomes
	 * "idCardNo".
	 */
	public String getIdCardNo() {
		return idCardNo;
	}

	public String getParentID() {
		return parentID;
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

	public void setAddressID(String addressID) {
		this.addressID = addressID;
	}

	public void setAreaContent(String areaContent) {
		this.areaContent = areaContent;
	}

	public void setAreaGetType(String areaGetType) {
		this.areaGetType = areaGetType;
	}

	public void setAreaID(String areaID) {
		this.areaID = areaID;
	}

	public void setBuyName(String buyName) {
		this.buyName = buyName;
	}

	public void setDefaultFlg(String defaultFlg) {
		this.defaultFlg = defaultFlg;
	}

	public void setGetType(String getType) {
		this.getType = getType;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	public void setParentID(String parentID) {
		this.parentID = parentID;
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
}
