/*
 * Cart add, change and delete parameters; doType takes one of the DOTYPE codes.
 */
package com.elrorex.api.param;

import java.util.List;

/**
 * 添加购物车请求参数
 * 
 */
public class ShoppingCartAddParam extends BaseParam {

	/**
	 * 添加
	 */
	public static final String DOTYPE_ADD = "1";

	/**
	 * 删除
	 */
	public static final String DOTYPE_DELETE = "3";

	/**
	 * A third doType code, alongside add and delete.
	 */
	public static final String DOTYPE_DIV = "2";

	/**
	 * 购买数量
	 */
	private String buyCount;

	/**
	 * 购物车代码
	 */
	private String cartDetailNo;

	/**
	 * 请求来源
	 */
	private String channel;

	/**
	 * 操作类型
	 */
	private String doType;

	/**
	 * 商品代码
	 */
	private String goodsID;

	/**
	 * 删除的商品列表
	 */
	private List<String> goodsIDs;

	/**
	 * 商品数量
	 */
	private String goodsNum;

	/**
	 * buyCount and goodsNum are separate keys, and each is sent only when set.
	 */
	public String getBuyCount() {
		return buyCount;
	}

	public String getCartDetailNo() {
		return cartDetailNo;
	}

	public String getChannel() {
		return channel;
	}

	public String getDoType() {
		return doType;
	}

	public String getGoodsID() {
		return goodsID;
	}

	/**
	 * core comma-joins this list, e.g. ["g1","g2"] becomes "g1,g2", and a one-item list is sent as
	 * its item.
	 */
	public List<String> getGoodsIDs() {
		return goodsIDs;
	}

	public String getGoodsNum() {
		return goodsNum;
	}

	public void setBuyCount(String buyCount) {
		this.buyCount = buyCount;
	}

	public void setCartDetailNo(String cartDetailNo) {
		this.cartDetailNo = cartDetailNo;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setDoType(String doType) {
		this.doType = doType;
	}

	public void setGoodsID(String goodsID) {
		this.goodsID = goodsID;
	}

	public void setGoodsIDs(List<String> goodsIDs) {
		this.goodsIDs = goodsIDs;
	}

	public void setGoodsNum(String goodsNum) {
		this.goodsNum = goodsNum;
	}
}
