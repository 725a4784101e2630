/*
 * Runs once after the banner container's first layout pass to size the pager as a square and move
 * the dot row onto its bottom edge, using the pager width, which is only known after layout.
 */
package com.elrorex.component.customview;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final BannerPagerAdapter owner;
	private final RelativeLayout root;

	private final LinearLayout dotContainer;

	BannerLayoutListener(BannerPagerAdapter bannerpageradapter,
			RelativeLayout relativelayout, LinearLayout linearlayout)
	{
		owner = bannerpageradapter;
		root = relativelayout;
		dotContainer = linearlayout;
	}

    @Override
    @SuppressLint("NewApi")
    public void onGlobalLayout()
	{
        // Unregistering first keeps the resizing below from running again on the layout pass that
        // it triggers.
        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // 将ViewPager设为正方形，高度等于宽度
        int width = owner.pager.getWidth();
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, width);
        owner.pager.setLayoutParams(layoutparams);

        RelativeLayout.LayoutParams pl = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Pushes the dot row down so its bottom lines up with the pager's bottom edge; with a
        // 720-pixel width and a 30-pixel dot row the margin is 690.
        pl.topMargin = width - dotContainer.getHeight();
        dotContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        dotContainer.setLayoutParams(pl);

	}
}
