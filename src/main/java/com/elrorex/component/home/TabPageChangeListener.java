package com.elrorex.component.home;

import android.support.v4.view.ViewPager;

import com.elrorex.base.BaseFragment;

/**
 * Sends network callbacks to the fragment of the selected page, so responses reach the tab on
 * screen.
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final HomeFragment pagerOwner;

	TabPageChangeListener(HomeFragment owner) {
		this.pagerOwner = owner;
	}

	@Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The cast requires every page fragment to extend BaseFragment.
        pagerOwner.host.setCallback((BaseFragment) pagerOwner.pageFragments.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
