/*
 * Splash screen that runs a start-up chain: fetch all campaign data, store its categoryInfo, then
 * check the app version. Depending on the update flag, it moves on to home after a delay, offers
 * an optional update dialog, or shows a mandatory update message. updateUrl and updateType carry
 * the check's result to onContentChange, which opens the download link, and to onResume, which
 * reruns the chain while an update is mandatory. When HomeActivity already exists the chain is
 * skipped and home is opened directly.
 */
package com.elrorex.component.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.elrorex.base.BaseActivity;
import com.elrorex.constant.ApiConstants;
import com.elrorex.constant.CacheConstants;
import com.elrorex.constant.UpdateType;
import com.elrorex.kpm.R;
import com.elrorex.request.CampaignRequests;
import com.elrorex.utils.ViewUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class LoadingADActivity extends BaseActivity {

	private void goToHomeDelayed() {
		// The Handler is created on the UI thread, and LoadingADNavigateTask runs there after
		// CacheConstants.TIMEOUT milliseconds. Each call posts its own task.
		Handler handler = new Handler();
		LoadingADNavigateTask navigate = new LoadingADNavigateTask(this);
		handler.postDelayed(navigate, CacheConstants.TIMEOUT.longValue());
	}

	private String updateUrl = "";// 版本更新路径
	private int updateType = 0;// 版本更新类型

	/**
	 * 检查版本更新
	 *
	 */
	final void checkUpdate() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Sends the installed version name, or "-1" when it can't be read, with a fixed channel,
		// and uses CHECK_VERSION both as the first argument and as the tag that onSuccess and
		// onFailure match.
		params.put("appVersion", getAppVersionName());
		params.put("channel", "Android");
		sendRequestSilently(ApiConstants.CHECK_VERSION, params, ApiConstants.CHECK_VERSION, false);
	}

	/**
	 * Get app version name based on its own name.
	 */
	private String getAppVersionName() {
		String versionName = "-1";
		try {
			// ---get the package info---
			PackageManager pm = getPackageManager();
			PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
			versionName = pi.versionName;
		} catch (Exception e) {
		}
		return versionName;
	}

	public void initDisplayOptions() {
		CampaignRequests.requestCampaignAll(this, ApiConstants.CAMPAIGN_ALL, this);
	}

	@Override
	public void onSuccess(JSONObject resultJson, String tag) {
		dismissLoading();
		if (ApiConstants.CHECK_VERSION.equals(tag)) {
			handleUpdateResponse(resultJson);
		} else if (ApiConstants.CAMPAIGN_ALL.equals(tag)) {
			// The category list is saved before the version check is sent, so it is stored
			// whatever the check returns.
			saveCategory(resultJson.optJSONObject("result").optJSONArray("categoryInfo").toString());
			checkUpdate();
		}
	}

	private void handleUpdateResponse(JSONObject resultJson) {
		try {
			JSONObject result = resultJson.optJSONObject("result");
			// updateFlag is a string compared with each UpdateType ordinal. Any other value leaves
			// this screen without navigation.
			if (String.valueOf(UpdateType.NOUPDATE.ordinal()).equals(result.optString("updateFlag"))) {// 不需要更新
				goToHomeDelayed();
			} else if (String.valueOf(UpdateType.SELECTUPDATE.ordinal()).equals(result.optString("updateFlag"))) {// 选择更新
				updateUrl = result.optString("updateURL");
				String msg = result.optString("updateMessage");
				// Both ASCII and full-width semicolons in the message become line breaks. The
				// dialog is given change id 0.
				showCustomDialog(String.format(getString(R.string.new_vision), result.optString("updateVersion")),
						msg.replace(";", "\n").replace("；", "\n"), getString(R.string.update_soon), getString(R.string.update_later), 0);
				updateType = 1;
			} else if (String.valueOf(UpdateType.MUSTUPDATE.ordinal()).equals(result.optString("updateFlag"))) {// 强制更新
				updateUrl = result.optString("updateURL");
				String msg = result.optString("updateMessage");
				showMessage(String.format(getString(R.string.new_vision), result.optString("updateVersion")), msg.replace(";", "\n").replace("；", "\n"));
				updateType = 2;
			}
		} catch (Exception e) {
			// Any error while reading the response, such as a missing result object, falls back to
			// moving on to home.
			goToHomeDelayed();
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(JSONObject errJson, String tag) {
		if (ApiConstants.CHECK_VERSION.equals(tag)) {
			// Version-check and campaign failures each show an error dialog with its own listener;
			// other tags are ignored.
			showErrorDialog(new LoadingADCancelListener(this), null, errJson, false);
		} else if (ApiConstants.CAMPAIGN_ALL.equals(tag)) {
			showErrorDialog(new LoadingADConfirmListener(this), null, errJson, false);
		}
	}

	@Override
	public void onContentInflated(int changeId) {
		goToHomeDelayed();
	}

	@Override
	public void onContentChange(int changeId) {
		// changeId is not checked: every content change opens updateUrl, then moves on to home
		// unless the update is mandatory.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)));
		if (updateType != 2) {
			goToHomeDelayed();
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window flags and the no-title feature are set before super.onCreate and before any
		// content is set, because a window feature can't be requested once content exists.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_loading_ad);
		ViewUtils.ignoreObject((Object) "oncreate");

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		if (hasActivity(HomeActivity.class)) {// 如果存在HomeActivity,则不用重新加载以下内容
			openActivityPlain(HomeActivity.class);
		} else {
			initDisplayOptions();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		ViewUtils.ignoreObject((Object) "onNewIntent");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// While an update is mandatory the app never moves on, so each return to this screen
		// reruns the whole chain and repeats the check.
		if (updateType == 2) {
			initDisplayOptions();
		}

	}

}
