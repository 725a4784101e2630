/*
 * Click handler that packs the tapped row's address into a Bundle and opens the order confirmation
 * screen through the adapter's activity.
 */
package com.elrorex.component.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.elrorex.api.model.AddressModel;
import com.elrorex.component.activity.OrderConfrimActivity;

class AddressOrderClickListener implements OnClickListener {
	final AddressAdapter adapter;
	private final AddressModel address;

	AddressOrderClickListener(AddressAdapter adapter, AddressModel address) {
		this.adapter = adapter;
		this.address = address;
	}

	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		// AddressModel must be Serializable for putSerializable to accept it, and it is stored
		// under the "IK_COMMON" key.
		bundle.putSerializable("IK_COMMON", address);
		adapter.activity.navigateTo(OrderConfrimActivity.class, bundle);
	}
}
