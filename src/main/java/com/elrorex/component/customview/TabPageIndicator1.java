/*
 * Rebuilds the strip as its parent does, but wraps each tab in a vertical cell with a small
 * subtitle under it, and installs TabPageChangeListener1 on the pager. The subtitles come from a
 * copy of HomeFragment.remarks taken at each setViewPager call. The subtitle lists run in page
 * order alongside tabs, and the selected tab's subtitle is left empty.
 */
package com.elrorex.component.customview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrorex.component.home.HomeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * TabPageIndicator for the home page: under each tab title a subtitle, the category remark from
 * HomeFragment.remarks, shown on every tab but the selected one.
 */
public class TabPageIndicator1 extends TabPageIndicator {

    List<View> subtitleViews = new ArrayList<View>();
    List<CharSequence> subtitles = new ArrayList<CharSequence>();

    public TabPageIndicator1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setViewPager(ViewPager pager, int position) {
        tabLayout.removeAllViews();
        tabs.clear();
        subtitleViews.clear();
        subtitles.clear();
        // The remarks are copied now, so later changes to HomeFragment.remarks show only after the
        // next setViewPager. There must be an entry for each page, or get(i) throws.
        subtitles.addAll(HomeFragment.remarks);
        PagerAdapter adapter = pager.getAdapter();
        // The first page is set before listening, so only later page changes reach pageListener.
        pager.setCurrentItem(position);
        // Set before the loop because the loop uses it to pick the selected tab and blank its
        // subtitle.
        currentPosition = position;
        for (int i = 0; i < adapter.getCount(); i++) {
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            TextView tab = createTab(getContext(), adapter.getPageTitle(i), pager, i);
            TextView subtitle = new TextView(getContext());
            subtitle.setTextSize(10);
            subtitle.setText(i == currentPosition ? "" : subtitles.get(i));
            tab.setSelected(i == currentPosition);
            tabs.add(tab);
            subtitleViews.add(subtitle);
            cell.addView(tab);
            cell.addView(subtitle);
            // The cell, not the tab, is the weighted child of tabLayout, which scrollToTab allows
            // for.
            tabLayout.addView(cell, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        pager.setOnPageChangeListener(new TabPageChangeListener1(this));
    }
}
