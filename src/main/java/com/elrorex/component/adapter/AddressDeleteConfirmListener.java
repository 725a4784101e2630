/*
 * Runs when the delete confirmation dialog fires: it builds an AddressParam with the access token
 * and the address ID and sends the delete request, handing the reply to AddressDeleteCallback.
 */
package com.elrorex.component.adapter;

import android.content.DialogInterface;

import com.elrorex.api.model.AddressModel;
import com.elrorex.api.param.AddressParam;
import com.elrorex.constant.ApiConstants;

class AddressDeleteConfirmListener implements DialogInterface.OnClickListener{
    final AddressDeleteClickListener owner;
    private final AddressModel address;
    AddressDeleteConfirmListener(final AddressDeleteClickListener listener, final AddressModel entity) {
        owner = listener;
        address = entity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AddressParam param = new AddressParam();
        param.setAccessToken(owner.owner.activity.getAccessToken());
        param.setAddressID(address.getAddressID());
        owner.owner.activity.sendRequestWithCallback(
                ApiConstants.DELETE_ADDRESS, param.toParam()
                ,ApiConstants.DELETE_ADDRESS
                , new AddressDeleteCallback(this, address));
    }
}
