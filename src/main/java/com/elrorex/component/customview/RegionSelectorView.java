/*
 * Province, city and district picker built from three side-by-side lists. The province list is
 * given up front. City and district lists are filled on demand from childItems, keyed by the
 * parent's first key, when the province or city listeners call loadCities or loadDistricts; these
 * clear the lower columns and notify the adapters. The constructor sets mode 1 before building the
 * views, which hides the city and district lists.
 */
package com.elrorex.component.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.elrorex.api.model.CompositeKey;
import com.elrorex.base.BaseActivity;
import com.elrorex.component.adapter.ChooseItemAdapter;
import com.elrorex.component.adapter.ItemChooseListener;
import com.elrorex.kpm.R;

import java.util.ArrayList;
import java.util.HashMap;

public class RegionSelectorView extends LinearLayout{
	private ListView provinceList, cityList, districtList;
	private ChooseItemAdapter provinceAdapter, cityAdapter, districtAdapter;
	/**
	 * provinceItems comes from the constructor; the city and district lists start empty and are
	 * cleared and refilled in place as selections change.
	 */
	ArrayList<CompositeKey> provinceItems, districtItems = new ArrayList<CompositeKey>(), cityItems = new ArrayList<CompositeKey>();
	/**
	 * Maps a parent's first key to its children; it must be filled before a province or city is
	 * chosen, or the lower column stays empty.
	 */
	public HashMap<String, ArrayList<CompositeKey>> childItems = new HashMap<String, ArrayList<CompositeKey>>();
	/**
	 * The constructor always sets mode to 1 before setupViews reads it.
	 */
	private int selectedDistrict = 0, mode = 0/*1 - 省*/;
	int selectedProvince = 0, selectedCity = 0;
	private BaseActivity context;
	
	public RegionSelectorView(BaseActivity context, ArrayList<CompositeKey> provinceItems) {
		super(context);
		this.provinceItems = provinceItems;
		mode = 1;
		this.context = context;
		setupViews(context);
	}
	
	/**
	 * Scrolls each list to its stored index; at construction all three indices are 0, so each list
	 * starts at its top.
	 */
	private void restoreSelection(){
		provinceList.setSelection(selectedProvince);
		cityList.setSelection(selectedCity);
		districtList.setSelection(selectedDistrict);
	}
	
	private void setupViews(Context context){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_region, this, true);
		
		provinceList = (ListView)findViewById(R.id.listView);
		cityList = (ListView)findViewById(R.id.listView2);
		districtList = (ListView)findViewById(R.id.listView3);
		
		// 为省级listview加载adapter
		switch (mode){
		case 1:
			cityList.setVisibility(View.GONE);
			districtList.setVisibility(View.GONE);
			provinceAdapter = new ChooseItemAdapter(context, provinceItems, R.drawable.choose_item_selected, R.drawable.choose_eara_item_selector);
			break;
		default:
			provinceAdapter = new ChooseItemAdapter(context, provinceItems, R.drawable.choose_item_selected, R.drawable.choose_eara_item_selector);
			break;
		}
		provinceAdapter.setTextSize(17f);
		provinceAdapter.updateSelection(selectedProvince, provinceItems);
		provinceList.setAdapter(provinceAdapter);
		provinceAdapter.setItemChooseListener(new ProvinceClickListener(this));
		
		// 为市级listview加载adapter
		cityAdapter = new ChooseItemAdapter(context, cityItems, R.drawable.choose_item_selected, R.drawable.choose_eara_item_selector);
		cityAdapter.setTextSize(15f);
		cityAdapter.updateSelection(selectedCity, cityItems);
		cityList.setAdapter(cityAdapter);
		cityAdapter.setItemChooseListener(new CityClickListener(this));
		
		// 为区级listview加载adapter
		districtAdapter = new ChooseItemAdapter(context, districtItems, R.drawable.choose_item_right, R.drawable.choose_plate_item_selector);
		districtAdapter.setTextSize(13f);
		districtAdapter.updateSelection(selectedDistrict, districtItems);
		districtList.setAdapter(districtAdapter);
		districtAdapter.setItemChooseListener(new DistrictClickListener(this));
		
		restoreSelection();
	}
	
	void loadCities(String provinceId){
		// Districts are cleared too, so the district column does not keep entries from the
		// previous province's city.
		cityItems.clear();
		districtItems.clear();
		if (districtAdapter != null)
			districtAdapter.notifyDataSetChanged();
		ArrayList<CompositeKey> cities = childItems.get(provinceId);
		// With no children the city list stays cleared.
		if (cities != null && cities.size() > 0){
			cityItems.addAll(cities);
		}
		cityAdapter.notifyDataSetChanged();
	}

	/**
	 * A city with no children leaves the district column empty.
	 */
	final void loadDistricts(String cityId){
		districtItems.clear();
		ArrayList<CompositeKey> districts = childItems.get(cityId);
		if (districts != null && districts.size() > 0){
			districtItems.addAll(districts);
		}
		districtAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Code 1 targets the province adapter and code 2 the city adapter; other codes do nothing.
	 */
	public void setItemClickListener(int i, ItemChooseListener listener){
		switch(i){
		case 1:
			provinceAdapter.setItemChooseListener(listener);
			break;
		case 2:
			cityAdapter.setItemChooseListener(listener);
			break;
		}
	}
	
	public void setListViewGone(int i){
		// Only code 3, the district list, is handled; other codes are ignored.
		switch(i){
		case 3:
			districtList.setVisibility(View.GONE);
			break;
		}
	}
	
	public void setNotifyDataSetChanged(int i){
		// Only code 2, the city adapter, is handled; other codes are ignored.
		switch(i){
		case 2:
			cityAdapter.notifyDataSetChanged();
			break;
		}
	}

}
