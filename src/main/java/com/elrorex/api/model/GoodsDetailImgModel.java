/*
 * Describes one detail picture of a goods item: its URL, type, order, size, delete flag, and who
 * created or updated it and when. Fields are set and read through plain accessors; nothing is
 * computed, checked or converted between them.
 */
package com.elrorex.api.model;

/**
 * 商品详情图片实体类
 */
public class GoodsDetailImgModel extends BaseJsonModel {

    /**
     * A boxed Double, so it may be null. It is stored as given and never worked out from
     * pictureWidth and pictureHeight, so a width of 800 and a height of 400 yield no 2.0 unless a
     * caller sets it.
     */
    private Double aspectRatio;
    /**
     * Create and update times are Strings, with no format enforced.
     */
    private String createDatetime;
    private String createOperator;
    /**
     * The delete marker is a String, not a boolean, so callers decide which text counts as
     * deleted.
     */
    private String isDelete;
    private String pictureHeight;
    private String pictureId;
    /**
     * The order is text; sorted as a String, "10" comes before "2".
     */
    private String pictureOrder;
    private String pictureType;
    private String pictureUrl;
    /**
     * Width and height are Strings as well, so they must be parsed before any size arithmetic.
     */
    private String pictureWidth;
    private String productGoodsId;
    private String updateDatetime;
    private String updateOperator;

    public Double getAspectRatio() {
        return aspectRatio;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public String getCreateOperator() {
        return createOperator;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getPictureHeight() {
        return pictureHeight;
    }

    public String getPictureId() {
        return pictureId;
    }

    public String getPictureOrder() {
        return pictureOrder;
    }

    public String getPictureType() {
        return pictureType;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getPictureWidth() {
        return pictureWidth;
    }

    public String getProductGoodsId() {
        return productGoodsId;
    }

    public String getUpdateDatetime() {
        return updateDatetime;
    }

    public String getUpdateOperator() {
        return updateOperator;
    }

    public void setAspectRatio(Double aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public void setCreateOperator(String createOperator) {
        this.createOperator = createOperator;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setPictureHeight(String pictureHeight) {
        this.pictureHeight = pictureHeight;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public void setPictureOrder(String pictureOrder) {
        this.pictureOrder = pictureOrder;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setPictureWidth(String pictureWidth) {
        this.pictureWidth = pictureWidth;
    }

    public void setProductGoodsId(String productGoodsId) {
        this.productGoodsId = productGoodsId;
    }

    public void setUpdateDatetime(String updateDatetime) {
        this.updateDatetime = updateDatetime;
    }

    public void setUpdateOperator(String updateOperator) {
        this.updateOperator = updateOperator;
    }
}
