/*
 * Handles the reply to a coupon claim sent by DiscountBuy5ReceiveCouponListener, reaching the
 * activity through owner.activity. A failed check shows a fixed failure toast; a passing one shows
 * a success toast and reloads the screen through initDisplayOptions.
 */
package com.elrorex.component.activity;

import org.json.JSONObject;

import com.elrorex.common.widget.JsonCallback;
import com.elrorex.utils.ToastUtils;

class DiscountBuy5ReceiveCouponCallback implements JsonCallback {
    final DiscountBuy5ReceiveCouponListener owner;

    DiscountBuy5ReceiveCouponCallback(DiscountBuy5ReceiveCouponListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject json, String message) {
        if (!owner.activity.checkResponse(json)) {
            ToastUtils.show(owner.activity.context, "领取优惠券失败");
        } else {
            ToastUtils.show(owner.activity.context, "领取优惠券成功");
            // The reload runs only on success, so a failed claim leaves the screen as it was.
            owner.activity.initDisplayOptions();
        }
    }
}
