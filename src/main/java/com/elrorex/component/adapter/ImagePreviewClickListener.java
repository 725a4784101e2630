/*
 * On a tap, opens ImagePreviewListActivity through the adapter's activity. It passes the tapped
 * image URL under IK_COMMON and all of the review's image URLs under IK_LIST.
 */
package com.elrorex.component.adapter;

import android.os.Bundle;
import android.view.View;

import com.elrorex.component.activity.ImagePreviewListActivity;

import java.util.ArrayList;

class ImagePreviewClickListener implements
		View.OnClickListener {
	final EvaluateAdapter adapter;
	private final String imageUrl;
	private final ArrayList imageUrls;

	ImagePreviewClickListener(
			EvaluateAdapter adapter,
			String imageUrl, ArrayList imageUrls) {
		this.adapter = adapter;
		this.imageUrl = imageUrl;
		this.imageUrls = imageUrls;
	}

	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("IK_COMMON", imageUrl);
		bundle.putStringArrayList("IK_LIST", imageUrls);
		adapter.activity.openActivity(ImagePreviewListActivity.class, bundle);
	}

}
