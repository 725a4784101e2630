package com.elrorex.common.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.elrorex.kpm.R;

/**
 * Under the bank account label the number is shown in groups of four; Alipay and WeChat accounts
 * are left as typed.
 */
public class AccountInputWatcher implements TextWatcher {
	private final boolean grouped;

	public AccountInputWatcher(EditText input, CharSequence label) {
		// Grouping is fixed here, so changing the label later has no effect; label must not be
		// null.
		grouped = input.getContext().getString(R.string.yhzh).contentEquals(label);
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (!grouped) {
			return;
		}
		// Only spaces are stripped, so input "6222021234" is shown as "6222 0212 34".
		String digits = s.toString().replace(" ", "");
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < digits.length(); i++) {
			if (i > 0 && i % 4 == 0) {
				result.append(' ');
			}
			result.append(digits.charAt(i));
		}
		// The replace calls this again, which then finds the text already grouped.
		if (!result.toString().equals(s.toString())) {
			s.replace(0, s.length(), result);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
