/*
 * Builds content views from layouts and wires them up: pull-to-refresh scroll and list views with
 * a loading footer and the refresh widget stored as the root's tag, plus placeholder views for
 * empty data. The "NoTop" variants call the base builder and then hide the back-to-top button with
 * GONE; in the scroll view, BackToTopScrollListener sees GONE on the next scroll and removes
 * itself. The placeholder builders differ in layout, in minimum height as a share of display
 * width, in background colour and in whether image and text are required.
 */
package com.elrorex.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.elrorex.base.BaseActivity;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.elrorex.kpm.R;

@SuppressLint("ResourceAsColor")
public final class ViewFactory {
	
	public static View createTopableScrollView(Activity act) {
		LayoutInflater inflater = act.getLayoutInflater();
		// Inflated without a parent, so the layout's root layout parameters are dropped and the
		// container that receives the view supplies its own.
		View result = inflater.inflate(R.layout.view_topable_scrollview, null);
		PullToRefreshScrollView pullToRefreshScrollView = (PullToRefreshScrollView) result.findViewById(R.id.scrollview);
		// Callers get the refresh widget back through getTag instead of looking it up again by id.
		result.setTag(pullToRefreshScrollView);
		View foot = ViewFactory.createLoadingView(pullToRefreshScrollView);
		pullToRefreshScrollView.setFootLoading(foot);
		
		ImageButton backToTopButton = (ImageButton) result.findViewById(R.id.backtotop);
		// The same refreshable view is given to both the click listener and the scroll listener
		// below.
		com.handmark.pulltorefresh.library.a_2 scrollTarget = (com.handmark.pulltorefresh.library.a_2) pullToRefreshScrollView.getRefreshableView();
		backToTopButton.setOnClickListener(new ScrollToTopListener(scrollTarget));
		
		ScrollView sv = (ScrollView) pullToRefreshScrollView.getRefreshableView();
		sv.setVerticalScrollBarEnabled(false); // 滑动条
		// The listener shows the button once the view is scrolled below the top, hides it at the
		// top, and clears itself from the scroll view once the button is GONE.
		BackToTopScrollListener scrollToTopListener = new BackToTopScrollListener(backToTopButton, scrollTarget);
		scrollTarget.setScrollViewListener(scrollToTopListener);
		
		return result;
	}
	
	public static View createLoadingView(View view) {
		// The footer is inflated with the given view's context and no parent, so each call returns
		// a new, unattached view.
		return View.inflate(view.getContext(), R.layout.view_loading, null);
	}
	
	public static View createTopableListViewNoTop(BaseActivity act) {
		View result = ViewFactory.createTopableListView(act);
		ImageButton backToTopButton = (ImageButton) result.findViewById(R.id.backtotop);
		// Hiding happens after the base builder is done; the list builder adds no listener to the
		// button, so GONE is all that is needed here.
		backToTopButton.setVisibility(View.GONE);
		return result;
	}
	
	public static View createDatalessView(BaseActivity activity, int resId, int tvResId) {
		LayoutInflater inflater = activity.getLayoutInflater();
		View result = inflater.inflate(R.layout.view_dataless, null);
		ImageView iv = (ImageView) result.findViewById(R.id.iv);
		Bitmap bmp = activity.getBitmap(resId);
		iv.setImageBitmap(bmp);
		TextView tv = (TextView) result.findViewById(R.id.tv);
		tv.setText(activity.getString(tvResId));
		// The minimum height is 60% of the display width, e.g. 1080 px gives 648 px, so the
		// placeholder fills some of the screen even with a short message.
		int height = (int) (activity.getDisplayWidth() * 0.6);
		result.setMinimumHeight(height);
		result.setBackgroundColor(0xffffffff);
		return result;
	}
	
	public static View createScrollViewNoTop(BaseActivity act) {
		View result = ViewFactory.createTopableScrollView(act);
		ImageButton backToTopButton = (ImageButton) result.findViewById(R.id.backtotop);
		backToTopButton.setVisibility(View.GONE);
		return result;
	}
	
	public static View createDatalessSearchView(BaseActivity activity, int resId, int tvResId) {
		LayoutInflater inflater = activity.getLayoutInflater();
		View result = inflater.inflate(R.layout.view_dataless_search, null);
		ImageView iv = (ImageView) result.findViewById(R.id.iv);
		Bitmap bmp = activity.getBitmap(resId);
		iv.setImageBitmap(bmp);
		TextView tv = (TextView) result.findViewById(R.id.tv);
		tv.setText(activity.getString(tvResId));
		int height = (int) (activity.getDisplayWidth() * 0.6);
		result.setMinimumHeight(height);
		result.setBackgroundColor(0xffffffff);
		return result;
	}
	
	public static View createTopableListView(BaseActivity act) {
		LayoutInflater inflater = act.getLayoutInflater();
		View result = inflater.inflate(R.layout.view_topable_listview, null);
		PullToRefreshListView pullRefreshListView = (PullToRefreshListView) result.findViewById(R.id.refreshView);
		// As with the scroll view, the refresh widget is stored as the root's tag for callers.
		result.setTag(pullRefreshListView);
		View foot = ViewFactory.createLoadingView(pullRefreshListView);
		pullRefreshListView.setFootLoading(foot);
		ListView lv = (ListView) pullRefreshListView.getRefreshableView();
		lv.setVerticalScrollBarEnabled(false);
		// Universal Image Loader's PauseOnScrollListener with pauseOnScroll false and pauseOnFling
		// true: image loading keeps going while dragging and pauses only during a fling.
		pullRefreshListView.setOnScrollListener(new PauseOnScrollListener(act.getImageLoader(), false, true));
		return result;
	}
	
	public static View createDatalessOrderView(BaseActivity activity, int resId, int tvResId) {
		LayoutInflater inflater = activity.getLayoutInflater();
		View result = inflater.inflate(R.layout.view_dataless_order, null);
		ImageView iv = (ImageView) result.findViewById(R.id.iv);
		Bitmap bmp = activity.getBitmap(resId);
		iv.setImageBitmap(bmp);
		TextView tv = (TextView) result.findViewById(R.id.tv);
		tv.setText(activity.getString(tvResId));
		int height = (int) (activity.getDisplayWidth() * 0.6);
		result.setMinimumHeight(height);
		result.setBackgroundColor(0xffffffff); 
		return result;
	}
	
	@SuppressLint("ResourceAsColor")
	public static View createNoMoreTextView(BaseActivity act) {
		TextView result = new TextView(act);
		result.setText(R.string.no_more);
		// The text size is read as pixels from a dimension resource and applied with
		// COMPLEX_UNIT_PX so it is not scaled again; the 25 px padding is raw pixels.
		result.setTextColor(act.getResources().getColor(R.color.gray));
		int textSize = act.getResources().getDimensionPixelSize(R.dimen.base_text_size1);
		result.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		result.setPadding(25, 25, 25, 25);
		result.setGravity(Gravity.CENTER);
		return result;
	}
	
	public static LinearLayout createDatalessLinearView(BaseActivity act, int resId, int tvResId) {
		LayoutInflater inflater = act.getLayoutInflater();
		// The cast needs view_dataless to have a LinearLayout root, or this throws
		// ClassCastException.
		LinearLayout result = (LinearLayout) inflater.inflate(R.layout.view_dataless, null);
		ImageView iv = (ImageView) result.findViewById(R.id.iv);
		Bitmap bmp = act.getBitmap(resId);
		iv.setImageBitmap(bmp);
		TextView tv = (TextView) result.findViewById(R.id.tv);
		tv.setText(act.getString(tvResId));
		// Unlike the other placeholders, the height is the display width minus a fixed 360 px,
		// e.g. 1080 px gives 720 px.
		int height = act.getDisplayWidth() - 360;
		result.setMinimumHeight(height);
		result.setBackgroundColor(0xffffffff);
		return result;
	}
	
	public static View createOptionalDatalessView(BaseActivity act, int resId, int tvResId) {
		LayoutInflater inflater = act.getLayoutInflater();
		View result = inflater.inflate(R.layout.view_dataless, null);
		ImageView iv = (ImageView) result.findViewById(R.id.iv);
		// image and text are only set when both are given
		if (resId != 0 && tvResId != 0) {
			Bitmap bmp = act.getBitmap(resId);
			iv.setImageBitmap(bmp);
			TextView tv = (TextView) result.findViewById(R.id.tv);
			tv.setText(act.getString(tvResId));
		}
		// 80% of the display width, e.g. 1080 px gives 864 px, on an opaque off-white background.
		int height = (int) (act.getDisplayWidth() * 0.8);
		result.setMinimumHeight(height);
		int color = Color.parseColor("#F8F6F2");
		result.setBackgroundColor(color);
		return result;
	}
	
	public static View createDatalessCouponView(BaseActivity activity, int resId, int tvResId) {
		LayoutInflater inflater = activity.getLayoutInflater();
		View result = inflater.inflate(R.layout.view_dataless_coupon, null);
		ImageView iv = (ImageView) result.findViewById(R.id.iv);
		Bitmap bmp = activity.getBitmap(resId);
		iv.setImageBitmap(bmp);
		TextView tv = (TextView) result.findViewById(R.id.tv);
		tv.setText(activity.getString(tvResId));
		int height = (int) (activity.getDisplayWidth() * 0.8);
		result.setMinimumHeight(height);
		int bgColor = Color.parseColor("#F8F6F2");
		result.setBackgroundColor(bgColor);
		return result;
	}
}
