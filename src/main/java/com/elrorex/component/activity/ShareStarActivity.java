/*
 * Shows the user's share-star account: share ID, currency balance and a list of goods that is
 * reloaded by pulling down. Each refresh clears the list and requests page 1. onSuccess fills the
 * header fields, stores the rule and Q&A URLs used by the menu buttons, appends the goods,
 * advances pageIndex, and adds a "no more" footer once endFlg is "0". On each resume, the screen
 * either applies the single update held in KPMApplication.jsonConfig to the matching goods row, or
 * reloads the list from page 1.
 */
package com.elrorex.component.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elrorex.api.model.DisGoodModel;
import com.elrorex.base.BaseActivity;
import com.elrorex.base.KPMApplication;
import com.elrorex.common.widget.JsonCallback;
import com.elrorex.component.adapter.ShareStarAdapter;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.request.ShareStarRequests;
import com.elrorex.utils.ViewFactory;
import com.elrorex.utils.ViewUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareStarActivity extends BaseActivity implements View.OnClickListener, JsonCallback{

	private LinearLayout contentContainer;
	private ArrayList<DisGoodModel> goodsList;
	private PullToRefreshListView refreshListView;
	private ShareStarAdapter goodsAdapter;
	private View footerView;
	private TextView coinBalanceView;
	private TextView shareIdView;
	private TextView mbView;
	private TextView idView;
	private String ruleUrl;
	private String qaUrl;
	/**
	 * Next page to request: reset to 1 by onRefresh and advanced after each successful page.
	 */
	int pageIndex = 1;
	
	/**
	 * Clears the list first, so the page that is returned replaces the old rows instead of adding
	 * to them.
	 */
	protected void onRefresh(PullToRefreshBase<ListView> refreshView) {

		refreshListView.setNeedFootLoaing(true);
		goodsList.clear();		
		goodsAdapter.notifyDataSetChanged();
		pageIndex = 1;
		// The footer is taken off so that it is added again only when the new response reports the
		// end.
		refreshView.getRefreshableView().removeFooterView(footerView);
		ShareStarRequests.requestAccountPage(ShareStarActivity.this, ApiConstants.SHARE_STAR_ACCOUNT_PAGE, pageIndex);
	}
	
	@Override
	public void onSuccess(JSONObject json, String message) {
			
		try {
			
			// idView is hidden while the response is applied; the finally block shows it again
			// even if parsing fails.
			idView.setVisibility(View.GONE);
			if (ApiConstants.SHARE_STAR_ACCOUNT_PAGE.equals(message)) {
				
				JSONObject j = json.getJSONObject("result");
				// endFlg "0" marks the last page.
				boolean endflg = j.getString("endFlg").equals("0");
				shareIdView.setText(j.getString("shareUserID"));
				coinBalanceView.setText(j.getString("currencyBalance"));
				// optString gives an empty string when the key is missing, which leaves the
				// matching button in onClick inactive.
				ruleUrl = j.optString("distributionRuleURL");
				qaUrl = j.optString("commonQAURL");
				JSONArray goodsJson = j.getJSONArray("goodsInfo");
				goodsList.addAll(ViewUtils.parseJsonList(goodsJson, DisGoodModel.class));				
				
				if (endflg) {
					
					if (footerView == null) {
						
						footerView = ViewFactory.createNoMoreTextView(ShareStarActivity.this);						
					}
					
					refreshListView.setNeedFootLoaing(false);
					((ListView) refreshListView.getRefreshableView()).addFooterView(footerView);
				}
 
				goodsAdapter.notifyDataSetChanged();
				pageIndex += 1;
			}
			
		} catch (Exception e) {
			
			
		} finally {
			
			idView.setVisibility(View.VISIBLE);
			dismissLoading();			
			refreshListView.onRefreshComplete();			
		}
	}

	@Override
	public void onFailure(JSONObject json, String message) {

		if (ApiConstants.SHARE_STAR_ACCOUNT_PAGE.equals(message)) {
			
			idView.setVisibility(View.GONE);
			// On a failed account request the balance falls back to "0.00".
			coinBalanceView.setText("0.00");
			
			// Only a failure on the first page shows an error dialog; on later pages the indicator
			// is simply dismissed.
			if (pageIndex == 1) {
				showErrorDialog(new ShareStarConfirmListener(this), null, json, true);
	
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

		case R.id.btn_title_right:
			
			// Opens only after a successful response has supplied a non-empty rule URL.
			if ( ruleUrl != null && ruleUrl.length() > 0 ) {
						
				Bundle bundle = new Bundle();
				bundle.putString("IK_URL", ruleUrl);
				openActivity(PopWebViewActivity.class, bundle);
			}
			
			break;
		case R.id.ll_star_my_share:
			
			openActivityPlain(ShareStarMyGoodsActivity.class);
			
			break;
		case R.id.ll_apply_amount:
			
			openActivityPlain(ShareStarApplyAmountActivity.class);
			
			break;
		case R.id.ll_product_sort:
			
			openActivityPlain(SearchActivity.class);
			
			break;
		case R.id.ll_usuelly_qus:
			
			if ( qaUrl != null && qaUrl.length() > 0 ) {
						
				Bundle bundle = new Bundle();
				bundle.putString("IK_TITLE", getString(R.string.usuelly_qus));
				bundle.putString("IK_URL", qaUrl);
				
				
				openActivity(WebViewActivity.class, bundle);
			}
			
			break;
		default:
			break;
		}
	}
	
	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_share_star);
		setBackVisible(true);

		Button quest = setRightButton(true, "", R.drawable.icon_quest_while);
		// A 40 dp square button pinned to the right of the header.
		RelativeLayout.LayoutParams rightButtonlp = new RelativeLayout.LayoutParams(ViewUtils.dpToPx(40.0F), ViewUtils.dpToPx(40.0F));
		rightButtonlp.rightMargin = 5;
		rightButtonlp.topMargin = 5;
		rightButtonlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		quest.setLayoutParams(rightButtonlp);

		findView(R.id.base_head).setBackgroundColor(getResources().getColor(R.color.share_start_red));
		setHeadTitle(getString(R.string.share_star));
		
		contentContainer = (LinearLayout) findView(R.id.ll_scroll_content);
				
		View refreshView = ViewFactory.createTopableListView(ShareStarActivity.this);
		contentContainer.addView(refreshView);
		// The pull-to-refresh list is carried as the tag of the view that ViewFactory returns.
		refreshListView = (PullToRefreshListView) refreshView.getTag();
		goodsList = new ArrayList<DisGoodModel>();
		goodsAdapter = new ShareStarAdapter(ShareStarActivity.this, goodsList);
		refreshListView.setAdapter(goodsAdapter);
		refreshListView.setBackgroundColor(getResources().getColor(R.color.content_bg_color));
		refreshListView.setMode(Mode.PULL_FROM_START);
		refreshListView.setNeedFootLoaing(true);
		refreshListView.setPadding(10, 0, 10, 0);
		((ListView) refreshListView.getRefreshableView()).setDivider(null);
		refreshListView.setOnRefreshListener(new ShareStarRefreshListener(this));
		
		coinBalanceView = (TextView)findView(R.id.tv_cat_coin);
		// Cleared here so that the first onResume does a full load instead of applying an old
		// update.
		KPMApplication.jsonConfig = null;
		shareIdView = (TextView)findView(R.id.tv_share_id);
		mbView = (TextView)findView(R.id.tv_mb);
		idView = (TextView)findView(R.id.tv_id);
	}
	
	@Override
	protected void onResume() {

		super.onResume();

		ViewUtils.ignoreObject(KPMApplication.jsonConfig);
		
		// A non-null value holds one update with "goodsID" and "count".
		if (KPMApplication.jsonConfig != null) {
			
			try {
				
				for (DisGoodModel d : goodsList) {
					
					// Only the first row with a matching goods ID is updated. Because jsonConfig
					// is cleared afterwards, the update is applied once and no reload happens on
					// this resume.
					if (d.getGoodsID().equals(KPMApplication.jsonConfig.getString("goodsID"))) {
						
						d.setGoodsDisTimes(KPMApplication.jsonConfig.getString("count"));
						goodsAdapter.notifyDataSetChanged();
						break;
					}
				}
				
				KPMApplication.jsonConfig = null;
				
			} catch (JSONException e) {
				
				ViewUtils.ignoreObject("error");
				onRefresh(refreshListView);
				e.printStackTrace();
			}
			
		} else {
			
			// With no pending update, every resume reloads the list from page 1.
			onRefresh(refreshListView);
		}
	}
	
	
}
