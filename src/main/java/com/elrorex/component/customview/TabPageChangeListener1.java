/*
 * Page listener for a tab strip with subtitles that forwards scroll events to the indicator's own
 * listener. On selection it records the previous and current positions, marks only the selected
 * tab, and scrolls toward the neighbour in the direction of travel. It also blanks the selected
 * tab's subtitle while restoring every other tab's subtitle text.
 */
package com.elrorex.component.customview;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

class TabPageChangeListener1 implements ViewPager.OnPageChangeListener
{

	final TabPageIndicator1 owner;
	private int targetIndex;

	TabPageChangeListener1(TabPageIndicator1 tabpageindicator1)
	{
		owner = tabpageindicator1;
		targetIndex = 0;
	}

	@Override
	public void onPageScrollStateChanged(int i)
	{
		owner.pageListener.onPageScrollStateChanged(i);
	}

	@Override
	public void onPageScrolled(int i, float f, int j)
	{
		owner.pageListener.onPageScrolled(i, f, j);
	}

	@Override
	public void onPageSelected(int i)
	{
		owner.previousPosition = owner.currentPosition;
		owner.currentPosition = i;
		owner.pageListener.onPageSelected(i);
		int j = owner.tabs.size();
		for (int k = 0; k < j; k++)
		{
			// subtitleViews and subtitles need at least as many items as tabs, since each tab
			// index reads both.
			if (k == i)
			{
				// Moving left targets the previous tab and otherwise the next, clamped to the
				// ends: with 4 tabs, going from 1 to 0 targets -1, which is clamped to 0.
				if (owner.previousPosition > owner.currentPosition)
				{
					targetIndex = owner.currentPosition - 1;
					if (targetIndex < 0)
					{
						targetIndex = 0;
						targetIndex = 0;
					} else
					{
						targetIndex = targetIndex;
					}
				} else
				{
					targetIndex = owner.currentPosition + 1;
					if (targetIndex >= j)
						targetIndex = j - 1;
					else
						targetIndex = targetIndex;
				}
				owner.scrollToTab((TextView) owner.tabs.get(targetIndex));
				((TextView) owner.tabs.get(k)).setSelected(true);
				((TextView) owner.subtitleViews.get(k)).setText("");
			} else
			{
				((TextView) owner.tabs.get(k)).setSelected(false);
				((TextView) owner.subtitleViews.get(k)).setText((CharSequence) owner.subtitles.get(k));
			}
		}
	}
}
