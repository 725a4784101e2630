/*
 * Drives one form in three modes, chosen by the IK_FLAG intent extra: FLAG_REGISTER,
 * FLAG_FORGET_PWD and FLAG_MODIFY_PWD. onCreate reads the flag and hides, recolours and relabels
 * views for that mode. onClick then sends the verification-code buttons through initDisplayOptions
 * and the submit button through submitForm. Both paths build a LoginParam and call sendRequest,
 * and onSuccess branches on the returned action string. A code response fills serverCode, which
 * submitForm later compares with the typed code, while register and reset responses write account
 * values to prefs and leave the screen.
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
import com.elrorex.common.widget.LoginButtonWatcher;
import com.elrorex.common.widget.PasswordButtonWatcher;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.utils.FormatUtils;
import com.elrorex.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {
    private EditText etPhone;
    private EditText etCode;
    private EditText etPassword;
    private EditText etRepassword;
    private TextView tvSubmit;
    TextView tvGetCode;

    TextView tvGetCodeForgot;

    /**
     * Code returned by the last successful send-code response; it stays null until one arrives,
     * and while it is null submitForm skips the local code comparison.
     */
    private String serverCode;
    private String phone;
    private String password;
    private String code;

    /**
     * Values of the IK_FLAG extra that pick the screen mode; flag is compared with them using
     * equals throughout the class.
     */
    private final String FLAG_REGISTER = "zc";
    private final String FLAG_MODIFY_PWD = "xgmm";
    private final String FLAG_FORGET_PWD = "wjmm";

    String flag;
    private final int COUNTDOWN_SECONDS = 60;

    /**
     * Countdown state starting at COUNTDOWN_SECONDS (60); countdownTask is built with a reference
     * to this activity and is posted on handler when a code button is clicked.
     */
    int secondsLeft = COUNTDOWN_SECONDS;
    Handler handler = new Handler();

    Runnable countdownTask = new RegisterCountdownTask(this);

    /**
     * Validates the phone number before a code request and stores it in phone, returning false
     * after focusing the phone field and showing a toast. In FLAG_MODIFY_PWD mode the number comes
     * from getPhone() because onCreate hides the phone row, and an invalid number gets the yxyh
     * message formatted with xgmm instead of the usual phone error.
     */
    private boolean initDisplayOptions() {
        boolean result = true;

        if (flag.equals(FLAG_MODIFY_PWD)) {
            this.phone = getPhone();
        } else {
            this.phone = etPhone.getText().toString();
        }

        // trim() makes an all-space entry count as empty, so "   " fails here; the untrimmed value
        // is still what FormatUtils.isPhoneNumber checks.
        if (phone.trim().length() <= 0) {
            result = false;
            cSetFocus(etPhone);
            ToastUtils.show(this, getString(R.string.message_phone_empty));
        } else if (!FormatUtils.isPhoneNumber(phone)) {
            result = false;
            cSetFocus(etPhone);
            if (flag.equals(FLAG_MODIFY_PWD)) {
                ToastUtils.show(this, String.format(getString(R.string.yxyh), getString(R.string.xgmm)));
            } else {
                ToastUtils.show(this, getString(R.string.message_phone_error));
            }
        }
        return result;
    }

    /*提交表单*/
    private void submitForm() {

        // Checks run in a fixed order and stop at the first failure, focusing the failing field:
        // phone (skipped in FLAG_MODIFY_PWD, where the field is hidden), code, password,
        // confirmation, match, length, then the server code. A request is sent only when every
        // check passes.
        if (!flag.equals(FLAG_MODIFY_PWD)) {
            this.phone = etPhone.getText().toString();
            if (phone.trim().length() <= 0) {
                cSetFocus(etPhone);
                ToastUtils.show(this, getString(R.string.message_phone_empty));
                return;
            }
        }

        code = etCode.getText().toString();
        if (code.trim().length() <= 0) {
            cSetFocus(etCode);
            ToastUtils.show(this, getString(R.string.message_code_empty));
            return;
        }

        password = etPassword.getText().toString();
        if (password.trim().length() <= 0) {
            cSetFocus(etPassword);
            ToastUtils.show(this, getString(R.string.message_pwd_empty));
            return;
        }

        String repassword = etRepassword.getText().toString();
        if (repassword.trim().length() <= 0) {
            cSetFocus(etRepassword);
            ToastUtils.show(this, getString(R.string.message_pwd_empty));
            return;
        }

        if (!password.equals(repassword)) {
            cSetFocus(etRepassword);
            ToastUtils.show(this, getString(R.string.message_pwd_not_same));
            return;
        }

        // Length is counted on the untrimmed password and only after both entries match; for
        // example "abc12" typed twice reaches here and fails, with the message formatted with 6.
        if (password.length() < 6) {
            cSetFocus(etPassword);
            ToastUtils.show(this, String.format(getString(R.string.message_pwd_length), 6));
            return;
        }

        // The typed code is compared locally only once a send-code response has set serverCode;
        // otherwise it goes to the server without this check.
        if (serverCode != null && !code.equals(serverCode)) {
            cSetFocus(etCode);
            ToastUtils.show(this, getString(R.string.message_code_error));
            return;
        }

        LoginParam param = new LoginParam();

        // Register sends the car id from getCarId() to ACTION_REGISTER. Both password modes send
        // doType "0" to ACTION_RESET_PASSWORD and differ only in whether the user name is the
        // typed phone or getPhone(). All three branches pass the password through
        // ApiConstants.encodePassword.
        String action;
        if (flag.equals(FLAG_REGISTER)) {
            action = ApiConstants.ACTION_REGISTER;
            param.setIDCode(code);
            param.setCartID(getCarId());
            param.setUserName(phone);
            param.setPassword(ApiConstants.encodePassword(password));

        } else if (flag.equals(FLAG_FORGET_PWD)) {
            param.setIDCode(code);
            param.setUserName(phone);
            param.setDoType("0");
            param.setPassword(ApiConstants.encodePassword(password));
            action = ApiConstants.ACTION_RESET_PASSWORD;
        } else {
            param.setIDCode(code);
            param.setUserName(getPhone());
            param.setDoType("0");
            param.setPassword(ApiConstants.encodePassword(password));
            action = ApiConstants.ACTION_RESET_PASSWORD;
        }
        // Submits with the loading view shown; onSuccess and onFailure both call dismissLoading to
        // close it.
        sendRequest(action, param, true);
    }

    /**
     * Converts the param with toParam() and passes action twice to sendRequestShowLoading; the
     * callbacks later receive that action string and branch on it.
     */
    private void sendRequest(String action, LoginParam param, boolean showLoading) {
        sendRequestShowLoading(action, param.toParam(), action, showLoading);
    }

    @Override
    public void onSuccess(JSONObject result, String action) {
        try {
            // The payload sits under "result" as a JSON string and is parsed a second time here.
            // If it is not valid JSON, the JSONException is only printed, and finally still
            // dismisses the loading view.
            JSONObject json = new JSONObject(result.optString("result"));
            if (action.equals(ApiConstants.ACTION_SEND_CODE)) {
                serverCode = json.getString("IDCode");
            } else if (action.equals(ApiConstants.ACTION_RESET_PASSWORD)) {
                // A reset only refreshes the stored access token, remembers phone through
                // saveDefaultPhone and returns with back().
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("SPFK_ACCESSTOKEN", json.optString("accessToken"));
                editor.commit();
                ToastUtils.show(context, getString(R.string.message_update_password_success));

                saveDefaultPhone(phone);
                back();

            } else if (action.equals(ApiConstants.ACTION_REGISTER)) {
                // Registration stores the returned profile fields and token with a synchronous
                // commit(), remembers the returned mobile rather than the typed phone, then opens
                // HomeActivity.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("SPFK_CARID", json.optString("cartID"));
                editor.putString("SPFK_MOBILE", json.optString("userMobile"));
                editor.putString("SPFK_EMAIL", json.optString("userEmail"));
                editor.putString("SPFK_NAME", json.optString("userName"));
                editor.putString("SPFK_PREIMAGE", json.optString("preImage"));
                editor.putString("SPFK_ACCESSTOKEN", json.optString("accessToken"));
                editor.commit();
                saveDefaultPhone(json.optString("userMobile"));
                ToastUtils.show(context, getString(R.string.message_reg_success));
                navigateTo(HomeActivity.class, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            dismissLoading();
        }
    }

    @Override
    public void onFailure(JSONObject result, String action) {
        // Only closes the loading view; no message is shown and serverCode is left as it was.
        dismissLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_back:
                back();
                break;
            case R.id.head_back_gray:
                back();
                break;
            case R.id.ib_phone:
                etPhone.setText("");
                cSetFocus(etPhone);
                break;
            case R.id.ib_code:
                etCode.setText("");
                cSetFocus(etCode);
                break;
            // Code request for register and modify modes: doType is "0" for FLAG_REGISTER, "1" for
            // FLAG_MODIFY_PWD and left unset otherwise, while userType is always "0".
            case R.id.tv_hqyzm:

                if (initDisplayOptions()) {
                    // The button is disabled and countdownTask is first posted one second later
                    // only if the button was still enabled, so no second task is started, though
                    // the code request below is still sent.
                    if (v.isEnabled()) {
                        v.setEnabled(false);
                        handler.postDelayed(countdownTask, 1000);
                    }
                    LoginParam param = new LoginParam(phone);
                    if (flag.equals(FLAG_REGISTER)) {
                        param.setDoType("0");
                    } else if (flag.equals(FLAG_MODIFY_PWD)) {
                        param.setDoType("1");
                    }
                    param.setUserType("0");
                    // Sent without the loading view; a success fills serverCode.
                    sendRequest(ApiConstants.ACTION_SEND_CODE, param, false);
                    cSetFocus(etCode);
                }
                break;
            // Same flow for the FLAG_FORGET_PWD code button, always with doType "1".
            case R.id.tv_hqyzmwjmm:
                if (initDisplayOptions()) {
                    if (v.isEnabled()) {
                        v.setEnabled(false);
                        handler.postDelayed(countdownTask, 1000);
                    }
                    LoginParam param = new LoginParam(phone);
                    param.setDoType("1");
                    param.setUserType("0");
                    sendRequest(ApiConstants.ACTION_SEND_CODE, param, false);
                    cSetFocus(etCode);
                }
                break;
            case R.id.ib_pwd:
                etPassword.setText("");
                cSetFocus(etPassword);
                break;
            case R.id.ib_repwd:
                etRepassword.setText("");
                cSetFocus(etRepassword);
                break;
            case R.id.tv_submit:
                submitForm();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_register);
        setBackVisible(true);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        // Each ClearButtonWatcher gets its field's clear button; onClick handles those buttons by
        // emptying the field and refocusing it.
        etPhone.addTextChangedListener(new ClearButtonWatcher(findViewById(R.id.ib_phone)));
        etCode.addTextChangedListener(new ClearButtonWatcher(findViewById(R.id.ib_code)));
        tvGetCode = (TextView) findViewById(R.id.tv_hqyzm);
        tvGetCodeForgot = (TextView) findViewById(R.id.tv_hqyzmwjmm);

        etRepassword = (EditText) findViewById(R.id.et_repwd);
        etPassword = (EditText) findViewById(R.id.et_pwd);
        etRepassword.addTextChangedListener(new ClearButtonWatcher(findViewById(R.id.ib_repwd)));
        etPassword.addTextChangedListener(new ClearButtonWatcher(findViewById(R.id.ib_pwd)));
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        // Every mode branch in this class compares flag with equals, so the launching intent has
        // to supply IK_FLAG.
        flag = getIntent().getStringExtra("IK_FLAG");

        // FLAG_FORGET_PWD: phone text changes feed a LoginButtonWatcher bound to tv_hqyzmwjmm, the
        // other code button and head_back are hidden, and the form gets black text and gray hints
        // under a white header.
        if (flag.equals(FLAG_FORGET_PWD)) {
            etPhone.addTextChangedListener(new LoginButtonWatcher(findViewById(R.id.tv_hqyzmwjmm)));
            findView(R.id.iv_zc).setVisibility(View.GONE);
            findView(R.id.tv_hqyzm).setVisibility(View.GONE);
            findView(R.id.head_back).setVisibility(View.GONE);
            cSetViewInVis(findViewById(R.id.ll_c1));
            tvSubmit.setText(getString(R.string.qd));
            etPhone.setHintTextColor(Color.GRAY);
            etCode.setHintTextColor(Color.GRAY);
            etPassword.setHint(R.string.hint_npwd);
            etPassword.setHintTextColor(Color.GRAY);
            etRepassword.setHint(R.string.hint_nrepwd);
            etRepassword.setHintTextColor(Color.GRAY);
            etPhone.setTextColor(Color.BLACK);
            etCode.setTextColor(Color.BLACK);
            etPassword.setTextColor(Color.BLACK);
            etRepassword.setTextColor(Color.BLACK);

            TextView tvTips = (TextView) findViewById(R.id.tv_yxyh);
            tvTips.setText(String.format(getString(R.string.yxyh), getString(R.string.zhmm)));
            tvTips.setVisibility(View.VISIBLE);
            ((RelativeLayout) findViewById(R.id.rl_head)).setBackgroundColor(Color.WHITE);
        } else if (flag.equals(FLAG_MODIFY_PWD)) {
            // FLAG_MODIFY_PWD hides the phone row, since the number comes from getPhone(), along
            // with the forget-mode code button and the gray back button.
            findView(R.id.ll_phone).setVisibility(View.GONE);
            findView(R.id.line_phone).setVisibility(View.GONE);
            findView(R.id.tv_hqyzmwjmm).setVisibility(View.GONE);
            findView(R.id.iv_wjmm).setVisibility(View.GONE);
            findView(R.id.head_back_gray).setVisibility(View.GONE);
            tvSubmit.setText(getString(R.string.qd));
            etPassword.setHint(R.string.hint_npwd);
            etRepassword.setHint(R.string.hint_nrepwd);

            TextView tvTips = (TextView) findViewById(R.id.tv_yxyh);
            tvTips.setText(String.format(getString(R.string.yxyh), getString(R.string.xgmm)));
            tvTips.setVisibility(View.VISIBLE);
        } else if (flag.equals(FLAG_REGISTER)) {
            // FLAG_REGISTER: phone text changes feed a PasswordButtonWatcher bound to tv_hqyzm,
            // the forget-mode views are hidden, and the field text is white.
            etPhone.addTextChangedListener(new PasswordButtonWatcher(findViewById(R.id.tv_hqyzm)));
            findView(R.id.iv_wjmm).setVisibility(View.GONE);
            findView(R.id.tv_hqyzmwjmm).setVisibility(View.GONE);
            findView(R.id.head_back_gray).setVisibility(View.GONE);
            TextView tvTips = (TextView) findViewById(R.id.tv_yxyh);

            etPhone.setTextColor(Color.WHITE);
            etCode.setTextColor(Color.WHITE);
            etPassword.setTextColor(Color.WHITE);
            etRepassword.setTextColor(Color.WHITE);

            tvTips.setText(getString(R.string.mmcd));
            tvTips.setVisibility(View.VISIBLE);
        }
    }

}
