/*
 * Touch listener for the AreaPop2 root view that dismisses the popup when a finger lifts above the
 * top of pop_layout, and consumes every touch event.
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
class AreaTouchListener implements OnTouchListener {
	final AreaPop2 pop;
	AreaTouchListener (AreaPop2 pop){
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
