/*
 * Handles the reply to a district request from AreaSelectView.loadDistricts. After hiding the
 * loading indicator, it reads the "areaInfos3" array from the JSON string in "result". An empty
 * array means the city has no lower level, so the current province and city are reported to
 * cascadingListener with a null district. Otherwise each entry is appended to the view's district
 * list, the parsed list is cached under the city id, and the district adapter is refreshed.
 */
package com.elrorex.component.customview;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.elrorex.api.model.CompositeKey;
import com.elrorex.common.widget.JsonCallback;

class DistrictResponseHandler implements JsonCallback {
    final AreaSelectView areaView;
    private final String cityId;

    DistrictResponseHandler(final AreaSelectView areaSelectView, final String cityID) {
        areaView = areaSelectView;
        cityId = cityID;
    }

    @Override
    public void onResponse(JSONObject response, String msg) {
        areaView.activity.dismissLoading();
        try {
            if (areaView.activity.checkResponse(response)) {
                JSONObject resultObj = new JSONObject(response.optString("result"));
                JSONArray array = resultObj.getJSONArray("areaInfos3");//districts
                // Nothing is cached in this branch, so choosing the same city again sends another
                // request.
                if (array.length() == 0) {
                    // Uses the indexes the select listeners stored before the request was sent.
                    CompositeKey provinceInfo = areaView.provinces.get(areaView.provinceIndex);
                    CompositeKey cityInfo = areaView.cities.get(areaView.cityIndex);
                    if (areaView.cascadingListener != null)
                        areaView.cascadingListener.onResult(provinceInfo, cityInfo, null);
                } else {
                    ArrayList<CompositeKey> list = new ArrayList<CompositeKey>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        CompositeKey model = new CompositeKey();
                        model.setFirstKey(object.optString("areaID"));
                        model.setSecondKey(object.optString("areaName"));
                        areaView.districts.add(model);
                        list.add(model);
                    }
                    areaView.areaCache.put(cityId, list);
                    areaView.districtAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
        }
    }
}
