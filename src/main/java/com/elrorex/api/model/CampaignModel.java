/*
 * Groups a title, images, a background colour and a list of CampaignRule objects as plain
 * properties over BaseJsonModel.
 */
package com.elrorex.api.model;

import java.util.List;

public class CampaignModel extends BaseJsonModel {


    private static final long serialVersionUID = -1124879682251066453L;


    /**
     * ID and iD are two distinct fields that differ only in case, reached through getID/setID and
     * getiD/setiD respectively; writing one never changes the other.
     */
    private String ID;
    private String backColor;
    /**
     * Stored by reference as passed in, and null until setCampaignRule is called.
     */
    private List<CampaignRule> campaignRule;
    private String iD;
    private String imageURL;
    private String title;
    private String titleImageURL;

    public String getBackColor() {
        return backColor;
    }

    public List<CampaignRule> getCampaignRule() {
        return campaignRule;
    }

    public String getID() {
        return ID;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleImageURL() {
        return titleImageURL;
    }

    public String getiD() {
        return iD;
    }

    public void setBackColor(String backColor) {
        this.backColor = backColor;
    }

    public void setCampaignRule(List<CampaignRule> campaignRule) {
        this.campaignRule = campaignRule;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleImageURL(String titleImageURL) {
        this.titleImageURL = titleImageURL;
    }

    public void setiD(String iD) {
        this.iD = iD;
    }
}
