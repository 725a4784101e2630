package com.elrorex.other.zxing.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/** 
 * Passes the possible result points found while decoding on to the viewfinder.
 */
public final class ResultPointListener implements ResultPointCallback {
	/**
	 * Every reported point is forwarded to this view.
	 */
	private final ViewfinderView viewfinder;
	public ResultPointListener(ViewfinderView viewfinder) {
		this.viewfinder = viewfinder;
	}
	
	@Override
	public void foundPossibleResultPoint(ResultPoint resultPoint) {
		// Only queues the point; it appears at the next scheduled redraw of the frame.
		viewfinder.addPossibleResultPoint(resultPoint);
	}
}
