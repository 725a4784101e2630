package com.elrorex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public final class BitmapUtil {

	/** A box blur of the given radius, run twice (across, then down); the source is unchanged. */
	public static Bitmap blur(Context context, Bitmap source, int radius) {
		// The image is held twice as int arrays, so a 1000x1000 bitmap needs two 4 MB arrays.
		int w = source.getWidth(), h = source.getHeight();
		int[] pixels = new int[w * h];
		source.getPixels(pixels, 0, w, 0, 0, w, h);
		int[] temp = new int[w * h];
		boxBlur(pixels, temp, w, h, 1, w, radius);
		boxBlur(temp, pixels, h, w, w, 1, radius);
		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, w, 0, 0, w, h);
		return result;
	}

	/** Averages each run of len pixels (step apart; runs start lineStep apart) over a window of 2r+1. */
	private static void boxBlur(int[] in, int[] out, int len, int lines, int step, int lineStep, int r) {
		for (int line = 0; line < lines; line++) {
			int base = line * lineStep;
			long[] sum = new long[4];
			for (int i = -r; i <= r; i++) {
				// Positions outside the line repeat the edge pixel, so the window always holds
				// 2r+1 values.
				add(sum, in[base + Math.min(Math.max(i, 0), len - 1) * step], 1);
			}
			int size = 2 * r + 1;
			for (int i = 0; i < len; i++) {
				// Each channel, alpha included, is averaged on its own. A sum is at most 255 *
				// size, so each quotient fits in 8 bits.
				out[base + i * step] = (int) (sum[0] / size) << 24 | (int) (sum[1] / size) << 16
						| (int) (sum[2] / size) << 8 | (int) (sum[3] / size);
				// Slides the window one pixel: the pixel at i+r+1 enters and the one at i-r
				// leaves, both clamped to the line.
				add(sum, in[base + Math.min(i + r + 1, len - 1) * step], 1);
				add(sum, in[base + Math.max(i - r, 0) * step], -1);
			}
		}
	}

	private static void add(long[] sum, int color, int sign) {
		// An unsigned shift is used so that an alpha above 127 does not turn the sum negative.
		sum[0] += sign * (color >>> 24);
		sum[1] += sign * (color >> 16 & 0xff);
		sum[2] += sign * (color >> 8 & 0xff);
		sum[3] += sign * (color & 0xff);
	}

	/**
	 * The image file as Base64 text, re-encoded as PNG for type "png" and as JPEG (quality 80)
	 * otherwise. A file that is not an image throws.
	 */
	public static String encodeImage(String fileFullPath, String fileType) {
		Bitmap bitmap = BitmapFactory.decodeFile(fileFullPath);
		if (bitmap == null) {
			throw new IllegalArgumentException("not an image: " + fileFullPath);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		boolean png = "png".equalsIgnoreCase(fileType);
		// PNG is lossless and ignores the quality value.
		bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, png ? 100 : 80, out);
		// NO_WRAP keeps the text on one line, with no line breaks inserted.
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}
}
