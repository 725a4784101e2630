/*
 * Shows the share-star agreement, loaded in a WebView from the URL passed as the "IK_COMMON"
 * extra. Confirming requests the account info. If all four of the account's flags are "1", a
 * registration request is sent; otherwise ShareStarInfoActivity is opened with the returned
 * result. A successful registration records the state through saveShareStar(1), shows a toast and
 * leaves the screen.
 */
package com.elrorex.component.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.elrorex.api.param.ShareStarParam;
import com.elrorex.base.BaseActivity;
import com.elrorex.common.widget.JsonCallback;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.request.ShareStarRequests;
import com.elrorex.utils.ToastUtils;

import org.json.JSONObject;

public class ShareStarAgreementActivity extends BaseActivity implements View.OnClickListener, JsonCallback{

	private Button confirmButton;
	
	@Override
	public void onSuccess(JSONObject json, String message) {
		
		// Registration succeeded.
		if (message.equals(ApiConstants.SHARE_STAR_REGISTER)) {
			
			ToastUtils.show(ShareStarAgreementActivity.this, getString(R.string.message_order_return_success));
			saveShareStar(1);
			exitConfirmEnabled = false;
			back();

		} else {
			
			// Any other success here is the account info requested by the confirm button.
			JSONObject j = json.optJSONObject("result");
			
			// The four flags are joined and compared with "1111", so each must be exactly "1". For
			// example, name, ID number and email set but mobile "0" gives "1101", which opens the
			// info screen instead.
			if ("1111".equals(j.optString("userNameFlg") + j.optString("userIdentityNoFlg")
					 + j.optString("userMobileFlg") + j.optString("userEmailFlg"))) {
				// 提交加入
				ShareStarRequests.requestShareStar(this, new ShareStarParam(), ApiConstants.SHARE_STAR_REGISTER);
			
			} else {
			
				Bundle bnd = new Bundle();
				bnd.putString("IK_COMMON", j.toString());
				openActivity(ShareStarInfoActivity.class, bnd);
			}
		}

		// Runs after both branches.
		dismissLoading();
	}

	@Override
	public void onFailure(JSONObject json, String message) {

		dismissLoading();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.btn_confrim:
	
			ShareStarRequests.requestAccountInfo(this, ApiConstants.SHARE_STAR_INFO);
			
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_share_star_agreement);
		setBackVisible(true);
		findView(R.id.base_head).setBackgroundColor(getResources().getColor(R.color.share_start_red));
		setHeadTitle(getString(R.string.share_star_agreement));

		WebView webView = (WebView)findView(R.id.wb);
		// The extras must carry the agreement URL under "IK_COMMON"; it is passed straight to
		// loadUrl.
		String protocol = getIntent().getExtras().getString("IK_COMMON");
	
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webView.setWebViewClient(new AgreementWebViewClient(this));
		webView.loadUrl(protocol);
		
		getIntent().getSerializableExtra("IK_COMMON");
		confirmButton = (Button)findView(R.id.btn_confrim);
	}
}
