/*
 * Refreshes the SharePop's share fields from gm, or from spm when gm is null, copies the share
 * link to the clipboard, then dismisses.
 */
package com.elrorex.component.pop;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 复制链接点击事件
 *
 */
class CopyLinkClickListener implements OnClickListener {
	final SharePop pop;

	CopyLinkClickListener(SharePop pop){
		this.pop = pop;
	}

	@Override
	public void onClick(View v) {
		
		if (pop.gm == null) {
			pop.updateShareParam(pop.spm);
		} else {
			pop.updateShareParam(pop.gm);
		}
		pop.baseActivity.copyToClipboard(pop.strShareLink);
		pop.dismiss();
	}
}
