/*
 * Holds one goods evaluation: its text, image URLs and goods ID. It implements SerializableParam
 * instead of extending BaseParam, so BaseParam's getter reflection does not apply to it.
 */
package com.elrorex.api.param;

import java.util.List;

/**
 * 商品评价信息
 */
public class EvaluateInfo implements SerializableParam {

	/**
	 * Fixes the Java serialization version of this class.
	 */
	private static final long serialVersionUID = 1L;

	private String evaluateContent;

	private List<String> evaluateImageUrl;

	private String goodsID;

	public String getEvaluateContent() {
		return evaluateContent;
	}

	public List<String> getEvaluateImageUrl() {
		return evaluateImageUrl;
	}

	public String getGoodsID() {
		return goodsID;
	}

	public void setEvaluateContent(String evaluateContent) {
		this.evaluateContent = evaluateContent;
	}

	public void setEvaluateImageUrl(List<String> evaluateImageUrl) {
		this.evaluateImageUrl = evaluateImageUrl;
	}

	public void setGoodsID(String goodsID) {
		this.goodsID = goodsID;
	}
}
