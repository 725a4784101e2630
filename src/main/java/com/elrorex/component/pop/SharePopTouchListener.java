/*
 * Touch listener that dismisses its SharePop when a finger lifts above the top of pop_layout,
 * found in the popup's mMenuView, and consumes every touch event.
 */
package com.elrorex.component.pop;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.elrorex.kpm.R;

/**
 * 手指抬起时若位于弹出框顶端以上，则隐藏弹窗
 */
class SharePopTouchListener implements OnTouchListener {
	final SharePop pop;

	SharePopTouchListener(SharePop pop) {
		this.pop = pop;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int height = pop.mMenuView.findViewById(R.id.pop_layout).getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < height) {
				pop.dismiss();
			}
		}
		return true;
	}

}
