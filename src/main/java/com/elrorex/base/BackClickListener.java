/*
 * Dialog button handler that sends the given activity back through the shared navigator when
 * clicked, if one exists.
 */
package com.elrorex.base;

import android.content.DialogInterface;

class BackClickListener implements DialogInterface.OnClickListener {

	final BaseActivity activity;

	BackClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (BaseActivity.navigator != null) {
			BaseActivity.navigator.back(activity);
		}
	}
}
