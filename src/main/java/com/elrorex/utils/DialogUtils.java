/*
 * Builds a loading dialog in code: a centred vertical panel with a progress spinner above white
 * message text, shown untitled.
 */
package com.elrorex.utils;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrorex.base.BaseActivity;

public final class DialogUtils {

	/**
	 * A spinner with the message on a dark panel; back dismisses it, outside touches
	 * do not.
	 */
	public static Dialog createLoadingDialog(BaseActivity activity, String message) {
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		int padding = ViewUtils.dpToPx(16);
		layout.setPadding(padding, padding, padding, padding);
		layout.setBackgroundColor(0xb0000000);
		layout.addView(new ProgressBar(activity));
		TextView text = new TextView(activity);
		text.setText(message);
		text.setTextColor(0xffffffff);
		layout.addView(text);
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);
		// A transparent window background leaves only the translucent dark panel visible instead
		// of the default dialog frame.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
}
