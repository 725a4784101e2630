/*
 * Requests home-page and personal content, each passing a JsonCallback and loading flag true to
 * the activity's sendRequestWithLoading.
 */
package com.elrorex.request;

import com.elrorex.base.BaseActivity;
import com.elrorex.common.widget.JsonCallback;
import com.elrorex.constant.ApiConstants;

import java.util.HashMap;

/**
 * 内容相关请求实现类
 */
public abstract class ContentRequests extends RequestBase {

    /**
     * 请求首页内容
     *
     * @param baseActivity activity
     * @param jsonCallback callback
     * @param flag         请求标识
     */
    public static void requestHomeContent(BaseActivity baseActivity, JsonCallback jsonCallback, String flag) {
        // The home request sends an empty map, so it carries no access token and works without a
        // signed-in user.
        HashMap<String, String> param = new HashMap<>();
        baseActivity.sendRequestWithLoading(ApiConstants.HOME_CONTENT, param, flag, jsonCallback, true);
    }

    /**
     * 我的相关数据请求
     *
     * @param baseActivity activity
     * @param jsonCallback callback
     * @param requestFlag  请求标识
     */
    public static void requestContentWithToken(BaseActivity baseActivity, JsonCallback jsonCallback, String requestFlag) {
        HashMap<String, String> param = new HashMap<>();
        // Only the personal content request attaches the current access token.
        param.put("accessToken", baseActivity.getAccessToken());
        baseActivity.sendRequestWithLoading(ApiConstants.MY_CONTENT, param, requestFlag, jsonCallback, true);
    }
}
