/*
 * Runs doSearch with the current search box text when the keyboard's search action is pressed.
 */
package com.elrorex.component.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

// 定义类SearchEditorActionListener实现OnEditorActionListener接口-编辑器动作监听
class SearchEditorActionListener implements
		TextView.OnEditorActionListener {
	final SearchActivity activity;

	SearchEditorActionListener(SearchActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId){
			case EditorInfo.IME_ACTION_SEARCH:// 点击搜索
				activity.doSearch(activity.searchInput.getText().toString());// 调用检索方法
				break;
		}
		// Returns true for every action id, so the event counts as handled even when no search
		// ran.
		return true;
	}

}
