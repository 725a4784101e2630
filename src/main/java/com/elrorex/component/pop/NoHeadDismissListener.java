/*
 * Click listener that dismisses the AreaNoHeadPop it was built with, whatever view was clicked.
 */
package com.elrorex.component.pop;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 隐藏弹窗点击事件
 * 
 */
class NoHeadDismissListener implements OnClickListener{
	final AreaNoHeadPop pop;
	NoHeadDismissListener(AreaNoHeadPop pop){
		this.pop = pop;
	}

	@Override
	public void onClick(View v) {
		pop.dismiss();
	}
}
