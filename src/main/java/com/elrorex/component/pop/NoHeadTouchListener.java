/*
 * Touch listener for the AreaNoHeadPop root view; when a finger lifts above the top of pop_layout
 * it dismisses the popup, and it consumes every touch event.
 */
package com.elrorex.component.pop;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.elrorex.kpm.R;

/**
 * 手指抬起时若位于弹出框顶端以上，则隐藏弹窗
 * 
 */
class NoHeadTouchListener implements OnTouchListener {
	final AreaNoHeadPop pop;
	NoHeadTouchListener (AreaNoHeadPop pop){
		this.pop = pop;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int height = v.findViewById(R.id.pop_layout).getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < height) {
				pop.dismiss();
			}
		}
		return true;
	}
}
