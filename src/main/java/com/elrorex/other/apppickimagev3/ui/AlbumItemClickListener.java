/*
 * Opens the photo wall when a row of the album list is tapped. Reorder-to-front brings back a
 * running wall, which then gets the intent in onNewIntent. Row 0 asks for the latest images with
 * code 200. Any other row sends code 100 and that album's folder path.
 */
package com.elrorex.other.apppickimagev3.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elrorex.other.apppickimagev3.model.AlbumItem;

import java.util.ArrayList;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	private final ArrayList folders;
	final PhotoAlbumActivity activity;
	AlbumItemClickListener(PhotoAlbumActivity activity, ArrayList folders) {
		this.activity = activity; this.folders = folders;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, PhotoWallActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		// Row 0 never reads from folders, so index 0 of that list is not consulted here.
		if (position == 0) {
			intent.putExtra("code", 200);
		} else {
			intent.putExtra("code", 100);
			intent.putExtra("folderPath", ((AlbumItem) folders.get(position)).getFolderPath());
		}
		activity.startActivity(intent);
	}
}
