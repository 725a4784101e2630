/*
 * Decides what each link tapped in the campaign page does. Product page URLs open the native
 * product detail screen, share URLs open the share popup, and others load in the WebView. When the
 * campaign needs login and checkLogin fails, no link is followed.
 */
package com.elrorex.component.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elrorex.component.pop.SharePop;
import com.elrorex.utils.ViewUtils;

// 类SpecialWebViewClient继承WebViewClient-web客户端
class SpecialWebViewClient extends WebViewClient{
	final WebViewSpecialActivity activity;
	// 分享link判断依据
	private String shareUrlPattern = "resources/app/h5/event/share";

	SpecialWebViewClient(WebViewSpecialActivity activity){
		this.activity = activity;
	}

	// 商品html连接
	private void openProductFromUrl(WebView view, String url) {
		try {
			// Takes the text between the last SEPARATOR and the last HTM_SUFFIX; a non-numeric id,
			// or a suffix found before the separator, throws and falls back to loading the page.
			String goodsIdStr = url.substring(url.lastIndexOf(WebViewSpecialActivity.SEPARATOR) + 1, url.lastIndexOf(WebViewSpecialActivity.HTM_SUFFIX));
			int goodsId = Integer.parseInt(goodsIdStr);// 解析商品id
			Bundle bundle = new Bundle();// 商品Bundle
			bundle.putString("IK_GOODS_ID", goodsId+"");// 商品ID
			activity.openActivity(ProductDetailActivity.class, bundle);// 跳转商品详情页面
		} catch (Exception e) {
			view.loadUrl(url);// 异常则正常加载url链接
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String shareLink) {
		// Only the string "1" counts as needing login; null or any other value lets links through.
		boolean needLogin = "1".equals(activity.campaignModel.isNeedLogin);
		if(!needLogin || activity.checkLogin()){
			// The product test runs first, so a share link that also contains both markers takes
			// the product branch.
			if(shareLink.contains(WebViewSpecialActivity.SEPARATOR) && shareLink.contains(WebViewSpecialActivity.HTM_SUFFIX)){
				openProductFromUrl(view, shareLink);
			}else if(shareLink.contains(shareUrlPattern) && activity.sharePopModel!=null){
				// 将分享链接传给pop
				activity.sharePopModel.shareLink = shareLink;
				// 初始化分享pop，显示分享pop
				if(activity.sharePop == null){// 初始化分享Pop
					activity.sharePop = new SharePop(activity, activity.sharePopModel);
				}
				// 显示分享地址
				ViewUtils.showPopup(activity.sharePop, activity);
			}else{
				view.loadUrl(shareLink);// 加载链接
			}
		}
		return true;
	}
}
