/*
 * Holds one goods record as a mutable bean: each private field has a plain getter and setter that
 * store or return the value as given, with no parsing, validation, defaulting or copying.
 * ProductGoodsRankModel groups these records in its goodsInfo list. Every instance field is a
 * String except categoryId, a String array, and inStock, an int, so prices, counts and timestamps
 * stay text until a caller converts them. Several fields look alike but are separate storage:
 * goodsID and goodsId, goodsImage, goodsImg and goodsImgUrl, goodsMarketPrice and marketPrice,
 * isInStock and inStock. Writing one of them never changes another.
 */
package com.elrorex.api.model;

/**
 * There is no explicit constructor, so a new instance has every reference field null and inStock
 * at 0 until setters run.
 */
public class PopularGoods extends BaseJsonModel {

	/**
	 * 版本序列号
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * ID
	 */
	private String goodsID;
	
	/**
	 * 商品ID
	 */
	private String goodsId;
	
	/**
	 * app榜单和促销图片
	 */
	private String appRankPictureBgUrl;

	/**
	 * app商品频道促销图标
	 */
	private String appSalePictureBgUrl;

	/**
	 * 品牌ID
	 */
	private String brandId;

	/**
	 * 品牌名称
	 */
	private String brandName_string;

	/**
	 * 品类ID
	 */
	private String[] categoryId;

	/**
	 * 评论总数
	 */
	private String commentCount_int;

	/**
	 * 产地
	 */
	private String country;

	/**
	 * 折扣
	 */
	private String discount;

	/**
	 * 商品介绍
	 */
	private String goodsDiscription;

	/**
	 * 商品图片
	 */
	private String goodsImage;
	
	/**
	 * 中间图
	 */
	private String goodsImg;
	
	/**
	 * 商品名称前缀
	 */
	private String goodsPrefix;

	/**
	 * 商品名称
	 */
	private String goodsName;

	/**
	 * 后缀名称
	 */
	private String goodsSName;
	
	/**
	 * 商品平台推荐
	 */
	private String goodsDisBalance;
	
	/**
	 * 商品平台推荐图标
	 */
	private String goodsDisImage;
	
	/**
	 * 商品图片URL
	 */
	private String goodsImgUrl;
	
	/**
	 * 促销价
	 */
	private String goodsSalePrice;
	
	/**
	 * 普通价（原价）
	 */
	private String goodsOldPrice;
	
	/**
	 * 市场价
	 */
	private String goodsMarketPrice;
	
	/**
	 * 市场价
	 */
	private String marketPrice;
	
	/**
	 * 发货地
	 */
	private String supplierName;
	
	/**
	 * 当前秒杀/团购价
	 */
	private String goodsNowPrice;
	
	/**
	 * 发货地
	 */
	private String pdtDname;
	
	/**
	 * 商品名称（英文名）
	 */
	private String pdtEname;
	
	/**
	 * ID
	 */
	private String productGoodsId;
	
	/**
	 * 原商品名
	 */
	private String pdtName;

	/**
	 * 长条红色背景图
	 */
	private String rankPictureBgUrl;

	/**
	 * 长条灰色背景图
	 */
	private String salePictureBgUrl;

	/**
	 * 促销价
	 */
	private String specialPrice;

	/**
	 * 参考价
	 */
	private String referencePrice;

	/**
	 * 特殊图片
	 */
	private String specialPictureUrl;

	/**
	 * 负面评论总数
	 */
	private String negativeCount_int;

	/**
	 * 中立评论总数
	 */
	private String moderateCount_int;
	

	/**
	 * 积极评论总数
	 */
	private String positiveCount_int;

	/**
	 * 好评率
	 */
	private String totalCommentRank_int;
	
	/**
	 * 是否存在单品库存
	 */
	private String isInStock;
	
	/**
	 * 版本信息
	 */
	private String _version_;
	
	/**
	 * 商品ID
	 */
	private String productId;
	
	/**
	 * 是否特殊商品
	 */
	private String isSpecial;
	
	/**
	 * 更新时间戳
	 */
	private String updateDatetime_long;
	
	/**
	 * 拼团：购买人数，闪购：还剩多少件
	 */
	private String qty;

	/**
	 * 品牌名称
	 */
	private String namePrefix_string;
	
	/**
	 * 商品名称
	 */
	private String nameSuffix_string;

	/**
	 * 库存
	 */
	private int inStock;

	/**
	 * 下一场的价格
	 */
	private String nextSpecialPrice;
	
	/**
	 * 图片1
	 */
	private String pictureUrl1;

	/**
	 * 图片2
	 */
	private String pictureUrl2;

	/**
	 * 图片3
	 */
	private String pictureUrl3;

	/**
	 * 原文名称
	 */
	private String pdtNameOri;

	/**
	 * 商品返利比例
	 */
	private String progoodsRate;

	/**
	 * 长方形图片标识
	 */
	private String rectangleFlag;

	/**
	 * 用户数
	 */
	private String userCount_int;

	/**
	 * The app variant and rankPictureBgUrl are kept apart, so setting only one leaves the other
	 * null; nothing here falls back between them.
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

	public String getBrandName_string() {
		return brandName_string;
	}

	/**
	 * Returns the stored array itself, not a copy, so changing an element through the result
	 * changes this model. It returns null when setCategoryId was never called.
	 */
	public String[] getCategoryId() {
		return categoryId;
	}

	/**
	 * Despite the _int suffix, the value is a String and is returned untouched. A caller wanting a
	 * number must parse it: Integer.parseInt("12") gives 12, while "" or null throws
	 * NumberFormatException.
	 */
	public String getCommentCount_int() {
		return commentCount_int;
	}

	public String getCountry() {
		return country;
	}

	public String getDiscount() {
		return discount;
	}

	public String getGoodsDiscription() {
		return goodsDiscription;
	}

	/**
	 * Reads goodsID with a capital ID. getGoodsId reads a different field, so a record filled
	 * through only one of them returns null from the other.
	 */
	public String getGoodsID() {
		return goodsID;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public String getGoodsImage() {
		return goodsImage;
	}

	public String getGoodsPrefix() {
		return goodsPrefix;
	}

	/**
	 * goodsImg, goodsImage and goodsImgUrl are three independent strings, and no getter
	 * substitutes one when another is null.
	 */
	public String getGoodsImg() {
		return goodsImg;
	}
	
	public String getGoodsName() {
		return goodsName;
	}

	public String getGoodsSName() {
		return goodsSName;
	}

	public String getGoodsDisBalance() {
		return goodsDisBalance;
	}


	public String getGoodsDisImage() {
		return goodsDisImage;
	}

	public String getGoodsImgUrl() {
		return goodsImgUrl;
	}


	/**
	 * Prices come back as text exactly as set. To compare goodsSalePrice with goodsOldPrice, parse
	 * both first, because as strings "9.9" orders after "10.0".
	 */
	public String getGoodsSalePrice() {
		return goodsSalePrice;
	}

	public String getGoodsOldPrice() {
		return goodsOldPrice;
	}

	public String getGoodsMarketPrice() {
		return goodsMarketPrice;
	}

	/**
	 * No getter derives one price from another: goodsNowPrice, specialPrice and nextSpecialPrice
	 * each return only their own field.
	 */
	public String getGoodsNowPrice() {
		return goodsNowPrice;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public String getPdtDname() {
		return pdtDname;
	}

	/**
	 * No method joins prefix, name and suffix. A caller building a full title concatenates the
	 * parts itself and must handle nulls, since in Java null + "x" yields "nullx".
	 */
	public String getNamePrefix_string() {
		return namePrefix_string;
	}

	public String getNameSuffix_string() {
		return nameSuffix_string;
	}

	public String getProductGoodsId() {
		return productGoodsId;
	}

	public String getPdtName() {
		return pdtName;
	}

	public String getRankPictureBgUrl() {
		return rankPictureBgUrl;
	}

	public String getSalePictureBgUrl() {
		return salePictureBgUrl;
	}

	public String getSpecialPrice() {
		return specialPrice;
	}

	public String getReferencePrice() {
		return referencePrice;
	}

	public String getSpecialPictureUrl() {
		return specialPictureUrl;
	}

	public String getNegativeCount_int() {
		return negativeCount_int;
	}

	public String getModerateCount_int() {
		return moderateCount_int;
	}

	public String getPositiveCount_int() {
		return positiveCount_int;
	}

	public String getTotalCommentRank_int() {
		return totalCommentRank_int;
	}

	/**
	 * isInStock is a String and inStock an int, and neither accessor reads or updates the other.
	 * For example, this can return "1" while getInStock still returns 0 because setInStock was
	 * never called.
	 */
	public String getIsInStock() {
		return isInStock;
	}

	/**
	 * The accessor keeps the field's leading and trailing underscores, which JavaBeans
	 * introspection reads as a property named _version_. Renaming the getter, setter or field
	 * separately breaks that pairing.
	 */
	public String get_version_() {
		return _version_;
	}

	public String getProductId() {
		return productId;
	}

	public String getIsSpecial() {
		return isSpecial;
	}

	/**
	 * The timestamp is text regardless of the _long suffix, so parse it with Long.parseLong before
	 * any arithmetic.
	 */
	public String getUpdateDatetime_long() {
		return updateDatetime_long;
	}

	/**
	 * Returned as text with no range check, so zero, negative or non-numeric values pass through
	 * unchanged.
	 */
	public String getQty() {
		return qty;
	}

	/**
	 * @param salePictureBgUrl the salePictureBgUrl to set
	 */
	public void setSalePictureBgUrl(String salePictureBgUrl) {
		this.salePictureBgUrl = salePictureBgUrl;
	}

	public void setAppRankPictureBgUrl(String appRankPictureBgUrl) {
		this.appRankPictureBgUrl = appRankPictureBgUrl;
	}

	public void setAppSalePictureBgUrl(String appSalePictureBgUrl) {
		this.appSalePictureBgUrl = appSalePictureBgUrl;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public void setBrandName_string(String brandName_string) {
		this.brandName_string = brandName_string;
	}

	/**
	 * Stores the caller's array reference without copying, so later edits to that array show
	 * through getCategoryId. Passing null clears the value.
	 */
	public void setCategoryId(String[] categoryId) {
		this.categoryId = categoryId;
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

	public void setGoodsDiscription(String goodsDiscription) {
		this.goodsDiscription = goodsDiscription;
	}

	/**
	 * Writes only goodsID; the separate goodsId field keeps whatever it held before.
	 */
	public void setGoodsID(String goodsID) {
		this.goodsID = goodsID;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public void setGoodsImage(String goodsImage) {
		this.goodsImage = goodsImage;
	}
	
	public void setGoodsImg(String goodsImg) {
		this.goodsImg = goodsImg;
	}

	public void setGoodsImgUrl(String goodsImgUrl) {
		this.goodsImgUrl = goodsImgUrl;
	}

	public void setGoodsDisBalance(String goodsDisBalance) {
		this.goodsDisBalance = goodsDisBalance;
	}


	public void setGoodsDisImage(String goodsDisImage) {
		this.goodsDisImage = goodsDisImage;
	}
	public void setGoodsPrefix(String goodsPrefix) {
		this.goodsPrefix = goodsPrefix;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setGoodsSName(String goodsSName) {
		this.goodsSName = goodsSName;
	}

	public void setGoodsSalePrice(String goodsSalePrice) {
		this.goodsSalePrice = goodsSalePrice;
	}

	public void setGoodsOldPrice(String goodsOldPrice) {
		this.goodsOldPrice = goodsOldPrice;
	}

	public void setGoodsMarketPrice(String goodsMarketPrice) {
		this.goodsMarketPrice = goodsMarketPrice;
	}

	public void setGoodsNowPrice(String goodsNowPrice) {
		this.goodsNowPrice = goodsNowPrice;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public void setPdtDname(String pdtDname) {
		this.pdtDname = pdtDname;
	}

	public void setNamePrefix_string(String namePrefix_string) {
		this.namePrefix_string = namePrefix_string;
	}

	public void setNameSuffix_string(String nameSuffix_string) {
		this.nameSuffix_string = nameSuffix_string;
	}

	public void setProductGoodsId(String productGoodsId) {
		this.productGoodsId = productGoodsId;
	}

	public void setPdtName(String pdtName) {
		this.pdtName = pdtName;
	}

	public void setRankPictureBgUrl(String rankPictureBgUrl) {
		this.rankPictureBgUrl = rankPictureBgUrl;
	}

	public void setSpecialPrice(String specialPrice) {
		this.specialPrice = specialPrice;
	}

	public void setReferencePrice(String referencePrice) {
		this.referencePrice = referencePrice;
	}

	public void setSpecialPictureUrl(String specialPictureUrl) {
		this.specialPictureUrl = specialPictureUrl;
	}

	public void setNegativeCount_int(String negativeCount_int) {
		this.negativeCount_int = negativeCount_int;
	}

	public void setModerateCount_int(String moderateCount_int) {
		this.moderateCount_int = moderateCount_int;
	}

	public void setPositiveCount_int(String positiveCount_int) {
		this.positiveCount_int = positiveCount_int;
	}

	public void setTotalCommentRank_int(String totalCommentRank_int) {
		this.totalCommentRank_int = totalCommentRank_int;
	}

	/**
	 * Sets only the String flag; the int inStock keeps its previous value.
	 */
	public void setIsInStock(String isInStock) {
		this.isInStock = isInStock;
	}

	public void set_version_(String _version_) {
		this._version_ = _version_;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setIsSpecial(String isSpecial) {
		this.isSpecial = isSpecial;
	}

	public void setUpdateDatetime_long(String updateDatetime_long) {
		this.updateDatetime_long = updateDatetime_long;
	}

	public void setQty(String qty) {
		this.qty = qty;
	}
	
	public int getInStock() {
		return inStock;
	}

	/**
	 * Accepts any int, including negatives, with no bound check, and leaves the String isInStock
	 * as it was.
	 */
	public void setInStock(int inStock) {
		this.inStock = inStock;
	}


	/**
	 * Independent of specialPrice; nothing copies this value into specialPrice, so a caller
	 * wanting it as the current price must call setSpecialPrice itself.
	 */
	public String getNextSpecialPrice() {
		return nextSpecialPrice;
	}

	public void setNextSpecialPrice(String nextSpecialPrice) {
		this.nextSpecialPrice = nextSpecialPrice;
	}

	/**
	 * The three picture URLs are separate fields with no list view, so an unset slot returns null
	 * rather than being skipped.
	 */
	public String getPictureUrl1() {
		return pictureUrl1;
	}

	public String getPictureUrl2() {
		return pictureUrl2;
	}

	public String getPictureUrl3() {
		return pictureUrl3;
	}

	public void setPictureUrl1(String pictureUrl1) {
		this.pictureUrl1 = pictureUrl1;
	}

	public void setPictureUrl2(String pictureUrl2) {
		this.pictureUrl2 = pictureUrl2;
	}

	public void setPictureUrl3(String pictureUrl3) {
		this.pictureUrl3 = pictureUrl3;
	}

	public String getPdtNameOri() {
		return pdtNameOri;
	}

	public void setPdtNameOri(String pdtNameOri) {
		this.pdtNameOri = pdtNameOri;
	}

	/**
	 * marketPrice and goodsMarketPrice are two fields, so a record filled only through
	 * setGoodsMarketPrice still returns null here.
	 */
	public String getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	public String getPdtEname() {
		return pdtEname;
	}

	public void setPdtEname(String pdtEname) {
		this.pdtEname = pdtEname;
	}

	/**
	 * The rate is stored as text with no scaling, so "0.05" and "5" are both kept exactly as
	 * given.
	 */
	public String getProgoodsRate() {
		return progoodsRate;
	}

	public void setProgoodsRate(String progoodsRate) {
		this.progoodsRate = progoodsRate;
	}

	public String getRectangleFlag() {
		return rectangleFlag;
	}

	public void setRectangleFlag(String rectangleFlag) {
		this.rectangleFlag = rectangleFlag;
	}

	/**
	 * Another count kept as text; parse it before summing, and treat null as unset.
	 */
	public String getUserCount_int() {
		return userCount_int;
	}

	public void setUserCount_int(String userCount_int) {
		this.userCount_int = userCount_int;
	}
}
