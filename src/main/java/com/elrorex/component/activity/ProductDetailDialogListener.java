/*
 * Dialog button handler that, for any button, requests cart information for the activity's
 * goodsId2, with the activity as callback and GOODS_CART_INFO as the request constant.
 */
package com.elrorex.component.activity;

import android.content.DialogInterface;

import com.elrorex.constant.ApiConstants;
import com.elrorex.request.CartGoodsRequests;

/**
 * 加购对话框处理
 * 
 */
class ProductDetailDialogListener implements DialogInterface.OnClickListener {

    final ProductDetailActivity activity;

    ProductDetailDialogListener(ProductDetailActivity productdetailactivity) {
        super();
        activity = productdetailactivity;
    }



    public void onClick(DialogInterface dialoginterface, int i) {
        //进行加购
        CartGoodsRequests.requestGoodsCartInfo(
            activity.goodsId2, activity, ApiConstants.GOODS_CART_INFO);
    }


}
