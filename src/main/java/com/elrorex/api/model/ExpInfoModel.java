/*
 * Holds delivery cost text: actual and standard amounts, a free flag, a company code and name, and
 * a description. All of these are Strings, set and read as given.
 */
package com.elrorex.api.model;

/**
 * 配送费用实体类
 */
public class ExpInfoModel extends BaseJsonModel {

	private static final long serialVersionUID = 1L;

	private String actualExp;
	private String delCompCode;
	private String delCompName;
	private String expContent;
	/**
	 * The flag is not tied to the amounts: setting it leaves actualExp and standardExp as they
	 * were. Callers must compare the amounts as text or convert them first.
	 */
	private String freeExpFlg;
	private String standardExp;

	public String getActualExp() {
		return actualExp;
	}

	public String getDelCompCode() {
		return delCompCode;
	}

	public String getDelCompName() {
		return delCompName;
	}

	public String getExpContent() {
		return expContent;
	}

	public String getFreeExpFlg() {
		return freeExpFlg;
	}

	public String getStandardExp() {
		return standardExp;
	}

	public void setActualExp(String actualExp) {
		this.actualExp = actualExp;
	}

	public void setDelCompCode(String delCompCode) {
		this.delCompCode = delCompCode;
	}

	public void setDelCompName(String delCompName) {
		this.delCompName = delCompName;
	}

	public void setExpContent(String expContent) {
		this.expContent = expContent;
	}

	public void setFreeExpFlg(String freeExpFlg) {
		this.freeExpFlg = freeExpFlg;
	}

	public void setStandardExp(String standardExp) {
		this.standardExp = standardExp;
	}

}
