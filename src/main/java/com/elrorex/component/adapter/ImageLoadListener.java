/*
 * A Universal Image Loader callback tied to one thumbnail in EvaluateAdapter. When loading
 * completes it sets the bitmap on that view, and it does nothing on start, failure or cancel.
 */
package com.elrorex.component.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {
	final EvaluateAdapter adapter;
	private final ImageView imageView;

	ImageLoadListener(EvaluateAdapter adapter,
			ImageView imageView) {
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// This uses the view captured at construction, not the view argument.
		imageView.setImageBitmap(loadedImage);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

}
