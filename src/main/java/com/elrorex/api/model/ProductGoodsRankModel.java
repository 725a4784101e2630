package com.elrorex.api.model;

import java.util.List;

/**
 * Groups one ranking list with its goods. serialVersionUID is fixed, so changing it breaks reading
 * of earlier serialized instances.
 */
public class ProductGoodsRankModel extends BaseJsonModel {
	
	/**
	 * 版本序列号
	 */
	private static final long serialVersionUID = 2556648471098770602L;

	/**
	 * 原始图片url
	 */
	private String masterPicUrl;
	
	/**
	 * 商品榜单id
	 */
	private String topID;
	
	/**
	 * 图片
	 */
	private String topImage;
	
	/**
	 * 商品榜单名字
	 */
	private String topName;
	
	/**
	 * 商品详细信息
	 */
	private List<PopularGoods> goodsInfo;

	/**
	 * @return the masterPicUrl
	 */
	public String getMasterPicUrl() {
		return masterPicUrl;
	}

	/**
	 * @return the topID
	 */
	public String getTopID() {
		return topID;
	}

	/**
	 * @return the topImage
	 */
	public String getTopImage() {
		return topImage;
	}

	/**
	 * @return the topName
	 */
	public String getTopName() {
		return topName;
	}

	/**
	 * @return the goodsInfo
	 */
	public List<PopularGoods> getGoodsInfo() {
		return goodsInfo;
	}

	/**
	 * @param masterPicUrl the masterPicUrl to set
	 */
	public void setMasterPicUrl(String masterPicUrl) {
		this.masterPicUrl = masterPicUrl;
	}

	/**
	 * @param topID the topID to set
	 */
	public void setTopID(String topID) {
		this.topID = topID;
	}

	/**
	 * @param topImage the topImage to set
	 */
	public void setTopImage(String topImage) {
		this.topImage = topImage;
	}

	/**
	 * @param topName the topName to set
	 */
	public void setTopName(String topName) {
		this.topName = topName;
	}

	/**
	 * @param goodsInfo the goodsInfo to set
	 */
	public void setGoodsInfo(List<PopularGoods> goodsInfo) {
		this.goodsInfo = goodsInfo;
	}

	
}
