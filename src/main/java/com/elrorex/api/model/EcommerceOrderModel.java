/*
 * Builds an order summary from an OrderListModel. Each amount becomes a double, two flags set the
 * signs of shipping and tax, and each goods entry becomes an EcommerceItemModel, in the order
 * given. The empty constructor leaves itemList null and every amount zero.
 */
package com.elrorex.api.model;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 电子商务订单类
 */
public class EcommerceOrderModel extends BaseJsonModel {

	private static final long serialVersionUID = 1L;

	public ArrayList<EcommerceItemModel> itemList;
	public String orderId;
	public double shipping;
	public double tax;
	public double discount;
	public double subTotal;
	public double grandTotal;

	/**
	 * 构造
	 */
	public EcommerceOrderModel() {

	}

	public EcommerceOrderModel(OrderListModel order) {
		this.discount = new BigDecimal(order.getOrderPreAmount()).doubleValue();
		this.grandTotal = new BigDecimal(order.getTotalPaid()).doubleValue();
		this.tax = new BigDecimal(order.getRateAmount()).doubleValue();
		this.shipping = new BigDecimal(order.getOrderFreightAmount()).doubleValue();

		this.itemList = new ArrayList<EcommerceItemModel>();

		this.subTotal = new BigDecimal(order.getGoodsAmount()).doubleValue();

		// A flag equal to "1" negates the value, so shipping 10 becomes -10; a null flag throws
		// NullPointerException.
		if (order.getNoFreightFlg().equals("1"))
			this.shipping *= -1;
		if (order.getNoRateFlg().equals("1"))
			this.tax *= -1;

		for (GoodsModel goods : order.getGoodsInfo()) {
			this.itemList.add(new EcommerceItemModel(goods));
		}
	}
}
