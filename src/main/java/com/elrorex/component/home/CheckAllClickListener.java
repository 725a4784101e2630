/*
 * Forwards a click on a warehouse header to that group's select-all checkbox, so the header
 * behaves as if the box itself was tapped.
 */
package com.elrorex.component.home;

import android.view.View;
import android.widget.CheckBox;

class CheckAllClickListener implements View.OnClickListener {
	final ShopCartFragment owner;
	private final CheckBox checkBox;

	CheckAllClickListener(ShopCartFragment owner, CheckBox cb_all) {
		this.owner = owner;
		checkBox = cb_all;
	}

	@Override
    public void onClick(View v) {
        checkBox.performClick();

    }
}
