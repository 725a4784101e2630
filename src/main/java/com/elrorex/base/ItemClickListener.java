/*
 * Dialog listener that passes its fixed position to the activity's onContentChange, whichever
 * button was clicked.
 */
package com.elrorex.base;

import android.content.DialogInterface;

class ItemClickListener implements android.content.DialogInterface.OnClickListener {
	final BaseActivity activity;
	
	private final int position;

	ItemClickListener(BaseActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.onContentChange(position);
	}

}
