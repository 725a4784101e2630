package com.elrorex.component.customview;

import android.widget.ScrollView;

/**
 * Callback for scroll position changes of a ScrollView.
 */
public interface OnScrollChangedListener {
    /**
     * @param l    left in px
     * @param t    top int px
     * @param oldl left in px before scrolling
     * @param oldt top in px before scrolling
     */
    abstract void onScrollChanged(ScrollView view, int l, int t, int oldl, int oldt);
}
