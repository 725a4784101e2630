/*
 * Handles the reply to a city request from AreaSelectView.loadCities. It hides the loading
 * indicator and parses the "areaInfos2" array from the JSON string in "result". Each entry is
 * appended to the view's city list, the parsed list is cached under the province id, and the city
 * adapter is refreshed.
 */
package com.elrorex.component.customview;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.elrorex.api.model.CompositeKey;
import com.elrorex.common.widget.JsonCallback;

class CityResponseHandler implements JsonCallback {
    final AreaSelectView areaView;
    private final String provinceId;

    CityResponseHandler(AreaSelectView areaSelectView, String provinceID) {
        areaView = areaSelectView;
        provinceId = provinceID;
    }

    @Override
    public void onResponse(JSONObject response, String msg) {
        // Dismissed before the response check, so the indicator also closes on failed replies.
        areaView.activity.dismissLoading();
        try {
            if (areaView.activity.checkResponse(response)) {
                JSONObject resultObj = new JSONObject(response.optString("result"));
                JSONArray array = resultObj.getJSONArray("areaInfos2");//cities
                // A separate list is cached, so later cache hits copy from it with addAll instead
                // of sharing the live city list.
                ArrayList<CompositeKey> models = new ArrayList<CompositeKey>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    CompositeKey model = new CompositeKey();
                    model.setFirstKey(object.optString("areaID"));
                    model.setSecondKey(object.optString("areaName"));
                    models.add(model);
                    areaView.cities.add(model);
                }
                areaView.areaCache.put(provinceId, models);
                areaView.cityAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }
}
