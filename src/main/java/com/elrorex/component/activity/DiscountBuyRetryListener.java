/*
 * Handles a dialog button by showing DiscountBuyActivity's loading indicator and requesting its
 * campaign list from the server again.
 */
package com.elrorex.component.activity;

import android.content.DialogInterface;

import com.elrorex.constant.ApiConstants;
import com.elrorex.request.CampaignRequests;

/**
 * 再次访问服务器
 */
class DiscountBuyRetryListener implements DialogInterface.OnClickListener {

    final DiscountBuyActivity discountBuyActivity;

    DiscountBuyRetryListener(DiscountBuyActivity discountBuyActivity) {
        this.discountBuyActivity = discountBuyActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 取得活动信息
        discountBuyActivity.showLoading();
        // The activity is passed both as the first argument and as the callback for the campaign
        // response.
        CampaignRequests.requestCampaignsByType(discountBuyActivity, "1", ApiConstants.CAMPAIGN_LIST, discountBuyActivity);
    }
}
