package com.elrorex.common.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps an amount to digits with at most one point and two decimals; an edit that would break
 * this is refused.
 */
public class DecimalInputFilter implements InputFilter {

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// Builds the text as it would be after the edit, so pastes and deletions in the middle are
		// checked too.
		String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
				+ dest.subSequence(dend, dest.length());
		// Returning null accepts the edit; returning the replaced slice keeps the old text. "",
		// "." and ".5" pass; "12.345" is refused.
		return result.matches("\\d*(\\.\\d{0,2})?") ? null : dest.subSequence(dstart, dend);
	}
}
