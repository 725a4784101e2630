/*
 * Finishes an asynchronous load for one ImageView. If the view's tag still equals the path, it
 * rotates the bitmap about its center by the EXIF angle and shows the copy. If the bitmap is null,
 * it shows the placeholder instead.
 */
package com.elrorex.other.apppickimagev3.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.elrorex.kpm.R;

class ImageViewCallback implements BitmapCallback {
	final BitmapLoader loader;
	private final ImageView imageView;
	private final String path;
	private final Matrix matrix;
	private final int rotation;
	ImageViewCallback(BitmapLoader loader2, ImageView imageView, String path, Matrix matrix,
			int rotation) {
		this.loader = loader2;
		this.imageView = imageView;
		this.path = path;
		this.matrix = matrix;
		this.rotation = rotation;
	}
	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		// A view now tagged with another path is left alone, so a late result cannot overwrite the
		// newer image.
		if (imageView.getTag().equals(path)) {
			if (bitmap != null) {
				matrix.setRotate(rotation, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
				Bitmap bb = Bitmap.createBitmap(bitmap, 0, 0, bitmap
						.getWidth(), bitmap.getHeight(),  matrix,true);
				imageView.setImageBitmap(bb);
			} else {
		        imageView.setImageResource(R.drawable.empty_photo);
			}
		}
	}

}
