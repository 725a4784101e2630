/*
 * Click listener that dismisses the SharePop it holds, regardless of which view was clicked.
 */
package com.elrorex.component.pop;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 取消点击事件
 */
class CancelClickListener implements OnClickListener {
	final SharePop pop;
	CancelClickListener(SharePop pop){
		this.pop = pop;
	}

	@Override
	public void onClick(View v) {
		pop.dismiss();
	}
}
