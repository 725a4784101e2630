/*
 * Carries one goods record with its apply and commission details as sixteen String properties,
 * each reached only through its own getter and setter. Nothing is parsed, validated or derived, so
 * whatever a setter receives, including null or an empty string, comes back unchanged from the
 * matching getter. No call order is required.
 */
package com.elrorex.api.model;

public class DisGoodModel extends BaseJsonModel {

	private static final long serialVersionUID = 1L;

	/**
	 * Money amounts are held as text, so any arithmetic must convert them first; compared as
	 * Strings, "9.5" sorts after "10.0".
	 */
	private String applyMoney;
	/**
	 * The state and its content are set separately, and nothing here keeps one in step with the
	 * other.
	 */
	private String applyState;
	private String applyStateContent;
	private String commission;
	/**
	 * Both dateTime and disDate are free text, with no format enforced.
	 */
	private String dateTime;
	/**
	 * Counts, rate and times are Strings too, so "3" and "03" are not equal unless the caller
	 * parses them.
	 */
	private String disCount;
	private String disDate;
	private String disUserName;
	private String goodsContent;
	private String goodsDisCount;
	private String goodsDisRate;
	private String goodsDisTimes;
	private String goodsDisURL;
	private String goodsID;
	private String goodsImage;
	private String goodsName;

	public String getApplyMoney() {
		return applyMoney;
	}

	public String getApplyState() {
		return applyState;
	}

	public String getApplyStateContent() {
		return applyStateContent;
	}

	public String getCommission() {
		return commission;
	}

	public String getDateTime() {
		return dateTime;
	}

	public String getDisCount() {
		return disCount;
	}

	public String getDisDate() {
		return disDate;
	}

	public String getDisUserName() {
		return disUserName;
	}

	public String getGoodsContent() {
		return goodsContent;
	}

	public String getGoodsDisCount() {
		return goodsDisCount;
	}

	public String getGoodsDisRate() {
		return goodsDisRate;
	}

	public String getGoodsDisTimes() {
		return goodsDisTimes;
	}

	public String getGoodsDisURL() {
		return goodsDisURL;
	}

	public String getGoodsID() {
		return goodsID;
	}

	public String getGoodsImage() {
		return goodsImage;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setApplyMoney(String applyMoney) {
		this.applyMoney = applyMoney;
	}

	public void setApplyState(String applyState) {
		this.applyState = applyState;
	}

	public void setApplyStateContent(String applyStateContent) {
		this.applyStateContent = applyStateContent;
	}

	public void setCommission(String commission) {
		this.commission = commission;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public void setDisCount(String disCount) {
		this.disCount = disCount;
	}

	public void setDisDate(String disDate) {
		this.disDate = disDate;
	}

	public void setDisUserName(String disUserName) {
		this.disUserName = disUserName;
	}

	public void setGoodsContent(String goodsContent) {
		this.goodsContent = goodsContent;
	}

	public void setGoodsDisCount(String goodsDisCount) {
		this.goodsDisCount = goodsDisCount;
	}

	public void setGoodsDisRate(String goodsDisRate) {
		this.goodsDisRate = goodsDisRate;
	}

	public void setGoodsDisTimes(String goodsDisTimes) {
		this.goodsDisTimes = goodsDisTimes;
	}

	public void setGoodsDisURL(String goodsDisURL) {
		this.goodsDisURL = goodsDisURL;
	}

	public void setGoodsID(String goodsID) {
		this.goodsID = goodsID;
	}

	public void setGoodsImage(String goodsImage) {
		this.goodsImage = goodsImage;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

}
