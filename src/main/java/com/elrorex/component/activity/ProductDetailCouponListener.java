/*
 * Confirm handler for the add-cart popup. It dismisses the popup, then sends an add-to-cart
 * request with the popup's goods ID and quantity plus the activity's access token and cart ID, and
 * delivers the result to the BaseActivity given at construction.
 */
package com.elrorex.component.activity;

import android.view.View;

import com.elrorex.base.BaseActivity;
import com.elrorex.request.CartRequests;

/**
 * 加购对话框处理
 */
class ProductDetailCouponListener implements View.OnClickListener {

    final ProductDetailActivity activity;


    private final BaseActivity callback;

    ProductDetailCouponListener(ProductDetailActivity productdetailactivity,
                                BaseActivity baseActivity) {
        super();
        activity = productdetailactivity;
        callback = baseActivity;
    }

    @Override
    public void onClick(View view) {
        // 添加购物车操作
        activity.addCartPopup.dismiss();
        CartRequests.addToCart(activity.addCartPopup.getGoodsId(),
            activity.addCartPopup.getQuantity(), activity.getAccessToken(),
            activity.getCarId(), callback);
    }


}
