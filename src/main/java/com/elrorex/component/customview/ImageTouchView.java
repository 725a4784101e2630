/*
 * Records the intrinsic size of each drawable set on this image view and turns a confirmed single
 * tap into a click, while every touch goes first to a ZoomPanTouchListener built around this view.
 */
package com.elrorex.component.customview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An image view that zooms with two fingers and pans when zoomed (ZoomPanTouchListener); a single
 * tap is a click.
 */
public class ImageTouchView extends ImageView {

    /**
     * These fields are package-private, so any class in this package can read them.
     */
    GestureDetector gestureDetector;
    float imageWidth;
    float imageHeight;
    Matrix initMatrix = new Matrix();
    boolean zoomEnabled = true;

    public ImageTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true makes the detector's onTouchEvent report the down event as
                // handled.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // performClick runs any OnClickListener set on the view; a tap that turns into a
                // double tap never reaches here.
                return performClick();
            }
        });
        setOnTouchListener(new ZoomPanTouchListener(this));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Called after super, so getDrawable already returns the new drawable.
        keepImageSize();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        keepImageSize();
    }

    // The pan limits in ZoomPanTouchListener use the image's own size.
    private void keepImageSize() {
        Drawable drawable = getDrawable();
        // Without a drawable both sizes are 0; a drawable with no intrinsic size, such as a plain
        // colour, reports -1.
        imageWidth = drawable == null ? 0 : drawable.getIntrinsicWidth();
        imageHeight = drawable == null ? 0 : drawable.getIntrinsicHeight();
    }
}
