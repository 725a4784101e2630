/*
 * Reports the result of an add-to-cart request from the favorites list with a toast, and refreshes
 * the favorites adapter only on success.
 */
package com.elrorex.component.adapter;

import com.elrorex.common.widget.JsonCallback;
import com.elrorex.utils.ToastUtils;

import org.json.JSONObject;

class CartAddCallback  implements JsonCallback{
    final FavoriteCartClickListener owner;

    CartAddCallback(FavoriteCartClickListener listener) {
        owner = listener;
    }

    @Override
    public void onResponse(JSONObject response, String act) {
        // owner.owner is the FavoriteAdapter whose activity judges the response.
        if (!owner.owner.activity.checkResponse(response)) {
            ToastUtils.show(owner.owner.activity, "加入购物车失败");
        } else {
            ToastUtils.show(owner.owner.activity, "加入购物车成功");
            owner.owner.notifyDataSetChanged();
        }
    }
}
