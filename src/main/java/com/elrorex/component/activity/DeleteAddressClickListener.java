/*
 * Deletes nothing by itself. A tap only asks AddressEditActivity to show a confirm dialog with the
 * system-tip title and the delete-address message, handing it a new AddressDeleteListener bound to
 * this listener and the stored address id.
 */
package com.elrorex.component.activity;

import android.view.View;

import com.elrorex.kpm.R;

class DeleteAddressClickListener implements View.OnClickListener {

    final AddressEditActivity addressEditActivity;

    private final String addressId;

    DeleteAddressClickListener(AddressEditActivity addressEditActivity, String addressId) {
    	this.addressEditActivity = addressEditActivity;
        this.addressId = addressId;
    }

    @Override
    public void onClick(View v) {
        addressEditActivity.showConfirmDialog(R.string.system_tip, R.string.is_delete_address, new AddressDeleteListener(this, addressId));
    }
}
