/*
 * Wraps a single list of AppBannerModel objects named appBrandList, exposed through one getter and
 * one setter, and null until set.
 */
package com.elrorex.api.model;

import java.util.List;

public class CategoryInfo extends BaseJsonModel {

    private static final long serialVersionUID = 1649315279463367587L;

 private  List<AppBannerModel> appBrandList;

    public List<AppBannerModel> getAppBrandList() {
        return appBrandList;
    }

    public void setAppBrandList(List<AppBannerModel> appBrandList) {
        this.appBrandList = appBrandList;
    }
}
