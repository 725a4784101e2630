/*
 * Builds an image banner inside a given layout: a pager of pre-inflated image pages, a row of
 * indicator dots and a detail button in the bottom-right corner. The constructor creates one page
 * and one dot per image URL, then installs itself as both adapter and page listener. A one-shot
 * layout listener squares the pager once its width is known. Paging reuses the stored page views,
 * and page selection relights the matching dot.
 */
package com.elrorex.component.customview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elrorex.base.BaseActivity;
import com.elrorex.kpm.R;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
	/**
	 * Pages and dots are filled in the same loop, so the dot at index i belongs to page i.
	 */
	private List<FrameLayout> pageViews = new ArrayList<FrameLayout>();
	private List<ImageView> dots = new ArrayList<ImageView>();
	/**
	 * Index of the lit dot; it starts at 0 to match the first dot being created lit.
	 */
	private int currentPage = 0;
	/**
	 * Package-visible so the layout listener can read its width and resize it.
	 */
	ViewPager pager = null;
	private ImageButton detailButton;

	public BannerPagerAdapter(LinearLayout mainLayout,
							  List<String> loadImgs,
							  View.OnClickListener clickListener) {
		this(mainLayout, loadImgs, null, null, clickListener);
	}

	@SuppressLint("NewApi")
	public BannerPagerAdapter(LinearLayout mainLayout, List<String> loadImgs, Bitmap[] mainImgs, Bitmap[] detailImgs,
							  View.OnClickListener clickListener) {
		// The layout's context must be a BaseActivity, which also supplies the image loader,
		// display options and bitmaps; any other context throws ClassCastException.
		BaseActivity activity = (BaseActivity) mainLayout.getContext();
		LayoutInflater inflater = activity.getLayoutInflater();

		RelativeLayout viewContainer = (RelativeLayout) inflater.inflate(
				R.layout.item_viewpager, null);
		pager = (ViewPager) viewContainer.findViewById(R.id.viewpager);
		pager.setCurrentItem(0);

		// Inserted at index 0 so the banner sits above anything already in the layout.
		mainLayout.addView(viewContainer, 0);

		detailButton = new ImageButton(activity);
		RelativeLayout.LayoutParams detailLayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		detailButton.setLayoutParams(detailLayout);
		detailButton.setBackground(null);
		detailButton.setScaleX(1.5f);
		detailButton.setScaleY(1.5f);
		// Margins and rules go on the same params object later passed to addView, so changing it
		// after setLayoutParams still takes effect.
		detailLayout.bottomMargin = 10;
		detailButton.setImageBitmap(activity
				.getBitmap(R.drawable.picdetail));
		detailLayout.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.viewpager);
		detailLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		detailLayout.rightMargin = 10;
		viewContainer.addView(detailButton, detailLayout);

		LinearLayout dotsLayout = (LinearLayout) viewContainer
				.findViewById(R.id.ll_dot);

		// Squaring the pager and placing the dots must wait for layout, since the pager width is
		// zero until then.
		viewContainer.getViewTreeObserver().addOnGlobalLayoutListener(
				new BannerLayoutListener(this, viewContainer, dotsLayout));

		int pageSize = loadImgs.size();
		for (int i = 0; i < pageSize; i++) { // 初始化要显示的图片们
			FrameLayout adImg = (FrameLayout) inflater.inflate(R.layout.item_image, null);
			ImageView img = (ImageView) adImg.findViewById(R.id.iv_main);
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			activity.getImageLoader().displayImage(loadImgs.get(i), img, activity.getDisplayOptions());
			// Each image view carries its URL as a tag, so the shared click listener can read it
			// from the clicked view.
			img.setTag(loadImgs.get(i));
			img.setOnClickListener(clickListener);
			pageViews.add(adImg);
			ImageView imageview = new ImageView(mainLayout.getContext());
			LinearLayout.LayoutParams m = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			m.rightMargin = 10;
			m.bottomMargin = 9;
			if (i == 0) {
				imageview.setImageResource(R.drawable.dot_light);
			} else {
				imageview.setImageResource(R.drawable.dot_dark);
			}
			// A single image gets no visible indicator; an empty URL list yields no pages and no
			// dots.
			if (pageSize == 1) {
				imageview.setVisibility(View.GONE);
			}
			dotsLayout.addView(imageview, m);
			dots.add(imageview);
		}

		// Set after the loop so the adapter already reports the full page count when the pager
		// first queries it.
		pager.setAdapter(this);
		pager.setOnPageChangeListener(this);
	}

	public ViewPager getPager() {
		return pager;
	}

	public void setDetailClickListener(View.OnClickListener listener) {
		detailButton.setOnClickListener(listener);
	}

	/**
	 * Pages stay in pageViews and are only detached here, so the same view is re-added when that
	 * page is instantiated again.
	 */
	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView(pageViews.get(arg1));
	}

	@Override
	public int getCount() {
		return pageViews.size();
	}

	@Override
	public Object instantiateItem(View arg0, int position) {
		((ViewPager) arg0).addView(pageViews.get(position));

		return pageViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Each page view is its own key object, so an identity comparison is enough.
		return arg0 == (arg1);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// Positions without a dot are ignored, and reselecting the current page changes nothing;
		// moving from page 0 to 2 with three dots darkens all three, then lights dot 2.
		if (arg0 < 0 || arg0 > (dots.size() - 1))
			return;
		if (currentPage != arg0) {
			for (ImageView dot : dots) {
				dot.setImageResource(R.drawable.dot_dark);
			}
			dots.get(arg0).setImageResource(R.drawable.dot_light);
			currentPage = arg0;
			return;
		}
	}
}
