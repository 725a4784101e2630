/*
 * Shows the user's orders in six tabs, each an OrderListFragment built with its own tab index, 0
 * through 5. Request replies, failures and content changes are all passed on to the inherited
 * callback when it is set. The TabPageChangeListener receives the same fragment list. The tab
 * shown first comes from the ORDER_STATUS extra. onResume stops the refresh indicator of the
 * callback, treated as an OrderListFragment.
 */
package com.elrorex.component.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.elrorex.base.BaseActivity;
import com.elrorex.component.adapter.TabFragmentAdapter;
import com.elrorex.component.customview.TabPageIndicator;
import com.elrorex.component.home.OrderListFragment;
import com.elrorex.kpm.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyOrderActivity extends BaseActivity {
	private TabPageIndicator tabIndicator;
	private ViewPager viewPager;
	private TabFragmentAdapter pagerAdapter;

	private List<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	public void onSuccess(JSONObject models, String tag) {
		if (callback != null) {
			callback.onSuccess(models, tag);
		}
	}

	@Override
	public void onFailure(JSONObject models, String tag) {
		if (callback != null) {
			callback.onError(models, tag);
		}
	}

	@Override
	public void onContentChange(int resId) {
		if (callback != null) {
			callback.onTabSelected(resId);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentLayout(R.layout.activity_myorder);

		((TextView) findViewById(R.id.head_title_text)).setText(R.string.myorder);
		setBackVisible(true);
		
		// Each constructor argument equals the fragment's position in the list and the tab order
		// of myordertabs.
		fragments.add(new OrderListFragment(0));
		fragments.add(new OrderListFragment(1));
		fragments.add(new OrderListFragment(2));
		fragments.add(new OrderListFragment(3));
		fragments.add(new OrderListFragment(4));
		fragments.add(new OrderListFragment(5));
		
		contentView.setBackgroundColor(Color.WHITE);
		tabIndicator = (TabPageIndicator) findViewById(R.id.fragment_indicator);
		viewPager = (ViewPager) findViewById(R.id.fragment_pager_od);
		
		pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(),
				getResources().getStringArray(R.array.myordertabs), fragments);
		tabIndicator.setOnPageChangeListener(new com.elrorex.component.home.TabPageChangeListener(this, fragments));
		viewPager.setAdapter(pagerAdapter);
		
		// 订单页面跳转
		int position = getIntent().getIntExtra("ORDER_STATUS", 0);
		tabIndicator.setViewPager(viewPager, position);
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// The cast assumes that whatever set callback is an OrderListFragment.
		if (callback != null){
			((OrderListFragment)callback).stopRefresh();
		}
	}
}
