/*
 * A click listener whose onClick does nothing; it only holds a reference to the home fragment that
 * created it.
 */
package com.elrorex.component.home;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	EmptyClickListener(HomeFragment2 homeFragment2) {
		this.owner = homeFragment2;
	}

	@Override
	public void onClick(View v) {

	}
	final HomeFragment2 owner;
}
