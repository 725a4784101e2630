/*
 * Dialog button handler that deletes one address. It builds an AddressParam from the activity's
 * access token and the address id captured at construction, then sends it with an
 * AddressDeleteCallback that handles the reply.
 */
package com.elrorex.component.activity;

import android.content.DialogInterface;

import com.elrorex.api.param.AddressParam;
import com.elrorex.constant.ApiConstants;

class AddressDeleteListener implements DialogInterface.OnClickListener {
    final DeleteAddressClickListener owner;
    private final String addressId;

    AddressDeleteListener(DeleteAddressClickListener owner, String addressId) {
        this.owner = owner;
        this.addressId = addressId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AddressParam param = new AddressParam();
        param.setAccessToken(owner.addressEditActivity.getAccessToken());
        param.setAddressID(addressId);
        // The delete API constant is passed both as the endpoint and as the request tag.
        owner.addressEditActivity.sendRequestWithCallback(ApiConstants.ADDRESS_DELETE_API, param.toParam(), ApiConstants.ADDRESS_DELETE_API, new AddressDeleteCallback(this));
    }
}
