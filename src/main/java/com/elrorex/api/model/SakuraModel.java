/*
 * Holds one record with an address, latitude and longitude, picture URLs, descriptive texts and
 * audit fields. All are strings, each read and written through a plain getter and setter.
 */
package com.elrorex.api.model;

public class SakuraModel extends BaseJsonModel {
	
	private String address;
	private String backgroundPicture;
	/**
	 * createDatetime and updateDatetime are independent strings; no setter here refreshes
	 * updateDatetime when other fields change.
	 */
	private String createDatetime;
	private String createOperator;
	/**
	 * id is a String, so comparisons against other ids must use equals rather than ==.
	 */
	private String id;
	private String introduce;
	/**
	 * latitude and longitude are text. Parse them with Double.parseDouble before any distance
	 * math, and expect null when they are unset.
	 */
	private String latitude;
	private String logoPicture;
	private String longitude;
	/**
	 * name, slogan and introduce are stored as given, with no trimming or length limit.
	 */
	private String name;
	private String slogan;
	private String updateDatetime;
	private String updateOperator;
	
	public String getAddress() {
		return address;
	}
	public String getBackgroundPicture() {
		return backgroundPicture;
	}
	public String getCreateDatetime() {
		return createDatetime;
	}
	public String getCreateOperator() {
		return createOperator;
	}
	public String getId() {
		return id;
	}
	public String getIntroduce() {
		return introduce;
	}
	public String getLatitude() {
		return latitude;
	}
	public String getLogoPicture() {
		return logoPicture;
	}
	public String getLongitude() {
		return longitude;
	}
	public String getName() {
		return name;
	}
	public String getSlogan() {
		return slogan;
	}
	public String getUpdateDatetime() {
		return updateDatetime;
	}
	public String getUpdateOperator() {
		return updateOperator;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setBackgroundPicture(String backgroundPicture) {
		this.backgroundPicture = backgroundPicture;
	}
	public void setCreateDatetime(String createDatetime) {
		this.createDatetime = createDatetime;
	}
	public void setCreateOperator(String createOperator) {
		this.createOperator = createOperator;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public void setLogoPicture(String logoPicture) {
		this.logoPicture = logoPicture;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}
	public void setUpdateDatetime(String updateDatetime) {
		this.updateDatetime = updateDatetime;
	}
	public void setUpdateOperator(String updateOperator) {
		this.updateOperator = updateOperator;
	}
}
