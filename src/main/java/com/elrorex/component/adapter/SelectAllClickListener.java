/*
 * Pushes the select-all box's state into every cart item. CheckBox toggles itself before calling
 * onClick, so isChecked already returns the new value.
 */
package com.elrorex.component.adapter;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

class SelectAllClickListener implements OnClickListener {
	private final CheckBox box;
	final ShopCartAdapter adapter;

	SelectAllClickListener(ShopCartAdapter adapter, CheckBox box) {
		this.adapter = adapter;
		this.box = box;
	}

	@Override
	public void onClick(View view) {
		adapter.setAllChecked(box.isChecked());
	}
}
