/*
 * Shows the user's coupons as three swipeable tabs: unused, used and expired. Each tab is a
 * CouponFragment built with type 1, 2 or 3. The fragment list order sets the tab order and pairs
 * with the mycoupontabs title array in TabFragmentAdapter. COUPON_LIST replies and failures go to
 * the inherited callback when one is set. EXCHANGE_COUPON replies are handled here by switching to
 * the first tab and refreshing it.
 */
package com.elrorex.component.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.elrorex.base.BaseActivity;
import com.elrorex.component.adapter.TabFragmentAdapter;
import com.elrorex.component.customview.TabPageIndicator;
import com.elrorex.component.home.CouponFragment;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyCouponActivity extends BaseActivity {
	/**
	 * 未使用
	 */
	CouponFragment unusedCouponFragment;
	/**
	 * 已使用
	 */
	CouponFragment usedCouponFragment;
	/**
	 * 已过期
	 */
	CouponFragment expiredCouponFragment;
	private TabPageIndicator tabIndicator;
	private ViewPager viewPager;
	private TabFragmentAdapter pagerAdapter;

	/**
	 * The list order is the tab order: index 0 unused, 1 used, 2 expired.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	public void onSuccess(JSONObject models, String tag) {
		try {
			// The type check is made first, so a reply with any other tag, or a COUPON_LIST reply
			// while callback is null, is ignored.
			if (ApiConstants.EXCHANGE_COUPON.equals(tag)) {
				// After a successful exchange, jumps back to the unused tab and shows the reply's
				// unused coupons, the new one among them.
				tabIndicator.setViewPager(viewPager, 0);
				unusedCouponFragment.showCoupons(models);
				ToastUtils.show(this, getString(R.string.message_exchange_success));
				dismissLoading();
			} else if (ApiConstants.COUPON_LIST.equals(tag) && callback != null) {
				callback.onSuccess(models, tag);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(JSONObject models, String tag) {
		// For any tag other than COUPON_LIST, a failure only dismisses the loading view.
		if (ApiConstants.COUPON_LIST.equals(tag) && callback != null) {
			callback.onError(models, tag);
		}
		dismissLoading();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentLayout(R.layout.activity_coupon);

		((TextView) findViewById(R.id.head_title_text))
				.setText(R.string.mycoupon2);
		setBackVisible(true);

		unusedCouponFragment = new CouponFragment(1,context);
		usedCouponFragment = new CouponFragment(2,context);
		expiredCouponFragment = new CouponFragment(3,context);

		fragments.add(unusedCouponFragment);
		fragments.add(usedCouponFragment);
		fragments.add(expiredCouponFragment);

		tabIndicator = (TabPageIndicator) findViewById(R.id.fragment_indicator);
		viewPager = (ViewPager) findViewById(R.id.fragment_pager_cp);
		// Replaces the layout id with the class's hash code, which is the same value for every
		// instance of this activity.
		viewPager.setId(getClass().hashCode());

		pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(),
				getResources().getStringArray(R.array.mycoupontabs), fragments);
		pagerAdapter.notifyDataSetChanged();
		tabIndicator.setOnPageChangeListener(new MyCouponPageChangeListener(
				this));
		// One page is kept alive on each side of the current one. With three tabs, the middle tab
		// keeps both others alive.
		viewPager.setOffscreenPageLimit(1);
		viewPager.setAdapter(pagerAdapter);
		tabIndicator.setViewPager(viewPager, 0);

	}
}
