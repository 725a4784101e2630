package com.elrorex.other.apppickimagev3.util;

import android.content.Context;
import android.widget.Toast;

public class ImageUtils {

	private ImageUtils() {
	}

	/**
	 * Judged by the extension, as the picker lists jpg, jpeg and png images.
	 */
	public static boolean isImageFile(String fileName) {
		// Lowercased first, so "IMG.JPG" matches; fileName must not be null.
		String name = fileName.toLowerCase();
		return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
	}

	public static void showTip(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
