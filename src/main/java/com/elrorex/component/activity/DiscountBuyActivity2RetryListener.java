/*
 * Handles a dialog button by showing DiscountBuyActivity2's loading indicator and then requesting
 * that activity's campaign list from the server again.
 */
package com.elrorex.component.activity;

import android.content.DialogInterface;

import com.elrorex.constant.ApiConstants;
import com.elrorex.request.CampaignRequests;

/**
 * 再次访问服务器
 */
class DiscountBuyActivity2RetryListener implements DialogInterface.OnClickListener {

    final DiscountBuyActivity2 discountBuyActivity2;

    DiscountBuyActivity2RetryListener(DiscountBuyActivity2 discountBuyActivity2) {
        this.discountBuyActivity2 = discountBuyActivity2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The indicator goes up first, and the activity then receives the campaign response as the
        // callback argument.
        discountBuyActivity2.showLoading();
        CampaignRequests.requestCampaignsByType(discountBuyActivity2, "1", ApiConstants.CAMPAIGN_LIST, discountBuyActivity2);
    }
}
