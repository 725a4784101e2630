/*
 * Handles a tap on a brand card in DiscountBuyActivity2. Each tap copies the bound brand's name
 * and id into a fresh Bundle and opens BrandDetailActivity through the activity.
 */
package com.elrorex.component.activity;

import android.os.Bundle;
import android.view.View;

import com.elrorex.api.model.BrandModel;

/**
 * 进入商铺详情
 */
class BrandCardClickListener implements View.OnClickListener {

    final DiscountBuyActivity2 discountBuyActivity2;

    /**
     * The brand is fixed when the listener is built, but its values are read only when onClick
     * runs.
     */
    private final BrandModel brand;

    BrandCardClickListener(DiscountBuyActivity2 discountBuyActivity2, BrandModel brand) {
        this.discountBuyActivity2 = discountBuyActivity2;
        this.brand = brand;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();// 创建Bundle对象
        bundle.putString("brandName", brand.getBrandName());
        bundle.putString("", brand.getBrandId());
        discountBuyActivity2.openActivity(BrandDetailActivity.class, bundle);
    }
}
