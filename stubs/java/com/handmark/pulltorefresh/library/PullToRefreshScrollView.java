package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * Stand-in for Android-PullToRefresh's PullToRefreshScrollView (see PullToRefreshBase); its
 * refreshable view is an a_2. Children given in XML go into that scroll view.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context) {
		super(context);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		return new a_2(context);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		getRefreshableView().addView(child, index, params);
	}
}
