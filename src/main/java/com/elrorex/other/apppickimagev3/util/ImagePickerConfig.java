/*
 * Keeps screen width, height and density in static fields that initScreenSize fills from an
 * activity's default display. The getters return 0 until that call has run.
 */
package com.elrorex.other.apppickimagev3.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ImagePickerConfig {
	private static int screenWidth;
	private static int screenHeight;
	private static float density;
	public ImagePickerConfig() {
	}
	public static int getScreenWidth() {
		return screenWidth;
	}
	public static void initScreenSize(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		density = dm.density;
	}
	public static int getScreenHeight() {
		return screenHeight;
	}
	
}
