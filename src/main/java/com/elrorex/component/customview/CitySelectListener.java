/*
 * On a city click, stores the row as cityIndex and loads that city's districts by its first key;
 * the index is set first because the district result reads it.
 */
package com.elrorex.component.customview;

import android.view.View;

import com.elrorex.component.adapter.OnItemClickListener;

class CitySelectListener implements OnItemClickListener {
    final AreaSelectView areaView;

    CitySelectListener(AreaSelectView areaSelectView) {
        areaView = areaSelectView;
    }

    @Override
    public void onItemClick(View v, int position) {
        areaView.cityIndex = position;
        areaView.loadDistricts(areaView.cities.get(position).getFirstKey());
    }
}
