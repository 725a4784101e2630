/*
 * Drives pinch zoom and drag panning of an ImageTouchView by editing its image matrix. The first
 * handled touch copies the current matrix into initMatrix as the baseline. The mode field tracks
 * the gesture: 1 after one finger goes down, 2 after a second finger, 3 when the scale type is
 * CENTER, where moves are ignored. Zoom multiplies the scale by the change in finger spacing,
 * capped at maxScale. Pan works only once the scale differs from the baseline, and it keeps the
 * image edges inside the view. On release, an image smaller than the baseline snaps back.
 */
package com.elrorex.component.customview;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ZoomPanTouchListener implements View.OnTouchListener {


    /**
     * Finger spacing at the previous pinch step; each zoom step scales by the new spacing divided
     * by this.
     */
    private float lastPinchDistance;
    private int mode;
    private PointF lastTouch;
    /**
     * Scratch matrix: each step copies the view's current matrix in, edits it, and sets it back on
     * the view.
     */
    private Matrix savedMatrix;
    final ImageTouchView view;
    /**
     * Upper bound on the matrix's x scale during zoom, set to 6 by the constructor.
     */
    float maxScale;
    float minScale;
    /**
     * Makes the first handled touch capture the baseline matrix.
     */
    private boolean firstTouch;

    public ZoomPanTouchListener(ImageTouchView view) {
        this.view = view;
        maxScale = 6.0f;
        minScale = 2.0f;
        mode = 0;
        savedMatrix = new Matrix();
        lastTouch = new PointF();
        firstTouch = true;
    }

    /**
     * Shrinks a step factor that would push the scale past maxScale, so the result lands exactly
     * on it; example: scale 4 with step 2 would give 8, so the step becomes 6/4 = 1.5. The scale
     * pivots on the view centre, not on the fingers.
     */
    private float applyScale(float scale, float[] matrixValues) {
        // 缩放后超过最大比例时限制在最大比例
        if (matrixValues[Matrix.MSCALE_X] * scale > maxScale) {
            scale = maxScale / matrixValues[Matrix.MSCALE_X];
        }
        // 缩放
        savedMatrix.postScale(scale, scale, view.getWidth() / 2, view.getHeight() / 2);
        return scale;
    }

    /**
     * Example: an image 400 tall at scale 2 (800) in a 600 view with translate -150 may move
     * within -200..0, so a move of -100 is cut to -50.
     */
    private float clampVertical(float[] matrixValues, float f) {
        float viewHeight = view.getHeight();
        if (view.imageHeight * matrixValues[Matrix.MSCALE_Y] < viewHeight) {
            // scaled image height is less than view height
            f = 0;
        } else if (matrixValues[Matrix.MTRANS_Y] + f > 0) {
            // image top would move below upper view boundary
            // reset distance so image top at upper view boundary
            f = -matrixValues[Matrix.MTRANS_Y];
        } else if (matrixValues[Matrix.MTRANS_Y] + f < -(view.imageHeight * matrixValues[Matrix.MSCALE_Y] - viewHeight)) {
            // image bottom would move above lower view boundary
            f = -(view.imageHeight * matrixValues[Matrix.MSCALE_Y] - viewHeight) - matrixValues[Matrix.MTRANS_Y];
        }
        return f;
    }

    /**
     * Compares only the x scale with the baseline, using exact float inequality; curScale is saved
     * first because the same array is reused for the second read.
     */
    private boolean isScaleChanged() {
        float[] originValues = new float[9];
        view.getImageMatrix().getValues(originValues);
        float curScale = originValues[Matrix.MSCALE_X];
        view.initMatrix.getValues(originValues);
        if (curScale != originValues[Matrix.MSCALE_X])
            return true;
        return false;
    }

    /**
     * Same rule along x; example: an image 300 wide at scale 3 (900) in a 450 view with translate
     * -10 would reach +20 with a move of +30, so the move is cut to +10.
     */
    private float clampHorizontal(float[] matrixValues, float dx) {
        float viewWidth = view.getWidth();
        if (view.imageWidth * matrixValues[Matrix.MSCALE_X] < viewWidth) {
            // scaled img width is less than view width
            dx = 0;
        } else if (matrixValues[Matrix.MTRANS_X] + dx > 0) {
            // img left edge would move right of left view boundary
            // reset distance so img left edge at left view boundary
            dx = -matrixValues[Matrix.MTRANS_X];
        } else if (matrixValues[Matrix.MTRANS_X] + dx < -(view.imageWidth * matrixValues[Matrix.MSCALE_X] - viewWidth)) {
            // img right edge would move left of right view boundary
            dx = -(view.imageWidth * matrixValues[Matrix.MSCALE_X] - viewWidth) - matrixValues[Matrix.MTRANS_X];
        }
        return dx;
    }

    /**
     * Only images zoomed out below the baseline are reset; any larger scale is kept after release.
     */
    private void restoreSavedMatrix() {
        if (isScaleSmaller()) {
            savedMatrix.set(view.initMatrix);
            view.setImageMatrix(savedMatrix);
        }

    }

    /**
     * Needs two pointers; spacings of 10 px or less are ignored and not stored. Example: spacing
     * growing from 100 to 120 gives a step of 1.2, and since lastPinchDistance updates every step,
     * the factors compound.
     */
    private void zoom(MotionEvent event) {
        float pinchDistance = 0;
        float curScale = 0;
        if (event.getPointerCount() >= 2) {
            pinchDistance = spacing(event);
            if (pinchDistance > 10f) {
                curScale = pinchDistance / lastPinchDistance;
                lastPinchDistance = pinchDistance;
                savedMatrix.set(view.getImageMatrix());
                float[] matrixValues = new float[9];
                savedMatrix.getValues(matrixValues);
                curScale = applyScale(curScale, matrixValues);
                view.setImageMatrix(savedMatrix);
            }
        }
    }

    /**
     * Straight-line distance between pointers 0 and 1; the caller must make sure two pointers
     * exist.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Same x-scale comparison as isScaleChanged, but true only when the scale is below the
     * baseline.
     */
    private boolean isScaleSmaller() {
        float[] originValues = new float[9];
        view.getImageMatrix().getValues(originValues);
        float curScale = originValues[Matrix.MSCALE_X];
        view.initMatrix.getValues(originValues);
        if (curScale < originValues[Matrix.MSCALE_X])
            return true;
        return false;
    }


    /**
     * setImageMatrix affects drawing only in MATRIX scale type, so other types are switched to it;
     * a CENTER view keeps its type, and mode 3 stops move handling.
     */
    private void switchToMatrixScale() {
        if (view.getScaleType() != ImageView.ScaleType.CENTER) {
            view.setScaleType(ImageView.ScaleType.MATRIX);
        } else {
            mode = 3;
        }
    }

    /**
     * Moves of 10 px or less from lastTouch are not dropped but add up, because the anchor only
     * advances once a step exceeds that distance.
     */
    public void pan(MotionEvent event) {
        if (!isScaleChanged()) return;
        float distanceX = event.getX() - lastTouch.x;
        float distanceY = event.getY() - lastTouch.y;
        if (Math.sqrt(distanceX * distanceX + distanceY * distanceY) > 10) {
            lastTouch.set(event.getX(), event.getY());
            savedMatrix.set(view.getImageMatrix());
            float[] matrixValues = new float[9];
            savedMatrix.getValues(matrixValues);
            distanceX = clampHorizontal(matrixValues, distanceX);
            distanceY = clampVertical(matrixValues, distanceY);
            savedMatrix.postTranslate(distanceX, distanceY);
            view.setImageMatrix(savedMatrix);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 未启用缩放时只交给手势检测器处理
        if (!view.zoomEnabled)
            return view.gestureDetector.onTouchEvent(event);
        // The baseline is captured once, from the matrix the view has at its first touch while
        // zoom is enabled.
        if (firstTouch) {
            firstTouch = false;
            view.initMatrix.set(view.getImageMatrix());
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:     //第一个手指按下事件
                mode = 1;
                lastTouch.set(event.getX(), event.getY());//上次按下的点
                switchToMatrixScale();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:   //又一个手指按下事件
                // In mode 3, a second finger is consumed here and not passed to the gesture
                // detector.
                if (mode != 3) {
                    mode = 2;
                    lastPinchDistance = spacing(event);
                    break;
                }
                return true;
            case MotionEvent.ACTION_MOVE: //手指移动事件
                if (mode == 2) { // PINCH_ZOOM
                    zoom(event);
                } else if (mode == 1) { //PAN
                    pan(event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                restoreSavedMatrix();
                break;
            // ACTION_POINTER_UP lands here, so after one of two fingers lifts, mode stays 2 and
            // zoom skips the single-pointer moves.
            default:
                break;
        }
        // The detector sees each event after any matrix change made above.
        return view.gestureDetector.onTouchEvent(event);
    }

}
