package com.elrorex.component.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Puts a picture that the image loader fetched off the main thread behind a view as its
 * background. A failed load leaves the view's background as it was.
 */
class BackgroundImageListener extends SimpleImageLoadingListener {
	private final View target;

	BackgroundImageListener(View target) {
		this.target = target;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		target.setBackground(new BitmapDrawable(target.getResources(), loadedImage));
	}
}
