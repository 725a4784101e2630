/*
 * A warehouse entry whose shop cart list jsonToModel builds from a JSON array, each item made
 * through a public ShopCartInfoModel constructor that takes a JSONObject; keep and warehouseName
 * arrive as text.
 */
package com.elrorex.api.model;

import java.util.List;

public class WarehouseModel extends BaseJsonModel {
	private static final long serialVersionUID = 1L;
	private String keep;
	private List<ShopCartInfoModel> shopCartInfo;
	private String warehouseName;

	public String getKeep() {
		return keep;
	}

	public List<ShopCartInfoModel> getShopCartInfo() {
		return shopCartInfo;
	}

	public String getWarehouseName() {
		return warehouseName;
	}

	public void setKeep(String keep) {
		this.keep = keep;
	}

	/**
	 * jsonToModel can only fill this because its parameter is the parameterized
	 * List<ShopCartInfoModel>.
	 */
	public void setShopCartInfo(List<ShopCartInfoModel> shopCartInfo) {
		this.shopCartInfo = shopCartInfo;
	}

	public void setWarehouseName(String warehouseName) {
		this.warehouseName = warehouseName;
	}

}
