/*
 * Takes the province, city and optional street chosen in the address picker. It writes each one's
 * first key into the activity's addressParam and shows their second keys in areaEdit, joined by
 * three spaces.
 */
package com.elrorex.component.activity;

import com.elrorex.api.model.CompositeKey;
import com.elrorex.common.widget.ModelCallback;

// 定义类AddressPickerCallback实现ModelCallback接口-地址选择回调
class AddressPickerCallback implements ModelCallback {
	final AddressEditActivity activity;

	AddressPickerCallback(AddressEditActivity activity){
		this.activity = activity;
	}

	@Override
	public void onResult(CompositeKey province, CompositeKey city, CompositeKey street) {
		activity.addressParam.setReceivePro(province.getFirstKey());//设置接收省
		activity.addressParam.setReceiveCity(city.getFirstKey());//设置接收市
		// Street may be null; then only province and city are shown and setReceiveStreet is not
		// called.
		if(street != null){
			activity.areaEdit.setText(province.getSecondKey()+"   "+city.getSecondKey()+"   "+street.getSecondKey());//地址内容的TextView
			activity.addressParam.setReceiveStreet(street.getFirstKey());//设置接收区
		}else{
			activity.areaEdit.setText(province.getSecondKey()+"   "+city.getSecondKey());
		}
		// areaContent is read back from areaEdit so it matches the text just shown, for example "A
		// B   C".
		activity.addressParam.setAreaContent(activity.areaEdit.getText().toString());
	}

}
