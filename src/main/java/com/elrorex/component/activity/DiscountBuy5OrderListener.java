/*
 * Dialog button handler that re-sends the top goods list request for DiscountBuyActivity5, reading
 * pageIndex and campaignId from the activity at click time.
 */
package com.elrorex.component.activity;

import android.content.DialogInterface;

import com.elrorex.constant.ApiConstants;
import com.elrorex.request.GoodsListRequests;

class DiscountBuy5OrderListener implements DialogInterface.OnClickListener {
    final DiscountBuyActivity5 activity;

    DiscountBuy5OrderListener(DiscountBuyActivity5 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Same call as the DiscountBuy3 order listener, except the last argument is campaignId
        // instead of itemId.
        GoodsListRequests.requestTopGoodsList(null, "9", activity.pageIndex, activity,
                activity, ApiConstants.TOP_GOODS_TYPE, activity.campaignId);
    }
}
