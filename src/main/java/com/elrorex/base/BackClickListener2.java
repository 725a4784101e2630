/*
 * Dialog button listener that sends a click on any button to the owning activity's back() method.
 */
package com.elrorex.base;

import android.content.DialogInterface;

class BackClickListener2 implements android.content.DialogInterface.OnClickListener {
	final BaseActivity activity;

	BackClickListener2(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.back();
	}

}
