/*
 * On a district click, passes the stored province and city plus the clicked district row to
 * cascadingListener when one is set; no further loading happens.
 */
package com.elrorex.component.customview;

import android.view.View;

import com.elrorex.api.model.CompositeKey;
import com.elrorex.component.adapter.OnItemClickListener;

class DistrictSelectListener implements OnItemClickListener {
    final AreaSelectView areaView;

    DistrictSelectListener(AreaSelectView areaSelectView) {
        areaView = areaSelectView;
    }

    @Override
    public void onItemClick(View v, int position) {
        CompositeKey provinceInfo = areaView.provinces.get(areaView.provinceIndex);
        CompositeKey cityInfo = areaView.cities.get(areaView.cityIndex);
        CompositeKey districtInfo = areaView.districts.get(position);
        if (areaView.cascadingListener != null)
            areaView.cascadingListener.onResult(provinceInfo, cityInfo, districtInfo);
    }
}
