/*
 * Describes one selectable sku spec of a product: ids, prices, quantity, picture, spec type and
 * value codes with their text, and audit fields. Unlike the String-only models beside it, it uses
 * Integer, BigDecimal and Date, so nulls and types matter to callers. Every accessor just reads or
 * writes its field.
 */
package com.elrorex.api.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 多sku规格实体类
 */
public class GoodsEnableSpecsModel extends BaseJsonModel {

	/**
	 * checked is a String, so which value means selected is up to the caller.
	 */
	private String checked;
	/**
	 * Date objects are stored and returned as the same instance, so a caller that changes one also
	 * changes this model.
	 */
	private Date createDatetime;
	private String createOperator;
	/**
	 * Integer fields may be null, and unboxing a null into an int throws NullPointerException.
	 */
	private Integer id;
	/**
	 * Prices are BigDecimal and keep exact decimals: new BigDecimal("0.1") plus new
	 * BigDecimal("0.2") is exactly 0.3, where double arithmetic gives 0.30000000000000004.
	 */
	private BigDecimal marketPrice;
	private String pictureUrl;
	private Integer productGoodsId;
	private Integer productId;
	private Integer productSort;
	private Integer qty;
	private BigDecimal referencePrice;
	private String remark;
	/**
	 * skuSpec, skuSpecName and skuSpecContent are separate fields, with no rule tying them
	 * together.
	 */
	private String skuSpec;
	private String skuSpecContent;
	private String skuSpecName;
	private String specTypeContent;
	/**
	 * Each code, specTypeNo and specValueNo, sits beside its own text field; setting a code never
	 * updates that text.
	 */
	private String specTypeNo;
	private String specValueContent;
	private String specValueNo;
	private Date updateDatetime;
	private String updateOperator;

	public String getChecked() {
		return checked;
	}

	public Date getCreateDatetime() {
		return createDatetime;
	}

	public String getCreateOperator() {
		return createOperator;
	}

	public Integer getId() {
		return id;
	}

	public BigDecimal getMarketPrice() {
		return marketPrice;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public Integer getProductGoodsId() {
		return productGoodsId;
	}

	public Integer getProductId() {
		return productId;
	}

	public Integer getProductSort() {
		return productSort;
	}

	public Integer getQty() {
		return qty;
	}

	public BigDecimal getReferencePrice() {
		return referencePrice;
	}

	public String getRemark() {
		return remark;
	}

	public String getSkuSpec() {
		return skuSpec;
	}

	public String getSkuSpecContent() {
		return skuSpecContent;
	}

	public String getSkuSpecName() {
		return skuSpecName;
	}

	public String getSpecTypeContent() {
		return specTypeContent;
	}

	public String getSpecTypeNo() {
		return specTypeNo;
	}

	public String getSpecValueContent() {
		return specValueContent;
	}

	public String getSpecValueNo() {
		return specValueNo;
	}

	public Date getUpdateDatetime() {
		return updateDatetime;
	}

	public String getUpdateOperator() {
		return updateOperator;
	}

	public void setChecked(String checked) {
		this.checked = checked;
	}

	public void setCreateDatetime(Date createDatetime) {
		this.createDatetime = createDatetime;
	}

	public void setCreateOperator(String createOperator) {
		this.createOperator = createOperator;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Stores the given BigDecimal as it is. Scale is kept, so 10 and 10.00 are not equal under
	 * equals().
	 */
	public void setMarketPrice(BigDecimal marketPrice) {
		this.marketPrice = marketPrice;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public void setProductGoodsId(Integer productGoodsId) {
		this.productGoodsId = productGoodsId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	public void setProductSort(Integer productSort) {
		this.productSort = productSort;
	}

	/**
	 * Accepts any Integer, including null or a negative number; no stock check happens here.
	 */
	public void setQty(Integer qty) {
		this.qty = qty;
	}

	public void setReferencePrice(BigDecimal referencePrice) {
		this.referencePrice = referencePrice;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSkuSpec(String skuSpec) {
		this.skuSpec = skuSpec;
	}

	public void setSkuSpecContent(String skuSpecContent) {
		this.skuSpecContent = skuSpecContent;
	}

	public void setSkuSpecName(String skuSpecName) {
		this.skuSpecName = skuSpecName;
	}

	public void setSpecTypeContent(String specTypeContent) {
		this.specTypeContent = specTypeContent;
	}

	public void setSpecTypeNo(String specTypeNo) {
		this.specTypeNo = specTypeNo;
	}

	public void setSpecValueContent(String specValueContent) {
		this.specValueContent = specValueContent;
	}

	public void setSpecValueNo(String specValueNo) {
		this.specValueNo = specValueNo;
	}

	public void setUpdateDatetime(Date updateDatetime) {
		this.updateDatetime = updateDatetime;
	}

	public void setUpdateOperator(String updateOperator) {
		this.updateOperator = updateOperator;
	}

}
