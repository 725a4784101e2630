/*
 * Intercepts every link in WebViewActivity. URLs with both SEPARATOR and HTM_SUFFIX are parsed for
 * a numeric goods id and opened in ProductDetailActivity; other or unparsable URLs load in the
 * WebView.
 */
package com.elrorex.component.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// 定义类WebUrlOverrideClient继承WebViewClient重写了shouldOverrideUrlLoading方法-重写了url的打开方法
class WebUrlOverrideClient extends WebViewClient {
	final WebViewActivity activity;

	WebUrlOverrideClient(WebViewActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// 如果url是商品详情地址，就作调整
		if(url.contains(WebViewActivity.SEPARATOR) && url.contains(WebViewActivity.HTM_SUFFIX)){
			try {
				// The id is the text between the last SEPARATOR and the last HTM_SUFFIX; the int
				// round trip turns "007" into "7".
				String goodsIdStr = url.substring(url.lastIndexOf(WebViewActivity.SEPARATOR) + 1, url.lastIndexOf(WebViewActivity.HTM_SUFFIX));
				int goodsId = Integer.parseInt(goodsIdStr);
				Bundle bundle = new Bundle();// 打包传输
				bundle.putString("IK_GOODS_ID", goodsId+"");// 商品ID
				activity.openActivity(ProductDetailActivity.class, bundle);// 点击跳转商品详情页面
			} catch (Exception e) {
				view.loadUrl(url);
			}
		}else{
			view.loadUrl(url);
		}
		// Returns true every time, since each branch has already dealt with the URL.
		return true;
	}
	
}
