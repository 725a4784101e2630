/*
 * Handles the reply to a favorite removal sent by FavoriteRemoveListener. A failed check shows a
 * fixed failure toast; a passing one shows a success toast and reloads the favorites screen via
 * initDisplayOptions, so the reload follows only a successful removal.
 */
package com.elrorex.component.activity;

import org.json.JSONObject;

import com.elrorex.common.widget.JsonCallback;
import com.elrorex.utils.ToastUtils;

class FavoriteRemoveCallback implements JsonCallback {
    final FavoriteRemoveListener owner;

    FavoriteRemoveCallback(FavoriteRemoveListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject json, String message) {
        if (!owner.activity.checkResponse(json)) {
            ToastUtils.show(owner.activity.context, "取消收藏失败");
        } else {
            ToastUtils.show(owner.activity.context, "取消收藏成功");
            owner.activity.initDisplayOptions();
        }
    }

}
