/*
 * Holds one product attribute row, with its name and value as strings plus creation and deletion
 * markers, exposed through plain getters and setters with no conversion.
 */
package com.elrorex.api.model;

/**
 * There is no explicit constructor, so all eight fields start null until set.
 */
public class ProductGGDetailModel extends BaseJsonModel {
	/**
	 * 属性ID
	 */
	private String attrId;
	/**
	 * 属性名称
	 */
	private String attrName;
	/**
	 * 属性值
	 */
	private String attrValue;
	/**
	 * 创建时间
	 */
	private String createDatetime;
	/**
	 * 创建人操作者ID
	 */
	private String createOperator;
	/**
	 * 是否删除
	 */
	private String isDelete;
	/**
	 * 所属商品ID
	 */
	private String productGoodsId;
	/**
	 * 备注
	 */
	private String remark;
	
	public String getAttrId() {
		return attrId;
	}
	public String getAttrName() {
		return attrName;
	}
	public String getAttrValue() {
		return attrValue;
	}
	/**
	 * createDatetime is returned as text with no date parsing or format check.
	 */
	public String getCreateDatetime() {
		return createDatetime;
	}
	public String getCreateOperator() {
		return createOperator;
	}
	/**
	 * isDelete is a String, not a boolean, and comes back as whatever was set. Callers must
	 * compare the text themselves and treat null as unset.
	 */
	public String getIsDelete() {
		return isDelete;
	}
	public String getProductGoodsId() {
		return productGoodsId;
	}
	public String getRemark() {
		return remark;
	}
	public void setAttrId(String attrId) {
		this.attrId = attrId;
	}
	public void setAttrName(String attrName) {
		this.attrName = attrName;
	}
	public void setAttrValue(String attrValue) {
		this.attrValue = attrValue;
	}
	public void setCreateDatetime(String createDatetime) {
		this.createDatetime = createDatetime;
	}
	public void setCreateOperator(String createOperator) {
		this.createOperator = createOperator;
	}
	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}
	public void setProductGoodsId(String productGoodsId) {
		this.productGoodsId = productGoodsId;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
}
