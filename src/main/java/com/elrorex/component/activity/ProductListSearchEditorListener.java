/*
 * Runs a product search when the keyboard's search action fires. It copies the input text into the
 * activity's searchWord and then calls resetAndLoad(true).
 */
package com.elrorex.component.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ProductListSearchEditorListener implements TextView.OnEditorActionListener {

	final ProductListActivity activity;

	ProductListSearchEditorListener(ProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			activity.searchWord = activity.searchInput.getText().toString();
			activity.resetAndLoad(true);
		}
		// Returns true for every action ID, so all editor actions are consumed here, not only
		// search.
		return true;
	}

}
