/*
 * Wraps a target view in a new FrameLayout at the target's place and adds itself as a rounded red
 * label on top; it stays hidden until show applies the chosen corner or centre.
 */
package com.elrorex.component.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A count badge over a target view: the target is wrapped in a frame that also holds the badge.
 * Positions: 1 top left, 2 top right, 3 bottom left, 4 bottom right, 5 centre.
 */
public class BadgeView extends TextView {

    /**
     * Top right unless setBadgePosition is called before show.
     */
    private int badgePosition = 2;

    public BadgeView(Context context, View target) {
        super(context);
        // Sizes are in dp: at density 2 the corner radius is 16 px and the side padding 10 px.
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CCFF0000"));
        background.setCornerRadius(8 * density);
        setBackgroundDrawable(background);
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setGravity(Gravity.CENTER);
        setPadding((int) (5 * density), 0, (int) (5 * density), 0);
        // Hidden until show, so wrapping alone changes nothing visible.
        setVisibility(View.GONE);
        wrapTarget(target);
    }

    private void wrapTarget(View target) {
        ViewGroup.LayoutParams params = target.getLayoutParams();
        // The target must already sit in a ViewGroup; otherwise getParent gives null and this
        // throws.
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        // The container takes the target's index and layout params, so its siblings keep their
        // positions.
        parent.addView(container, index, params);
        container.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Added last, so the badge draws above the target.
        container.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setBadgePosition(int position) {
        // Only read in show, so a change applies at the next show.
        badgePosition = position;
    }

    public void show() {
        int[] gravities = {Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT,
                Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.RIGHT, Gravity.CENTER};
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        // Position 1 to 5 maps to index 0 to 4; any other value throws
        // ArrayIndexOutOfBoundsException.
        params.gravity = gravities[badgePosition - 1];
        setLayoutParams(params);
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
