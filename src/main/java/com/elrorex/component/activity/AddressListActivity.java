/*
 * Lists the user's saved addresses in a swipe list held inside a pull-to-refresh scroll view.
 * Every onResume reloads the list. A successful load replaces the items and then requests the
 * default address, whose real name and ID card number are kept in currentAddress. The new-address
 * button passes currentAddress and the order-confirm flag to AddressEditActivity. An empty list or
 * a failed load replaces the rows with a header view.
 */
package com.elrorex.component.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.elrorex.api.model.AddressModel;
import com.elrorex.base.BaseActivity;
import com.elrorex.common.widget.JsonCallback;
import com.elrorex.component.adapter.AddressAdapter;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.request.AddressRequests;
import com.elrorex.utils.ViewFactory;
import com.elrorex.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressListActivity extends BaseActivity implements View.OnClickListener, JsonCallback{
	private PullToRefreshScrollView refreshLayout;
	private AddressAdapter adapter;
	private Button newAddressButton;
	private View netErrorHeader;
	private View emptyHeader;
	private LinearLayout contentLayout2;
	private List<AddressModel> addressList;
	SwipeListView swipeListView;
	
	
	/**
	 * Only the real name and ID card number are set, from the default-address response; the edit
	 * screen sees no address ID and uses it as a prefill.
	 */
	private AddressModel currentAddress = new AddressModel();
	
	
	
	/**
	 * Set in onCreate when the "fromActivity" extra equals "OrderConfrimActivity", then forwarded
	 * to the edit screen as "IK_FLAG".
	 */
	private boolean fromOrderConfirm = false;
	
	final void loadAddressList(){
		AddressRequests.requestAddressList(this, ApiConstants.ADDRESS_LIST);
	}
	
	/**
	 * The pull-to-refresh view comes from the tag of the view ViewFactory builds. The swipe list
	 * goes inside its scroll view, and the adapter shares addressList, so changes to that list
	 * appear after notifyDataSetChanged.
	 */
	public void initDisplayOptions() {
		newAddressButton = findView(R.id.btn_new_address);
		newAddressButton.setOnClickListener(this);
		LinearLayout container = findView(R.id.ll_address);
		View content1 = ViewFactory.createTopableScrollView((Activity) this);
		container.addView(content1);
		refreshLayout = (PullToRefreshScrollView) content1.getTag();
		refreshLayout.setOnRefreshListener(new AddressListRefreshListener(this));
		addressList = new ArrayList<AddressModel>();
		contentLayout2 = new LinearLayout(context);
		contentLayout2.setOrientation(LinearLayout.VERTICAL);
		refreshLayout.setBackgroundColor(getResources().getColor(R.color.lightgray2));
		((ScrollView) refreshLayout.getRefreshableView()).addView(contentLayout2);

		
		swipeListView = (SwipeListView) getLayoutInflater().inflate(R.layout.item_shoppcar_swlistview2, null);
		adapter = new AddressAdapter(this, addressList, swipeListView);
		contentLayout2.addView(swipeListView);
		swipeListView.setAdapter(adapter);
		swipeListView.setSwipeListViewListener(new AddressListSwipeListener(this));
	}

	@Override
	public void onSuccess(JSONObject response, String tag) {
		try {
			if (tag.equals(ApiConstants.ADDRESS_LIST)) {
				JSONObject result = response.getJSONObject("result");
				JSONArray jsonArray = result.getJSONArray("addressInfo");
				// The list is cleared before parsing, so each load fully replaces the old items.
				// The default-address request goes out on every successful list load.
				addressList.clear();
				AddressRequests.requestDefaultAddress(this, ApiConstants.DEFAULT_ADDRESS);
				for (int i = 0; i < jsonArray.length(); i++) {
					AddressModel cat = ViewUtils.parseJson(jsonArray.getJSONObject(i), AddressModel.class);
					addressList.add(cat);
				}
				// Both headers are removed first, so that a refresh cannot stack an old error or
				// empty header on top of new results.
				swipeListView.removeHeaderView(netErrorHeader);
				swipeListView.removeHeaderView(emptyHeader);
				if (addressList.size() > 0) {
					adapter.notifyDataSetChanged();
					swipeListView.g();
					cSetFocus(newAddressButton);
				} else {
					if (emptyHeader == null) {
						emptyHeader = ViewFactory.createOptionalDatalessView(this, R.drawable.less_address, R.string.address_less);
					}
					adapter.notifyDataSetChanged();
					// The adapter is taken off while the header is added and then put back,
					// because older ListView versions accept headers only before an adapter is
					// set.
					swipeListView.setAdapter(null);
					swipeListView.addHeaderView(emptyHeader, null, false);
					swipeListView.setAdapter(adapter);
				}
			}else{
				if (tag.equals(ApiConstants.DEFAULT_ADDRESS)) {
					JSONObject result = response.getJSONObject("result");
					JSONObject jsonObject = result.getJSONObject("addressInfo");
					if (jsonObject.get("realname") != null) {
						currentAddress.setRealname(jsonObject.get("realname").toString());
					}
					if (jsonObject.get("idCardNo") != null) {
						currentAddress.setIdCardNo(jsonObject.get("idCardNo").toString());
					}
				}
			}
		} catch (Exception e) {
			dismissLoading();
			e.printStackTrace();
		} finally {
			waitForLayout(contentLayout2);
			refreshLayout.onRefreshComplete();
		}
	}
	
	
	@Override
	public void onFailure(JSONObject response, String tag) {
		dismissLoading();
		if (ApiConstants.DEFAULT_ADDRESS.equals(tag)) {
			return;
		}
		addressList.clear();
		refreshLayout.onRefreshComplete();
		adapter.notifyDataSetChanged();
		swipeListView.setAdapter(null);
		swipeListView.removeHeaderView(netErrorHeader);
		swipeListView.removeHeaderView(emptyHeader);
		if (netErrorHeader == null) {
			netErrorHeader = ViewFactory.createDatalessView(this, R.drawable.net_less, R.string.net_less_pull_reflash);
		}
		swipeListView.addHeaderView(netErrorHeader, null, false);
		swipeListView.setAdapter(adapter);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_address_list);
		TextView head = findView(R.id.head_title_text);
		head.setText(getString(R.string.dzgl));
		setBackVisible(true);
		initDisplayOptions();

		if ("OrderConfrimActivity".equals(getIntent().getStringExtra("fromActivity"))) {
			fromOrderConfirm = true;
		}
	}

	@Override
	public void onClick(View v){
		switch(v.getId()){
		case R.id.btn_new_address:
			Bundle bundle = new Bundle();
			bundle.putBoolean("IK_FLAG", fromOrderConfirm);
			bundle.putSerializable("IK_COMMON", currentAddress);
			openActivity(AddressEditActivity.class, bundle);
			break;
		}
	}
	@Override
	protected void onResume() {
		loadAddressList();
		super.onResume();
	}


}
