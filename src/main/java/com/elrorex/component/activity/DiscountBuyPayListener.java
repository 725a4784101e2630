/*
 * Handles a dialog button for DiscountBuyActivity by requesting the top goods list again, passing
 * the activity's current page and campaignTitle, with the activity given twice.
 */
package com.elrorex.component.activity;

import android.content.DialogInterface;

import com.elrorex.constant.ApiConstants;
import com.elrorex.request.GoodsListRequests;

/**
 * 重新请求商品列表
 */
class DiscountBuyPayListener implements DialogInterface.OnClickListener {

    final DiscountBuyActivity discountBuyActivity;

    DiscountBuyPayListener(DiscountBuyActivity discountBuyActivity) {
        this.discountBuyActivity = discountBuyActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The page and campaign title are read at the moment of the press, not when the listener
        // was created.
        GoodsListRequests.requestTopGoodsList(null, "9", discountBuyActivity.page, discountBuyActivity, discountBuyActivity, ApiConstants.TOP_GOODS_LIST,
                discountBuyActivity.campaignTitle);
    }
}
