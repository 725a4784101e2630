/*
 * Signs a user in either with a name and password that are checked locally and then sent as a
 * login request, or through the QQ and Weixin buttons, which hand off to their SDKs. Replies reach
 * onSuccess, which picks a path by tag. A third-party reply also stores its head image URL and is
 * recorded as login type 1, while a password reply is recorded as type 0. Both kinds write the
 * profile fields to the shared prefs through saveLoginInfo and then leave through back(). The
 * paused flag is set in onPause and cleared at the end of onResume, so the social buttons only
 * start an SDK login while the screen is in front.
 */
package com.elrorex.component.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.elrorex.api.param.LoginParam;
import com.elrorex.base.BaseActivity;
import com.elrorex.common.widget.ClearButtonWatcher;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.utils.FormatUtils;
import com.elrorex.utils.ToastUtils;
import com.elrorex.utils.WeixinHelper;
import com.elrorex.utils.tencent.TencentProvider;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
	private EditText nameInput;
	private EditText passwordInput;
	/**
	 * Filled by login() from the name field and read again by saveLoginInfo, which stores it as
	 * the default phone that onResume puts back into the name field.
	 */
	private String userName;
	private String password;
	/**
	 * Read from the prefs at request time, so the SPFK_CARID value saved by an earlier login goes
	 * along with the new login request.
	 */
	private String carId;
	/**
	 * 忘记密码
	 */
	private final String forgetPwdFlag = "wjmm";
	/**
	 * 注册
	 */
	private final String registerFlag = "zc";

	private Tencent tencent;
	private IWXAPI wxApi;
	/**
	 * A single listener is shared by tencent.login and onActivityResult, so the SDK result reaches
	 * the same handler that started the QQ login.
	 */
	private IUiListener qqListener = new LoginQqListener(this);

	private boolean paused = false;

	@Override
	public void onSuccess(JSONObject models, String tag) {
		try {
			// Third-party replies keep their user data under "result". The userHeadShowUrl image
			// is saved first, and saveLoginInfo then calls saveHeadImage again with the imgUrl
			// field.
			if (tag.equals(ApiConstants.THIRD_PARTY_LOGIN)) {
				JSONObject data = models.optJSONObject("result");
				saveHeadImage(data.optString("userHeadShowUrl"));

				saveLoginInfo(data, 1);

				back();
			} else {
				// The result is re-parsed from its string form. If "result" is missing, get throws
				// a JSONException, so nothing is saved and back() is skipped, while finally still
				// dismisses the loading view.
				JSONObject data = new JSONObject(models.get("result")
						.toString());
				saveLoginInfo(data, 0);

				back();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			dismissLoading();
		}
	}

	@Override
	public void back() {
		// An IK_COMMON extra of 1 sends the user on to HomeActivity instead of the previous
		// screen; a missing extra counts as 0.
		if (getIntent().getExtras().getInt("IK_COMMON", 0) == 1) {
			navigateTo(HomeActivity.class, null);
		} else {
			super.back();
		}
	}

	@Override
	public void onFailure(JSONObject models, String tag) {
		dismissLoading();
	}

	@Override
	public void onClick(View v) {
		Bundle bundle;
		switch (v.getId()) {
		case R.id.head_back:
			back();
			break;

		case R.id.tv_submit:// 登陆按钮
			login();
			break;

		case R.id.ib_loginname:
			nameInput.setText("");
			cSetFocus(nameInput);
			break;

		case R.id.ib_loginpassword:
			passwordInput.setText("");
			cSetFocus(passwordInput);
			break;
		// 忘记密码
		case R.id.tv_wjmm:// 忘记密码，进注册页
			// Forgot-password and register open the same RegisterActivity and differ only in the
			// IK_FLAG value, "wjmm" or "zc".
			bundle = new Bundle();
			bundle.putString("IK_FLAG", forgetPwdFlag);
			openActivity(RegisterActivity.class, bundle);
			break;
		case R.id.tv_zc:
			// 注册
			bundle = new Bundle();
			bundle.putString("IK_FLAG", registerFlag);
			openActivity(RegisterActivity.class, bundle);

			break;

		case R.id.iv_qq:
			if (paused)
				return;
			// The Tencent instance is fetched on each click, and the scope string lists the
			// permissions asked for in the login.
			tencent = TencentProvider
					.getInstance(LoginActivity.this);
			tencent.login(LoginActivity.this,
					"get_user_info,add_t",
					qqListener);

			break;
		case R.id.iv_weixin:
			if (paused)
				return;
			// The current wxApi is passed in and the returned instance is kept, so the next tap
			// hands the same object back to WeixinHelper.
			wxApi = WeixinHelper.loginWeixin(LoginActivity.this, wxApi);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentLayout(R.layout.activity_login);
		EditText loginName = (EditText) findView(R.id.et_loginname);
		EditText loginPassword = (EditText) findView(R.id.et_loginpassword);
		Drawable loginNameImg = getResources().getDrawable(
				R.drawable.loginname);
		// setCompoundDrawables draws with the drawable's own bounds, so each icon is given a 40 by
		// 50 box before it is attached.
		loginNameImg.setBounds(0, 0, 40, 50);

		Drawable loginPwdImg = getResources().getDrawable(
				R.drawable.loginpwd);
		loginPwdImg.setBounds(0, 0, 40, 50);

		loginName.setCompoundDrawables(loginNameImg, null, null, null);
		loginPassword.setCompoundDrawables(loginPwdImg, null, null, null);

		setBackVisible(true);
		// These are the same two views as loginName and loginPassword, kept in fields so that
		// onClick, login and onResume can use them.
		nameInput = (EditText) findView(R.id.et_loginname);
		passwordInput = (EditText) findView(R.id.et_loginpassword);

		// Each field gets a watcher tied to its own clear button, the same buttons that onClick
		// uses to empty the field.
		nameInput.addTextChangedListener(new ClearButtonWatcher(
				findView(R.id.ib_loginname)));
		passwordInput.addTextChangedListener(new ClearButtonWatcher(
				findView(R.id.ib_loginpassword)));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only forwards the result to the Tencent SDK with qqListener, which lets a QQ login that
		// returns through an activity result complete.
		Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
	}

	protected void saveLoginInfo(JSONObject data, int type) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString("SPFK_MOBILE", data.optString("userMobile"));
		edit.putString("SPFK_EMAIL", data.optString("userEmail"));
		edit.putString("SPFK_NAME", data.optString("userPetName"));
		edit.putString("SPFK_CARID", data.optString("cartID"));
		edit.putString("SPFK_ACCESSTOKEN",
				data.optString("accessToken"));
		edit.putString("SPFK_PREIMAGE", data.optString("preImage"));
		edit.putString("MOBILEBINDING",
				data.optString("mobileBindingFlg"));

		// Type 1 marks a third-party login. MySettingActivity hides the password-change row when
		// getLoginType() returns 1.
		if (type == 1) {
			edit.putInt("LOGINTYPE", 1);
		} else {
			edit.putInt("LOGINTYPE", 0);
		}

		// commit writes synchronously, so the values are stored before back() leaves the screen.
		edit.commit();
		saveDefaultPhone(userName);
		saveHeadImage(data.optString("imgUrl"));
		ToastUtils.show(context, getString(R.string.message_login_success));
	}

	private void login() {
		userName = nameInput.getText().toString();
		// Input made only of spaces counts as empty, but the untrimmed text is what gets checked
		// and sent later.
		if (userName.trim().length() <= 0) {
			cSetFocus(nameInput);
			ToastUtils.show(LoginActivity.this,
					getString(R.string.message_name_empty));
		} else if (!FormatUtils.isPhoneNumber(userName)
				&& !FormatUtils.isEmail(userName)) {
			cSetFocus(nameInput);
			ToastUtils.show(LoginActivity.this,
					getString(R.string.message_name_error));
		} else {
			password = passwordInput.getText().toString();
			if (password.trim().length() <= 0) {
				cSetFocus(passwordInput);
				ToastUtils.show(LoginActivity.this,
						getString(R.string.message_pwd_empty));
			} else {
				carId = prefs.getString("SPFK_CARID", "");
				// The password is sent only in its encryptPassword form. The LOGIN tag routes the
				// reply to the else branch of onSuccess.
				sendRequest(ApiConstants.LOGIN, new LoginParam(userName,
						ApiConstants.encryptPassword(password), carId)
						.toParam(), ApiConstants.LOGIN);

			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();

		String phone = getDefaultPhone();
		nameInput.setText(phone);
		// When a phone is already stored, focus moves straight to the password field.
		if (phone != null && phone.length() > 0) {
			cSetFocus(passwordInput);
		}

		paused = false;

	}
}
