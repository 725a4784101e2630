/*
 * Reacts to edits in the product search box; only afterTextChanged does any work. The clear button
 * is shown while there is text and hidden when the box is empty. A suggestion request, limited by
 * the activity's suggestionLimit, is sent whenever the text differs from the last submitted
 * searchWord.
 */
package com.elrorex.component.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.elrorex.api.param.GoodsListSearchParam;
import com.elrorex.constant.ApiConstants;

class ProductListSearchTextWatcher implements TextWatcher {

	final ProductListActivity activity;
	private final View clearButton;

	ProductListSearchTextWatcher(ProductListActivity activity, View ib_clear) {
		this.activity = activity;
		this.clearButton = ib_clear;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		String _s = s.toString();
		if (_s.length() > 0) {
			// The current visibility is checked first, so setVisibility runs only when it actually
			// changes.
			if (clearButton.getVisibility() != View.VISIBLE) {
				clearButton.setVisibility(View.VISIBLE);
			}
			// Text equal to searchWord sends nothing, as happens right after a search copies the
			// typed text into searchWord.
			if (!s.toString().equals(activity.searchWord)) {
				// 查询关键字发生变动，重新查询
				GoodsListSearchParam request = new GoodsListSearchParam(
						activity.suggestionLimit, s.toString());
				activity.sendRequestShowLoading(ApiConstants.GOODS_LIST_SEARCH,
						request.toParam(), ApiConstants.GOODS_LIST_SEARCH, false);
			}
		} else {
			if (clearButton.getVisibility() != View.INVISIBLE) {
				clearButton.setVisibility(View.INVISIBLE);
			}
		}

	}

}
