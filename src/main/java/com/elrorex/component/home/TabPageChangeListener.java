/*
 * Keeps the host activity's request callback pointed at the page the user selects, looking the
 * fragment up by position in the shared page list; scroll events are ignored. Every page must be a
 * BaseFragment or the cast fails.
 */
package com.elrorex.component.home;

import android.support.v4.view.ViewPager;

import android.support.v4.app.Fragment;

import com.elrorex.base.BaseActivity;
import com.elrorex.base.BaseFragment;

import java.util.List;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final BaseActivity host;
	final List<Fragment> pageFragments;

	public TabPageChangeListener(BaseActivity host, List<Fragment> pageFragments) {
		this.host = host;
		this.pageFragments = pageFragments;
	}

	@Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        host.setCallback((BaseFragment) pageFragments.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
