/*
 * Holds one brand's id, name, intro, image and logo URLs plus two extra string fields, each with a
 * plain getter and setter on top of BaseJsonModel. No logic links the fields or rejects null.
 */
package com.elrorex.api.model;

public class BrandModel extends BaseJsonModel {

    private static final long serialVersionUID = 2538372225225361774L;
    private String brandId; //品牌ID
    private String brandImgUrl; //品牌图片地址
    private String brandIntro; //品牌说明
    private String brandLogoUrl; //品牌logo地址
    private String brandName; //品牌名
    /**
     * Free text with no numeric type or check; parse it before using it as a count.
     */
    private String countName;
    /**
     * A string rather than a boolean, so callers must compare it with equals; it stays null until
     * set.
     */
    private String isFocus;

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

    public String getCountName() {
        return countName;
    }

    public String getIsFocus() {
        return isFocus;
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

    public void setCountName(String countName) {
        this.countName = countName;
    }

    public void setIsFocus(String isFocus) {
        this.isFocus = isFocus;
    }
}
