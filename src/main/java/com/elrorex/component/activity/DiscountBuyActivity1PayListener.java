/*
 * Handles a dialog button for DiscountBuyActivity1 by requesting the top goods list again. It
 * passes the activity's current page and title, and the activity itself in two argument slots.
 */
package com.elrorex.component.activity;

import android.content.DialogInterface;

import com.elrorex.constant.ApiConstants;
import com.elrorex.request.GoodsListRequests;

/**
 * 重新请求商品列表
 */
class DiscountBuyActivity1PayListener implements DialogInterface.OnClickListener {

    final DiscountBuyActivity1 discountBuyActivity1;

    DiscountBuyActivity1PayListener(DiscountBuyActivity1 discountBuyActivity) {
        this.discountBuyActivity1 = discountBuyActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The page and title are read when the button is pressed, so the request uses whatever
        // values the activity holds at that moment.
        GoodsListRequests.requestTopGoodsList(null, "9", discountBuyActivity1.page, discountBuyActivity1, discountBuyActivity1, ApiConstants.TOP_GOODS_LIST,
                discountBuyActivity1.title);
    }
}
