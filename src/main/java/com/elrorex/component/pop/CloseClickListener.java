/*
 * Click listener that dismisses its SharePop; its behaviour is the same as CancelClickListener's.
 */
package com.elrorex.component.pop;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 点击关闭弹窗
 * 
 */
class CloseClickListener implements OnClickListener {
	final SharePop pop;
	CloseClickListener(SharePop pop){
		this.pop = pop;
	}

	@Override
	public void onClick(View v) {
		pop.dismiss();
		
	}
}
