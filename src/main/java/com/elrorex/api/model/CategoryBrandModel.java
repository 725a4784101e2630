/*
 * Pairs one CategoryFirstModel with a list of BrandModel objects, both stored as given by plain
 * accessors.
 */
package com.elrorex.api.model;

import java.util.List;

public class CategoryBrandModel extends BaseJsonModel {

    private static final long serialVersionUID = -7527518640890953521L;
    /**
     * Null until set; the setter keeps the caller's list reference.
     */
    private List<BrandModel> brandList;
    private CategoryFirstModel categoryInfoVo;

    public List<BrandModel> getBrandList() {
        return brandList;
    }

    public CategoryFirstModel getCategoryInfoVo() {
        return categoryInfoVo;
    }

    public void setBrandList(List<BrandModel> brandList) {
        this.brandList = brandList;
    }

    public void setCategoryInfoVo(CategoryFirstModel categoryInfoVo) {
        this.categoryInfoVo = categoryInfoVo;
    }
}
