/*
 * Records the chosen city index on the region selector and reloads its district column from that
 * city's first key.
 */
package com.elrorex.component.customview;

import android.view.View;

import com.elrorex.component.adapter.ItemChooseListener;

class CityClickListener implements ItemChooseListener
{
	final RegionSelectorView owner;

	CityClickListener(RegionSelectorView regionselectorview)
	{
		owner = regionselectorview;
	}

	@Override
	public void onItemChoose(View view, int index) {
		owner.selectedCity = index;
		owner.loadDistricts(owner.cityItems.get(index).getFirstKey());
	}
}
