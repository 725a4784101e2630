package com.elrorex.other.apppickimagev3.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * The loader's memory cache, sized in bytes of bitmap data.
 */
class BitmapLruCache extends LruCache<String, Bitmap> {

	final BitmapLoader loader;

	BitmapLruCache(BitmapLoader loader, int maxBytes) {
		super(maxBytes);
		this.loader = loader;
	}

	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		// Entries are measured in bytes, so maxBytes is a byte budget: a 100x100 ARGB_8888 bitmap
		// counts as 40,000.
		return bitmap.getByteCount();
	}
}
