package com.elrorex.common.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.elrorex.kpm.R;
import com.elrorex.utils.FormatUtils;

/**
 * Styles the forgotten-password "get code" button as active once the phone number is long
 * enough, with the looks RegisterCountdownTask gives it after and during a countdown. A disabled
 * button is counting down and is left to the countdown.
 */
public class LoginButtonWatcher implements TextWatcher {
	private final TextView button;
	private final int activeBackground, activeColor, idleBackground, idleColor;

	public LoginButtonWatcher(View button) {
		// The forgotten-password screen's active and idle looks.
		this(button, R.drawable.btn_wjmm1, R.color.btn_bye, R.drawable.btn_while1, R.color.login_send);
	}

	protected LoginButtonWatcher(View button, int activeBackground, int activeColor, int idleBackground, int idleColor) {
		// The view must be a TextView, or construction throws ClassCastException.
		this.button = (TextView) button;
		this.activeBackground = activeBackground;
		this.activeColor = activeColor;
		this.idleBackground = idleBackground;
		this.idleColor = idleColor;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// While the button is disabled, no styling happens, so its look is only refreshed at the
		// next text change after it is enabled again.
		if (!button.isEnabled()) {
			return;
		}
		boolean active = FormatUtils.isPhoneNumber(s.toString());
		button.setBackgroundResource(active ? activeBackground : idleBackground);
		// getColor takes resource ids, so the colour arguments must be R.color ids, not ARGB
		// values.
		button.setTextColor(button.getResources().getColor(active ? activeColor : idleColor));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
