package com.elrorex.component.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scroll position and takes a touch from its children only for a
 * mainly vertical move, so horizontal swipes reach them.
 */
public class CustomScrollView extends ScrollView {

    private final GestureDetector gestureDetector;
    private OnScrollChangedListener scrollViewListener;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new VerticalScrollGestureListener(this));
    }

    public void setScrollViewListener(OnScrollChangedListener listener) {
        scrollViewListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Both must see every event: the detector to follow the gesture, ScrollView to track it.
        boolean intercept = super.onInterceptTouchEvent(ev);
        // A touch is taken only when both ScrollView and the detector agree.
        return gestureDetector.onTouchEvent(ev) && intercept;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            // t and oldt are the new and previous vertical scroll offsets; no listener is needed.
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
