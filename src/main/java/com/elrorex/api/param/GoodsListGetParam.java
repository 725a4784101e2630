/*
 * Home-page goods-list request: doType selects the list by one of the DOTYPE codes, and topID
 * narrows it.
 */
package com.elrorex.api.param;

/**
 * 首页商品清单请求参数
 * 
 */
public class GoodsListGetParam extends BaseParam {

	/**
	 * 热销产品
	 */
	public static final String DOTYPE_PRODUCT_RANKING = "0";

	/**
	 * 推荐产品
	 */
	public static final String DOTYPE_PRODUCT_RECOMMEND = "4";

	/**
	 * 查询type 0:商品排名
	 */
	private String doType;

	/**
	 * 品牌代码，留空为全部商品
	 */
	private String topID;

	public String getDoType() {
		return doType;
	}

	/**
	 * A null topID is left out of the request entirely, since null getters produce no key.
	 */
	public String getTopID() {
		return topID;
	}

	public void setDoType(String doType) {
		this.doType = doType;
	}

	public void setTopID(String topID) {
		this.topID = topID;
	}
}
