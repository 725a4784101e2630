package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the QQ Connect SDK (open_sdk) and the QQ app behind it. Sign-in answers the
 * listener on the main thread with the account id of the system property "qq.account" as openid
 * and a fresh access_token, or cancels when the property is not set. The answer goes straight to
 * the listener, so onActivityResultData has no result to hand over.
 */
public class Tencent {
	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	/**
	 * Activity and scope are ignored here; the QQ SDK uses the activity to start QQ or its sign-in
	 * page.
	 */
	public int login(Activity activity, String scope, final IUiListener listener) {
		final String account = System.getProperty("qq.account", "");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (account.isEmpty()) {
					listener.onCancel();
					return;
				}
				Map<String, String> response = new HashMap<String, String>();
				response.put("ret", "0");
				response.put("openid", account);
				response.put("access_token", UUID.randomUUID().toString().replace("-", ""));
				response.put("appid", appId);
				listener.onComplete(new JSONObject(response));
			}
		});
		return 0;
	}

	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		return false;
	}
}
