package com.elrorex.common.widget;

import android.view.View;

import com.elrorex.kpm.R;

/**
 * The register screen's "get code" button, styled as LoginButtonWatcher does with that screen's
 * looks.
 */
public class PasswordButtonWatcher extends LoginButtonWatcher {

	public PasswordButtonWatcher(View button) {
		// Arguments go in the order active background, active colour, idle background, idle
		// colour.
		super(button, R.drawable.btn_wjmm, R.color.white, R.drawable.btn_wjmm7, R.color.login_gray);
	}
}
