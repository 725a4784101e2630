package com.elrorex.common.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Shows the clear button while the input has text. Given the input, the button also clears it;
 * otherwise the screen's own click handler does.
 */
public class ClearButtonWatcher implements TextWatcher, View.OnClickListener {
	private final View clearButton;
	private final EditText input;

	public ClearButtonWatcher(View clearButton) {
		// With no input given, no click listener is set here; the button's click must be handled
		// elsewhere.
		this(clearButton, null);
	}

	public ClearButtonWatcher(View clearButton, EditText input) {
		this.clearButton = clearButton;
		this.input = input;
		if (input != null) {
			clearButton.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// input is non-null here, since this listener is only attached when one is given; clearing
		// it also hides the button through afterTextChanged.
		input.setText("");
		input.requestFocus();
	}

	@Override
	public void afterTextChanged(Editable s) {
		// INVISIBLE keeps the button's space, so the input does not shift.
		clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
