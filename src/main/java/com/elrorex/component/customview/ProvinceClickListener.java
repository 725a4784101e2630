/*
 * Records the chosen province index on the region selector and refills its city column from that
 * province's first key, which also clears the districts.
 */
package com.elrorex.component.customview;

import android.view.View;

import com.elrorex.component.adapter.ItemChooseListener;

class ProvinceClickListener implements ItemChooseListener
{
	final RegionSelectorView owner;

	ProvinceClickListener(RegionSelectorView regionselectorview)
	{
		owner = regionselectorview;
	}

	@Override
	public void onItemChoose(View view, int index) {
		owner.selectedProvince = index;
		owner.loadCities(owner.provinceItems.get(index).getFirstKey());
	}
}
