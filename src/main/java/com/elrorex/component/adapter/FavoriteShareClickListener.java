/*
 * Opens a share popup for one favorite goods item, anchored at the bottom centre of the adapter's
 * scroll view.
 */
package com.elrorex.component.adapter;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.elrorex.api.model.GoodsModel;
import com.elrorex.component.pop.SharePop;

class FavoriteShareClickListener implements View.OnClickListener {
    final FavoriteAdapter owner;
    private final GoodsModel goods;

    FavoriteShareClickListener(FavoriteAdapter adapter, GoodsModel entity) {
        owner = adapter;
        goods = entity;
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        b.putString("IK_GOODS_ID", goods.getGoodsID());
        // The popup is stored on the adapter, replacing any earlier one, and gets the goods plus
        // its ID in a Bundle.
        owner.sharePop = new SharePop(owner.activity5, goods, b);
        // 显示窗口
        owner.sharePop.showAtLocation(owner.refreshView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        owner.swipeList.g();
    }

}
