/*
 * Dialog button handler that removes one favorite. The goods id is taken from the row view's tag
 * and sent with the access token and a doType of "1", and the reply goes to
 * FavoriteRemoveCallback.
 */
package com.elrorex.component.activity;

import android.content.DialogInterface;
import android.view.View;

import com.elrorex.api.param.GoodsParam;
import com.elrorex.constant.ApiConstants;

class FavoriteRemoveListener implements DialogInterface.OnClickListener {
    final FavoriteActivity2 activity;

    private final View goodsView;

    FavoriteRemoveListener(FavoriteActivity2 activity, View goodsView) {
        this.activity = activity;
        this.goodsView = goodsView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GoodsParam param = new GoodsParam();
        param.setAccessToken(activity.getAccessToken());
        // The row view's tag must be set, or toString() throws NullPointerException.
        param.setGoodsID(goodsView.getTag().toString());
        param.setDoType("1");
        // Appending the goods id makes the request tag distinct per item. For example, removing
        // goods 42 uses the FAVORITE_REMOVE_API value followed by "_42".
        activity.sendRequestWithCallback(ApiConstants.FAVORITE_REMOVE_API,
                param.toParam(), ApiConstants.FAVORITE_REMOVE_API + "_" + goodsView.getTag().toString(),
                new FavoriteRemoveCallback(this));
    }
}
