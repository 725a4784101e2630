/*
 * Click listener that dismisses the AreaPop2 it was built with, whatever view was clicked.
 */
package com.elrorex.component.pop;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 隐藏弹窗点击事件
 * 
 */
class AreaDismissListener implements OnClickListener{
	final AreaPop2 pop;
	AreaDismissListener(AreaPop2 pop){
		this.pop = pop;
	}

	@Override
	public void onClick(View v) {
		pop.dismiss();
	}
}
