/*
 * Builds pull-to-refresh content for a screen. A scroll view from ViewFactory gets a vertical
 * LinearLayout and is set up with the mode, footer loading and listener. It is then added to the
 * parent to fill it, and callers put their views into the returned layout.
 */
package com.elrorex.utils;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.elrorex.kpm.R;

/**
 * 下拉刷新内容布局
 */
public final class PullRefreshHelper {

	public static LinearLayout createRefreshContent(RelativeLayout parent, View topBar,
			PullToRefreshBase.OnRefreshListener2<ScrollView> listener, PullToRefreshBase.Mode mode) {
		// The shorter form leaves footer loading off.
		return createRefreshContent(parent, topBar, listener, mode, false);
	}

	/**
	 * Adds a pull-to-refresh scroll view (id custom_scrollview, with the back-to-top button) to
	 * parent, below topBar when given, and returns the vertical layout it scrolls.
	 */
	public static LinearLayout createRefreshContent(RelativeLayout parent, View topBar,
			PullToRefreshBase.OnRefreshListener2<ScrollView> listener, PullToRefreshBase.Mode mode, boolean footLoading) {
		View child = ViewFactory.createTopableScrollView((Activity) parent.getContext());
		// The created view is a wrapper that holds the refresh view in its tag; the wrapper, not
		// the refresh view, is what gets added to parent.
		PullToRefreshScrollView refreshView = (PullToRefreshScrollView) child.getTag();
		refreshView.setId(R.id.custom_scrollview);
		LinearLayout content = new LinearLayout(parent.getContext());
		content.setOrientation(LinearLayout.VERTICAL);
		((ScrollView) refreshView.getRefreshableView()).addView(content, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		refreshView.setMode(mode);
		refreshView.setNeedFootLoaing(footLoading);
		// A null listener leaves the refresh view without one.
		if (listener != null) {
			refreshView.setOnRefreshListener(listener);
		}
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		if (topBar != null) {
			// Without topBar the content fills the whole parent; with it, the BELOW rule depends
			// on topBar having an id.
			params.addRule(RelativeLayout.BELOW, topBar.getId());
		}
		parent.addView(child, params);
		return content;
	}
}
