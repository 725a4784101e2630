/*
 * Handles the server reply to an address delete request sent by AddressDeleteListener, reaching
 * the edit activity through the chain owner.owner.addressEditActivity. If the response check
 * fails, a fixed failure toast is shown. If it passes, the success string is shown and, while
 * checkLogin() holds, the screen is closed.
 */
package com.elrorex.component.activity;

import com.elrorex.common.widget.JsonCallback;
import com.elrorex.kpm.R;
import com.elrorex.utils.ToastUtils;

import org.json.JSONObject;

class AddressDeleteCallback implements JsonCallback {
    final AddressDeleteListener owner;

    AddressDeleteCallback(AddressDeleteListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject json, String message) {
        if (!owner.owner.addressEditActivity.checkResponse(json)) {
            ToastUtils.show(owner.owner.addressEditActivity.context, "删除地址失败");
        } else {
            ToastUtils.show(owner.owner.addressEditActivity.context, owner.owner.addressEditActivity.getString(R.string.message_delete_success));
            // The screen closes only when checkLogin() passes; otherwise it stays open after the
            // success toast.
            if (owner.owner.addressEditActivity.checkLogin()) {
                // exitConfirmEnabled is cleared before back() is called, so the flag is already
                // false when the screen is left.
                owner.owner.addressEditActivity.exitConfirmEnabled = false;
                owner.owner.addressEditActivity.back();
            }
        }
    }
}
