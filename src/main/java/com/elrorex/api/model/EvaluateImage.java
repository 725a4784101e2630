/*
 * Holds one review image as a title and a URL, with plain accessors and no checks; EvaluateModel
 * keeps a list of these.
 */
package com.elrorex.api.model;

/**
 * 评价图片实体类
 */
public class EvaluateImage extends BaseJsonModel{
    private static final long serialVersionUID = 1L;
    private String imageShowTitle;
    private String imageURL;

    public String getImageShowTitle() {
        return imageShowTitle;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageShowTitle(String imageShowTitle) {
        this.imageShowTitle = imageShowTitle;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }
}
