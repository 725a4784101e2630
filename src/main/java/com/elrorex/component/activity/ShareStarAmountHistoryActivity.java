/*
 * Shows the user's apply history as a list that loads page by page, together with the total in
 * "applyHisMoneySum". onCreate requests page 1. Pulling down clears the list and requests page 1
 * again, and pulling up requests page pageIndex. onSuccess appends the rows and advances
 * pageIndex. On the last page it shows a "no data" header if the list is empty, or a "no more"
 * footer otherwise.
 */
package com.elrorex.component.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elrorex.api.model.DisGoodModel;
import com.elrorex.base.BaseActivity;
import com.elrorex.common.widget.JsonCallback;
import com.elrorex.component.adapter.ShareStarHisAdapter;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.request.ShareStarRequests;
import com.elrorex.utils.ViewFactory;
import com.elrorex.utils.ViewUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareStarAmountHistoryActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener2<ListView>, JsonCallback{

	private LinearLayout contentContainer;
	private ArrayList<DisGoodModel> historyList;
	private PullToRefreshListView refreshListView;
	private ShareStarHisAdapter historyAdapter;
	private View footerView;
	private View headerView;
	private TextView incomeView;
	
	/**
	 * Next page to request, advanced by one after each successful page.
	 */
	int pageIndex = 1;
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

		refreshListView.setNeedFootLoaing(true);
		historyList.clear();		
		historyAdapter.notifyDataSetChanged();
		pageIndex = 1;
		refreshView.getRefreshableView().removeFooterView(footerView);
		// Both the header and the footer are removed, because the previous last page may have
		// added either one.
		refreshView.getRefreshableView().removeHeaderView(headerView);
		// First-page requests pass true as the final argument; the pull-up request passes false.
		ShareStarRequests.requestAccountPageFlag(this, ApiConstants.SHARE_STAR_AMOUNT_HISTORY, pageIndex, true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

		ShareStarRequests.requestAccountPageFlag(this, ApiConstants.SHARE_STAR_AMOUNT_HISTORY, pageIndex, false);
	}
	
	
	@Override
	public void onSuccess(JSONObject json, String message) {
			
		try {
			
			if (ApiConstants.SHARE_STAR_AMOUNT_HISTORY.equals(message)) {
				
				JSONObject j = json.getJSONObject("result");
				// endFlg "0" marks the last page.
				boolean endflg = j.getString("endFlg").equals("0");
				incomeView.setText(j.getString("applyHisMoneySum"));
				JSONArray applyHisJson = j.getJSONArray("applyHisInfo");
				historyList.addAll(ViewUtils.parseJsonList(applyHisJson, DisGoodModel.class));				
				
				// An empty list on its last page shows a "no data" header instead of the footer;
				// the two are never added by the same response.
				if (endflg && historyList.size() == 0) {
					
					if (headerView == null) {
						
						headerView = ViewFactory.createDatalessView(ShareStarAmountHistoryActivity.this, R.drawable.less_amount, R.string.less_bank);
						// Colour 0 is fully transparent, so the list background shows through the
						// header.
						headerView.setBackgroundColor(0);
					}
					
					refreshListView.setNeedFootLoaing(false);
					((ListView) refreshListView.getRefreshableView()).addHeaderView(headerView);
				
					
				} else if (endflg) {
					
					if (footerView == null) {
						
						footerView = ViewFactory.createNoMoreTextView(ShareStarAmountHistoryActivity.this);						
					}
					
					refreshListView.setNeedFootLoaing(false);
					((ListView) refreshListView.getRefreshableView()).addFooterView(footerView);
				}
 
				historyAdapter.notifyDataSetChanged();
				pageIndex += 1;
			}
			
		} catch (Exception e) {
			
			
		} finally {
			
			dismissLoading();			
			refreshListView.onRefreshComplete();			
		}
	}

	@Override
	public void onFailure(JSONObject json, String message) {

		if (ApiConstants.SHARE_STAR_AMOUNT_HISTORY.equals(message)) {
			
			// Only a failure on the first page shows an error dialog; on later pages the indicator
			// is simply dismissed.
			if (pageIndex == 1) {
				showErrorDialog(new AmountHistoryDialogListener(this), null, json, true);
	
			} else {

				dismissLoading();	
			}
		} else {
			
			dismissLoading();					
		}
		
		refreshListView.onRefreshComplete();				
	}
	
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

			default:
				break;
		
		}
	}
	
	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_share_star_his);
		setBackVisible(true);
	
		View head = findView(R.id.base_head); 
		incomeView = (TextView)findView(R.id.tv_income);
		head.setBackgroundColor(getResources().getColor(R.color.share_start_red));
		setHeadTitle(getString(R.string.lsjl));
		
		contentContainer = (LinearLayout) findView(R.id.ll_content_main);
				
		View refreshView = ViewFactory.createTopableListView(ShareStarAmountHistoryActivity.this);
		contentContainer.addView(refreshView);
		refreshListView = (PullToRefreshListView) refreshView.getTag();
		historyList = new ArrayList<DisGoodModel>();
		historyAdapter = new ShareStarHisAdapter(ShareStarAmountHistoryActivity.this, historyList);
		refreshListView.setAdapter(historyAdapter);
		refreshListView.setBackgroundColor(getResources().getColor(R.color.content_bg_color));
		refreshListView.setMode(Mode.PULL_FROM_START);
		refreshListView.setNeedFootLoaing(true);
		refreshListView.setPadding(10, 0, 10, 0);
		((ListView) refreshListView.getRefreshableView()).setDivider(null);
		refreshListView.setOnRefreshListener(this);

		// Initial load, with pageIndex still 1.
		ShareStarRequests.requestAccountPageFlag(this, ApiConstants.SHARE_STAR_AMOUNT_HISTORY, pageIndex, true);
	}
}
