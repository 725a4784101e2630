/*
 * Refreshes SharePop's share fields from gm, or from spm when gm is null, shares the webpage
 * through WeixinHelper with the flag true, keeps the returned wxApi, then dismisses.
 */
package com.elrorex.component.pop;

import android.view.View;
import android.view.View.OnClickListener;

import com.elrorex.utils.WeixinHelper;

/**
 * 分享到朋友
 * 
 */
class ShareWxSessionListener implements OnClickListener {
	final  SharePop pop;
	ShareWxSessionListener(SharePop pop){
		this.pop = pop;
	}
	@Override
	public void onClick(View v) {
		if (pop.gm == null) {
			pop.updateShareParam(pop.spm);
		} else {
			pop.updateShareParam(pop.gm);
		}
		pop.wxApi = WeixinHelper.shareWebpage(pop.baseActivity, pop.strGoodURL, pop.wxApi, pop.strShareLink, pop.strGoodDiscription, pop.strGoodName, true, pop.bundle);
		pop.dismiss();
		
	}
}
