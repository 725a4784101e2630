/*
 * Goods detail and favourite request parameters: doType takes DOTYPE_ADD or DOTYPE_CANCEL, goodsID
 * names the item and type sets the query kind.
 */
package com.elrorex.api.param;

/**
 * 商品详情请求参数
 * 
 */
public class GoodsParam extends BaseParam {

	/**
	 * 添加收藏
	 */
	public static final String DOTYPE_ADD = "0";

	/**
	 * 取消收藏
	 */
	public static final String DOTYPE_CANCEL = "1";

	/**
	 * 操作类型 0：添加 1:取消
	 */
	private String doType;

	/**
	 * 商品id
	 */
	private String goodsID;

	/**
	 * 查询类型
	 */
	private String type;

	public String getDoType() {
		return doType;
	}

	/**
	 * Sent as "goodsID", because only the leading G is lowered.
	 */
	public String getGoodsID() {
		return goodsID;
	}

	public String getType() {
		return type;
	}

	public void setDoType(String doType) {
		this.doType = doType;
	}

	public void setGoodsID(String goodsID) {
		this.goodsID = goodsID;
	}

	public void setType(String type) {
		this.type = type;
	}
}
