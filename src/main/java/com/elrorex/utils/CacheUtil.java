/*
 * Measures and empties a fixed set of cache directories built by cacheDirs: the internal cache,
 * the external cache when storage is mounted, and the image cache path. getCacheSize sums file
 * lengths recursively. clearCache deletes everything beneath each directory but keeps the
 * directories themselves.
 */
package com.elrorex.utils;

import android.content.Context;
import android.os.Environment;

import com.elrorex.constant.CacheConstants;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's caches: its internal and external cache directories and the image cache directory.
 */
public final class CacheUtil {

	/** Empties the caches and the given extra directories, and the image loader's memory cache. */
	public static void clearCache(Context context, String[] extraDirs) {
		// cacheDirs returns a fresh list, so appending the extra directories here does not change
		// what getCacheSize measures.
		List<File> dirs = cacheDirs(context);
		for (String dir : extraDirs) {
			dirs.add(new File(dir));
		}
		for (File dir : dirs) {
			deleteContents(dir);
		}
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().clearMemoryCache();
		}
	}

	/** The caches' total size, e.g. "0.0KB", "12.3MB". */
	public static String getCacheSize(Context context) {
		long size = 0;
		for (File dir : cacheDirs(context)) {
			size += sizeOf(dir);
		}
		// Example: 1,572,864 bytes is 1536.0 KB, which is not below 1024, so the result prints as
		// 1.5MB.
		double kb = size / 1024.0;
		if (kb < 1024) {
			return String.format("%.1fKB", kb);
		} else if (kb < 1024 * 1024) {
			return String.format("%.1fMB", kb / 1024);
		}
		return String.format("%.1fGB", kb / 1024 / 1024);
	}

	private static List<File> cacheDirs(Context context) {
		List<File> dirs = new ArrayList<File>();
		dirs.add(context.getCacheDir());
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && context.getExternalCacheDir() != null) {
			dirs.add(context.getExternalCacheDir());
		}
		dirs.add(new File(CacheConstants.IMAGE_CACHE_DIR));
		return dirs;
	}

	private static long sizeOf(File file) {
		File[] children = file.listFiles();
		// listFiles gives null for a plain file and for a missing or unreadable path; only a real
		// file adds its length.
		if (children == null) {
			return file.isFile() ? file.length() : 0;
		}
		long size = 0;
		for (File child : children) {
			size += sizeOf(child);
		}
		return size;
	}

	private static void deleteContents(File dir) {
		File[] children = dir.listFiles();
		if (children == null) {
			return;
		}
		for (File child : children) {
			// Children are emptied first because File.delete fails on a directory that still has
			// contents.
			deleteContents(child);
			child.delete();
		}
	}
}
