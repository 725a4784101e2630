/*
 * Measures itself as a square: it first takes the width the parent offers, then measures again
 * with that width forced as both exact dimensions, so children are laid out in a square whose side
 * equals the width.
 */
package com.elrorex.other.apppickimagev3.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
	public SquareRelativeLayout(Context context) {
		super(context);
	}
	public SquareRelativeLayout(Context context, AttributeSet attrs) {
				super(context, attrs);
	}
	public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With a default of 0, getDefaultSize yields the spec's size for AT_MOST and EXACTLY but 0
		// for UNSPECIFIED, so an unconstrained width collapses the square to zero.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		int childWidthSize = getMeasuredWidth();
		// 高度和宽度一样
		heightMeasureSpec = widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize, View.MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
