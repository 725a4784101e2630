package com.fortysevendeg.swipelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for 47deg SwipeListView: a ListView whose rows open on a swipe to the left. A row's
 * first child is its back view, its second child the front view that slides over it; an opened
 * front view stays moved by (row width - offsetLeft) until g() closes it.
 */
public class SwipeListView extends ListView {
	private a listener;
	private float offsetLeft;
	private final List<View> opened = new ArrayList<View>();
	private ListAdapter observed;
	private View front;
	private float downX, downY, startX;
	private boolean swiping;
	private final int touchSlop;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			if (listener != null) {
				listener.a();
			}
		}
	};

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setSwipeListViewListener(a listener) {
		this.listener = listener;
	}

	public void setOffsetLeft(float offsetLeft) {
		this.offsetLeft = offsetLeft;
	}

	/** Closes every opened row. */
	public void g() {
		for (View view : opened) {
			view.setTranslationX(0);
		}
		opened.clear();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (observed != null) {
			observed.unregisterDataSetObserver(observer);
		}
		super.setAdapter(adapter);
		observed = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
	}

	/** In a ScrollView (unbounded height) it shows every row, as the cart's warehouse lists expect. */
	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		super.onMeasure(widthSpec, MeasureSpec.getMode(heightSpec) != MeasureSpec.UNSPECIFIED ? heightSpec
				: MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return swipe(event) || super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return swipe(event) || super.onTouchEvent(event);
	}

	private float openWidth() {
		return front.getWidth() - offsetLeft;
	}

	/** Follows a horizontal swipe on a row; true while the swipe owns the gesture. */
	private boolean swipe(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			swiping = false;
			front = null;
			downX = event.getX();
			downY = event.getY();
			int position = pointToPosition((int) downX, (int) downY);
			View row = position < 0 ? null : getChildAt(position - getFirstVisiblePosition());
			if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1) {
				front = ((ViewGroup) row).getChildAt(1);
				startX = front.getTranslationX();
			}
			return false;
		case MotionEvent.ACTION_MOVE:
			float dx = event.getX() - downX;
			if (!swiping && front != null && Math.abs(dx) > touchSlop
					&& Math.abs(dx) > Math.abs(event.getY() - downY)) {
				swiping = true;
				requestDisallowInterceptTouchEvent(true);
				MotionEvent cancel = MotionEvent.obtain(event);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
			}
			if (swiping) {
				front.setTranslationX(Math.max(-openWidth(), Math.min(0, startX + dx)));
			}
			return swiping;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!swiping) {
				return false;
			}
			swiping = false;
			boolean open = event.getActionMasked() == MotionEvent.ACTION_UP && -front.getTranslationX() > openWidth() / 2;
			front.setTranslationX(open ? -openWidth() : 0);
			opened.remove(front);
			if (open) {
				opened.add(front);
			}
			return true;
		default:
			return false;
		}
	}
}
