/*
 * Loads local image files into ImageViews at reduced size, rotated to their EXIF orientation.
 * displayImage first checks an in-memory LRU cache keyed by path. On a miss it shows a placeholder
 * and queues a DecodeTask on a two-thread pool; that task decodes, caches, and posts the result
 * through the Handler to an ImageViewCallback. Each ImageView's tag must equal its path so that
 * results for a reused view can be told apart.
 */
package com.elrorex.other.apppickimagev3.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.elrorex.kpm.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapLoader {
	int reqWidth;
	int reqHeight;
	/**
	 * Bound to the looper of the thread that builds the loader, so callbacks run there.
	 */
	Handler handler = new Handler();
	LruCache<String, Bitmap> memoryCache;
	private ExecutorService executor = Executors.newFixedThreadPool(2);
	public BitmapLoader(int w, int h) {
		this.reqWidth = w;
		this.reqHeight = h;
		// One eighth of the VM heap limit in bytes, given as the cache capacity; a 256 MB limit
		// gives 32 MB.
		int cacheSize = (int) Runtime.getRuntime().maxMemory() / 8;
		memoryCache = new BitmapLruCache(this, cacheSize);
	}
	// Returns the cached bitmap, or null after queueing an asynchronous decode
	private Bitmap loadBitmap(int sampleSize, String path, BitmapCallback callBack) {
		Bitmap bm = null;
		// The null check comes first because LruCache rejects null keys.
		if (path != null && memoryCache.get(path) != null) {
			bm = memoryCache.get(path);
		} else {
			executor.submit(new DecodeTask(this, path, sampleSize, callBack));
		}
		return bm;
	}

		/**
		 * Decodes a raw resource as RGB_565, two bytes per pixel, with the purgeable and shareable
		 * options set.
		 */
		public static Bitmap decodeResource(Context context, int resId) {
			Bitmap bm = null;
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inPreferredConfig = Bitmap.Config.RGB_565;
			opts.inPurgeable = true;opts.inInputShareable = true;
			InputStream is = context.getResources().openRawResource(resId);
			bm = BitmapFactory.decodeStream(is, null, opts);
			return bm;
		}
		
		/**
		 * Maps the EXIF orientation tag to 0, 90, 180 or 270 degrees; mirrored or absent
		 * orientations and unreadable files give 0.
		 */
		public int getExifRotation(String filepath) {
			int rotate = 0;
			try {
				ExifInterface exif = new ExifInterface(filepath);
				int orientation = exif.getAttributeInt(
						ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_NORMAL);
				switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotate = 270;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotate = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotate = 90;
					break;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return rotate;
		}
		
		/**
		 * sampleSize is a base factor that DecodeTask multiplies by the size ratio. The rotation
		 * is read before the lookup, so cached hits and later decodes both use it.
		 */
		public void displayImage(int sampleSize, String path,ImageView imageView ) {
			
			int exifRotation = getExifRotation(path);
			Matrix matrix = new Matrix(); 
			Bitmap bitmap = loadBitmap(sampleSize, path, new ImageViewCallback(this, imageView, path,
					matrix, exifRotation));
			if (bitmap != null) {
				if(imageView.getTag().equals(path)) {
	            	// The cache holds unrotated bitmaps, so each hit makes a rotated copy about
	            	// the center.
	            	matrix.setRotate(exifRotation, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	            	Bitmap bb = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
					imageView.setImageBitmap(bb);
	            }
			} else {
				// The placeholder stays until ImageViewCallback replaces it.
				imageView.setImageResource(R.drawable.empty_photo);
			}
		}
}
