/*
 * Opens AddressEditActivity for one address, passing the address object in a Bundle.
 */
package com.elrorex.component.adapter;

import android.os.Bundle;
import android.view.View;

import com.elrorex.api.model.AddressModel;
import com.elrorex.component.activity.AddressEditActivity;

class AddressEditClickListener implements View.OnClickListener {
    final AddressAdapter owner;
    private final AddressModel address;
    AddressEditClickListener(final AddressAdapter adapter, final AddressModel entity) {
        owner = adapter;
        address= entity;
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        // AddressModel can go in through putSerializable because it is Serializable; the edit
        // screen gets it under the IK_COMMON key.
        b.putSerializable("IK_COMMON",  address);
        owner.activity.openActivity(AddressEditActivity.class,b);
    }
}
