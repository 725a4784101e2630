/*
 * First-run guide that shows three bundled images as pager pages over a blurred background, with a
 * row of dots tracking the current page. onCreate must fill pageBitmaps before setupPages builds
 * one page per bitmap, and initDisplayOptions then adds one dot per page. Touches on the activity
 * go to a GestureDetector driven by LoadingPagerFlingListener, and touches on the pager go to
 * LoadingPagerTouchListener. enterHome opens HomeActivity, a failed request leads there too, and
 * the back key is swallowed.
 */
package com.elrorex.component.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.elrorex.base.BaseActivity;
import com.elrorex.base.KPMApplication;
import com.elrorex.common.widget.JsonCallback;
import com.elrorex.component.adapter.ViewListPagerAdapter;
import com.elrorex.kpm.R;
import com.elrorex.utils.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LoadingPagerActivity extends BaseActivity implements OnPageChangeListener, JsonCallback {

	ViewPager viewPager;
	private ViewListPagerAdapter pagerAdapter;
	private ImageView pageImages[], dotImages[];
	private LinearLayout dotsLayout;
	private List<View> pageViews = new ArrayList<View>();
	private List<int[]> pageBounds = new ArrayList<int[]>();
	private List<Bitmap> pageBitmaps = new ArrayList<Bitmap>();
	/**
	 * Set in setupPages; onPageSelected loops up to it, so it must not exceed the length of
	 * dotImages.
	 */
	private int pageCount = 0;
	/**
	 * Action codes accepted by changePage: 0 moves back one page and 1 moves forward.
	 */
	final int prevAction = 0;
	final int nextAction = 1;
	private GestureDetector gestureDetector;
	private OnGestureListener gestureListener = new LoadingPagerFlingListener(this);

	private void initDisplayOptions() {
		// Creates one dot per page, so this must run after setupPages. The first dot starts as
		// dot_light, the same style onPageSelected gives the selected page.
		dotImages = new ImageView[pageViews.size()];
		for (int i = 0; i < pageViews.size(); i++) {
			dotImages[i] = new ImageView(this);
			dotImages[i].setPadding(4, 4, 4, 4);
			dotImages[i].setVisibility(View.VISIBLE);
			if (i == 0) {
				dotImages[i].setImageResource(R.drawable.dot_light);
			} else {
				dotImages[i].setImageResource(R.drawable.dot_dark);
			}
			dotsLayout.addView(dotImages[i]);
		}

		// 如果只有一张导航页则会显示小白点,这里将其去掉
		if (pageViews.size() == 1) {
			dotImages[0].setVisibility(View.GONE);
		}
	}

	/**
	 * 为页卡添加相应图片 这里用ImageView,它用来显示页卡里的图片
	 */
	private void loadPageImages() {
		// Pages and bitmaps are matched by index, so pageBitmaps needs an entry for every page
		// view, and each page layout must contain vp_1.
		pageImages = new ImageView[pageViews.size()];
		for (int i = 0; i < pageViews.size(); i++) {
			pageImages[i] = (ImageView) pageViews.get(i).findViewById(R.id.vp_1);
			pageImages[i].setImageBitmap(pageBitmaps.get(i));
		}
	}

	final void enterHome() {
		// Opens home, then calls removeActivity for this class.
		openActivityPlain(HomeActivity.class);
		removeActivity(LoadingPagerActivity.class);
	}

	/**
	 * 负责添加页卡图片
	 */
	private void setupPages(List<Bitmap> bitmaps) {
		LayoutInflater inflater = LayoutInflater.from(this);
		// One page is inflated per bitmap, which gives three pages for the p1 to p3 images set in
		// onCreate.
		pageCount = bitmaps.size();
		for (int i = 0; i < pageCount; i++) {
			pageViews.add(inflater.inflate(R.layout.one, null));
		}
		pagerAdapter = new ViewListPagerAdapter(pageViews, this);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(pagerAdapter);
		// The images are set after the adapter, on the same view objects the adapter holds.
		loadPageImages();
		viewPager.addOnPageChangeListener(this);

		int screenWidth = KPMApplication.screenWidth;
		// The pager width is fixed to KPMApplication.screenWidth, and the pager is centred in its
		// parent.
		LayoutParams params = new LayoutParams(screenWidth, LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		viewPager.setLayoutParams(params);
		viewPager.setOnTouchListener(new LoadingPagerTouchListener(this));

	}

	@Override
	public void onSuccess(JSONObject resultJson, String tag) {
		dismissLoading();
	}

	@Override
	public void onFailure(JSONObject errJson, String tag) {
		dismissLoading();
		// A failed request still moves on to home after closing the loading view.
		enterHome();
	}

	public void changePage(int action) {
		switch (action) {
			case prevAction:
				// ViewPager clamps the index to its page range, so prev on the first page and next
				// on the last leave the page unchanged.
				viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
				break;
			case nextAction:
				viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
				break;
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_loading_pager);
		dotsLayout = (LinearLayout) findViewById(R.id.ll_dots);
		Bitmap bitmap1 = getBitmap(R.drawable.p1);
		Bitmap bitmap2 = getBitmap(R.drawable.p2);
		Bitmap bitmap3 = getBitmap(R.drawable.p3);
		// The blurred image becomes the content layout's background, behind the pager.
		Bitmap bm = BitmapUtil.blur(context, getBitmap(R.drawable.blur_background), 20);
		contentLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), bm));
		pageBitmaps.add(bitmap1);
		pageBitmaps.add(bitmap2);
		pageBitmaps.add(bitmap3);
		setupPages(pageBitmaps);
		initDisplayOptions();
		gestureDetector = new GestureDetector(this, gestureListener);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			// Back is consumed and does nothing on this screen.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int page) {
		if (pageBounds.size() > pageCount) {
			int count = pageCount;
		}
		// Exactly one dot, the selected page's, shows dot_light. For page 2 of 3 the dots read
		// dark, dark, light.
		for (int i = 0; i < pageCount; i++) {
			if (page == i) {
				dotImages[i].setImageResource(R.drawable.dot_light);
			} else {
				dotImages[i].setImageResource(R.drawable.dot_dark);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The detector's result is returned as whether the touch was consumed.
		return this.gestureDetector.onTouchEvent(ev);
	}

}
