/*
 * Drives one form that serves three flows chosen by the IK_FLAG intent extra: registration ("zc"),
 * changing the signed-in user's password ("xgmm") and resetting a forgotten one ("wjmm"). onCreate
 * hides or restyles fields per mode. A code button validates the phone, starts the countdown
 * runnable and requests a verification code, whose returned value is kept in expectedCode. The
 * submit button checks every field in order, then sends REGISTER or UPDATE_PASSWORD with an
 * encoded password. Replies return through onSuccess keyed by the API constant, which writes the
 * returned account fields to SharedPreferences and leaves the screen.
 */
package com.elrorex.component.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrorex.api.param.LoginParam;
import com.elrorex.base.BaseActivity;
import com.elrorex.common.widget.ClearButtonWatcher;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.utils.FormatUtils;
import com.elrorex.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 *
 */
public class ChangePasswordActivity extends BaseActivity {
	private EditText phoneInput;
	private EditText codeInput;
	private EditText confirmInput;
	private EditText passwordInput;
	private String phone;
	private String verifyCode;
	private String password;
	/**
	 * Code returned by the last SEND_ID_CODE reply. It stays null until a reply arrives, and while
	 * it is null submitForm skips comparing codes locally.
	 */
	private String expectedCode;
	private TextView submitButton;
	// 注册
	private final String registerMode = "zc";
	// 修改密码
	private final String changeMode = "xgmm";
	// 忘记密码
	private final String forgotMode = "wjmm";
	private final int countdownTotal = 60;
	/**
	 * Package-visible like handler and sendCodeButton; countdownRunnable is built from this
	 * activity.
	 */
	int secondsLeft = 60;
	Handler handler = new Handler();
	String mode;
	TextView sendCodeButton;
	Runnable countdownRunnable = new ChangePasswordCountdown(this);

	/**
	 * Validates the phone used for code requests and stores it in phone. Change mode reads the
	 * signed-in user's number through getPhone, and the other modes read the input. Returns true
	 * only for a non-blank value that FormatUtils.isPhoneNumber accepts.
	 */
	private boolean initDisplayOptions() {
		boolean vaildInput = false;
		if (mode.equals(this.changeMode)) {
			this.phone = this.getPhone();
		} else {
			this.phone = this.phoneInput.getText().toString();
		}
		if (this.phone.trim().length() <= 0) {
			this.cSetFocus(this.phoneInput);
			ToastUtils.show(this,
					getString(R.string.message_phone_empty));
		} else if (!FormatUtils.isPhoneNumber(this.phone)) {
			this.cSetFocus(this.phoneInput);
			// The phone row is hidden in change mode, so a different formatted message is shown
			// there.
			if (mode.equals(this.changeMode)) {
				ToastUtils.show(this,
						String.format(getString(R.string.yxyh),getString(R.string.xgmm)));
			} else {
				ToastUtils.show(this,
						getString(R.string.message_phone_error));
			}
		} else {
			vaildInput = true;
		}
		return vaildInput;
	}

	private void submitForm() {
		// Change mode has no phone field. There, phone keeps whatever the last code request
		// stored, and the request itself uses getPhone.
		if (!mode.equals(this.changeMode)) {
			this.phone = this.phoneInput.getText().toString();
			if (this.phone.trim().length() <= 0) {
				this.cSetFocus(this.phoneInput);
				ToastUtils.show(this,
						getString(R.string.message_phone_empty));
				return;
			}
		}

		// Checks run in a fixed order and stop at the first failure, focusing that field and
		// showing one toast.
		this.verifyCode = this.codeInput.getText().toString();
		if (this.verifyCode.trim().length() <= 0) {
			this.cSetFocus(this.codeInput);
			ToastUtils.show(this,
					getString(R.string.message_code_empty));
			return;
		}
		this.password = this.passwordInput.getText().toString();
		if (this.password.trim().length() <= 0) {
			this.cSetFocus(this.passwordInput);
			ToastUtils.show(this,
					getString(R.string.message_pwd_empty));
			return;
		}
		final String repassword = this.confirmInput.getText().toString();
		if (repassword.trim().length() <= 0) {
			this.cSetFocus(this.confirmInput);
			ToastUtils.show(this,
					getString(R.string.message_pwd_empty));
			return;
		}
		if (!this.password.equals(repassword)) {
			this.cSetFocus(this.confirmInput);
			ToastUtils.show(this,
					getString(R.string.message_pwd_not_same));
			return;
		}
		// Length is tested on the untrimmed text, so spaces count: "  abc " has length 6 and
		// passes, while all-blank input was already rejected above.
		if (this.password.length() < 6) {
			this.cSetFocus(this.passwordInput);
			ToastUtils.show(
					this,
					String.format(
							getString(R.string.message_pwd_length),6));
			return;
		}
		// The typed code must match the server's IDCode only once a code reply has arrived;
		// otherwise no local comparison is made.
		if (this.expectedCode != null
				&& !this.verifyCode.equals(this.expectedCode)) {
			this.cSetFocus(this.codeInput);
			ToastUtils.show(this,
					getString(R.string.message_code_error));
			return;
		}
		final LoginParam logintParam = new LoginParam();
		String api;
		// Registration also sends the cart id. Forgot mode uses the typed phone, and the remaining
		// branch, reached for change mode or any other flag, uses getPhone. Both update branches
		// send doType "0".
		if (mode.equals(this.registerMode)) {
			api = ApiConstants.REGISTER;
			logintParam.setIDCode(this.verifyCode);
			logintParam.setCartID(this.getCarId());
			logintParam.setUserName(this.phone);
			logintParam.setPassword(ApiConstants.encodePassword(this.password));
		} else if (mode.equals(this.forgotMode)) {
			logintParam.setIDCode(this.verifyCode);
			logintParam.setUserName(this.phone);
			logintParam.setDoType("0");
			logintParam.setPassword(ApiConstants.encodePassword(this.password));
			api = ApiConstants.UPDATE_PASSWORD;
		} else {
			logintParam.setIDCode(this.verifyCode);
			logintParam.setUserName(this.getPhone());
			logintParam.setDoType("0");
			logintParam.setPassword(ApiConstants.encodePassword(this.password));
			api = ApiConstants.UPDATE_PASSWORD;
		}

		this.sendLoginRequest(api, logintParam, true);
	}

	private void sendLoginRequest(final String appName,
			final LoginParam LoginParam, boolean isLoading) {
		// The API name serves as both the request target and the tag that onSuccess compares
		// against. isLoading is false for code requests and true for submit.
		this.sendRequestShowLoading(appName, LoginParam.toParam(), appName, isLoading);
	}

	@Override
	public void onSuccess(final JSONObject response, final String tag) {
		try {
			// result is read as a string and re-parsed. If it is absent, the empty string makes
			// the JSONObject constructor throw JSONException, which is caught, and finally still
			// dismisses loading.
			final JSONObject result = new JSONObject(response.optString("result"));
			if (tag.equals(ApiConstants.SEND_ID_CODE)) {
				this.expectedCode = result.getString("IDCode");
			} else if (tag.equals(ApiConstants.UPDATE_PASSWORD)) {
				// commit writes synchronously before the toast and the back navigation.
				final SharedPreferences.Editor editor = this.prefs.edit();
				editor.putString("SPFK_ACCESSTOKEN",
						result.optString("accessToken"));
				editor.commit();
				ToastUtils.show(this.context,
						this.getString(R.string.message_update_password_success));
				this.saveDefaultPhone(this.phone);
				this.back();
			} else if (tag.equals(ApiConstants.REGISTER)) {
				// Stores the new account's cart id, contact fields, image and access token, then
				// saves the returned mobile as the default phone before opening HomeActivity.
				final SharedPreferences.Editor editor = this.prefs.edit();
				editor.putString("SPFK_CARID", result.optString("cartID"));
				editor.putString("SPFK_MOBILE",
						result.optString("userMobile"));
				editor.putString("SPFK_EMAIL",
						result.optString("userEmail"));
				editor.putString("SPFK_NAME", result.optString("userName"));
				editor.putString("SPFK_PREIMAGE",
						result.optString("preImage"));
				editor.putString("SPFK_ACCESSTOKEN",
						result.optString("accessToken"));
				editor.commit();
				this.saveDefaultPhone(result.optString("userMobile"));
				ToastUtils.show(this.context,
						this.getString(R.string.message_reg_success));
				this.navigateTo(HomeActivity.class, null);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			this.dismissLoading();
		}
	}

	@Override
	public void onFailure(final JSONObject response, final String tag) {
		this.dismissLoading();
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.ib_phone:
			this.phoneInput.setText("");
			this.cSetFocus(this.phoneInput);
			break;
		case R.id.ib_code:
			this.codeInput.setText("");
			this.cSetFocus(this.codeInput);
			break;
		// The forgot-mode code button, which is the only code button left visible in that mode; it
		// always sends doType "1".
		case R.id.tv_hqyzmwjmm:
			if (this.initDisplayOptions()) {
				// The enabled check keeps a second countdown chain from being posted while the
				// button stays disabled. The runnable's first tick comes after 1000 ms.
				if (v.isEnabled()) {
					v.setEnabled(false);
					handler.postDelayed(
							countdownRunnable,
							1000);
				}

				final LoginParam logintParam = new LoginParam(
						this.phone);
				logintParam.setDoType("1");
				logintParam.setUserType("0");
				this.sendLoginRequest(
						ApiConstants.SEND_ID_CODE, logintParam,
						false);
				this.cSetFocus(this.codeInput);
			}
			break;
		case R.id.tv_hqyzm:
			if (this.initDisplayOptions()) {
				if (v.isEnabled()) {
					v.setEnabled(false);
					handler.postDelayed(
							countdownRunnable,
							1000);
				}

				final LoginParam logintParam = new LoginParam(
						this.phone);
				// Here doType "1" is set only in change mode; register mode leaves it unset.
				if (mode.equals(changeMode))
					logintParam.setDoType("1");
				logintParam.setUserType("0");
				this.sendLoginRequest(
						ApiConstants.SEND_ID_CODE, logintParam,
						false);
				this.cSetFocus(this.codeInput);
			}
			break;
		case R.id.ib_pwd:
			this.passwordInput.setText("");
			this.cSetFocus(this.passwordInput);
			break;
		case R.id.ib_repwd:
			this.confirmInput.setText("");
			this.cSetFocus(this.confirmInput);
			break;
		case R.id.tv_submit:
			submitForm();
			break;
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentLayout(R.layout.activity_changepassword);
		final TextView headTitle = (TextView) this.findViewById(R.id.head_title_text);
		headTitle.setText(getString(R.string.xgmm));
		this.setBackVisible(true);
		this.phoneInput = (EditText) this.findViewById(R.id.et_phone);
		this.codeInput = (EditText) this.findViewById(R.id.et_code);
		this.phoneInput.addTextChangedListener(new ClearButtonWatcher(this
				.findViewById(R.id.ib_phone)));
		this.codeInput.addTextChangedListener(new ClearButtonWatcher(this
				.findViewById(R.id.ib_code)));
		this.sendCodeButton = (TextView) this.findViewById(R.id.tv_hqyzm);
		this.confirmInput = (EditText) this.findViewById(R.id.et_repwd);
		this.passwordInput = (EditText) this.findViewById(R.id.et_pwd);
		this.confirmInput.addTextChangedListener(new ClearButtonWatcher(this
				.findViewById(R.id.ib_repwd)));
		this.passwordInput.addTextChangedListener(new ClearButtonWatcher(this
				.findViewById(R.id.ib_pwd)));
		this.submitButton = (TextView) this.findViewById(R.id.tv_submit);
		// mode must be present, since a missing IK_FLAG makes the equals calls below throw
		// NullPointerException.
		this.mode = this.getIntent().getStringExtra("IK_FLAG");
		
		// Forgot mode hides the shared code button in favour of tv_hqyzmwjmm and switches to dark
		// text on a white header.
		if (mode.equals(this.forgotMode)) {
			this.findView(R.id.tv_hqyzm).setVisibility(View.GONE);
			this.submitButton.setText(this.getString(R.string.qd));
			this.phoneInput.setHintTextColor(Color.GRAY);
			this.codeInput.setHintTextColor(Color.GRAY);
			this.passwordInput.setHint(R.string.hint_npwd);
			this.passwordInput.setHintTextColor(Color.GRAY);
			this.confirmInput.setHint(R.string.hint_nrepwd);
			this.confirmInput.setHintTextColor(Color.GRAY);
			this.phoneInput.setTextColor(Color.BLACK);
			this.codeInput.setTextColor(Color.BLACK);
			this.passwordInput.setTextColor(Color.BLACK);
			this.confirmInput.setTextColor(Color.BLACK);
			RelativeLayout rl =(RelativeLayout) this.findViewById(R.id.rl_head);
			rl.setBackgroundColor(Color.WHITE);
		} else if (mode.equals(this.changeMode)) {
			// Change mode hides the phone row, since the number comes from getPhone.
			this.findView(R.id.ll_phone).setVisibility(View.GONE);
			this.findView(R.id.line_phone).setVisibility(View.GONE);
			this.findView(R.id.tv_hqyzmwjmm).setVisibility(View.GONE);
			this.submitButton.setText(this.getString(R.string.confirm1));
			this.passwordInput.setHint(R.string.hint_npwd);
			this.confirmInput.setHint(R.string.hint_nrepwd);
		}
		else if(this.mode.equals(this.registerMode)){
			this.findView(R.id.tv_hqyzmwjmm).setVisibility(View.GONE);
			this.phoneInput.setTextColor(Color.WHITE);
			this.codeInput.setTextColor(Color.WHITE);
			this.passwordInput.setTextColor(Color.WHITE);
			this.confirmInput.setTextColor(Color.WHITE);
		}
	}
}
