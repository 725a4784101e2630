package com.elrorex.component.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import java.io.File;

//类FileChooserResultHandler处理FileChooser返回的结果
class FileChooserResultHandler {
	private WebActivityHolder activityHolder;
	private String cameraFilePath;
	private ValueCallback<Uri> callback;
	private boolean cancelPending;
	private boolean resultReceived;

	// 处理文件选择返回的结果
	public void onFileChooserResult(int resultCode, Intent intent) {
		if (resultCode == Activity.RESULT_CANCELED && cancelPending) { // 上个取消请求跟随本次取消
			cancelPending = false;
		} else {
			Uri result = null;
			if (intent != null && resultCode == Activity.RESULT_OK) {
				result = intent.getData();
			}
			// A missing intent with RESULT_OK is taken as a camera capture written to
			// cameraFilePath.
			if (result == null && intent == null
					&& resultCode == Activity.RESULT_OK) {
				// intent=null如果是拍摄的模式，不一样
				File cameraFile = new File(cameraFilePath);
				// If the photo file is absent the callback still receives null.
				if (cameraFile.exists()) {
					result = Uri.fromFile(cameraFile);
					// Broadcast to the media scanner that we have a new photo
					// so it will be added into the gallery for the user.
					activityHolder.getActivity().sendBroadcast(
							new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
									result));
				}

			}
			// callback must be set before any result arrives; it is called exactly once per result
			// that is not swallowed.
			callback.onReceiveValue(result);
			// 置有值返回标识
			resultReceived = true;
			cancelPending = false;
		}
	}
}
