package com.elrorex.api.model;

/**
 * A home-page banner: its picture and the link a tap opens (a 5-character goods id or a web page).
 */
public class AdvertItem extends BaseJsonModel {

    private static final long serialVersionUID = 1L;

    public String id;
    public String title;
    public String name;
    public String description;
    public String url;
    public String link;
    public String picUrl;
    public String imageUrl;

    public String getLink() {
        return link;
    }

    /**
     * Stores the value as given, untrimmed and possibly null; only parseUrl turns null into an
     * empty link and trims.
     */
    public void setLink(String link) {
        this.link = link;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The banner url is the link itself; a missing url gives an empty link.
     */
    public void parseUrl(String url) {
        this.link = url == null ? "" : url.trim();
    }
}
