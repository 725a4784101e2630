package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for PullToRefreshBase of the modified Android-PullToRefresh build the app was written
 * against (no registry serves it). A pull down at the top starts onRefresh/onPullDownToRefresh, a
 * pull up at the end starts onPullUpToRefresh when the mode is BOTH or foot loading is on (none
 * when DISABLED); the loading header/footer stays shown until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * Fewer modes than Android-PullToRefresh, which also has PULL_FROM_END and
	 * MANUAL_REFRESH_ONLY.
	 */
	public enum Mode { DISABLED, PULL_FROM_START, BOTH }

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T refreshableView;
	private final View header;
	private View footer;
	private Mode mode = Mode.PULL_FROM_START;
	private boolean needFootLoading, refreshing;
	private OnRefreshListener<T> listener;
	private OnRefreshListener2<T> listener2;
	private float downY;
	private final int touchSlop;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setOrientation(VERTICAL);
		header = loadingView(context);
		header.setVisibility(GONE);
		refreshableView = createRefreshableView(context, attrs);
		super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		setFootLoading(loadingView(context));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	private static View loadingView(Context context) {
		TextView view = new TextView(context);
		view.setText("正在加载…");
		view.setGravity(Gravity.CENTER);
		view.setPadding(0, 24, 0, 24);
		return view;
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.listener2 = listener;
	}

	/** Turns loading more on a pull up at the end on or off, whatever the mode. */
	public void setNeedFootLoaing(boolean needFootLoading) {
		this.needFootLoading = needFootLoading;
	}

	/** The view shown at the bottom while more is loading. */
	public void setFootLoading(View view) {
		if (footer != null) {
			removeView(footer);
		}
		footer = view;
		footer.setVisibility(GONE);
		super.addView(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public final void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(GONE);
		footer.setVisibility(GONE);
	}

	/** Stops the refresh indicator. */
	public void l() {
		onRefreshComplete();
	}

	/** 1 for a pull down at the top, -1 for an allowed pull up at the end, else 0. */
	private int pull(float dy, int distance) {
		if (refreshing || mode == Mode.DISABLED) {
			return 0;
		}
		if (dy > distance && !refreshableView.canScrollVertically(-1)) {
			return 1;
		}
		boolean upAllowed = mode == Mode.BOTH || needFootLoading;
		return dy < -distance && upAllowed && !refreshableView.canScrollVertically(1) ? -1 : 0;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		}
		return event.getActionMasked() == MotionEvent.ACTION_MOVE && pull(event.getY() - downY, touchSlop) != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			int direction = pull(event.getY() - downY, 2 * touchSlop);
			if (direction != 0) {
				startRefresh(direction > 0);
			}
		}
		return true;
	}

	private void startRefresh(boolean fromStart) {
		refreshing = true;
		(fromStart ? header : footer).setVisibility(VISIBLE);
		if (listener2 != null && fromStart) {
			listener2.onPullDownToRefresh(this);
		} else if (listener2 != null) {
			listener2.onPullUpToRefresh(this);
		} else if (listener != null) {
			listener.onRefresh(this);
		}
	}
}
