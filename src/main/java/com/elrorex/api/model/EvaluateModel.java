/*
 * Holds one review of a goods item: its text, time, state, reviewer details and a list of
 * EvaluateImage entries. Every property is a plain field behind a getter and setter, with no
 * validation or conversion, so values come back exactly as they were set.
 */
package com.elrorex.api.model;

import java.util.List;

/**
 * 评价数据实体类
 */
public class EvaluateModel extends BaseJsonModel {

	private static final long serialVersionUID = 1L;

	private String commentId;
	private String evaluateContent;
	private String evaluateDatetime;
	/**
	 * Null until setEvaluateImage is called, so a caller that iterates it must handle that case.
	 */
	private List<EvaluateImage> evaluateImage;
	private String goodsID;
	private String goodsListImage;
	private String goodsName;
	/**
	 * The state and its content are independent fields; setting one leaves the other untouched.
	 */
	private String reviewState;
	private String reviewStateContent;
	/**
	 * userImage and userImageForXcx are stored separately, and neither is derived from the other.
	 */
	private String userImage;
	private String userImageForXcx;
	private String userName;

	public String getCommentId() {
		return commentId;
	}

	public String getEvaluateContent() {
		return evaluateContent;
	}

	public String getEvaluateDatetime() {
		return evaluateDatetime;
	}

	public List<EvaluateImage> getEvaluateImage() {
		return evaluateImage;
	}

	public String getGoodsID() {
		return goodsID;
	}

	public String getGoodsListImage() {
		return goodsListImage;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getReviewState() {
		return reviewState;
	}

	public String getReviewStateContent() {
		return reviewStateContent;
	}

	public String getUserImage() {
		return userImage;
	}

	public String getUserImageForXcx() {
		return userImageForXcx;
	}

	public String getUserName() {
		return userName;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public void setEvaluateContent(String evaluateContent) {
		this.evaluateContent = evaluateContent;
	}

	public void setEvaluateDatetime(String evaluateDatetime) {
		this.evaluateDatetime = evaluateDatetime;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list, or to the one
	 * getEvaluateImage returns, show up in this model.
	 */
	public void setEvaluateImage(List<EvaluateImage> evaluateImage) {
		this.evaluateImage = evaluateImage;
	}

	public void setGoodsID(String goodsID) {
		this.goodsID = goodsID;
	}

	public void setGoodsListImage(String goodsListImage) {
		this.goodsListImage = goodsListImage;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setReviewState(String reviewState) {
		this.reviewState = reviewState;
	}

	public void setReviewStateContent(String reviewStateContent) {
		this.reviewStateContent = reviewStateContent;
	}

	public void setUserImage(String userImage) {
		this.userImage = userImage;
	}

	public void setUserImageForXcx(String userImageForXcx) {
		this.userImageForXcx = userImageForXcx;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
