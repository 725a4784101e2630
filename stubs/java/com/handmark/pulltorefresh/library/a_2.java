package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * Stand-in for the modified PullToRefresh build's scroll view inside PullToRefreshScrollView
 * (obfuscated name kept): reports scrolls to its b listener and shows a network-error view at the
 * top of its content.
 */
public class a_2 extends ScrollView {
	private b scrollViewListener;
	private View netErrView;

	public a_2(Context context) {
		super(context);
	}

	public void setScrollViewListener(b listener) {
		scrollViewListener = listener;
	}

	public void setNetErrView(View view) {
		netErrView = view;
	}

	/** Shows (true) or removes (false) the network-error view at the top of the content. */
	public void a(boolean show) {
		if (netErrView == null) {
			return;
		}
		if (netErrView.getParent() != null) {
			((ViewGroup) netErrView.getParent()).removeView(netErrView);
		}
		if (show && getChildAt(0) instanceof ViewGroup) {
			((ViewGroup) getChildAt(0)).addView(netErrView, 0);
		}
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollViewListener != null) {
			scrollViewListener.a(this, x, y, oldx, oldy);
		}
	}
}
