/*
 * Settings screen that shows the avatar, nickname, phone, cache size and app version, and opens
 * other screens from its rows. Clearing the cache and logging out both ask first through
 * showDialogForResult, and the confirmed choice comes back through onContentChange with the same
 * view id. A successful logout reply clears every pref and removes this activity. The avatar
 * upload starts in onResume when the inherited bundle carries code 100 and picked image paths, and
 * its reply saves and shows the new head image. A login of type 1 hides the password-change row.
 */
package com.elrorex.component.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrorex.base.BaseActivity;
import com.elrorex.common.widget.JsonCallback;
import com.elrorex.component.customview.CircleImageView;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.other.apppickimagev3.util.ImagePickerConfig;
import com.elrorex.utils.CacheUtil;
import com.elrorex.utils.ToastUtils;
import com.elrorex.utils.ViewUtils;
import com.elrorex.request.PictureRequests;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MySettingActivity extends BaseActivity implements View.OnClickListener, JsonCallback {
	CircleImageView avatarView;
	ArrayList<String> imagePaths;
	LinearLayout avatarLayout;
	private TextView nickNameText;
	TextView cacheSizeText;
	private RelativeLayout clearCacheLayout;
	private RelativeLayout helpLayout;
	private Button logoutButton;

	private TextView phoneText;

	/**
	 * 修改密码
	 */
	private final String changePwdFlag = "xgmm";
	/**
	 * 编辑昵称
	 */
	private final String nickNameFlag = "nc";

	private String getAppVersionName() {
		// Returned unchanged when the package lookup throws, so the version line then reads -1.
		String versionName = "-1";
		try {
			PackageInfo pinfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			versionName = pinfo.versionName;
		} catch (Exception excp) {
		}
		return versionName;
	}

	private void logout() {
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("accessToken", getAccessToken());
		sendRequest(ApiConstants.LOGOUT, p, ApiConstants.LOGOUT);
	}

	/**
	 * 对布控件中的点击事件的
	 */
	public void initDisplayOptions() {
		clearCacheLayout = (RelativeLayout) findViewById(R.id.rl_clear_cache);
		clearCacheLayout.setOnClickListener(this);

		helpLayout = (RelativeLayout) findViewById(R.id.rl_help);
		helpLayout.setOnClickListener(this);

		logoutButton = (Button) findView(R.id.btn_logout);
		logoutButton.setOnClickListener(this);

		// The logout button is shown only when a non-empty access token exists.
		if (getAccessToken() == null || getAccessToken().length() == 0) {
			logoutButton.setVisibility(View.GONE);
		} else {
			logoutButton.setVisibility(View.VISIBLE);
		}

	}

	public void refreshInfo() {
		nickNameText.setText(getUserName());
		String phone = getMobile();
		if (ViewUtils.isBlank(phone)) {
			phoneText.setText(getString(R.string.wbd));
		} else {
			phoneText.setText(phone);
		}
	}

	@Override
	public void onSuccess(JSONObject models, String tag) {
		if (ApiConstants.LOGOUT.equals(tag)) {
			// clear() removes every stored key, the access token and login type among them.
			prefs.edit().clear().commit();
			removeActivity(MySettingActivity.class);
		}
		if (ApiConstants.UPLOAD_HEAD_IMAGE.equals(tag)) {
			// The new URL is read from result.userInfo.imgUrl. getString throws when the field is
			// missing, which skips both the save and the toast.
			JSONObject data = models.optJSONObject("result").optJSONObject(
					"userInfo");
			try {
				saveHeadImage(data.getString("imgUrl"));
				// The image is read back after saving, and an empty or null value falls back to
				// the default avatar.
				if ("".equals(getHeadImage()) || getHeadImage() == null) {
					avatarView.setImageResource(R.drawable.user_image);
				} else {
					getImageLoader()
							.displayImage(getHeadImage(), avatarView);
				}
				ToastUtils
						.show(context, getString(R.string.message_update_success));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Runs for every tag, after the logout and upload branches.
		dismissLoading();
	}

	@Override
	public void onFailure(JSONObject models, String tag) {
		dismissLoading();
	}

	@Override
	public void onContentChange(int resId) {
		switch (resId) {
		case R.id.rl_clear_cache:
			// Clears with an empty extra-path array and then sets the size text to "0.0KB" without
			// measuring again.
			CacheUtil.clearCache(context, new String[0]);
			ToastUtils.show(context, getString(R.string.clear_cache_tip));
			cacheSizeText.setText("0.0KB");
			break;
		case R.id.btn_logout:
			logout();
			break;
		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		Bundle bundle;
		switch (v.getId()) {
		// 编辑昵称
		case R.id.ll_nc:
			bundle = new Bundle();
			bundle.putString("IK_FLAG", nickNameFlag);
			// The current nickname goes along as IK_COMMON so the edit screen can start from it.
			bundle.putString("IK_COMMON", getUserName());
			openActivity(PersonSettingDoSetActivity.class, bundle);
			break;
		// 手机绑定
		case R.id.ll_sjbd:
			openActivityPlain(PhoneBundleActivity.class);
			break;
		// 密码修改
		case R.id.ll_mm:
			bundle = new Bundle();
			bundle.putString("IK_FLAG", changePwdFlag);
			openActivity(ChangePasswordActivity.class, bundle);
			break;
		case R.id.rl_clear_cache:
			// The view id doubles as the dialog's result code, which onContentChange switches on.
			showDialogForResult(getString(R.string.tip),
					getString(R.string.clear_cache_is), R.id.rl_clear_cache);
			break;
		case R.id.rl_help:
			// Opens the help page in whatever app handles ACTION_VIEW for the URI.
			Uri uri = Uri
					.parse("http://m.shop.example/userAgreements.html");
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(uri);
			startActivity(intent);
			break;
		case R.id.rl_about:
			openActivityPlain(ShareAppActivity.class);
			break;
		case R.id.btn_logout:
			showDialogForResult(getString(R.string.tip),
					getString(R.string.logout_tip), R.id.btn_logout);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_setting);
		setBackVisible(true);
		ImagePickerConfig.initScreenSize(MySettingActivity.this);
		((TextView) findViewById(R.id.head_title_text))
				.setText(R.string.setting);
		cacheSizeText = (TextView) findViewById(R.id.tv_clear);
		cacheSizeText.setOnClickListener(this);
		// If measuring the cache throws, the text keeps its layout value.
		try {
			String cacheSize = CacheUtil.getCacheSize(context);
			cacheSizeText.setText(cacheSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
		initDisplayOptions();
		((TextView) findView(R.id.tv_about)).setText(String.format(
				getString(R.string.dqbb), getAppVersionName()));

		avatarView = (CircleImageView) findViewById(R.id.personcenter_image_head);
		avatarView.setImageResource(R.drawable.user_image);
		if (!"".equals(getHeadImage()) && getHeadImage() != null) {
			getImageLoader().displayImage(getHeadImage(), avatarView);
		} else {
			avatarView.setImageResource(R.drawable.user_image);
		}
		
		avatarLayout = (LinearLayout) findViewById(R.id.personcenter_image);
		avatarLayout
				.setOnClickListener(new MySettingPhotoClickListener(this));
		nickNameText = (TextView) findViewById(R.id.tv_nc);
		nickNameText.setText(getUserName());

		// 第三方登录的不显示密码修改
		if (getLoginType() == 1) {
			ViewUtils.setGone(findView(R.id.ll_mm));
			ViewUtils.setGone(findView(R.id.line_mm));
		} else if ("0".equals(getMobileBinding())) {
			findView(R.id.ll_sjbd).setClickable(false);
			ViewUtils.setInvisible(findView(R.id.iv_phone));
		}

		// phoneText is assigned only here at the end of onCreate; refreshInfo uses it in onResume,
		// which runs after onCreate.
		phoneText = (TextView) findView(R.id.tv_phone);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshInfo();
		if (bundle == null)
			return;

		// A code of 100 marks a returned image pick. Only the first path is uploaded, so for paths
		// a.jpg and b.jpg, only a.jpg is sent.
		int code = bundle.getInt("code", -1);
		if (code == 100) {
			imagePaths = bundle.getStringArrayList("paths");
			PictureRequests.uploadPictureWithToken(this,
					ApiConstants.UPLOAD_HEAD_IMAGE, imagePaths.get(0),
					getAccessToken());
		}
		// Clearing the bundle stops a later resume from uploading the same image again.
		bundle = null;

	}
}
