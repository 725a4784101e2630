/*
 * Dialog listener that first dismisses the dialog, then hands its fixed position to the activity's
 * onContentInflated.
 */
package com.elrorex.base;

import android.content.DialogInterface;

class PositionDismissListener implements android.content.DialogInterface.OnClickListener {
	final BaseActivity activity;
	
	private final int position;

	PositionDismissListener(BaseActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.onContentInflated(position);
	}

}
