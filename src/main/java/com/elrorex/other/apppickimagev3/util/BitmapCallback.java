/*
 * Receives the bitmap, possibly null, that BitmapLoader decoded for one path.
 */
package com.elrorex.other.apppickimagev3.util;

import android.graphics.Bitmap;

public interface BitmapCallback{

	void onBitmapLoaded(Bitmap bitmap);
}
