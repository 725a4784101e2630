/*
 * Shows a grid of image paths to pick from. It holds either the newest images from the media store
 * (page type 200) or the images of one folder (page type 100), and hands the chosen paths on when
 * confirmed. photoPaths is shared with the adapter, which reads it in place. Every reload
 * therefore clears the list and the index-based selection together before refilling. The album
 * list returns to this activity through onNewIntent with a code and an optional folder path.
 * onResume re-queries the newest images and re-marks earlier picks by path.
 */
package com.elrorex.other.apppickimagev3.ui;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.elrorex.base.BaseActivity;
import com.elrorex.kpm.R;
import com.elrorex.other.apppickimagev3.adapter.PhotoWallAdapter;
import com.elrorex.other.apppickimagev3.util.ImageUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class PhotoWallActivity extends BaseActivity {
	private GridView gridView;
	private ArrayList<String> photoPaths;
	private PhotoWallAdapter adapter;
	private int pageType;
	private String folderPath = null;
	/**
	 * True while the grid holds the newest images; onNewIntent uses it to skip reloads that would
	 * show the same list and wipe the selection.
	 */
	private boolean showingLatest = true;
	/**
	 * Lets initDisplayOptions send the latest-image summary only on its first call.
	 */
	private boolean firstOpen = true;
	private TextView titleView;
	/**
	 * Read from ACTIVITY_BUNDLE_KEY in onCreate; it sets both the selection limit and the confirm
	 * target.
	 */
	int mode;
	@SuppressLint("NewApi")
	final void initDisplayOptions() {
		Bundle bundle = new Bundle();
		bundle.putInt("ACTIVITY_BUNDLE_KEY", mode);
		if (firstOpen) {
			if (photoPaths != null && photoPaths.size() > 1) {
				
				bundle.putInt("latest_count", photoPaths.size());
				bundle.putString("latest_first_img", photoPaths.get(1));
							
			}
			firstOpen = false;
		}
		openActivity(PhotoAlbumActivity.class, bundle);
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}
	/**
	 * Returns null, not an empty list, when the adapter's sparse array has no entries. Otherwise
	 * it walks photoPaths and keeps each index marked true, so selections only make sense against
	 * the list they were made on.
	 */
	final ArrayList<String> getSelectedPaths() {
		SparseBooleanArray checked = adapter.getSelected();
		ArrayList<String> selectedPaths = null;
		if (checked.size() != 0) {
			selectedPaths = new ArrayList<String>();
			for (int i = 0; i < photoPaths.size(); i++) {
				if (checked.get(i)) {
					selectedPaths.add(photoPaths.get(i));
				}
			}
		}
		return selectedPaths;
	}
	@SuppressLint("NewApi")
	private void loadPhotos(int type, String path) {
		this.photoPaths.clear();
		adapter.clearSelection();
		adapter.notifyDataSetChanged();
		pageType = type;
		if (type == 100) {
			// For "/sdcard/DCIM/Camera" the title becomes "Camera".
			String folderName = path.substring(path.lastIndexOf(File.separator) + 1);
			titleView.setText(folderName);
			ArrayList<String> folderImages = listImagesInFolder(path);
			if (folderImages != null) {
				this.photoPaths.addAll(folderImages);
			}
		} else if (type == 200) {
			
			this.photoPaths.add(0,R.drawable.take_photo + "");
			titleView.setText(R.string.latest_image);
			this.photoPaths.addAll(queryLatestImages(100));
		}
		adapter.notifyDataSetChanged();
		if (photoPaths.size() > 0) {
			gridView.smoothScrollToPosition(0);
		}
	}
	/**
	 * Builds full paths of the folder's image files, walking the name array from its end, so the
	 * order is File.list's order reversed. It returns null for a folder that cannot be listed or
	 * holds no entries; loadPhotos checks for that.
	 */
	private ArrayList<String> listImagesInFolder(String path) {
		File folder = new File(path);
		String[] names = folder.list();
		ArrayList<String> fileList = null;
		if (names != null && names.length != 0) {
			fileList = new ArrayList<String>();
			for (int i = names.length - 1; i >= 0; i--) {
				if (ImageUtils.isImageFile(names[i].toString())) {
					fileList.add(path + File.separator + names[i]);
				}
			}
		}
		return fileList;
	}
	/**
	 * Asks for the file path column of external images with the three listed MIME types, sorted by
	 * DATE_ADDED ascending. It then reads from the last row backwards, so the newest come first,
	 * and stops at limit. A failed query leaves cursor null and yields an empty list, never null.
	 */
	private ArrayList<String> queryLatestImages(int limit) {
		Cursor cursor = null;
		Uri imgUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		ContentResolver contentResolver = getContentResolver();
		String selectStr = MediaStore.Images.Media.MIME_TYPE + "=? or "
				+ MediaStore.Images.Media.MIME_TYPE + "=? or "
				+ MediaStore.Images.Media.MIME_TYPE + "=?";
		try {
			cursor = contentResolver.query(imgUri, new String[] { MediaStore.Images.Media.DATA },
					selectStr, new String[] { "image/jpg", "image/jpeg", "image/png" },
					MediaStore.Images.Media.DATE_ADDED);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ArrayList<String> latestImagePaths = new ArrayList<String>();
		if (cursor != null) {
			if (cursor.moveToLast()) {
				do {
					String path = cursor.getString(0);
					latestImagePaths.add(path);
					// With limit 100 and 250 matching rows, the 100 newest are added and the loop
					// breaks.
					if (latestImagePaths.size() >= limit) {
						break;
					}
				} while (cursor.moveToPrevious());
			}
			cursor.close();
		}
		return latestImagePaths;
	}
	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void onSuccess(JSONObject response, String tag) {
		
	}

	@Override
	public void onFailure(JSONObject response, String tag) {
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * photoPaths must exist before the adapter is built around it. The take-photo entry is
	 * inserted after the query so it lands at index 0.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.photo_wall);
		titleView = (TextView) findViewById(R.id.topbar_title_tv);
		titleView.setText(R.string.latest_image);

		Button openAlbumButton = (Button) findViewById(R.id.topbar_left_btn);
		Button  confirmButton = (Button) findViewById(R.id.topbar_right_btn);
		
		openAlbumButton.setText(R.string.photo_album);
		openAlbumButton.setVisibility(View.VISIBLE);
		confirmButton.setText(R.string.main_confirm);
		confirmButton.setVisibility(View.VISIBLE);
		gridView = (GridView) findViewById(R.id.photo_wall_grid);
		photoPaths = queryLatestImages(100);
		pageType = 200;
		// getExtras() must return non-null here, so the launching intent has to carry extras.
		mode =getIntent().getExtras().getInt("ACTIVITY_BUNDLE_KEY", 0);
		photoPaths.add(0, R.drawable.take_photo + "");
		
		// Mode 0 allows 9 picks, mode 3 allows 1, and any other mode allows 5.
		int limitByMode = mode ==0 ?9:5;
		int selectionLimit = mode == 3 ?1:limitByMode;
		adapter = new PhotoWallAdapter(this, this.photoPaths,selectionLimit);
		gridView.setAdapter(adapter);
		// 选择
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		openAlbumButton.setOnClickListener(new AlbumOpenClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the album list instead of finishing, and the key is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			initDisplayOptions();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@SuppressLint("NewApi")
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
		int code = intent.getIntExtra("code", -1);
		if (code == 100) {
			String path = intent.getStringExtra("folderPath");
			if (showingLatest || (path != null && !path.equals(folderPath))) {
				folderPath = path;
				loadPhotos(100, folderPath);
				showingLatest = false;
			}
		} else if (code == 200 && (!showingLatest)) {
			loadPhotos(200, null);
			showingLatest = true;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The latest view is requeried on every resume so newly added photos appear; the photos
		// chosen before stay chosen wherever they now stand.
		if (pageType == 200) {
			ArrayList<String> chosen = getSelectedPaths();
			loadPhotos(pageType, null);
			// Picks that fell outside the newest 100 after the re-query are dropped.
			for (int i = 0; chosen != null && i < photoPaths.size(); i++) {
				if (chosen.contains(photoPaths.get(i))) {
					adapter.getSelected().put(i, true);
				}
			}
			adapter.notifyDataSetChanged();
		}
	}
	
	
}
