/*
 * Posted by DecodeTask through the loader's Handler, so the callback receives the decoded bitmap
 * on that Handler's thread.
 */
package com.elrorex.other.apppickimagev3.util;

import android.graphics.Bitmap;

class DeliverTask implements Runnable {
	private final Bitmap bitmap;
	private final BitmapCallback callback;
	final DecodeTask task;
	DeliverTask(DecodeTask task, BitmapCallback callback,
			Bitmap bitmap) {
		this.task = task;
		this.callback = callback;
		this.bitmap = bitmap;
	}
	@Override
	public void run() {
		callback.onBitmapLoaded(bitmap);
	}
}
