/*
 * Builds the album list. The first row is the latest images, using a count and cover passed in the
 * intent; after it comes one row per folder, found by asking the media store for jpg, jpeg and png
 * images. AlbumAdapter shows the rows, and AlbumItemClickListener receives clicks along with the
 * same list. The back key brings PhotoWallActivity forward.
 */
package com.elrorex.other.apppickimagev3.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.elrorex.base.BaseActivity;
import com.elrorex.kpm.R;
import com.elrorex.other.apppickimagev3.adapter.AlbumAdapter;
import com.elrorex.other.apppickimagev3.model.AlbumItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * Lists the latest images, then every folder holding images, newest first; a row opens it in
 * PhotoWallActivity.
 */
public class PhotoAlbumActivity extends BaseActivity {

	/**
	 * Back to the photo wall, which stays as it was.
	 */
	void initDisplayOptions() {
		Intent intent = new Intent(this, PhotoWallActivity.class);
		// REORDER_TO_FRONT brings an existing PhotoWallActivity in the task to the front instead
		// of starting a new one; this activity is not finished here.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}

	/**
	 * Folders come out ordered by their newest image, each with its image count and that newest
	 * image as the cover.
	 */
	private ArrayList<AlbumItem> queryAlbums() {
		String mime = MediaStore.Images.Media.MIME_TYPE + "=?";
		// The selection repeats the MIME condition three times joined by "or", one for each
		// argument; rows are sorted by date added, oldest first.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, mime + " or " + mime + " or " + mime,
				new String[] { "image/jpg", "image/jpeg", "image/png" }, MediaStore.Images.Media.DATE_ADDED);
		// The LinkedHashMap keeps folders in the order they are first met.
		LinkedHashMap<String, String> covers = new LinkedHashMap<String, String>();
		HashMap<String, Integer> counts = new HashMap<String, Integer>();
		if (cursor != null) {
			// Walking back from the last row visits the newest image first. Example: rows a(X),
			// b(Y), c(X), oldest to newest, give X first with cover c and count 2, then Y with
			// cover b and count 1.
			if (cursor.moveToLast()) {
				do {
					String imagePath = cursor.getString(0);
					String folder = new File(imagePath).getParent();
					if (!covers.containsKey(folder)) {
						covers.put(folder, imagePath);
						counts.put(folder, 0);
					}
					// A new folder starts at 0, so this one increment also counts its first image.
					counts.put(folder, counts.get(folder) + 1);
				} while (cursor.moveToPrevious());
			}
			// A null cursor gives an empty folder list.
			cursor.close();
		}
		ArrayList<AlbumItem> albums = new ArrayList<AlbumItem>();
		for (String folder : covers.keySet()) {
			albums.add(new AlbumItem(folder, counts.get(folder), covers.get(folder)));
		}
		return albums;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeadTitle(getString(R.string.photo_album));
		setBackVisible(true);
		findViewById(R.id.head_back).setOnClickListener(new BackClickListener(this));
		ArrayList<AlbumItem> albums = new ArrayList<AlbumItem>();
		// Row 0 is the latest images; the wall's count includes its camera tile. Without images
		// the cover is an empty path, which the loader shows as the empty photo.
		String cover = getIntent().getStringExtra("latest_first_img");
		albums.add(new AlbumItem(getString(R.string.latest_image),
				getIntent().getIntExtra("latest_count", 0) - 1, cover == null ? "" : cover));
		albums.addAll(queryAlbums());
		ListView listView = new ListView(this);
		((LinearLayout) findViewById(R.id.ll_content)).addView(listView,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		listView.setAdapter(new AlbumAdapter(this, albums));
		listView.setOnItemClickListener(new AlbumItemClickListener(this, albums));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key goes to the wall and is consumed, so the default back handling does not
			// run.
			initDisplayOptions();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Left empty: this screen makes no requests, and its clicks go to the listeners set in
	 * onCreate.
	 */
	@Override
	public void onClick(View v) {
	}

	@Override
	public void onSuccess(JSONObject json, String method) {
	}

	@Override
	public void onFailure(JSONObject json, String method) {
	}
}
