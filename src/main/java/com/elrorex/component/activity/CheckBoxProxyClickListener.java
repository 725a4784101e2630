/*
 * Click listener that forwards a click on another view to its checkBox with performClick, so the
 * box toggles and its own click handling runs.
 */
package com.elrorex.component.activity;

import android.view.View;
import android.widget.CheckBox;

// 定义类CheckBoxProxyClickListener实现定义点击事件的OnClickListener接口
class CheckBoxProxyClickListener implements View.OnClickListener{
	final ShoppingCarActivity activity;
	private final CheckBox checkBox;

	CheckBoxProxyClickListener(ShoppingCarActivity activity, CheckBox checkBox){
		this.activity = activity;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View v) {
		checkBox.performClick();//执行CheckBox的点击事件
	}

}
