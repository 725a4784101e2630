/*
 * Handles the server reply to an address delete: an accepted response leads to a success toast,
 * removal of the address from the adapter's items and a list refresh.
 */
package com.elrorex.component.adapter;

import com.elrorex.api.model.AddressModel;
import com.elrorex.common.widget.JsonCallback;
import com.elrorex.kpm.R;
import com.elrorex.utils.ToastUtils;

import org.json.JSONObject;

class AddressDeleteCallback implements JsonCallback {
    final AddressDeleteConfirmListener owner;
    private final AddressModel address;
    AddressDeleteCallback(final AddressDeleteConfirmListener listener, final AddressModel entity) {
        owner = listener;
        address = entity;
    }
    @Override
    public void onResponse(JSONObject response, String code) {
        // The chain owner.owner.owner leads from the confirm listener through the click listener
        // to the adapter; a rejected reply changes nothing here.
        if(owner.owner.owner.activity.checkResponse(response)) {
            ToastUtils.show(owner.owner.owner.activity, owner.owner.owner.activity.getString(R.string.message_delete_success));
            owner.owner.owner.items.remove(address);
            owner.owner.owner.notifyDataSetChanged();
        }
    }
}
