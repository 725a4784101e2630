/*
 * Clears the search history in three places: the SPFK_HIS preference key, the in-memory
 * historyList and the historyView container. It then puts a single "无搜索记录" label in the emptied
 * container.
 */
package com.elrorex.component.activity;

import android.view.View;
import android.widget.TextView;

import com.elrorex.kpm.R;

// 类ClearHistoryClickListener-监听清空搜索历史
class ClearHistoryClickListener implements View.OnClickListener {
	final SearchActivity activity;

	ClearHistoryClickListener(SearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// commit writes synchronously, so the key is gone before the views are rebuilt.
		activity.prefs.edit().remove("SPFK_HIS").commit();//清除存在SPFK_HIS的历史记录的键值对
		activity.historyList.clear();// 清空历史
		activity.historyView.removeAllViews();// 移除所有历史

		TextView hasHis = new TextView(activity.context);// 创建文本
		android.view.ViewGroup.MarginLayoutParams lp = new 	android.view.ViewGroup.MarginLayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);//设置布局参数类型
		// Right margin 30 and bottom margin 40 pixels; left and top stay 0.
		lp.setMargins(0, 0, 30, 40);//设置间距
		hasHis.setLayoutParams(lp);//布局参数
		hasHis.setText("无搜索记录");
		hasHis.setBackgroundResource(R.drawable.btn_wjmm7);
		hasHis.setTextColor(activity.getResources().getColor(R.color.setting_right));
		hasHis.setTextSize(15);
		hasHis.setPadding(25, 15, 25, 15);// 设置填充物
		activity.historyView.addView(hasHis);// 添加到容器上
	}

}
