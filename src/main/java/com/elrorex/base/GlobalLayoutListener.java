/*
 * One-shot layout listener. On the first global layout pass it unregisters itself from the
 * observer it was given, then dismisses the activity's loading indicator.
 */
package com.elrorex.base;

import android.view.ViewTreeObserver;

/**
 * 监听着视图树变化
 */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final BaseActivity activity;
	
	private final ViewTreeObserver observer;

	GlobalLayoutListener(BaseActivity activity, ViewTreeObserver observer) {
		this.activity = activity;
		this.observer = observer;
	}

	@Override
	public void onGlobalLayout() {
		observer.removeGlobalOnLayoutListener(this);
		activity.dismissLoading();
	}

}
