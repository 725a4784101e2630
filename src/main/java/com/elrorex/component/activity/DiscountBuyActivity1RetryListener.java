/*
 * Handles a dialog button by asking the server again for the campaigns of DiscountBuyActivity1,
 * showing the activity's loading indicator first.
 */
package com.elrorex.component.activity;

import android.content.DialogInterface;

import com.elrorex.constant.ApiConstants;
import com.elrorex.request.CampaignRequests;

/**
 * 再次访问服务器
 */
class DiscountBuyActivity1RetryListener implements DialogInterface.OnClickListener {

    final DiscountBuyActivity1 discountBuyActivity1;

    DiscountBuyActivity1RetryListener(DiscountBuyActivity1 discountBuyActivity1) {
        this.discountBuyActivity1 = discountBuyActivity1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Loading is shown before the request is sent, and the activity is passed in as the
        // callback that receives the result.
        discountBuyActivity1.showLoading();
        CampaignRequests.requestCampaignsByType(discountBuyActivity1, "1", ApiConstants.CAMPAIGN_LIST, discountBuyActivity1);
    }
}
