/*
 * Stores one goods entry together with its brand, category, price, stock, comment-count and
 * picture data, all as strings with a plain getter and setter each, on top of BaseJsonModel. No
 * method derives one field from another, checks a format or rejects null, so the object holds
 * exactly what its setters were last given. Suffixes such as _int, _long and _string in field
 * names do not change the Java type: every field, including counts, prices, flags and timestamps,
 * is a String and must be parsed before arithmetic or numeric comparison.
 */
package com.elrorex.api.model;

public class BrandGoodsModel extends BaseJsonModel {


    /**
     * Only used by Java serialization when the parent makes the class Serializable; a different
     * value makes streams written with this one fail to read back.
     */
    private static final long serialVersionUID = -4302938980607110481L;
    
    /**
     * The app-prefixed background URLs and the plain rankPictureBgUrl and salePictureBgUrl further
     * down are four separate fields; setting one never fills its counterpart.
     */
    private String appRankPictureBgUrl;
    private String appSalePictureBgUrl;
    private String brandId;
    private String brandImgUrl;
    private String brandIntro;
    private String brandLogoUrl;
    private String brandName;
    /**
     * Independent of brandName: the two can hold different text, and neither setter copies into
     * the other.
     */
    private String brandName_string;
    private String brandTitleUrl;
    private String categoryId;
    private String categoryName;
    /**
     * cnt and qty are both free text. Nothing ties them together or to isInStock, so a qty of "0"
     * can sit beside any stock flag.
     */
    private String cnt;
    /**
     * Count fields ending in _int are strings: Integer.parseInt("12") gives 12, but an empty or
     * null value throws, so parse defensively. Nothing enforces a relation among them; for example
     * positiveCount_int "8" and negativeCount_int "3" can sit beside any commentCount_int, not
     * only "11".
     */
    private String commentCount_int;
    private String country;
    /**
     * Discount and the price fields are text with no link between them. A marketPrice of "200" and
     * a specialPrice of "150" can carry any discount string, so derive percentages from parsed
     * prices, e.g. new BigDecimal("150") divided by new BigDecimal("200") gives 0.75.
     */
    private String discount;
    private String goodsImgUrl;
    /**
     * isInStock, isSpecial and rectangleFlag are strings, not booleans. Whatever values mark true
     * or false, they must be compared with equals, and null is possible until set.
     */
    private String isInStock;
    private String isSpecial;
    private String marketPrice;
    /**
     * Prefix and suffix are kept apart from the name fields; no method here joins them into a
     * display name.
     */
    private String namePrefix_string;
    private String nameSuffix_string;
    private String negativeCount_int;
    private String nextSpecialPrice;
    /**
     * pdtDname, pdtEname, pdtName and pdtNameOri are four independent name fields; setting one
     * leaves the others unchanged.
     */
    private String pdtDname;
    private String pdtEname;
    private String pdtName;
    private String pdtNameOri;
    /**
     * Exactly three picture slots as separate fields, not a list. Adding a fourth picture needs a
     * new field plus its getter and setter.
     */
    private String pictureUrl1;
    private String pictureUrl2;
    private String pictureUrl3;
    private String positiveCount_int;
    private String productGoodsId;
    private String productId;
    private String progoodsRate;
    private String qty;
    private String rankPictureBgUrl;
    private String rectangleFlag;
    private String referencePrice;
    private String salePictureBgUrl;
    private String specialPictureUrl;
    private String specialPrice;
    private String supplierName;
    private String totalCommentRank_int;
    /**
     * A timestamp held as text: Long.parseLong is needed before comparing or doing arithmetic, and
     * it throws on null, an empty string or a decimal point.
     */
    private String updateDatetime_long;
    private String userCount_int;
    /**
     * The leading and trailing underscores carry through to get_version_ and set_version_, so bean
     * introspection sees a property named "_version_".
     */
    private String _version_;

    public  String getAppRankPictureBgUrl() {
        return appRankPictureBgUrl;
    }

    public  String getAppSalePictureBgUrl() {
        return appSalePictureBgUrl;
    }

    public  String getBrandId() {
        return brandId;
    }

    public  String getBrandImgUrl() {
        return brandImgUrl;
    }

    public  String getBrandIntro() {
        return brandIntro;
    }

    public  String getBrandLogoUrl() {
        return brandLogoUrl;
    }

    public  String getBrandName() {
        return brandName;
    }

    public  String getBrandName_string() {
        return brandName_string;
    }

    public  String getBrandTitleUrl() {
        return brandTitleUrl;
    }

    public  String getCategoryId() {
        return categoryId;
    }

    public  String getCategoryName() {
        return categoryName;
    }

    public  String getCnt() {
        return cnt;
    }

    public  String getCommentCount_int() {
        return commentCount_int;
    }

    public  String getCountry() {
        return country;
    }

    public  String getDiscount() {
        return discount;
    }

    public  String getGoodsImgUrl() {
        return goodsImgUrl;
    }

    public  String getIsInStock() {
        return isInStock;
    }

    public  String getIsSpecial() {
        return isSpecial;
    }

    public  String getMarketPrice() {
        return marketPrice;
    }

    public  String getNamePrefix_string() {
        return namePrefix_string;
    }

    public  String getNameSuffix_string() {
        return nameSuffix_string;
    }

    public  String getNegativeCount_int() {
        return negativeCount_int;
    }

    public  String getNextSpecialPrice() {
        return nextSpecialPrice;
    }

    public  String getPdtDname() {
        return pdtDname;
    }

    public  String getPdtEname() {
        return pdtEname;
    }

    public  String getPdtName() {
        return pdtName;
    }

    public  String getPdtNameOri() {
        return pdtNameOri;
    }

    public  String getPictureUrl1() {
        return pictureUrl1;
    }

    public  String getPictureUrl2() {
        return pictureUrl2;
    }

    public  String getPictureUrl3() {
        return pictureUrl3;
    }

    public  String getPositiveCount_int() {
        return positiveCount_int;
    }

    public  String getProductGoodsId() {
        return productGoodsId;
    }

    public  String getProductId() {
        return productId;
    }

    public  String getProgoodsRate() {
        return progoodsRate;
    }

    public  String getQty() {
        return qty;
    }

    public  String getRankPictureBgUrl() {
        return rankPictureBgUrl;
    }

    public  String getRectangleFlag() {
        return rectangleFlag;
    }

    public  String getReferencePrice() {
        return referencePrice;
    }

    public  String getSalePictureBgUrl() {
        return salePictureBgUrl;
    }

    public  String getSpecialPictureUrl() {
        return specialPictureUrl;
    }

    public  String getSpecialPrice() {
        return specialPrice;
    }

    public  String getSupplierName() {
        return supplierName;
    }

    public  String getTotalCommentRank_int() {
        return totalCommentRank_int;
    }

    public  String getUpdateDatetime_long() {
        return updateDatetime_long;
    }

    public  String getUserCount_int() {
        return userCount_int;
    }

    /**
     * Bean naming strips "get" and lowercases nothing here, since the remainder starts with an
     * underscore, giving property "_version_" to tools that read accessors.
     */
    public  String get_version_() {
        return _version_;
    }

    public  void setAppRankPictureBgUrl(String appRankPictureBgUrl) {
        this.appRankPictureBgUrl = appRankPictureBgUrl;
    }

    public  void setAppSalePictureBgUrl(String appSalePictureBgUrl) {
        this.appSalePictureBgUrl = appSalePictureBgUrl;
    }

    public  void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public  void setBrandImgUrl(String brandImgUrl) {
        this.brandImgUrl = brandImgUrl;
    }

    public  void setBrandIntro(String brandIntro) {
        this.brandIntro = brandIntro;
    }

    public  void setBrandLogoUrl(String brandLogoUrl) {
        this.brandLogoUrl = brandLogoUrl;
    }

    public  void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public  void setBrandName_string(String brandName_string) {
        this.brandName_string = brandName_string;
    }

    public  void setBrandTitleUrl(String brandTitleUrl) {
        this.brandTitleUrl = brandTitleUrl;
    }

    public  void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public  void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public  void setCnt(String cnt) {
        this.cnt = cnt;
    }

    public  void setCommentCount_int(String commentCount_int) {
        this.commentCount_int = commentCount_int;
    }

    public  void setCountry(String country) {
        this.country = country;
    }

    public  void setDiscount(String discount) {
        this.discount = discount;
    }

    public  void setGoodsImgUrl(String goodsImgUrl) {
        this.goodsImgUrl = goodsImgUrl;
    }

    public  void setIsInStock(String isInStock) {
        this.isInStock = isInStock;
    }

    public  void setIsSpecial(String isSpecial) {
        this.isSpecial = isSpecial;
    }

    public  void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public  void setNamePrefix_string(String namePrefix_string) {
        this.namePrefix_string = namePrefix_string;
    }

    public  void setNameSuffix_string(String nameSuffix_string) {
        this.nameSuffix_string = nameSuffix_string;
    }

    public  void setNegativeCount_int(String negativeCount_int) {
        this.negativeCount_int = negativeCount_int;
    }

    public  void setNextSpecialPrice(String nextSpecialPrice) {
        this.nextSpecialPrice = nextSpecialPrice;
    }

    public  void setPdtDname(String pdtDname) {
        this.pdtDname = pdtDname;
    }

    public  void setPdtEname(String pdtEname) {
        this.pdtEname = pdtEname;
    }

    public  void setPdtName(String pdtName) {
        this.pdtName = pdtName;
    }

    public  void setPdtNameOri(String pdtNameOri) {
        this.pdtNameOri = pdtNameOri;
    }

    public  void setPictureUrl1(String pictureUrl1) {
        this.pictureUrl1 = pictureUrl1;
    }

    public  void setPictureUrl2(String pictureUrl2) {
        this.pictureUrl2 = pictureUrl2;
    }

    public  void setPictureUrl3(String pictureUrl3) {
        this.pictureUrl3 = pictureUrl3;
    }

    public  void setPositiveCount_int(String positiveCount_int) {
        this.positiveCount_int = positiveCount_int;
    }

    public  void setProductGoodsId(String productGoodsId) {
        this.productGoodsId = productGoodsId;
    }

    public  void setProductId(String productId) {
        this.productId = productId;
    }

    public  void setProgoodsRate(String progoodsRate) {
        this.progoodsRate = progoodsRate;
    }

    public  void setQty(String qty) {
        this.qty = qty;
    }

    public  void setRankPictureBgUrl(String rankPictureBgUrl) {
        this.rankPictureBgUrl = rankPictureBgUrl;
    }

    public  void setRectangleFlag(String rectangleFlag) {
        this.rectangleFlag = rectangleFlag;
    }

    public  void setReferencePrice(String referencePrice) {
        this.referencePrice = referencePrice;
    }

    public  void setSalePictureBgUrl(String salePictureBgUrl) {
        this.salePictureBgUrl = salePictureBgUrl;
    }

    public  void setSpecialPictureUrl(String specialPictureUrl) {
        this.specialPictureUrl = specialPictureUrl;
    }

    public  void setSpecialPrice(String specialPrice) {
        this.specialPrice = specialPrice;
    }

    public  void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public  void setTotalCommentRank_int(String totalCommentRank_int) {
        this.totalCommentRank_int = totalCommentRank_int;
    }

    public  void setUpdateDatetime_long(String updateDatetime_long) {
        this.updateDatetime_long = updateDatetime_long;
    }

    public  void setUserCount_int(String userCount_int) {
        this.userCount_int = userCount_int;
    }

    /**
     * Stores the argument as given, including null, with no format check.
     */
    public  void set_version_(String _version_) {
        this._version_ = _version_;
    }
}
