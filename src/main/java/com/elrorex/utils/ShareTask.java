/*
 * Shares a webpage to WeChat. The thumbnail is loaded off the main thread in doInBackground.
 * onPostExecute then passes the bitmap to WeixinHelper.sendWebpage on the UI thread, along with
 * the share fields stored by the constructor.
 */
package com.elrorex.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.elrorex.base.BaseActivity;
import com.elrorex.kpm.R;

import java.net.URL;

public class ShareTask extends AsyncTask {
	
	BaseActivity activity;
	boolean isTimeline;
	String imageUrl;
	IWXAPI api;
	String webpageUrl;
	String description;
	String title;
	Bundle extras;
	
	public ShareTask(BaseActivity activity, boolean isTimeline, String imageUrl, IWXAPI api, String webpageUrl, String description,
			String title, Bundle extras) {
		this.extras = extras;
		this.isTimeline = isTimeline;
		this.imageUrl = imageUrl;
		this.api = api;
		this.webpageUrl = webpageUrl;
		this.description = description;
		this.title = title;
		this.activity = activity;
	}

	/**
	 * With no URL (null or empty), this uses the bundled app logo. Otherwise it downloads and
	 * decodes the image. A failed fetch or decode is only logged, so null is returned and the
	 * share still goes out.
	 */
	protected Bitmap loadThumbnail(Void... params) {
		String imageUrl = this.imageUrl;

		Bitmap mybitmap = null;
		if (imageUrl != null && imageUrl.length() != 0) {
			try {
				URL url = new URL(imageUrl);
				mybitmap = BitmapFactory.decodeStream(url.openStream());
			} catch (Exception e) {
				e.printStackTrace();
			}
			ViewUtils.ignoreString(imageUrl);
		} else {
			mybitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.app_logo);

		}
		return mybitmap;
	}
	


	

	protected void deliver(Bitmap result) {
		super.onPostExecute(result);
		WeixinHelper.sendWebpage(activity, isTimeline, result, api, webpageUrl, description, title, extras);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The execute arguments are ignored; all inputs come from the constructor.
		return loadThumbnail();
	}

	@Override
	protected void onPostExecute(Object result) {
		deliver((Bitmap)result);
	}


}
