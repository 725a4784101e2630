package com.elrorex.common.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.elrorex.kpm.R;

import java.io.File;

/**
 * Universal-Image-Loader set-up.
 */
public final class ImageLoaderConfig {

	/**
	 * 0: default, 1: list items (stub image while loading, RGB_565), 2: full-size preview (no stub,
	 * so the progress drawn by ImageLoadingProgress stays until the image arrives).
	 */
	public static DisplayImageOptions initDisplayOptions(int type) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
				.cacheOnDisk(true).considerExifParams(true);
		// Type 2 returns before cacheInMemory, so full-size previews never take memory cache space
		// and get no empty-URI or failure image.
		if (type == 2) {
			return builder.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.ARGB_8888).build();
		}
		builder.cacheInMemory(true).showImageForEmptyUri(R.drawable.defaultbackground)
				.showImageOnFail(R.drawable.defaultbackground);
		if (type == 1) {
			// RGB_565 uses 2 bytes a pixel against 4 for ARGB_8888, so a 400x400 list image takes
			// 320 KB instead of 640 KB.
			builder.showImageOnLoading(R.drawable.defaultbackground).bitmapConfig(Bitmap.Config.RGB_565);
		}
		return builder.build();
	}

	/**
	 * Configures the global loader: disk cache in cacheDir (the app cache directory when that
	 * can't be used), one memory-cached size per image, newest requests first.
	 */
	public static void initImageLoader(Context context, String cacheDir, DisplayImageOptions options) {
		// NORM_PRIORITY - 2 is priority 3, below the UI thread. LIFO loads the newest requests
		// first, so after a fast scroll the rows now on screen load before the ones already
		// scrolled past.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCache(new UnlimitedDiskCache(new File(cacheDir), StorageUtils.getCacheDirectory(context),
						new Md5FileNameGenerator()))
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.defaultDisplayImageOptions(options)
				.build();
		// Only the first init takes effect; a later call is ignored unless the loader is destroyed
		// first.
		ImageLoader.getInstance().init(config);
	}
}
