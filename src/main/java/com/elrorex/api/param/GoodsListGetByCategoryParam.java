/*
 * Carries the filters for a goods-list query: a brand id, a category id, three levels of class
 * name and a page size, each a plain field with a getter and a setter.
 */
package com.elrorex.api.param;

/**
 * 按分类或品牌查询商品的请求参数
 */
public class GoodsListGetByCategoryParam extends BaseParam {

	/**
	 * Boxed Integer, so it stays null until set, unlike an int that would default to 0.
	 */
	private Integer intBrandId;

	private Integer intCategoryId;

	/**
	 * 每页条数
	 */
	private Integer countPage;

	/**
	 * The three class fields are independent strings; nothing here checks that a second or third
	 * class belongs to the first.
	 */
	private String firstClass;

	private String secondClass;

	private String thirdClass;

	public Integer getIntBrandId() {
		return intBrandId;
	}

	public Integer getIntCategoryId() {
		return intCategoryId;
	}

	public Integer getCountPage() {
		return countPage;
	}

	public String getFirstClass() {
		return firstClass;
	}

	public String getSecondClass() {
		return secondClass;
	}

	public String getThirdClass() {
		return thirdClass;
	}

	public void setIntBrandId(Integer intBrandId) {
		this.intBrandId = intBrandId;
	}

	public void setIntCategoryId(Integer intCategoryId) {
		this.intCategoryId = intCategoryId;
	}

	public void setCountPage(Integer countPage) {
		this.countPage = countPage;
	}

	public void setFirstClass(String firstClass) {
		this.firstClass = firstClass;
	}

	public void setSecondClass(String secondClass) {
		this.secondClass = secondClass;
	}

	public void setThirdClass(String thirdClass) {
		this.thirdClass = thirdClass;
	}
}
