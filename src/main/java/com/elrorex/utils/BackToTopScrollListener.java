package com.elrorex.utils;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;

/**
 * Shows the back-to-top button once the view has been scrolled down and hides it at the top.
 */
class BackToTopScrollListener implements com.handmark.pulltorefresh.library.b {
	
	private final ImageButton backToTopButton;
	private final com.handmark.pulltorefresh.library.a_2 scrollTarget;
	
	BackToTopScrollListener(ImageButton backToTopButton, com.handmark.pulltorefresh.library.a_2 scrollTarget) {
		this.backToTopButton = backToTopButton;
		this.scrollTarget = scrollTarget;
	}
	
	@Override
	public void a(ScrollView scrollView, int x, int y, int oldx, int oldy) {
		// GONE means the button is disabled for good, INVISIBLE means it is hidden only while at
		// the top. Any y above 0 shows the button again.
		if (backToTopButton != null) {
			if (backToTopButton.getVisibility() == View.GONE) {
				// button is disabled for good, stop listening
				scrollTarget.setScrollViewListener(null);
			} else if (y > 0) {
				if (backToTopButton.getVisibility() == View.INVISIBLE) {
					backToTopButton.setVisibility(View.VISIBLE);
				}
			} else {
				backToTopButton.setVisibility(View.INVISIBLE);
			}
		}
	}

}
