/*
 * Supplies pager fragments and tab titles; the page count follows the titles array, not the
 * fragment list.
 */
package com.elrorex.component.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/***
 * 显示TAB的适配器
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private List<? extends Fragment> fragments;

    public TabFragmentAdapter(FragmentManager fm, String[] titles, List<? extends Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;

    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position % titles.length];
    }

    @Override
    public Fragment getItem(int position) {
        // The fragment list needs at least titles.length entries, or paging to a missing index
        // throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

}
