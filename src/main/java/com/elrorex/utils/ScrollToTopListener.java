package com.elrorex.utils;

import android.view.View;

/**
 * Scrolls the target back to the top when clicked.
 */
class ScrollToTopListener implements View.OnClickListener {
	private final com.handmark.pulltorefresh.library.a_2 scrollTarget;
	
	ScrollToTopListener(com.handmark.pulltorefresh.library.a_2 scrollTarget) {
		this.scrollTarget = scrollTarget;
	}

	@Override
	public void onClick(View v) {
		// Scrolls to the top edge of the content.
		scrollTarget.fullScroll(View.FOCUS_UP);
	}
	
}
