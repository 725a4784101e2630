/*
 * Pages through the image paths in IK_LIST and opens on the one equal to IK_COMMON, with a row of
 * dots marking the current page. Each page is an ImageTouchView loaded through imageLoader, and
 * tapping it leaves the screen. onPageSelected keeps the dots in step with currentPosition.
 */
package com.elrorex.component.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elrorex.base.BaseActivity;
import com.elrorex.common.image.ImageLoaderConfig;
import com.elrorex.common.image.ImageLoadingProgress;
import com.elrorex.component.adapter.ViewListPagerAdapter;
import com.elrorex.component.customview.ImageTouchView;
import com.elrorex.kpm.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ImagePreviewListActivity extends BaseActivity implements OnPageChangeListener {
	/** 页卡内容 */
	private List<View> pageViews;
	/** 底部小点图片 */
	private List<ImageView> dotViews;
	/** 当前焦点 */
	private int currentPosition;

	/**
	 * 当ViewPager切换页面后执行该方法
	 */
	@Override
	public void onPageSelected(int position) {
		// 如果当前切换到的图片该图片已被遍历，则停止继续遍历
		if (position < 0 || position > dotViews.size() - 1 || currentPosition == position) {
			// Positions outside the dot list, and the page already marked, are ignored so a
			// repeated selection doesn't redraw the dots.
			return;
		}
		// 依次设置图片样式
		for (ImageView img : dotViews) {
			// Every dot is reset first, so only the selected one ends up dark.
			img.setImageResource(R.drawable.dot_light);
		}
		dotViews.get(position).setImageResource(R.drawable.dot_dark);
		currentPosition = position;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onSuccess(JSONObject resultJson, String tag) {
	}

	@Override
	public void onFailure(JSONObject errJson, String tag) {
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); // 继承自父类的onCreate
		setContentLayout(R.layout.activity_product_detail_image_preview); // 加载布局
		Bundle b = getIntent().getExtras();
		ArrayList<String> imagePaths = b.getStringArrayList("IK_LIST");
		String common = b.getString("IK_COMMON");
		ViewPager pager = (ViewPager) findView(R.id.viewpager);
		pageViews = new ArrayList<View>(imagePaths.size());
		dotViews = new ArrayList<ImageView>(imagePaths.size());
		LinearLayout buttomDot = (LinearLayout) findView(R.id.ll_dot);
		if (imagePaths.size() == 1) {
			// With a single image the dot row is made INVISIBLE, which keeps its space in the
			// layout.
			buttomDot.setVisibility(View.INVISIBLE);
		}
		for (int i = 0; i < imagePaths.size(); i++) {
			ImageView dotImage = new ImageView(this);
			dotImage.setBackgroundResource(R.drawable.dot_light);// 设置ImageView背景为圆点
			// If no path equals IK_COMMON, currentPosition stays 0 and the pager opens on the
			// first image. If several match, the last wins: with list [a, b, a] and common a, it
			// opens at position 2.
			if (common.equals(imagePaths.get(i))) {
				dotImage.setBackgroundResource(R.drawable.dot_dark);
				currentPosition = i;
			}
			dotViews.add(dotImage);
			LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The margin is in pixels and spaces each dot from the one before it.
			l.leftMargin = 20;
			buttomDot.addView(dotImage, l);

			ImageTouchView image = (ImageTouchView) View.inflate(this, R.layout.item_image_touch_view, null);
			image.setOnClickListener(new ImagePreviewBackListener(this));
			imageLoader.displayImage(imagePaths.get(i), image, ImageLoaderConfig.initDisplayOptions(2), null, new ImageLoadingProgress(image));
			pageViews.add(image);
		}
		pager.setAdapter(new ViewListPagerAdapter(pageViews, context));
		// The jump to the start page comes after setAdapter so the index is in range, and before
		// the listener is added so it does not go through onPageSelected.
		pager.setCurrentItem(currentPosition);
		pager.addOnPageChangeListener(this);

	}
}
