/*
 * Click handler that sends every click to the album activity's initDisplayOptions method.
 */
package com.elrorex.other.apppickimagev3.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final PhotoAlbumActivity activity;
	BackClickListener(PhotoAlbumActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		this.activity.initDisplayOptions();
	}
}
