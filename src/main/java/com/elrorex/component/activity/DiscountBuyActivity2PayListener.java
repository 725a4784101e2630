/*
 * Handles a dialog button for DiscountBuyActivity2 by requesting the top goods list again. It
 * passes the activity's pageIndex and title, and the activity itself twice.
 */
package com.elrorex.component.activity;

import android.content.DialogInterface;

import com.elrorex.constant.ApiConstants;
import com.elrorex.request.GoodsListRequests;

/**
 * 重新请求商品列表
 */
class DiscountBuyActivity2PayListener implements DialogInterface.OnClickListener {

    final DiscountBuyActivity2 discountBuyActivity2;

    DiscountBuyActivity2PayListener(DiscountBuyActivity2 discountBuyActivity) {
        this.discountBuyActivity2 = discountBuyActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // pageIndex and title are read when the button is pressed, so the request follows the
        // activity's state at that moment.
        GoodsListRequests.requestTopGoodsList(null, "9", discountBuyActivity2.pageIndex, discountBuyActivity2, discountBuyActivity2, ApiConstants.TOP_GOODS_LIST,
                discountBuyActivity2.title);
    }
}
