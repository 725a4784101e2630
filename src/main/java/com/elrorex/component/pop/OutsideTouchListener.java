/*
 * Closes the order popup when a finger is lifted above the top edge of its pop_layout.
 */
package com.elrorex.component.pop;

import android.view.MotionEvent;
import android.view.View;

import com.elrorex.kpm.R;

class OutsideTouchListener implements View.OnTouchListener {

	final OrderConfirmPopup owner;

	OutsideTouchListener(OrderConfirmPopup owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Compared against the event's y position. For example, with a top of 600, a release at y
		// 450 dismisses and a release at 700 does not.
		int yp = owner.contentView.findViewById(R.id.pop_layout).getTop();
		int moveY = (int) event.getY();
		// 在弹出内容上方抬起手指时关闭弹窗
		if (event.getAction() == MotionEvent.ACTION_UP) {

			if (moveY < yp) {
				owner.dismiss();
			}
		}

		// Marks every touch as handled, including those that do not dismiss.
		return true;
	}

}
