/*
 * Holds the image, jump and share texts and URLs for one entry as seven plain string properties on
 * top of BaseJsonModel. No method builds one value from another.
 */
package com.elrorex.api.model;

/**
 * 描述：活动分享实体类
 */
public class CampLoginInfoModel extends BaseJsonModel {

    private static final long serialVersionUID = 1L;
    private String imgURL;
    /**
     * Text, not an int: ordering entries by it as strings puts "10" before "2", so parse it first
     * when it is used as a position.
     */
    private String index;
    /**
     * jumpURL and shareURL are independent fields; neither setter fills the other.
     */
    private String jumpURL;
    private String shareContent;
    private String shareImgURL;
    private String shareTitle;
    private String shareURL;

    public String getImgURL() {
        return imgURL;
    }

    public String getIndex() {
        return index;
    }

    public String getJumpURL() {
        return jumpURL;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareImgURL() {
        return shareImgURL;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareURL() {
        return shareURL;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setJumpURL(String jumpURL) {
        this.jumpURL = jumpURL;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareImgURL(String shareImgURL) {
        this.shareImgURL = shareImgURL;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }
}
