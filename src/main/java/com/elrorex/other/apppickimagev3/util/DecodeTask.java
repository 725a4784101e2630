/*
 * Runs on the loader's pool. It reads the file's bounds, picks a sample factor, decodes, stores
 * the bitmap in the loader's cache, and posts it to the callback through the loader's Handler.
 */
package com.elrorex.other.apppickimagev3.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

class DecodeTask implements Runnable {
	private final int sampleSize;
	private final String path;
	final BitmapLoader loader;
	private final BitmapCallback callback;
	DecodeTask(BitmapLoader loader, String path, int sampleSize, BitmapCallback callBack) {
		this.loader = loader; 
		this.path = path;
		this.sampleSize = sampleSize; 
		this.callback = callBack;
	}
	@Override
	public void run() {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			int outWidth = options.outWidth;
			int outHeight = options.outHeight;
			// Files whose bounds cannot be read end the task without a callback, so the
			// placeholder stays.
			if (outWidth == 0 || outHeight == 0) {
				return;
			}
			options.inSampleSize = this.sampleSize;
			// The longer side sets the factor. A 4000x3000 photo with reqWidth 500 and base 1
			// gives 1*(4000/500)=8. Integer division rounds down, so the result can exceed the
			// requested size.
			if (outWidth > outHeight) {
				if (outWidth > loader.reqWidth) {
					options.inSampleSize *= outWidth / loader.reqWidth;
					}
			} else {
				if (outHeight > loader.reqHeight) {
					options.inSampleSize *= outHeight / loader.reqHeight;
				}
			}		
			options.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeFile(path, options);
			// 缓存
			loader.memoryCache.put(path, bitmap);
			loader.handler.post(new DeliverTask(this, callback, bitmap));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	
	}

}
