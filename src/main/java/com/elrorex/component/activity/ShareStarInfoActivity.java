/*
 * Form for submitting or updating the user's identity details (name, ID number, phone, email) for
 * the share-star qualification. onCreate picks the button and status texts from the stored status
 * code and, for status 2, prefills the fields from a model passed in the intent. It then reads a
 * JSON string under the same intent key, whose "1" flags hide rows that are already verified. The
 * submit button runs the checks in initDisplayOptions, which sends the register request. onSuccess
 * handles that reply by status, and a first submission stores status 1 before leaving.
 */
package com.elrorex.component.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elrorex.api.model.ShareStarInfoModel;
import com.elrorex.api.param.ShareStarParam;
import com.elrorex.base.BaseActivity;
import com.elrorex.common.widget.JsonCallback;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.request.ShareStarRequests;
import com.elrorex.utils.FormatUtils;
import com.elrorex.utils.ToastUtils;
import com.elrorex.utils.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareStarInfoActivity extends BaseActivity implements
        View.OnClickListener, JsonCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableExitConfirm();
        setContentLayout(R.layout.activity_share_star_info);
        setBackVisible(true);
        findView(R.id.base_head).setBackgroundColor(getResources().getColor(R.color.share_start_red));
        setHeadTitle(getString(R.string.star_my_info));


        nameInput = (EditText) findView(R.id.et_name);
        bindTextWatcher(nameInput, R.id.ib_name);
        idInput = (EditText) findView(R.id.et_id);
        bindTextWatcher(idInput, R.id.ib_id);
        phoneInput = (EditText) findView(R.id.et_phone);
        bindTextWatcher(phoneInput, R.id.ib_phone);
        emailInput = (EditText) findView(R.id.et_mail);
        bindTextWatcher(emailInput, R.id.ib_mail);
        statusView = (TextView) findView(R.id.tv_status);
        submitButton = (Button) findView(R.id.btn_submit);

        // A value outside 0–2 leaves the button and status texts as the layout defines them.
        status = getShareStar();
        if (status == 0) {
            // 信息提交
            submitButton.setText(getString(R.string.apply_submit));
            statusView.setText(getString(R.string.apply_submiting));
        } else if (status == 1) {
            // 信息审批中
            submitButton.setText(getString(R.string.apply_submit));
            statusView.setText(getString(R.string.apply_approveing));
        } else if (status == 2) {
            // 已认证
            submitButton.setText(getString(R.string.apply_submit_forupdate));
            statusView.setText(getString(R.string.apply_approved));

            // Precondition for status 2: the intent has extras and "IK_COMMON" holds a
            // ShareStarInfoModel.
            ShareStarInfoModel model = (ShareStarInfoModel) getIntent().getExtras()
                    .get("IK_COMMON");
            nameInput.setText(model.realName);
            idInput.setText(model.id);
            phoneInput.setText(model.phone);
            emailInput.setText(model.email);
        }

        // The same key is read again as a String. Bundle.getString returns null when the stored
        // value is not a String, so when a model was passed this block is skipped and no rows are
        // hidden.
        String info = getIntent().getExtras().getString("IK_COMMON");
        if (info != null) {
            try {
                JSONObject object = new JSONObject(info);
                // optString returns "" for an absent key, so a missing flag leaves its row shown
                // and required. Only the exact text "1" hides the whole row (the input's parent
                // view) and exempts the field from the checks in initDisplayOptions.
                if ("1".equals(object.optString("userNameFlg"))) {
                    ViewUtils.setGone((View) nameInput.getParent());
                    nameVerified = true;
                }
                if ("1".equals(object.optString("userIdentityNoFlg"))) {
                    ViewUtils.setGone((View) idInput.getParent());
                    idVerified = true;
                }
                if ("1".equals(object.optString("userMobileFlg"))) {
                    ViewUtils.setGone((View) phoneInput.getParent());
                    phoneVerified = true;
                }
                if ("1".equals(object.optString("userEmailFlg"))) {
                    ViewUtils.setGone((View) emailInput.getParent());
                    emailVerified = true;
                }
            } catch (JSONException e) {
                // A malformed string fails in the JSONObject constructor before any flag is read,
                // so all four rows stay visible and required.
                e.printStackTrace();
            }
        }
    }

    // 姓名验证
    private boolean nameVerified = false;
    // 身份证验证
    private boolean idVerified = false;
    // 手机验证
    private boolean phoneVerified = false;
    // 邮箱验证
    private boolean emailVerified = false;
    private Button submitButton;
    private EditText nameInput;
    private EditText idInput;
    private EditText phoneInput;
    private EditText emailInput;
    private TextView statusView;
    /**
     * Read once in onCreate; onSuccess uses it to tell a first submission (0) from an update.
     */
    private int status;

    @Override
    public void onSuccess(JSONObject json, String tag) {
        // 分享星资格注册 ------------- tag == ApiConstants.SHARE_STAR_REGISTER
        // 分享星信息获取 ------------- tag == ApiConstants.SHARE_STAR_INFO
        try {
            if (tag.equals(ApiConstants.SHARE_STAR_REGISTER)) {
                // Only a first submission records status 1 locally and also closes
                // ShareStarAgreementActivity; an update shows a toast and leaves.
                if (status == 0) {
                    ToastUtils.show(this, getString(R.string.message_order_return_success));
                    saveShareStar(1);
                    finishActivity(ShareStarAgreementActivity.class);
                    // exitConfirmEnabled is cleared before back() on both paths, turning off the
                    // exit confirmation that onCreate switched on with enableExitConfirm.
                    exitConfirmEnabled = false;
                    back();
                } else {
                    ToastUtils.show(this, getString(R.string.message_update_success));
                    exitConfirmEnabled = false;
                    back();
                }
            } else if (tag.equals(ApiConstants.SHARE_STAR_INFO)) {


            }
        } catch (Exception ex) {

        } finally {
            dismissLoading();
        }
    }

    @Override
    public void onFailure(JSONObject json, String tag) {
        dismissLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                initDisplayOptions();
                break;
        }
    }

    // 校验输入后提交分享星资料
    private void initDisplayOptions() {
        // Fields marked verified are skipped. Among the others, the first one that
        // FormatUtils.isEmpty reports empty, in the order name, ID, phone, email, gets a toast and
        // focus, and nothing is sent. When every check passes, all four texts are sent, including
        // those of hidden rows.
        if (!nameVerified && FormatUtils.isEmpty(nameInput.getText().toString())) {//姓名
            ToastUtils.show(this, getString(R.string.message_realname_empty));
            cSetFocus(nameInput);
        } else if (!idVerified && FormatUtils.isEmpty(idInput.getText().toString())) {//身份证
            ToastUtils.show(this, getString(R.string.message_idcard_empty));
            cSetFocus(idInput);
        } else if (!phoneVerified && FormatUtils.isEmpty(phoneInput.getText().toString())) {//电话
            ToastUtils.show(this, getString(R.string.message_phone_empty));
            cSetFocus(phoneInput);
        } else if (!emailVerified && FormatUtils.isEmpty(emailInput.getText().toString())) {//邮箱
            ToastUtils.show(this, getString(R.string.message_email_empty));
            cSetFocus(emailInput);
        } else {
            ShareStarParam param = new ShareStarParam();
            param.setUserName(nameInput.getText().toString());
            param.setUserIdentityNo(idInput.getText().toString());
            param.setUserMobile(phoneInput.getText().toString());
            param.setUserEmail(readText(emailInput));
            // The reply arrives in onSuccess under SHARE_STAR_REGISTER.
            ShareStarRequests.requestShareStar(this, param, ApiConstants.SHARE_STAR_REGISTER);
        }
    }

}
