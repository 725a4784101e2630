/*
 * Goods search parameters. The int fields reach BaseParam's map boxed as Integer, so page, size,
 * sort and stock values are always sent, 0 included. getSearchDataTime adds the current formatted
 * time to every conversion.
 */
package com.elrorex.api.param;

import com.elrorex.utils.FormatUtils;

import java.util.Date;

public class GoodsListSearchParam extends BaseParam {

	/**
	 * 品牌
	 */
	private String brandId;

	/**
	 * 当前页
	 */
	private int cp;

	/**
	 * 一级类别名称
	 */
	private String firstClass;

	/**
	 * 每页的数量
	 */
	private int pp;

	/**
	 * 二级类别名称
	 */
	private String secondClass;

	/**
	 * 排序域
	 */
	private int sortField = 0;

	/**
	 * 排序方式
	 */
	private int sortType = 0;

	private int stock;

	/**
	 * 三级类别名称
	 */
	private String thirdClass;

	/**
	 * 搜索的文字
	 */
	private String word = "";

	/**
	 * Sets paging, sorting, word and stock together; the brand and class filters stay null and are
	 * left out unless set later.
	 */
	public GoodsListSearchParam(int pp, int cp, int sortType, int sortField,
			String word, int stock) {
		this.pp = pp;
		this.cp = cp;
		this.sortType = sortType;
		this.sortField = sortField;
		this.word = word;
		this.stock = stock;
	}

	/**
	 * Leaves cp, sortType, sortField and stock at 0, and those zeros are still sent as "0".
	 */
	public GoodsListSearchParam(int pp, String word) {
		this.pp = pp;
		this.word = word;
	}

	public String getBrandId() {
		return brandId;
	}

	public int getCp() {
		return cp;
	}

	public String getFirstClass() {
		return firstClass;
	}

	public int getPp() {
		return pp;
	}

	/**
	 * Computed on every call, so the value is the time of conversion; setSearchDataTime stores
	 * nothing.
	 */
	public String getSearchDataTime() {
		return FormatUtils.dateFormat.format(new Date());
	}

	public String getSecondClass() {
		return secondClass;
	}

	public int getSortField() {
		return sortField;
	}

	public int getSortType() {
		return sortType;
	}

	public int getStock() {
		return stock;
	}

	public String getThirdClass() {
		return thirdClass;
	}

	/**
	 * Defaults to "", which toParam keeps as an empty entry and toGetParam omits; a null word is
	 * omitted from both.
	 */
	public String getWord() {
		return word;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public void setCp(int cp) {
		this.cp = cp;
	}

	public void setFirstClass(String firstClass) {
		this.firstClass = firstClass;
	}

	public void setPp(int pp) {
		this.pp = pp;
	}

	public void setSearchDataTime(String searchDataTime) {
	}

	public void setSecondClass(String secondClass) {
		this.secondClass = secondClass;
	}

	public void setSortField(int sortField) {
		this.sortField = sortField;
	}

	public void setSortType(int sortType) {
		this.sortType = sortType;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

	public void setThirdClass(String thirdClass) {
		this.thirdClass = thirdClass;
	}

	public void setWord(String word) {
		this.word = word;
	}
}
