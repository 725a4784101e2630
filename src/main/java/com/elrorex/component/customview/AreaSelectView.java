/*
 * Shows a three-column province, city and district picker whose lower columns load on demand. The
 * constructor binds the lists and adapters, then loads cities for the first province. A province
 * or city click stores its index and refills the next column, either from areaCache or from a
 * GET_AREA_INFO request whose handler appends to the shared lists and cache. The choice is
 * reported through cascadingListener when a district is clicked, or when a city's reply holds no
 * districts.
 */
package com.elrorex.component.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.elrorex.api.model.CompositeKey;
import com.elrorex.api.param.AddressParam;
import com.elrorex.base.BaseActivity;
import com.elrorex.common.widget.ModelCallback;
import com.elrorex.component.adapter.ChooseItemAdapter2;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 级联菜单
 * usage: 显示可滚动的三级联动的地区选择框
 */
public class AreaSelectView extends LinearLayout {
    private static final String TAG = AreaSelectView.class.getSimpleName();
    /**
     * Must hold at least one entry, because the constructor reads its first element.
     */
    ArrayList<CompositeKey> provinces;
    BaseActivity activity;

    //缓存获取到的地区结果
    HashMap<String, ArrayList<CompositeKey>> areaCache = new HashMap<String, ArrayList<CompositeKey>>();

    ChooseItemAdapter2 cityAdapter;
    ChooseItemAdapter2 districtAdapter;
    /**
     * These are the same list objects held by their adapters, so loads clear and refill them in
     * place, and the response handlers append to them directly.
     */
    ArrayList<CompositeKey> districts = new ArrayList<CompositeKey>();
    ArrayList<CompositeKey> cities = new ArrayList<CompositeKey>();
    private ListView provinceList;
    private ListView cityList;
    private ListView districtList;
    private ChooseItemAdapter2 provinceAdapter;
    /**
     * Indexes of the last clicked row in each column; the district handler and listener read
     * provinceIndex and cityIndex to build the result.
     */
    int provinceIndex = 0;
    int cityIndex = 0;
    private int districtIndex = 0;
    /**
     * Receives (province, city, district); district is null when the chosen city has no districts.
     */
    ModelCallback cascadingListener;

    public AreaSelectView(BaseActivity context, ArrayList<CompositeKey> list) {
        super(context);
        provinces = list;
        activity = context;
        initViews(activity);
        loadCities(provinces.get(0).getFirstKey());
    }

    private void restoreSelection() {
        provinceList.setSelection(provinceIndex);
        cityList.setSelection(cityIndex);
        districtList.setSelection(districtIndex);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_region, this, true);
        provinceList = (ListView) findViewById(R.id.listView);
        cityList = (ListView) findViewById(R.id.listView2);
        districtList = (ListView) findViewById(R.id.listView3);

        // Text sizes fall from 17 to 15 to 13 across the columns.
        provinceAdapter = new ChooseItemAdapter2(context, provinces, R.drawable.choose_item_selected, R.drawable.choose_eara_item_selector);
        provinceAdapter.setTextSize(17);
        provinceAdapter.setData(provinceIndex, provinces);
        provinceList.setAdapter(provinceAdapter);
        provinceAdapter.setOnItemClickListener(new ProvinceSelectListener(this));

        cityAdapter = new ChooseItemAdapter2(context, cities, R.drawable.choose_item_selected, R.drawable.choose_eara_item_selector);
        cityAdapter.setTextSize(15);
        cityAdapter.setData(cityIndex, cities);
        cityList.setAdapter(cityAdapter);
        cityAdapter.setOnItemClickListener(new CitySelectListener(this));

        districtAdapter = new ChooseItemAdapter2(context, districts, R.drawable.choose_item_selected, R.drawable.choose_eara_item_selector);
        districtAdapter.setTextSize(13);
        districtAdapter.setData(districtIndex, districts);
        districtList.setAdapter(districtAdapter);
        districtAdapter.setOnItemClickListener(new DistrictSelectListener(this));
        restoreSelection();
    }

    void loadCities(String provinceId) {
        // Both lower columns are emptied first, so districts of the previous province do not stay
        // visible while cities load.
        districts.clear();
        cities.clear();
        if (districtAdapter != null) {
            districtAdapter.notifyDataSetChanged();
        }
        // Lists are cached under the parent area id; an empty cached list counts as a miss and
        // sends a new request.
        ArrayList<CompositeKey> list = areaCache.get(provinceId);
        if (list != null && list.size() > 0) {
            cities.addAll(list);
            cityAdapter.notifyDataSetChanged();
        } else {
            AddressParam city = new AddressParam();
            // Asks for the children of provinceId with area type "2"; the handler is given
            // provinceId so it can cache the reply under that key.
            city.setAreaGetType("2");
            city.setParentID(provinceId);
            activity.sendRequestWithLoading(ApiConstants.GET_AREA_INFO, city.toParam(), ApiConstants.GET_AREA_INFO, new CityResponseHandler(this, provinceId), true);
        }
    }

    final void loadDistricts(String cityId) {
        districts.clear();
        ArrayList<CompositeKey> region = areaCache.get(cityId);
        if (region != null && region.size() > 0) {
            districts.addAll(region);
            districtAdapter.notifyDataSetChanged();
        } else {
            AddressParam district = new AddressParam();
            // Same request as loadCities but with type "3"; its handler either fills the districts
            // or reports the result at once when there are none.
            district.setAreaGetType("3");
            district.setParentID(cityId);
            activity.sendRequestWithLoading(ApiConstants.GET_AREA_INFO, district.toParam(), ApiConstants.GET_AREA_INFO, new DistrictResponseHandler(this, cityId), true);
        }
    }

    public void setCascadingMenuViewOnSelectListener(ModelCallback listener) {
        cascadingListener = listener;
    }
}
