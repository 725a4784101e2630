/*
 * Represents one shopping cart line: goods data, corner marks, a stock count and a checked flag.
 * All are held in fields reached through plain getters and setters.
 */
package com.elrorex.api.model;

public class ShopCartInfoModel extends BaseJsonModel {
	private static final long serialVersionUID = 1L;

	/**
	 * The status codes are strings, "0" for on and "1" for off, matching the String type of
	 * goodsStatus. Compare with equals, for example GOODS_STATUS_ON.equals(getGoodsStatus()).
	 */
	public static String GOODS_STATUS_ON = "0";
	public static String GOODS_STATUS_OFF = "1";
	private Object cb;
	private String cornerMark1;
	private String cornerMark2;
	private String cornerMark3;
	private String cornerMark4;
	
	private String cartDetailNo;
	
	private String goodsID;

	private String goodsImage;

	private String goodsName;
	
	private String goodsSalePrice;

	/**
	 * Amount and quantity are text, and no method multiplies goodsNum by goodsSalePrice. A line
	 * total such as 2 times "19.90" giving 39.80 must be computed by parsing both.
	 */
	private String goodsAmount;
	
	private String goodsNum;
	
	/**
	 * goodsStock is an int defaulting to 0 while goodsNum is a String, so checking a requested
	 * count against stock needs Integer.parseInt(goodsNum) first.
	 */
	private int  goodsStock;
	
	private String goodsRateAmount;
	
	private String marketPrice;

	/**
	 * Holds the raw status text; nothing restricts it to the two constants, so any other value or
	 * null can be stored.
	 */
	private String goodsStatus;
	
	/**
	 * checked starts false, so a new line is unselected until setChecked(true) is called.
	 */
	private boolean checked=false;

	public String getCartDetailNo() {
		return cartDetailNo;
	}

	public Object getCb() {
		return cb;
	}

	public void setCb(Object cb) {
		this.cb = cb;
	}

	public String getCornerMark1() {
		return cornerMark1;
	}

	public String getCornerMark2() {
		return cornerMark2;
	}

	public String getCornerMark3() {
		return cornerMark3;
	}

	public String getCornerMark4() {
		return cornerMark4;
	}

	public String getGoodsAmount() {
		return goodsAmount;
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

	public String getGoodsNum() {
		return goodsNum;
	}

	public String getGoodsRateAmount() {
		return goodsRateAmount;
	}

	public String getGoodsSalePrice() {
		return goodsSalePrice;
	}

	public String getGoodsStatus() {
		return goodsStatus;
	}

	public int getGoodsStock() {
		return goodsStock;
	}

	/**
	 * marketPrice is returned as set, with no link to goodsSalePrice, so any discount must be
	 * derived by the caller after parsing both.
	 */
	public String getMarketPrice() {
		return marketPrice;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setCartDetailNo(String cartDetailNo) {
		this.cartDetailNo = cartDetailNo;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setCornerMark1(String cornerMark1) {
		this.cornerMark1 = cornerMark1;
	}

	public void setCornerMark2(String cornerMark2) {
		this.cornerMark2 = cornerMark2;
	}

	public void setCornerMark3(String cornerMark3) {
		this.cornerMark3 = cornerMark3;
	}

	public void setCornerMark4(String cornerMark4) {
		this.cornerMark4 = cornerMark4;
	}

	public void setGoodsAmount(String goodsAmount) {
		this.goodsAmount = goodsAmount;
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

	public void setGoodsNum(String goodsNum) {
		this.goodsNum = goodsNum;
	}

	public void setGoodsRateAmount(String goodsRateAmount) {
		this.goodsRateAmount = goodsRateAmount;
	}

	public void setGoodsSalePrice(String goodsSalePrice) {
		this.goodsSalePrice = goodsSalePrice;
	}

	public void setGoodsStatus(String goodsStatus) {
		this.goodsStatus = goodsStatus;
	}

	public void setGoodsStock(int goodsStock) {
		this.goodsStock = goodsStock;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	
}
