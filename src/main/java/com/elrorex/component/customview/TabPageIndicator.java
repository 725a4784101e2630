/*
 * Builds one TextView tab per adapter page inside a single LinearLayout held by this horizontal
 * scroll view, and ties the strip to a ViewPager. Clicking a tab sets the pager's page, and
 * setViewPager installs a TabPageChangeListener on the pager. The package-private fields are state
 * that the subclass shares; tabs holds the TextViews in page order, even when each one sits in a
 * wrapper cell. setViewPager needs the pager to have its adapter already.
 */
package com.elrorex.component.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrorex.kpm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrollable strip of tabs, one per page title of a ViewPager: a click on a tab opens its page,
 * and TabPageChangeListener marks the tab of the page shown and passes pager events on.
 */
public class TabPageIndicator extends HorizontalScrollView {

    List<View> tabs = new ArrayList<View>();
    int currentPosition;
    int previousPosition;
    /**
     * Starts as a listener that does nothing, so it is never null; the setter ignores null to keep
     * that.
     */
    ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener();
    final LinearLayout tabLayout;

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // With fillViewport, the weight-1 tabs stretch to fill the width when they fit; when they
        // don't, the strip scrolls.
        setFillViewport(true);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (listener != null) {
            pageListener = listener;
        }
    }

    public void setViewPager(ViewPager pager, int position) {
        tabLayout.removeAllViews();
        tabs.clear();
        PagerAdapter adapter = pager.getAdapter();
        // Each call rebuilds every tab from the adapter; position must be within 0..count-1, or
        // tabs.get throws.
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = createTab(getContext(), adapter.getPageTitle(i), pager, i);
            tabs.add(tab);
            tabLayout.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // The first page is set before listening, so only later page changes reach pageListener.
        pager.setCurrentItem(position);
        currentPosition = position;
        tabs.get(position).setSelected(true);
        // ViewPager keeps one listener through this setter, so any listener set on the pager
        // before is replaced.
        pager.setOnPageChangeListener(new TabPageChangeListener(this));
    }

    /**
     * Scrolls just enough to show the whole tab (with its subtitle cell, where it has one).
     */
    void scrollToTab(TextView tab) {
        // When the tab is not a direct child of tabLayout, its parent cell is used, so the cell's
        // bounds, which are relative to tabLayout, decide the scroll.
        View shown = tab.getParent() == tabLayout ? tab : (View) tab.getParent();
        int x = getScrollX();
        // Example: with a scroll of 100 and a width of 300, a tab at 50..120 scrolls to 50, one at
        // 380..450 scrolls to 150, and one already fully visible leaves x at 100.
        if (shown.getLeft() < x) {
            x = shown.getLeft();
        } else if (shown.getRight() > x + getWidth()) {
            x = shown.getRight() - getWidth();
        }
        smoothScrollTo(x, 0);
    }

    static TextView createTab(Context context, CharSequence title, final ViewPager pager, final int index) {
        TextView tab = new TextView(context);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(15);
        // This is 12 dp in pixels; at density 2.0 it is 24 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        tab.setPadding(padding, 0, padding, 0);
        // The empty state set matches any state, so it must come after the selected one.
        int[][] states = {{android.R.attr.state_selected}, {}};
        tab.setTextColor(new ColorStateList(states, new int[]{
                context.getResources().getColor(R.color.chinese_red), context.getResources().getColor(R.color.setting_right)}));
        StateListDrawable background = new StateListDrawable();
        // Only the selected state gets a background; the other states have none.
        background.addState(states[0], context.getResources().getDrawable(R.drawable.base_tabpager_indicator_selected));
        tab.setBackgroundDrawable(background);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is final and captured separately for each tab.
                pager.setCurrentItem(index);
            }
        });
        return tab;
    }
}
