/*
 * Click listener that dismisses its popup, whichever view was clicked.
 */
package com.elrorex.base;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {
	final BasePopup popup;

	PopupDismissListener(BasePopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}

}
