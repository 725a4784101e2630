/*
 * Receives the result of a QQ login through the Tencent SDK listener interface. On completion it
 * reads access_token and openid from the result JSON and passes them to UserRequests.bindOpenId;
 * cancel and error do nothing.
 */
package com.elrorex.component.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import com.elrorex.constant.ApiConstants;
import com.elrorex.request.UserRequests;

class LoginQqListener implements IUiListener {
    final LoginActivity activity;

    LoginQqListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Object o) {
        // The result is cast to JSONObject, and optString returns an empty string for a missing
        // key rather than throwing.
        String token = ((JSONObject) o).optString("access_token");
        String openId = ((JSONObject) o).optString("openid");
        UserRequests.bindOpenId(activity, token, openId, ApiConstants.BIND_OPENID_API);
    }

    @Override
    public void onError(UiError uiError) {

    }
}
