/*
 * Stacks two ScrollViews vertically and lets a vertical drag move the pair together, so the lower
 * one can be pulled up to fill the container and pushed back down. offsetY is the shared shift: 0
 * shows the top view and -contentHeight shows the bottom one, and onLayout places both children
 * from it. dispatchTouchEvent adds drag deltas to offsetY only while topScrollable or
 * bottomScrollable is set for the current state. On release it picks snapTarget and schedules the
 * ScrollerAnimator. Children come from setViews or, on the first measure, from child 0 and child
 * 1.
 */
package com.elrorex.component.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

public class ScrollViewContainer extends RelativeLayout {
	private ScrollView topView, bottomView;
	private float lastY;
	private VelocityTracker velocityTracker;
	/**
	 * Move handling clamps this to the range from -contentHeight to 0.
	 */
	float offsetY;
	/**
	 * Zero means the gesture may move the pair. A second pointer sets it to -1, and each move that
	 * is not applied increments it, so the pair stays put until the next ACTION_DOWN.
	 */
	private int moveCounter;
	private int contentWidth;
	int contentHeight;
	boolean topScrollable;
	boolean bottomScrollable;
	ScrollerAnimator scroller;
	private boolean measured = false;

	public ScrollViewContainer(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		init();
	}

	public ScrollViewContainer(Context context, AttributeSet attributeSet,
			int i) {
		super(context, attributeSet, i);
		init();
	}

	public ScrollViewContainer(Context context) {
		super(context);
		init();
	}

	private void init() {
		scroller = new ScrollerAnimator(this, handler);
	}

	/**
	 * currentState is 0 while the top view is shown and 1 while the bottom one is. A release sets
	 * snapTarget to 0 or 1 before the animator is scheduled.
	 */
	int snapTarget = 2;
	int currentState = 0;

	/**
	 * Jumps straight to the bottom view with no animation, through a new layout pass.
	 */
	public void showBottom() {
		offsetY = -contentHeight;
		currentState = 1;
		bottomScrollable = false;
		this.requestLayout();
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new ScrollHandler(this);

	/**
	 * Both views must be ScrollViews or the casts throw. Their ids come from string hash codes so
	 * that RelativeLayout.BELOW can place the bottom view under the top one.
	 */
	@SuppressLint("WrongCall")
	public void setViews(View v1, View v2) {
		topView = (ScrollView) v1;
		topView.setId("topView".hashCode());
		bottomView = (ScrollView) v2;
		bottomView.setId("bottomView".hashCode());
		topView.setOnTouchListener(topTouchListener);
		bottomView.setOnTouchListener(bottomTouchListener);
		addView(v1, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.BELOW, v1.getId());
		addView(v2, lp);
		this.requestLayout();
	}

	@SuppressLint("Recycle")
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
			} else {
				velocityTracker.clear();
			}
			lastY = ev.getY();
			velocityTracker.addMovement(ev);
			moveCounter = 0;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			moveCounter = -1;
			break;
		case MotionEvent.ACTION_UP:
			lastY = ev.getY();
			velocityTracker.addMovement(ev);
			// Velocity is in pixels per 700 ms, compared against 500 below.
			velocityTracker.computeCurrentVelocity(700);
			float velocity = velocityTracker.getYVelocity();
			// Snapping happens only when released between the two positions. For example, with
			// contentHeight 1000 and offsetY -600, a slow release gives snapTarget 0 because -600
			// <= -500; a fast upward fling gives 0 as well.
			if (offsetY != 0 && offsetY != -contentHeight) {
				if (Math.abs(velocity) < 500) {
					if (offsetY <= -contentHeight / 2) {
						snapTarget = 0;
					} else if (offsetY > -contentHeight / 2) {
						snapTarget = 1;
					}
				} else {
					if (velocity < 0) {
						snapTarget = 0;
					} else {
						snapTarget = 1;
					}
				}
				scroller.schedule(2);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			velocityTracker.addMovement(ev);

			if (topScrollable && currentState == 0 && moveCounter == 0) {
				offsetY += ev.getY() - lastY;
				if (offsetY > 0) {
					offsetY = 0;
					currentState = 0;
				} else if (offsetY < -contentHeight) {
					offsetY = -contentHeight;
					currentState = 1;
				}

				// After more than 8 px of shift, the child receives a cancel, so it stops handling
				// the gesture.
				if (offsetY < -8) {
					ev.setAction(MotionEvent.ACTION_CANCEL);
				}
			} else if (bottomScrollable && currentState == 1 && moveCounter == 0) {
				offsetY += ev.getY() - lastY;
				if (offsetY < -contentHeight) {
					offsetY = -contentHeight;
					currentState = 1;
				} else if (offsetY > 0) {
					offsetY = 0;
					currentState = 0;
				}

				if (offsetY > 8 - contentHeight) {
					ev.setAction(MotionEvent.ACTION_CANCEL);
				}

			} else {
				moveCounter++;
			}
			lastY = ev.getY();
			this.requestLayout();
			break;
		}
		super.dispatchTouchEvent(ev);
		// Always reports the event as consumed, while the children still receive it through super.
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (topView == null || bottomView == null) {
			return;
		}
		// Refreshed on every layout, and the bottom child is given the full container height below
		// the top child.
		contentHeight = getMeasuredHeight();
		topView.layout(0, (int) offsetY, contentWidth, topView.getMeasuredHeight()+(int) offsetY);
		bottomView.layout(0, topView.getMeasuredHeight()+(int) offsetY, contentWidth,
				topView.getMeasuredHeight()+(int) offsetY + contentHeight);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The children and size are captured only on the first measure; later measures keep these
		// values.
		if (!measured) {
			measured = true;
			contentHeight =  getMeasuredHeight();
			contentWidth = getMeasuredWidth();
			topView = (ScrollView) getChildAt(0);
			bottomView = (ScrollView) getChildAt(1);
			if (topView != null && bottomView != null) {
				bottomView.setOnTouchListener(bottomTouchListener);
				topView.setOnTouchListener(topTouchListener);
			}
		}
	}

	private View.OnTouchListener topTouchListener = new TopTouchListener(this);

	private View.OnTouchListener bottomTouchListener = new BottomTouchListener(this);
}
