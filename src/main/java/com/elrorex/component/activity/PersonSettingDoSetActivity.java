/*
 * Edits the user's nickname. The IK_FLAG value "nc" sets the title, hint and input type and fills
 * the field with the current nickname from IK_COMMON. Submit checks that the field is not empty
 * and sends an update request, and success writes the returned user fields to preferences and goes
 * back.
 */
package com.elrorex.component.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrorex.base.BaseActivity;
import com.elrorex.common.widget.ClearButtonWatcher;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.request.UserRequests;
import com.elrorex.utils.ToastUtils;

import org.json.JSONObject;

public class PersonSettingDoSetActivity extends BaseActivity {
	private TextView submitView;
	private EditText inputField;
	private String settingType;

	/**
	 * Acts only for "nc". An empty nickname shows a toast, and otherwise the nickname is sent with
	 * an empty string as the second value.
	 */
	private void initDisplayOptions() {
		if (settingType.equals("nc")) {
			String petname = inputField.getText().toString();
			if (petname.length() == 0) {
				ToastUtils.show(context,
						getString(R.string.message_nickname_empty));
			} else {
				UserRequests.updateUserInfo(this, petname, "",
						ApiConstants.UPDATE_USER_INFO);
			}
		}
	}

	@Override
	public void onSuccess(JSONObject json, String action) {
		try {
			// result arrives as a string and is parsed into its own JSON object.
			JSONObject json1 = new JSONObject(json.optString("result"));
			if (action.equals(ApiConstants.UPDATE_USER_INFO)) {
				SharedPreferences.Editor editor = prefs.edit();
				// A nickname update stores the name, access token, mobile and email; any other
				// type stores only the access token.
				if ("nc".equals(settingType)) {
					editor.putString("SPFK_NAME", json1.optString("userPetName"));
					editor.putString("SPFK_ACCESSTOKEN",json1.optString("accessToken"));
					editor.putString("SPFK_MOBILE", json1.optString("userMobile"));
					editor.putString("SPFK_EMAIL", json1.optString("userEmail"));
				} else {
					editor.putString("SPFK_ACCESSTOKEN", json1.optString("accessToken"));
				}
				// commit writes synchronously, so the new values are saved before the previous
				// screen resumes.
				editor.commit();
				this.back();
				ToastUtils.show(context,getString(R.string.message_update_success));
			}
		} catch (Exception e) {
			e.printStackTrace();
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
		case R.id.tv_submit:
			this.initDisplayOptions();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_person_settingdo);
		TextView title = (TextView) findViewById(R.id.head_title_text);
		Intent intent = this.getIntent();
		inputField = (EditText) findViewById(R.id.et_pwd);
		inputField.addTextChangedListener(new ClearButtonWatcher(
				findViewById(R.id.ib_pwd), inputField));
		settingType = intent.getStringExtra("IK_FLAG");
		submitView = (TextView) findViewById(R.id.tv_submit);
		submitView.setText(getString(R.string.xg));
		if ("nc".equals(settingType)) {
			title.setText(getString(R.string.xgnc));
			inputField.setInputType(InputType.TYPE_CLASS_TEXT);
			inputField.setHint(getString(R.string.hint_nc));
			inputField.setText(intent.getStringExtra("IK_COMMON"));
		}
		setBackVisible(true);
	}
}
