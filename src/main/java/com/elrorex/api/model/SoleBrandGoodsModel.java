/*
 * A goods and brand record where every field is a String filled by BaseJsonModel.jsonToModel, each
 * setXxx reading the JSON key xxx. Suffixes such as _string, _int and _long are therefore part of
 * the key names and do not change the type. A numeric or boolean JSON value arrives as its text.
 * No constructor here calls jsonToModel, so the caller has to call it.
 */
package com.elrorex.api.model;

public class SoleBrandGoodsModel extends BaseJsonModel {
	/**
	 * A fixed serialVersionUID keeps objects serialized earlier readable after a recompile, as
	 * long as this value is not changed.
	 */
	private static final long serialVersionUID = -4302938980607110481L;
	/**
	 * Read through set_version_, whose derived key keeps its leading "_", so the JSON key is
	 * "_version_".
	 */
	private String _version_;
	private String brandImgUrl;
	private String brandIntro;
	private String brandName_string;
	private String categoryId;
	private String categoryName;
	/**
	 * Counts arrive as text, so JSON 12 is stored as "12" and a caller that needs a number must
	 * parse it.
	 */
	private String commentCount_int;
	private String country;
	private String discount;
	private String goodsImgUrl;
	private String isInStock;
	private String marketPrice;
	private String namePrefix_string;
	private String nameSuffix_string;
	private String negativeCount_int;
	private String nextSpecialPrice;
	private String pdtName;
	/**
	 * Three separate keys, pictureUrl1 to pictureUrl3; a key missing from the JSON leaves its
	 * field null.
	 */
	private String pictureUrl1;
	private String pictureUrl2;
	private String pictureUrl3;
	private String positiveCount_int;
	private String productGoodsId;
	private String productId;
	private String progoodsRate;
	private String qty;
	private String referencePrice;
	private String specialPrice;
	private String supplierName;
	private String totalCommentRank_int;
	/**
	 * Despite the _long suffix, the value is kept as text, and a caller must parse it to get a
	 * number.
	 */
	private String updateDatetime_long;
	private String userCount_int;

	private String appRankPictureBgUrl;
	private String appSalePictureBgUrl;
	private String brandId;
	private String brandLogoUrl;
	/**
	 * brandName and brandName_string are separate JSON keys, and each has its own field, getter
	 * and setter.
	 */
	private String brandName;
	private String brandTitleUrl;

	/**
	 * The getter getIsSpecial and the setter setIsSpecial map to the key "isSpecial", because only
	 * the first letter after "set" is lowercased.
	 */
	private String isSpecial;

	/**
	 * Three name variants, pdtDname, pdtEname and pdtNameOri, each filled from its own key.
	 */
	private String pdtDname;
	private String pdtEname;
	private String pdtNameOri;
	private String rankPictureBgUrl;
	private String rectangleFlag;
	private String salePictureBgUrl;

	private String specialPictureUrl;

	/**
	 * Getters return the stored text, or null when the key was absent or its value was skipped as
	 * empty.
	 */
	public String getAppRankPictureBgUrl() {
		return appRankPictureBgUrl;
	}

	public String getAppSalePictureBgUrl() {
		return appSalePictureBgUrl;
	}

	public String getBrandId() {
		return brandId;
	}

	public String getBrandImgUrl() {
		return brandImgUrl;
	}

	public String getBrandIntro() {
		return brandIntro;
	}

	public String getBrandLogoUrl() {
		return brandLogoUrl;
	}

	public String getBrandName() {
		return brandName;
	}

	public String getBrandName_string() {
		return brandName_string;
	}

	public String getBrandTitleUrl() {
		return brandTitleUrl;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getCommentCount_int() {
		return commentCount_int;
	}

	public String getCountry() {
		return country;
	}

	public String getDiscount() {
		return discount;
	}

	public String getGoodsImgUrl() {
		return goodsImgUrl;
	}

	/**
	 * The raw JSON value as text: a JSON true becomes "true", not a boolean.
	 */
	public String getIsInStock() {
		return isInStock;
	}

	public String getIsSpecial() {
		return isSpecial;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public String getNamePrefix_string() {
		return namePrefix_string;
	}

	public String getNameSuffix_string() {
		return nameSuffix_string;
	}

	public String getNegativeCount_int() {
		return negativeCount_int;
	}

	public String getNextSpecialPrice() {
		return nextSpecialPrice;
	}

	public String getPdtDname() {
		return pdtDname;
	}

	public String getPdtEname() {
		return pdtEname;
	}

	public String getPdtName() {
		return pdtName;
	}

	public String getPdtNameOri() {
		return pdtNameOri;
	}

	public String getPictureUrl1() {
		return pictureUrl1;
	}

	public String getPictureUrl2() {
		return pictureUrl2;
	}

	public String getPictureUrl3() {
		return pictureUrl3;
	}

	public String getPositiveCount_int() {
		return positiveCount_int;
	}

	public String getProductGoodsId() {
		return productGoodsId;
	}

	public String getProductId() {
		return productId;
	}

	public String getProgoodsRate() {
		return progoodsRate;
	}

	/**
	 * A numeric qty of 3 in the JSON is returned as "3".
	 */
	public String getQty() {
		return qty;
	}

	public String getRankPictureBgUrl() {
		return rankPictureBgUrl;
	}

	public String getRectangleFlag() {
		return rectangleFlag;
	}

	public String getReferencePrice() {
		return referencePrice;
	}

	public String getSalePictureBgUrl() {
		return salePictureBgUrl;
	}

	public String getSpecialPictureUrl() {
		return specialPictureUrl;
	}

	public String getSpecialPrice() {
		return specialPrice;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public String getTotalCommentRank_int() {
		return totalCommentRank_int;
	}

	public String getUpdateDatetime_long() {
		return updateDatetime_long;
	}

	public String getUserCount_int() {
		return userCount_int;
	}

	/**
	 * The getter name follows the field name exactly, including both underscores.
	 */
	public String get_version_() {
		return _version_;
	}

	/**
	 * Each setter here takes one String. The name of each setter decides which JSON key
	 * jsonToModel reads, so renaming a setter changes the key it reads.
	 */
	public void setAppRankPictureBgUrl(String appRankPictureBgUrl) {
		this.appRankPictureBgUrl = appRankPictureBgUrl;
	}

	public void setAppSalePictureBgUrl(String appSalePictureBgUrl) {
		this.appSalePictureBgUrl = appSalePictureBgUrl;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public void setBrandImgUrl(String brandImgUrl) {
		this.brandImgUrl = brandImgUrl;
	}

	public void setBrandIntro(String brandIntro) {
		this.brandIntro = brandIntro;
	}

	public void setBrandLogoUrl(String brandLogoUrl) {
		this.brandLogoUrl = brandLogoUrl;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	/**
	 * Reads the key "brandName_string", not "brandName".
	 */
	public void setBrandName_string(String brandName_string) {
		this.brandName_string = brandName_string;
	}

	public void setBrandTitleUrl(String brandTitleUrl) {
		this.brandTitleUrl = brandTitleUrl;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setCommentCount_int(String commentCount_int) {
		this.commentCount_int = commentCount_int;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public void setGoodsImgUrl(String goodsImgUrl) {
		this.goodsImgUrl = goodsImgUrl;
	}

	/**
	 * Reads "isInStock"; a JSON boolean arrives as "true" or "false".
	 */
	public void setIsInStock(String isInStock) {
		this.isInStock = isInStock;
	}

	public void setIsSpecial(String isSpecial) {
		this.isSpecial = isSpecial;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	public void setNamePrefix_string(String namePrefix_string) {
		this.namePrefix_string = namePrefix_string;
	}

	public void setNameSuffix_string(String nameSuffix_string) {
		this.nameSuffix_string = nameSuffix_string;
	}

	public void setNegativeCount_int(String negativeCount_int) {
		this.negativeCount_int = negativeCount_int;
	}

	public void setNextSpecialPrice(String nextSpecialPrice) {
		this.nextSpecialPrice = nextSpecialPrice;
	}

	public void setPdtDname(String pdtDname) {
		this.pdtDname = pdtDname;
	}

	public void setPdtEname(String pdtEname) {
		this.pdtEname = pdtEname;
	}

	public void setPdtName(String pdtName) {
		this.pdtName = pdtName;
	}

	public void setPdtNameOri(String pdtNameOri) {
		this.pdtNameOri = pdtNameOri;
	}

	/**
	 * Reads "pictureUrl1"; the digit stays in the key unchanged.
	 */
	public void setPictureUrl1(String pictureUrl1) {
		this.pictureUrl1 = pictureUrl1;
	}

	public void setPictureUrl2(String pictureUrl2) {
		this.pictureUrl2 = pictureUrl2;
	}

	public void setPictureUrl3(String pictureUrl3) {
		this.pictureUrl3 = pictureUrl3;
	}

	public void setPositiveCount_int(String positiveCount_int) {
		this.positiveCount_int = positiveCount_int;
	}

	public void setProductGoodsId(String productGoodsId) {
		this.productGoodsId = productGoodsId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProgoodsRate(String progoodsRate) {
		this.progoodsRate = progoodsRate;
	}

	public void setQty(String qty) {
		this.qty = qty;
	}

	public void setRankPictureBgUrl(String rankPictureBgUrl) {
		this.rankPictureBgUrl = rankPictureBgUrl;
	}

	public void setRectangleFlag(String rectangleFlag) {
		this.rectangleFlag = rectangleFlag;
	}

	public void setReferencePrice(String referencePrice) {
		this.referencePrice = referencePrice;
	}

	public void setSalePictureBgUrl(String salePictureBgUrl) {
		this.salePictureBgUrl = salePictureBgUrl;
	}

	public void setSpecialPictureUrl(String specialPictureUrl) {
		this.specialPictureUrl = specialPictureUrl;
	}

	public void setSpecialPrice(String specialPrice) {
		this.specialPrice = specialPrice;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public void setTotalCommentRank_int(String totalCommentRank_int) {
		this.totalCommentRank_int = totalCommentRank_int;
	}

	/**
	 * Reads "updateDatetime_long"; a JSON number such as 42 is passed in as "42".
	 */
	public void setUpdateDatetime_long(String updateDatetime_long) {
		this.updateDatetime_long = updateDatetime_long;
	}

	public void setUserCount_int(String userCount_int) {
		this.userCount_int = userCount_int;
	}

	/**
	 * Reads the key "_version_".
	 */
	public void set_version_(String _version_) {
		this._version_ = _version_;
	}

}
