/*
 * Click listener for one history label: copies its text into the search box and then runs doSearch
 * with that same text.
 */
package com.elrorex.component.activity;

import android.view.View;
import android.widget.TextView;

// 定义类HistoryItemClickListener实现OnClickListener接口-对点击事件监听
class HistoryItemClickListener implements View.OnClickListener{
	final SearchActivity activity;
	private final TextView historyView;

	HistoryItemClickListener(SearchActivity activity, TextView historyView){
		this.activity = activity;
		this.historyView = historyView;
	}

	@Override
	public void onClick(View v) {
		// Filling the box first keeps the visible input in line with the search being run.
		activity.searchInput.setText(historyView.getText());// 将历史记录的文字填入搜索框
		activity.doSearch(historyView.getText().toString());// 继续搜索内容
	}

}
