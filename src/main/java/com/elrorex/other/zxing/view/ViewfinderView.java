/*
 * Draws the scanner overlay on each pass: everything outside CameraManager's framing rectangle is
 * dimmed, then the rectangle shows either a captured result bitmap or a border, a pulsing laser
 * line and the candidate points that arrive through addPossibleResultPoint. Points pass through
 * two sets: each onDraw takes the filled set as lastPossibleResultPoints and starts an empty one,
 * so a point is drawn large on the first pass after it arrives and small and half transparent on
 * the next. While a frame exists and no result bitmap is set, every draw schedules the next one
 * 100 ms later, which keeps the animation running.
 */
package com.elrorex.other.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.elrorex.kpm.R;
import com.elrorex.other.zxing.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
 * transparency outside it, as well as the laser scanner animation and result points.
 */
public final class ViewfinderView extends View {
	/**
	 * When non-null, onDraw tints the mask with resultColor, draws this bitmap in the frame and
	 * stops scheduling redraws; clearResultBitmap sets it back to null and invalidates.
	 */
	private Bitmap resultBitmap;
	
	private final Paint paint;
    private final int maskColor;
    private final int resultColor;
    private final int frameColor;
    private final int laserColor;
    private final int resultPointColor;
    private int alphaIndex;
    /**
     * alphaIndex steps through this table once per draw and wraps, so the laser fades up to 255
     * and back down over eight draws, about 0.8 s at the 100 ms refresh.
     */
    private static final int[] LASER_ALPHAS = { 0, 64, 128, 192, 255, 192, 128, 64 };
    /**
     * Filled by the decode callback between draws; onDraw replaces the set rather than clearing
     * it, so the old set can be kept as lastPossibleResultPoints.
     */
    private Collection<ResultPoint> possibleResultPoints;
    private Collection<ResultPoint> lastPossibleResultPoints;
    
    public ViewfinderView(Context context, AttributeSet attrs) {
    	super(context, attrs);
		paint = new Paint();
		Resources resources = getResources();
		maskColor = resources.getColor(R.color.viewfinder_mask);
		resultColor = resources.getColor(R.color.result_view);
		frameColor = resources.getColor(R.color.viewfinder_frame);
		laserColor = resources.getColor(R.color.viewfinder_laser);
		resultPointColor = resources.getColor(R.color.possible_result_points);
		alphaIndex = 0;
		possibleResultPoints = new HashSet<ResultPoint>(5);
    }
    
    public void clearResultBitmap() {
    	resultBitmap = null;
    	invalidate();
    }
    
    public void addPossibleResultPoint(ResultPoint point) {
    	possibleResultPoints.add(point);
    }
    
	@Override
	public void onDraw(Canvas canvas) {
		// Without a framing rectangle nothing is drawn and no redraw is scheduled, so the
		// animation only resumes after an outside invalidate.
		Rect frame = CameraManager.get().getFramingRect();
		if (frame == null) { return; }
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		paint.setColor(resultBitmap != null ? resultColor : maskColor); // 设置画 的颜色。。
		// mask outside the frame
		canvas.drawRect(0, 0, width, frame.top, paint);
		// drawRect treats right and bottom as exclusive, so the +1 offsets make the side and
		// bottom bands start just past frame.right and frame.bottom, leaving the frame area itself
		// undimmed.
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);
		// Alpha is forced to 255 so the bitmap draws opaque at the frame's top-left; returning
		// here skips the border, the laser and the scheduled redraw.
		if (resultBitmap != null) {
			paint.setAlpha(255);
			canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
			return;
		}
		paint.setColor(frameColor);
		// frame border, two pixels wide
		canvas.drawRect(frame.left, frame.top, frame.right + 1, frame.top + 2, paint);
		// Each border edge is two pixels thick, e.g. the left edge covers columns frame.left and
		// frame.left + 1, and it starts below the top edge so the corner is not drawn twice.
		canvas.drawRect(frame.left, frame.top + 2, frame.left + 2, frame.bottom - 1, paint);
		canvas.drawRect(frame.right - 1, frame.top, frame.right + 1, frame.bottom - 1, paint);
		canvas.drawRect(frame.left, frame.bottom - 1, frame.right + 1, frame.bottom + 1, paint);
		paint.setColor(laserColor); // 切换为 laserColor 激光条的颜色。。
		int alpha = LASER_ALPHAS[alphaIndex];
		paint.setAlpha(alpha); // 激光条颜色的改变，，动态效果。。
		alphaIndex = (alphaIndex + 1) % LASER_ALPHAS.length;
		// The laser band covers three rows, middle - 1 to middle + 1, and is inset 2 px on the
		// left and 1 px on the right to stay inside the border.
		int middle = frame.height() / 2 + frame.top;
		canvas.drawRect(frame.left + 2, middle - 1, frame.right - 1, middle + 2, paint);
		
		// The fields are read into locals before they are swapped below, so the points handed over
		// in this pass can still be drawn after replacement.
		Collection<ResultPoint> currentPossible = possibleResultPoints;
		Collection<ResultPoint> currentLast = lastPossibleResultPoints;
		if (currentPossible.isEmpty()) {
			// With no new points the previous set is still drawn once from currentLast and then
			// dropped.
			lastPossibleResultPoints = null;
		} else {
			possibleResultPoints = new HashSet<ResultPoint>(5);
			lastPossibleResultPoints = currentPossible;
			paint.setAlpha(255);
			paint.setColor(resultPointColor);
			for (ResultPoint point : currentPossible) {
				// Point coordinates are used as offsets from the frame's top-left corner.
				float x = frame.left + point.getX();
				float y = frame.top + point.getY();
				canvas.drawCircle(x, y, 6.0f, paint);
			}
		}
		// points of the previous frame are drawn smaller and half transparent
		if (currentLast != null) {
			paint.setAlpha(127);
			paint.setColor(resultPointColor);
			for (ResultPoint point : currentLast) {
				float x = frame.left + point.getX();
				float y = frame.top + point.getY();
				canvas.drawCircle(x, y, 3.0f, paint);
			}
		}
		// redraw only the frame area after 100 ms to animate the laser
		postInvalidateDelayed(100L, frame.left, frame.top, frame.right, frame.bottom);
	}
}
