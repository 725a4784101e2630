/*
 * Pages a fixed list of views: instantiateItem adds the view at a position to the pager and
 * returns that same view as the page key, isViewFromObject matches by identity, and destroyItem
 * removes it again.
 */
package com.elrorex.component.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.Arrays;
import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {
    private List<View> views;

    private String[] titles;

    public ViewListPagerAdapter(List<View> views,Context context) {
        this.views = views;
    }

    /**
     * View数组适配器
     *
     * @param views
     */
    public ViewListPagerAdapter(View[] views,Context context) {
        // Arrays.asList wraps the array without copying, so writes into the array show through and
        // the list cannot grow or shrink.
        this.views = Arrays.asList(views);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {

        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public int getCount() {

        return views.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return titles[position % titles.length];
    }

    @Override
    public Object instantiateItem(View container, int position) {

        ((ViewPager) container).addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {

        return arg0 == arg1;
    }
}
