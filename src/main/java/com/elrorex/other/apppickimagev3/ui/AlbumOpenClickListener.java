/*
 * Click handler for the photo wall's album button; it calls initDisplayOptions, which opens the
 * album list.
 */
package com.elrorex.other.apppickimagev3.ui;

import android.view.View;

class AlbumOpenClickListener implements View.OnClickListener {
	
	final PhotoWallActivity activity;
	AlbumOpenClickListener(PhotoWallActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.initDisplayOptions();
	}
}
