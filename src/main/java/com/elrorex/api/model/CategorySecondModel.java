/*
 * Describes one second-level category, its first-level name and the list of third-level
 * CategoryThirdModel children beneath it, forming one link of a nested category tree. All values
 * are stored as given without checks.
 */
package com.elrorex.api.model;

import java.util.List;

public class CategorySecondModel extends BaseJsonModel {

    private static final long serialVersionUID = -7977316716883277872L;
    private String firstClassName; //一级名称
    private String secondClassID; //二级编码
    private String secondClassName; //二级名称
    /**
     * Null until set and kept by reference; nothing verifies that the children belong to
     * secondClassID.
     */
    private List<CategoryThirdModel> thirdClassInfo; //该二级编码下的三级信息

    public String getFirstClassName() {
        return firstClassName;
    }

    public String getSecondClassID() {
        return secondClassID;
    }

    public String getSecondClassName() {
        return secondClassName;
    }

    public List<CategoryThirdModel> getThirdClassInfo() {
        return thirdClassInfo;
    }

    public void setFirstClassName(String firstClassName) {
        this.firstClassName = firstClassName;
    }

    public void setSecondClassID(String secondClassID) {
        this.secondClassID = secondClassID;
    }

    public void setSecondClassName(String secondClassName) {
        this.secondClassName = secondClassName;
    }

    public void setThirdClassInfo(List<CategoryThirdModel> thirdClassInfo) {
        this.thirdClassInfo = thirdClassInfo;
    }
}
