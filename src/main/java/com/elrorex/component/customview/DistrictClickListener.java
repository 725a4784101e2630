/*
 * Handles a district choice by looking up the keys of the selected province, the selected city and
 * the chosen district in the region selector's lists.
 */
package com.elrorex.component.customview;

import android.view.View;

import com.elrorex.api.model.CompositeKey;
import com.elrorex.component.adapter.ItemChooseListener;

class DistrictClickListener implements ItemChooseListener
{
	final RegionSelectorView owner;
	
	DistrictClickListener(RegionSelectorView regionselectorview)
	{
		owner = regionselectorview;
	}
	
	@Override
	public void onItemChoose(View view, int index){
		// Each stored index must be within its list, or get throws IndexOutOfBoundsException.
		CompositeKey ck = owner.provinceItems.get(owner.selectedProvince);
		CompositeKey ck2 = owner.cityItems.get(owner.selectedCity);
		CompositeKey ck3 = owner.districtItems.get(index);
	}
}
