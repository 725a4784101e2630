/*
 * Dialog button handler that re-sends the top goods list request for DiscountBuyActivity3. It
 * reads pageIndex and itemId from the activity when the button is pressed.
 */
package com.elrorex.component.activity;

import android.content.DialogInterface;

import com.elrorex.constant.ApiConstants;
import com.elrorex.request.GoodsListRequests;

class DiscountBuy3OrderListener implements DialogInterface.OnClickListener {
    final DiscountBuyActivity3 activity;

    DiscountBuy3OrderListener(DiscountBuyActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The activity is passed in two argument positions, so it fills both roles the request
        // helper takes there.
        GoodsListRequests.requestTopGoodsList(null, "9", activity.pageIndex, activity,
                activity, ApiConstants.TOP_GOODS_TYPE, activity.itemId);
    }
}
