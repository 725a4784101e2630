/*
 * Turns one GoodsModel into a line item with public fields, converting its sale price and goods
 * count through BigDecimal.
 */
package com.elrorex.api.model;

import java.math.BigDecimal;

/**
 * 电子商务商品类
 */
public class EcommerceItemModel extends BaseJsonModel {

	private static final long serialVersionUID = 1L;

	public String category;
	public String productName;
	public double price;
	public int quantity;
	public String sku;

	/**
	 * Quantity is truncated by intValue, so 2.7 becomes 2, and category simply repeats the goods
	 * ID.
	 */
	public EcommerceItemModel(GoodsModel goods) {
		this.productName = goods.getGoodsName();
		this.price = new BigDecimal(goods.getGoodsSalePrice()).doubleValue();
		this.quantity = new BigDecimal(goods.getGoodsNum()).intValue();
		this.sku = goods.getGoodsID();
		this.category = this.sku;
	}
}
