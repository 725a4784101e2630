/*
 * Share-order request: an order ID plus evaluation data, passed as a single string under
 * "evaluateInfoInsertVo".
 */
package com.elrorex.api.param;

/**
 * 晒单参数
 * 
 */
public class ShareOrderParam extends BaseParam {

	/**
	 * 订单信息
	 */
	private String evaluateInfoInsertVo;

	/**
	 * 订单ID
	 */
	private String orderID;

	public String getEvaluateInfoInsertVo() {
		return evaluateInfoInsertVo;
	}

	/**
	 * Key "orderID"; a null value leaves it out.
	 */
	public String getOrderID() {
		return orderID;
	}

	public void setEvaluateInfoInsertVo(String evaluateInfoInsertVo) {
		this.evaluateInfoInsertVo = evaluateInfoInsertVo;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}
}
