/*
 * Item click listener for the search list. The clicked position and id are ignored; the search
 * runs on the current text of searchInput.
 */
package com.elrorex.component.activity;

import android.view.View;
import android.widget.AdapterView;

// 定义类SearchItemClickListener实现OnItemClickListener接口-列表子项消息监听
class SearchItemClickListener implements AdapterView.OnItemClickListener{
	final SearchActivity activity;

	SearchItemClickListener(SearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {// 点击某项
		activity.doSearch(activity.searchInput.getText().toString());// 按输入框内容执行搜索
	}

}
