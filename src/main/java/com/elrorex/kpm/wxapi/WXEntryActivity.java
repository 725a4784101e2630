/*
 * Turns WeChat SDK callbacks into app actions. A login authorization whose state matches
 * WeixinHelper.loginState sends its code to the server. A share result whose transaction carries a
 * goods id reports the share to the server. Any other result shows a toast and goes back. Server
 * replies come back through onSuccess/onFailure: goods replies store the result in
 * KPMApplication.jsonConfig, and login replies save profile fields to prefs and close the login
 * screens.
 */
package com.elrorex.kpm.wxapi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.elrorex.api.param.GoodsParam;
import com.elrorex.base.BaseActivity;
import com.elrorex.base.KPMApplication;
import com.elrorex.component.activity.LoginActivity;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.request.ShareStarRequests;
import com.elrorex.request.UserRequests;
import com.elrorex.utils.FormatUtils;
import com.elrorex.utils.ToastUtils;
import com.elrorex.utils.WeixinHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	private IWXAPI wxApi;

	/**
	 * Goods id taken from the last share callback, kept so onSuccess can add it to the server's
	 * goods result.
	 */
	private String goodsId3 = null;

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, KPMApplication.wxId, false);
		wxApi.handleIntent(getIntent(), this);
		// Clears the application-wide config on each creation, so only a goods reply handled by
		// this instance sets it again.
		KPMApplication.jsonConfig = null;

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The new intent is stored first so later getIntent calls see it, not the one that
		// launched the activity.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		int result = 0;
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			// 登陆微信成功
			if (resp instanceof SendAuth.Resp) { // 判断是不是微信登陆
				SendAuth.Resp authResp = (SendAuth.Resp) resp;
				String username = authResp.state;
				String state = WeixinHelper.loginState;
				// 跟第一次申请微信登陆的state 匹配
				if (state != null && state.equals(username)) { // 判断是否一致
					UserRequests.submitCartVerification(WXEntryActivity.this,
							authResp.code, "0", ApiConstants.ACCOUNT_INFO_ACTION);
					ToastUtils.show(this,
							getString(R.string.errcode_auth_success));
					// Returns without back(), so the activity stays open until the
					// ACCOUNT_INFO_ACTION reply arrives.
					return;
				}
			}
			// 分享到朋友圈成功
			// 解析传出的参数
			String transaction = resp.transaction;
			if (transaction != null
					&& transaction.startsWith("IK_GOODS_ID")
					&& getAccessToken().length() > 0) {
				// Strips the prefix, for example "IK_GOODS_ID123" gives "123".
				String goodsId = transaction.substring(
						"IK_GOODS_ID".length(),
						transaction.length());
				if (!FormatUtils.isEmpty(goodsId)) {
					GoodsParam param = new GoodsParam();
					param.setAccessToken(getAccessToken());
					param.setGoodsID(goodsId);
					param.setType("WEIXIN");
					goodsId3 = goodsId;
					ShareStarRequests.requestGoodsAction(this, param,
							ApiConstants.GOODS_ACTION);
				}

				ToastUtils.show(this, getString(R.string.errcode_success));
				// Skips back(), leaving onSuccess/onFailure for GOODS_ACTION to close the screen.
				return;
			}
			// 微信分享成功
			result = R.string.errcode_success;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.errcode_deny;
			break;
		default:
			result = R.string.errcode_unknown;
			break;
		}

		ToastUtils.show(this, getString(result));
		back();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onSuccess(JSONObject jsonObject, String actionName) {
		if (actionName.equals(ApiConstants.GOODS_ACTION)) {
		    try {
                // put returns the same object, so jsonConfig holds the server's result with
                // goodsID added. A missing "result" throws, leaving jsonConfig null, and back()
                // still runs.
                KPMApplication.jsonConfig = jsonObject.getJSONObject("result").put("goodsID", goodsId3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
			back();
			dismissLoading();
		} else if (actionName.equals(ApiConstants.ACCOUNT_INFO_ACTION)){

			JSONObject result = jsonObject.optJSONObject("result");
			result.optString("bindingFlg");
			String imageUrl = result.optString("userHeadShowUrl");
			saveHeadImage(imageUrl);
			SharedPreferences.Editor preEditor = prefs.edit();
			preEditor.putString("SPFK_MOBILE",
					result.optString("userMobile"));
			preEditor.putString("SPFK_EMAIL",
					result.optString("userEmail"));
			preEditor.putString("SPFK_NAME",
					result.optString("userPetName"));
			preEditor.putString("SPFK_CARID", result.optString("cartID"));
			preEditor
					.putString("SPFK_ACCESSTOKEN",
							result.optString("accessToken"));
			preEditor.putString("SPFK_PREIMAGE",
					result.optString("preImage"));
			preEditor.putString("MOBILEBINDING",
					result.optString("mobileBindingFlg"));
			preEditor.putInt("LOGINTYPE", 1);
			// commit writes synchronously, so the stored token is in place before the login
			// screens close.
			preEditor.commit();
			ToastUtils.show(context, getString(R.string.message_login_success));
			finishActivity(LoginActivity.class);
			finishActivity(this.getClass());
			
			dismissLoading();
		}
	}

	@Override
	public void onFailure(JSONObject jsonObject, String actionName) {
		// Either failing request just goes back, and the loading indicator is dismissed for any
		// action name.
		if (actionName.equals(ApiConstants.GOODS_ACTION)) {
			back();
		} else if (actionName.equals(ApiConstants.ACCOUNT_INFO_ACTION)) {
			back();
		}
		dismissLoading();
	}
}
