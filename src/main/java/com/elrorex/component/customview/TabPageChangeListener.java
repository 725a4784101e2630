/*
 * Page listener for a tab strip that forwards scroll events to the indicator's own listener. On
 * selection it records the previous and current positions, forwards the event, marks only the
 * selected tab as selected, and scrolls the strip to the neighbour in the direction of travel.
 */
package com.elrorex.component.customview;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

class TabPageChangeListener implements ViewPager.OnPageChangeListener
{
	final TabPageIndicator owner;
	private int targetIndex;

	TabPageChangeListener(TabPageIndicator tabpageindicator)
	{
		owner = tabpageindicator;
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
			if (k == i)
			{
				// Moving left targets the previous tab and otherwise the next, clamped to the
				// ends: with 5 tabs, going from 3 to 4 targets 5, which is clamped to 4;
				// reselecting the same page counts as forward.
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
			} else
			{
				((TextView) owner.tabs.get(k)).setSelected(false);
			}
		}

	}
}
