/*
 * Handles a row's delete button by opening a confirmation dialog that passes this listener and the
 * address on.
 */
package com.elrorex.component.adapter;

import android.view.View;

import com.elrorex.api.model.AddressModel;
import com.elrorex.kpm.R;

class AddressDeleteClickListener implements View.OnClickListener {
    /**
     * Read by AddressDeleteConfirmListener and AddressDeleteCallback to reach the adapter's
     * activity and items.
     */
    final AddressAdapter owner;
    private final AddressModel address;
    AddressDeleteClickListener(final AddressAdapter adapter, final AddressModel entity) {
        owner = adapter;
        address = entity;
    }

    @Override
    public void onClick(View v) {
        owner.activity.showConfirmDialog(R.string.system_tip,R.string.is_delete_address,new AddressDeleteConfirmListener(this,address));
        owner.listView.g();
    }
}
