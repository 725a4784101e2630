/*
 * Binds or replaces the user's phone number. The title depends on whether a mobile number is
 * already stored. Getting a code checks the phone field, disables the button, starts a countdown
 * task posted on the handler after one second, and requests a code. Submit checks the phone and
 * code again and sends the bind request; success stores the number and goes back.
 */
package com.elrorex.component.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrorex.api.param.LoginParam;
import com.elrorex.base.BaseActivity;
import com.elrorex.common.widget.ClearButtonWatcher;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.utils.FormatUtils;
import com.elrorex.utils.ToastUtils;
import com.elrorex.utils.ViewUtils;

import org.json.JSONObject;

/**
 * 绑定手机页面
 * 
 */
public class PhoneBundleActivity extends BaseActivity {
	private EditText phoneEdit, codeEdit;
	/**
	 * remainingSeconds starts at the same 60 as countdownSeconds, and the countdown task is given
	 * this activity.
	 */
	private final int countdownSeconds = 60;
	int remainingSeconds = 60;
	Handler handler = new Handler();
	Runnable countdownTask = new PhoneCodeCountdownTask(this);
	TextView codeButton;
	/**
	 * Both are filled by the checks below; onSuccess later saves phone.
	 */
	private String phone, code;

	/**
	 * 校验输入的手机号
	 */
	private boolean initDisplayOptions() {
		// Accepts only a non-blank number that differs from the stored mobile and passes
		// FormatUtils.isPhoneNumber; on failure it focuses the field and shows a toast, and it
		// stores phone either way.
		boolean valid = false;
		phone = phoneEdit.getText().toString();
		if (phone.trim().length() <= 0) {
			cSetFocus(phoneEdit);
			ToastUtils.show(this, getString(R.string.message_phone_empty));
		} else if (phone.equals(getMobile())) {
			cSetFocus(phoneEdit);
			ToastUtils.show(this, getString(R.string.message_phone_same));
		} else if (!FormatUtils.isPhoneNumber(phone)) {
			cSetFocus(phoneEdit);
			ToastUtils.show(this, getString(R.string.message_phone_error));
		} else {
			valid = true;
		}
		return valid;
	}
	
	/** 绑定手机 */
	private void submitBind(){
		// Repeats the blank and same-number checks but not the format check, then requires a
		// non-blank code.
		phone = phoneEdit.getText().toString();
		if (phone.trim().length() <= 0) {
			cSetFocus(phoneEdit);
			ToastUtils.show(this, getString(R.string.message_phone_empty));
		} else if (phone.equals(getMobile())) {
			cSetFocus(phoneEdit);
			ToastUtils.show(this, getString(R.string.message_phone_same));
		} else {
			code = codeEdit.getText().toString();
			if (code.trim().length() <= 0) {
				cSetFocus(codeEdit);
				ToastUtils.show(this, getString(R.string.message_code_empty));
			} else {
				LoginParam param = new LoginParam();
				String action = ApiConstants.BIND_PHONE;
				param.setIDCode(code);
				param.setAccessToken(getAccessToken());
				param.setUserMobile(phone);
				sendRequest(action, param, true);
			}
		}
	}

	/**
	 * Routes through sendRequestShowLoading with the action as the tag; the flag controls the
	 * progress display.
	 */
	private void sendRequest(String action, LoginParam param, boolean showProgress) {
		sendRequestShowLoading(action, param.toParam(), action, showProgress);
	}

	@Override
	public void onSuccess(JSONObject json, String action) {
		try {
			// A sent code needs no handling beyond dismissing loading.
			if (action.equals(ApiConstants.SEND_VERIFY_CODE)) {
			} else if (action.equals(ApiConstants.BIND_PHONE)) {
				SharedPreferences.Editor editor = prefs.edit();
				// Saves the number from the last submit, so the stored mobile matches what was
				// bound.
				editor.putString("SPFK_MOBILE", phone);
				editor.commit();
				ToastUtils.show(context, getString(R.string.message_bind_success));
				back();
			}
		} finally {
			dismissLoading();
		}
	}

	@Override
	public void onFailure(JSONObject json, String action) {
		dismissLoading();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_phone:
			phoneEdit.setText("");
			cSetFocus(phoneEdit);
			break;
		case R.id.ib_code:
			codeEdit.setText("");
			cSetFocus(codeEdit);
			break;
		case R.id.tv_hqyzm:
			if (initDisplayOptions()) {
				// The countdown starts only while the button is enabled, but the code request
				// below is sent in either case.
				if (v.isEnabled()) {
					v.setEnabled(false); 
					v.setBackgroundResource(R.drawable.corner_gray);
					codeButton.setTextColor(Color.WHITE);
					handler.postDelayed(countdownTask, 1000);
				}
				LoginParam param = new LoginParam(phone);
				param.setUserType("0"); 
				param.setDoType("2");
				sendRequest(ApiConstants.SEND_VERIFY_CODE, param, false);
				cSetFocus(codeEdit);
			}
			break;
			
		case R.id.tv_submit:
			this.submitBind();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_phone_bundle);
		TextView headTitleView = (TextView) findViewById(R.id.head_title_text);
		// A blank stored mobile shows the bind title; otherwise the replace-phone title is shown.
		if(ViewUtils.isBlank(getMobile())){
			headTitleView.setText(getString(R.string.sjbd));
		}else{
			headTitleView.setText(R.string.tihuanshouji);
		}
		super.setBackVisible(true);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		codeEdit = (EditText) findViewById(R.id.et_code);
		phoneEdit.addTextChangedListener(new ClearButtonWatcher(
				findViewById(R.id.ib_phone)));
		codeEdit.addTextChangedListener(new ClearButtonWatcher(
				findViewById(R.id.ib_code)));
		codeButton = (TextView) findViewById(R.id.tv_hqyzm);
	}
}
