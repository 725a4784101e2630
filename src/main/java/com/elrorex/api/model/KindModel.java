/*
 * Carries one tax-kind label for a goods item as a colour string and a name string, held in
 * GoodsModel's goodsTaxKinds list.
 */
package com.elrorex.api.model;

public class KindModel extends BaseJsonModel {
    private static final long serialVersionUID = 1L;
    private String kindsColor;//税种颜色
    private String kindsName;//税种信息

    public String getKindsColor() {
        return kindsColor;
    }

    public void setKindsColor(String kindsColor) {
        this.kindsColor = kindsColor;
    }

    public String getKindsName() {
        return kindsName;
    }

    public void setKindsName(String kindsName) {
        this.kindsName = kindsName;
    }

}
