/*
 * Carries one banner entry as twelve string fields with plain getters and setters on top of
 * BaseJsonModel. Nothing is parsed: times, sort order and ids all stay as text, so any ordering or
 * time check must convert them first.
 */
package com.elrorex.api.model;

/**
 * 描述：Banner Model
 */
public class AppBannerModel extends BaseJsonModel {
    /**
     * Java serialization reads this id only if the class is Serializable through its parent.
     * Changing it makes streams written with the old value fail to deserialize.
     */
    private static final long serialVersionUID = -102001784883248846L;


    private String createDatetime;
    private String distinction;
    private String distinctionId;
    private String endDatetime;
    private String id;
    private String picUrl;
    /**
     * Held as a string, so sorting on it directly is lexical: "10".compareTo("9") is negative and
     * puts 10 first unless the value is parsed to a number.
     */
    private String sort;
    /**
     * Start and end times are unparsed strings, and no code here keeps startDatetime at or before
     * endDatetime.
     */
    private String startDatetime;
    private String title;
    private String type;
    private String updateDatetime;
    private String url;

    public  String getCreateDatetime() {
        return createDatetime;
    }

    public  String getDistinction() {
        return distinction;
    }

    public  String getDistinctionId() {
        return distinctionId;
    }

    public  String getEndDatetime() {
        return endDatetime;
    }

    public  String getId() {
        return id;
    }

    public  String getPicUrl() {
        return picUrl;
    }

    public  String getSort() {
        return sort;
    }

    public  String getStartDatetime() {
        return startDatetime;
    }

    public  String getTitle() {
        return title;
    }

    public  String getType() {
        return type;
    }

    public  String getUpdateDatetime() {
        return updateDatetime;
    }

    public  String getUrl() {
        return url;
    }

    public  void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public  void setDistinction(String distinction) {
        this.distinction = distinction;
    }

    public  void setDistinctionId(String distinctionId) {
        this.distinctionId = distinctionId;
    }

    public  void setEndDatetime(String endDatetime) {
        this.endDatetime = endDatetime;
    }

    public  void setId(String id) {
        this.id = id;
    }

    public  void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public  void setSort(String sort) {
        this.sort = sort;
    }

    public  void setStartDatetime(String startDatetime) {
        this.startDatetime = startDatetime;
    }

    public  void setTitle(String title) {
        this.title = title;
    }

    public  void setType(String type) {
        this.type = type;
    }

    public  void setUpdateDatetime(String updateDatetime) {
        this.updateDatetime = updateDatetime;
    }

    public  void setUrl(String url) {
        this.url = url;
    }
}
