/*
 * Touch listener that closes the popup when a touch is released above the top of its pop_layout
 * view, and consumes every touch event.
 */
package com.elrorex.base;

import android.view.MotionEvent;
import android.view.View;

import com.elrorex.kpm.R;

class PopupTouchListener implements View.OnTouchListener {
	final BasePopup popup;

	PopupTouchListener(BasePopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int height = v.findViewById(R.id.pop_layout).getTop();
		int y = (int)event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < height) {
				popup.dismiss();
			}
		}
		return true;
	}

}
