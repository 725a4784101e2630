/*
 * Dictionary lookup parameters, sent under the keys "dictionaryNo" and "searchType".
 */
package com.elrorex.api.param;

/**
 * 字典信息请求参数
 * 
 */
public class DictionaryParam extends BaseParam {

	/**
	 * 获取省市区
	 */
	public static final String SEARCH_TYPE_AREA = "0";

	/**
	 * 字典编号
	 */
	private String dictionaryNo;

	/**
	 * 查找分类
	 */
	private String searchType;

	public String getDictionaryNo() {
		return dictionaryNo;
	}

	/**
	 * SEARCH_TYPE_AREA is the only searchType code defined here; a null type is simply not sent.
	 */
	public String getSearchType() {
		return searchType;
	}

	public void setDictionaryNo(String dictionaryNo) {
		this.dictionaryNo = dictionaryNo;
	}

	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}
}
