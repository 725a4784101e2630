/*
 * Drives live search suggestions. After each edit it shows or hides the clear button. When the
 * text is non-empty and differs from the last keyword, it stores the text and sends a GOODS_SEARCH
 * request capped at maxSuggestions.
 */
package com.elrorex.component.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.elrorex.api.param.GoodsListSearchParam;
import com.elrorex.constant.ApiConstants;

// 定义类SearchTextWatcher实现TextWatcher-编辑搜索监听器
class SearchTextWatcher implements TextWatcher {
	final SearchActivity activity;
	private final View clearButton;// 清除内容的实例

	SearchTextWatcher(SearchActivity activity, View clearButton){
		this.activity = activity;
		this.clearButton = clearButton;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if(s.toString().length()>0){// 当输入框内容不空，长度大于0时
			if(clearButton.getVisibility() != View.VISIBLE){// 如果清除按钮不可见，设为可见
				clearButton.setVisibility(View.VISIBLE);
			}
			// Comparing with keyword skips a repeat request when the text is set back to the same
			// value.
			if (!s.toString().equals(activity.keyword)) {
				activity.keyword=s.toString();// 将editable转为字符串赋值为keyword-上一个关键字
				// 发出网络请求，请求检索结果
				activity.sendRequestShowLoading(ApiConstants.GOODS_SEARCH, new GoodsListSearchParam(activity.maxSuggestions,
						activity.keyword).toParam(), ApiConstants.GOODS_SEARCH, false);
			}
		}else if(clearButton.getVisibility() != View.INVISIBLE) {// 输入内容为空，清除按钮未隐藏时设为不可见
			// Empty text sends no request and leaves keyword as it was, so retyping that same word
			// sends no new request.
			clearButton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * This and onTextChanged are empty; all work happens in afterTextChanged.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

}
