/*
 * Binds AddressModel rows in a SwipeListView. Each row shows the receiver's name, phone and
 * address, and a label when the address is the default. A tap on the image area opens one of two
 * handlers, chosen by which screen launched the activity. Each row's delete button gets a delete
 * listener for that address.
 */
package com.elrorex.component.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.elrorex.api.model.AddressModel;
import com.elrorex.base.BaseActivity;
import com.elrorex.base.BaseListAdapter;
import com.elrorex.kpm.R;

import java.util.List;

public class AddressAdapter extends BaseListAdapter<AddressModel> {

	private boolean fromOrderConfirm = false;
	SwipeListView listView;

	public AddressAdapter(BaseActivity activity, List<AddressModel> list,SwipeListView mListView) {
		super(activity, list);
		// This is decided once, from the launching intent's fromActivity extra. A missing extra
		// leaves the flag false, so rows use the edit listener.
		if ("OrderConfrimActivity".equals(activity.getIntent().getStringExtra("fromActivity"))) {
			fromOrderConfirm = true;
		}
		this.listView = mListView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		AddressModel addressModel = items.get(position);
		AddressViewHolder addressHolder;
		if (view == null) {
			view = inflater.inflate(R.layout.item_address_list_item, null);
			addressHolder = new AddressViewHolder(this, view);
			view.setTag(addressHolder);
		} else {
			addressHolder = (AddressViewHolder) view.getTag();
		}
		// New listeners are attached on every bind, because a recycled row would otherwise keep
		// the listeners for the address it showed before.
		if (fromOrderConfirm) {
			addressHolder.imageLayout.setOnClickListener(new AddressOrderClickListener(this, addressModel));
		} else {
			addressHolder.imageLayout.setOnClickListener(new AddressEditClickListener(this, addressModel));
		}

		addressHolder.nameText.setText(addressModel.getReceiveName());
		addressHolder.phoneText.setText(addressModel.getReceiveMobile());

		// Province, city and street are joined with four spaces each. The detail line goes into a
		// separate TextView.
		addressHolder.detailText.setText(addressModel.getReceivePro()+"    "+addressModel.getReceiveCity()+"    "+
				addressModel.getReceiveStreet());
		addressHolder.detailText2.setText(addressModel.getReceiveDetail());
		
		
		// The comparison starts from the constant, so a null flag counts as not default. The else
		// branch clears and hides the label, which a recycled row may still show.
		if (AddressModel.DEFAULT.equals(addressModel.getDefaultFlg())) {
			addressHolder.chosenText.setText(R.string.moren);
			addressHolder.chosenText.setVisibility(TextView.VISIBLE);
		} else {
			addressHolder.chosenText.setText("");
			addressHolder.chosenText.setVisibility(TextView.GONE);
		}

//		为删除按钮设置点击事件
		addressHolder.deleteButton.setOnClickListener(new AddressDeleteClickListener(this, addressModel));

		return view;
	}

}
