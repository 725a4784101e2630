/*
 * On a province click, stores the row as provinceIndex and reloads the city column for that
 * province's first key, which also empties the districts.
 */
package com.elrorex.component.customview;

import android.view.View;

import com.elrorex.component.adapter.OnItemClickListener;

class ProvinceSelectListener implements OnItemClickListener {
    final AreaSelectView areaView;

    ProvinceSelectListener(AreaSelectView areaSelectView) {
        areaView = areaSelectView;
    }

    @Override
    public void onItemClick(View v, int position) {
        areaView.provinceIndex = position;
        areaView.loadCities(areaView.provinces.get(position).getFirstKey());
    }
}
