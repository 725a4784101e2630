/*
 * Hosts a tab indicator, a ViewPager of fragments and a bottom container, all built only by setUp.
 * The constructors just pass through to RelativeLayout, so getViewPager and getBottomLayout return
 * null until setUp has run. setUp inflates the layout into this view and gives the pager an id. It
 * then wraps the fragments and titles in a TabFragmentAdapter, applies the preload limit, and
 * attaches the indicator at page 0. Page-change events reach the listener through the indicator.
 */
package com.elrorex.component.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.elrorex.base.BaseFragment;
import com.elrorex.component.adapter.TabFragmentAdapter;
import com.elrorex.kpm.R;

import java.util.List;

/**使用
 * {@link #setUp(Class, java.util.List, String[], android.support.v4.view.ViewPager.OnPageChangeListener, int, android.support.v4.app.FragmentManager)}方法设置
 *
 *1.添加相应的{@link BaseFragment}对象到list中<br>
 *2.添加表示各个空间的String集合<br>
 *3.添加上述两个集合(注意String集合按照Fragment集合的顺序)
 *4.设置OnPageChangeListener <br>
 */
public class TabViewPager extends RelativeLayout {
	/** 指示器、 */
	private TabPageIndicator indicator;
	/** 数据分离的适配器、 */
	private TabFragmentAdapter pagerAdapter;
	/** viewpager、 */
	private ViewPager viewPager;
	/**适用于放相关的底部按钮*/
	private RelativeLayout bottomLayout;

	public TabViewPager(Context context) {
		super(context);
	}

	public TabViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TabViewPager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The four-argument RelativeLayout constructor exists only on newer API levels, hence the lint
	 * suppression.
	 */
	@SuppressLint("NewApi")
	public TabViewPager(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	private void bindViews(View v) {
		indicator = (TabPageIndicator) v.findViewById(R.id.indicator);
		viewPager = (ViewPager) v.findViewById(R.id.view_pager);
		bottomLayout = (RelativeLayout) v.findViewById(R.id.rl_cv_bottom);
	}

	/**
	 * 设置初始化
	 * 
	 * @param threeClazz
	 *            只用于产生生成ID的字节码文件
	 * @param fragments
	 *            放置的fragments
	 * @param tiles
	 *            tile的集合
	 * @param l
	 *            滑动监听器，可以为空
	 * @param limit
	 *            fragment预加载的数量
	 * @param manager
	 *            创建适配器用的FragmentManager
	 */
	public void setUp(Class threeClazz, List<BaseFragment> fragments,
			String[] tiles, OnPageChangeListener l, int limit,
			FragmentManager manager) {
		// Each call inflates another copy of the layout into this view.
		View rootView = View.inflate(getContext(), R.layout.cv_viewpage_indicator,
				this);
		bindViews(rootView);
		// The id is the class object's hash code, so two pagers given the same class get the same
		// id.
		viewPager.setId(threeClazz.hashCode());
		pagerAdapter = new TabFragmentAdapter(manager, tiles, fragments);
		indicator.setOnPageChangeListener(l);
		// Number of pages kept alive on each side of the current one.
		viewPager.setOffscreenPageLimit(limit);
		viewPager.setAdapter(pagerAdapter);
		indicator.setViewPager(viewPager, 0);
	}

	public RelativeLayout getBottomLayout() {
		return bottomLayout;
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

}
