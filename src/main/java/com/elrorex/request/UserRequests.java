package com.elrorex.request;

import com.elrorex.api.param.UserinfoParam;
import com.elrorex.base.BaseActivity;
import com.elrorex.constant.ApiConstants;

import java.util.HashMap;

/**
 * 用户相关请求
 */
public final class UserRequests extends RequestBase {

    /**
     * 更新用户信息
     *
     * @param baseActivity Activity
     * @param nickname     昵称
     * @param imagePath    头像地址
     * @param requestFlag  请求标签
     */
    public static void updateUserInfo(BaseActivity baseActivity, String nickname, String imagePath, String requestFlag) {
        UserinfoParam param = new UserinfoParam();
        // The activity is its own callback for this request.
        param.setAccessToken(baseActivity.getAccessToken());
        param.setUserPetName(nickname);
        param.setUserImage(imagePath);
        baseActivity.sendRequestWithCallback(ApiConstants.USER_INFO_UPDATE, param.toParam(), requestFlag, baseActivity);
    }

    /**
     * 提交验证码
     *
     * @param baseActivity Activity
     * @param code         验证码
     * @param type         类型
     * @param requestFlag  请求标识
     */
    public static void submitCartVerification(BaseActivity baseActivity, String code, String type, String requestFlag) {
        HashMap<String, String> param = new HashMap<>();
        // Identifies the user by cart ID only; no access token is sent.
        param.put("cartID", baseActivity.getCarId());
        param.put("code", code);
        param.put("type", type);
        // The channel is fixed to "Android".
        param.put("channel", "Android");
        baseActivity.sendRequest(ApiConstants.CART_VERIFICATION, param, requestFlag);
    }

    /**
     * 绑定openId
     *
     * @param baseActivity Activity
     * @param token        token
     * @param openId       openId
     * @param requestFlag  请求识别
     */
    public static void bindOpenId(BaseActivity baseActivity, String token, String openId, String requestFlag) {
        HashMap<String, String> param = new HashMap<>();
        // Sends the cart ID together with the caller's token and the openID; the activity's stored
        // access token is not used.
        param.put("cartID", baseActivity.getCarId());
        param.put("token", token);
        param.put("openID", openId);
        baseActivity.sendRequest(ApiConstants.BIND_OPEN_ID, param, requestFlag);
    }
}
