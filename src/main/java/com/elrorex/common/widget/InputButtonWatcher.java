package com.elrorex.common.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Marks the button selected while the input has text. It stays clickable, so an empty input
 * still reaches the click handler's hint.
 */
public class InputButtonWatcher implements TextWatcher {
	private final View button;

	public InputButtonWatcher(View button) {
		this.button = button;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Trimming means an input of only spaces counts as empty.
		button.setSelected(s.toString().trim().length() > 0);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
