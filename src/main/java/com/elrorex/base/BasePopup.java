/*
 * Base for popups that slide in from the bottom: a subclass passes its inflated view to
 * initContentView, which sizes, styles and wires it.
 */
package com.elrorex.base;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.elrorex.kpm.R;
import com.elrorex.utils.ViewUtils;

/**
 * 底部弹窗基类
 */
public abstract class BasePopup extends PopupWindow {
	protected ViewUtils viewUtils;
	protected View.OnClickListener dismissListener = new PopupDismissListener(this);

	protected void initContentView(View content) {
		setContentView(content);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		// Focusable so the popup takes key input, including the back key, while it is shown.
		setFocusable(true);
		setAnimationStyle(R.style.AnimBottom);
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
		// Touches above pop_layout close the popup.
		content.setOnTouchListener(new PopupTouchListener(this));
	}
}
