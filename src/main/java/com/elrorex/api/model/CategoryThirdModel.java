/*
 * Leaf of the category tree: an id, a name and an image string with plain accessors, none checked
 * or derived.
 */
package com.elrorex.api.model;

public class CategoryThirdModel extends BaseJsonModel {

    private static final long serialVersionUID = 2291442254565980983L;

    private String thirdClassID; //三级编码
    private String thirdClassName; //三级名称
    /**
     * Note the lowercase "i" in the name, which the accessors getThirdClassimage and
     * setThirdClassimage also carry.
     */
    private String thirdClassimage; //三级图片

    public String getThirdClassID() {
        return thirdClassID;
    }

    public String getThirdClassName() {
        return thirdClassName;
    }

    public String getThirdClassimage() {
        return thirdClassimage;
    }



    public void setThirdClassID(String thirdClassID) {
        this.thirdClassID = thirdClassID;
    }

    public void setThirdClassName(String thirdClassName) {
        this.thirdClassName = thirdClassName;
    }

    public void setThirdClassimage(String thirdClassimage) {
        this.thirdClassimage = thirdClassimage;
    }
}
