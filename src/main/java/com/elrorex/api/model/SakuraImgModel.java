/*
 * Carries one image record with size, ordering and audit fields, all stored as strings and read or
 * written through plain accessors.
 */
package com.elrorex.api.model;

public class SakuraImgModel extends BaseJsonModel {
	
	/**
	 * The serialVersionUID is fixed; changing it makes previously serialized instances fail to
	 * deserialize into this class.
	 */
	private static final long serialVersionUID = 2538372225225361774L;
	private String createDatetime;
	private String createOperator;
	/**
	 * height and width are text, so parse them before computing a ratio: width "600" over height
	 * "800" gives 0.75 only after converting both to numbers.
	 */
	private String height;
	private String id;
	private String imgUrl;
	private String sakuraId;
	/**
	 * sort is a String, so ordering records by it as text puts "10" ahead of "9". Convert it to a
	 * number for numeric order.
	 */
	private String sort;
	private String type;
	private String updateDatetime;
	private String updateOperator;
	private String width;

	public String getCreateDatetime() {
		return createDatetime;
	}
	public String getCreateOperator() {
		return createOperator;
	}
	public String getHeight() {
		return height;
	}
	public String getId() {
		return id;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public String getSakuraId() {
		return sakuraId;
	}
	public String getSort() {
		return sort;
	}
	public String getType() {
		return type;
	}
	public String getUpdateDatetime() {
		return updateDatetime;
	}
	public String getUpdateOperator() {
		return updateOperator;
	}
	public String getWidth() {
		return width;
	}
	public void setCreateDatetime(String createDatetime) {
		this.createDatetime = createDatetime;
	}
	public void setCreateOperator(String createOperator) {
		this.createOperator = createOperator;
	}
	public void setHeight(String height) {
		this.height = height;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public void setSakuraId(String sakuraId) {
		this.sakuraId = sakuraId;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUpdateDatetime(String updateDatetime) {
		this.updateDatetime = updateDatetime;
	}
	public void setUpdateOperator(String updateOperator) {
		this.updateOperator = updateOperator;
	}
	public void setWidth(String width) {
		this.width = width;
	}
}
