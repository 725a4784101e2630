/*
 * Shows a pull-to-refresh list of discounted goods. The root view is inflated once and returned
 * again on later onCreateView calls. A request is sent through the host only when the fragment is
 * visible, prepared and not yet loaded; onSuccess then builds one row per goods entry into the
 * refresh content layout. Pull-down clears the flag and the rows and requests again. Both the
 * parse path and onError dismiss the host's loading indicator.
 */
package com.elrorex.component.home;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elrorex.api.model.GoodsModel;
import com.elrorex.base.BaseFragment;
import com.elrorex.component.customview.CountDownTimerView;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.utils.FormatUtils;
import com.elrorex.utils.PullRefreshHelper;
import com.elrorex.utils.ViewUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("ValidFragment") public class DiscountFragment extends BaseFragment implements View.OnClickListener,
		PullToRefreshBase.OnRefreshListener2<ScrollView> {
	/**
	 * Cached across onCreateView calls, so the same view tree is handed back after the fragment's
	 * view is recreated.
	 */
	private View rootView;
	private RelativeLayout headerLayout;
	private double imagePercent = 1.2;
	private LinearLayout listLayout;
	private LayoutInflater inflater7;
	/**
	 * Becomes true once the root view exists; until then requestGoods sends nothing.
	 */
	private boolean isPrepared = false;
	private int layoutId = 0;
	/**
	 * Set in onSuccess before parsing, so a further request stays blocked even if parsing throws;
	 * only pull-down refresh clears it.
	 */
	private boolean isLoaded = false;

	@SuppressLint("ValidFragment")
	public DiscountFragment(int id) {
		super();
		layoutId = id;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// On a repeat call the cached view is detached from its old parent first, because an
		// Android view can have only one parent.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null)
				parent.removeView(rootView);
		} else {
			inflater7 = inflater;
			rootView = inflater.inflate(layoutId, container, false);
			headerLayout = (RelativeLayout) rootView.findViewById(R.id.meLayout);
			initPullRefresh(headerLayout);
			// The id comes from the class name's hash, so every instance of this class gives its
			// root view the same id.
			rootView.setId(this.getClass().getName().hashCode());
			isPrepared = true;
			// The first load attempt runs right after isPrepared is set, so it can fire at once if
			// the fragment is already visible.
			onLoad();
		}
		return rootView;
	}

	private void initPullRefresh(RelativeLayout layout)
	{
		// The returned layout is where goods rows are added and what pull-down refresh clears.
		listLayout = PullRefreshHelper.createRefreshContent(layout, null,this,PullToRefreshBase.Mode.PULL_FROM_START);
	}
	
	private void showGoodsList(JSONObject json) {
		JSONObject result;
		try {
			// A missing result object leaves result null and the next line throws. The catch logs
			// it, and finally still dismisses loading.
			result = json.optJSONObject("result");
			JSONArray body = result.optJSONArray("goodsInfo");
			List<GoodsModel> localArrayList= ViewUtils.parseJsonList(body, GoodsModel.class);
			int t_size = localArrayList.size();

			for(int i=0;i<t_size;i++)
			{

				// Rows are inflated without a parent; they are attached later by
				// listLayout.addView.
				RelativeLayout goods_item=(RelativeLayout) inflater7.inflate(R.layout.fragment_speciadiscount_item, null);
				final String goodsID= localArrayList.get(i).getGoodsID();
				goods_item.setOnClickListener(new GoodsDetailClickListener(this,goodsID));

				FrameLayout fl = (FrameLayout) goods_item.findViewById(R.id.fl_content);
				// The frame takes the display width; its height comes from the display height: a
				// height of 1200 gives 1000, since 1200 / 1.2 = 1000.
				fl.setLayoutParams(new RelativeLayout.LayoutParams(host.getDisplayWidth(),(int) (host.getDisplayHeight()/imagePercent)));

				ImageView _iv=(ImageView) goods_item.findViewById(R.id.iv_bg);

				host.getImageLoader().displayImage(localArrayList.get(i).getBackDisImage(),_iv,host.getListDisplayOptions());
				CountDownTimerView timerView=(CountDownTimerView) goods_item.findViewById(R.id.timerViewShowOnly);
				// Start times that are empty or shorter than 14 characters leave the timer unset.
				// Otherwise the substrings at 4-6, 6-8, 8-10 and 10-12 are passed to setTime in
				// that order.
				if(!FormatUtils.isEmpty(localArrayList.get(i).getDisStartTime()) && localArrayList.get(i).getDisStartTime().length()>=14)
				{
					timerView.setTime(localArrayList.get(i).getDisStartTime().substring(4, 6), localArrayList.get(i).getDisStartTime().substring(6, 8), localArrayList.get(i).getDisStartTime().substring(8, 10), localArrayList.get(i).getDisStartTime().substring(10, 12));
		
				}
				TextView title=(TextView) goods_item.findViewById(R.id.tv_name);
				title.setText(localArrayList.get(i).getGoodsTitle()+localArrayList.get(i).getGoodsName());

				TextView oldPrice=(TextView) goods_item.findViewById(R.id.tv_oldprice);
				oldPrice.setText(FormatUtils.formatYuan(localArrayList.get(i).getGoodsOldPrice(),0));
				// setFlags replaces the paint's flags with strike-through alone rather than adding
				// it to the existing flags.
				oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				
				TextView newPrice=(TextView) goods_item.findViewById(R.id.tv_newprice);
				newPrice.setText(FormatUtils.formatYuan(localArrayList.get(i).getGoodsSalePrice(),0));
				
				TextView toatal_count =(TextView) goods_item.findViewById(R.id.tv_num);
				toatal_count.setVisibility(View.INVISIBLE);

				TextView nation_title_tv=(TextView) goods_item.findViewById(R.id.tv_from);
				nation_title_tv.setText(localArrayList.get(i).getGoodsNativeName());

				ImageView _iv_nation=(ImageView) goods_item.findViewById(R.id.iv_nation);

				host.getImageLoader().displayImage(localArrayList.get(i).getGoodsNativeImage(),_iv_nation,host.getDisplayOptions());

				ImageView _iv_big=(ImageView) goods_item.findViewById(R.id.iv_big);
				// The timer stays hidden until this big image's load completes, when
				// CountDownImageListener shows it.
				host.getImageLoader().displayImage(localArrayList.get(i).getGoodsDisImage(),_iv_big,host.getDisplayOptions(),new CountDownImageListener(this, timerView));
				
				listLayout.addView(goods_item);
			}


		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs whether parsing succeeds or throws, so the loading indicator is dismissed
			// either way.
			host.dismissLoading();
		}
	}

	
	private void requestGoods() {
		// All three must hold: userVisible from the base class, the view prepared, and no
		// successful response since the last pull-down.
		if (userVisible && isPrepared && !isLoaded) {
			// This fragment becomes the host's callback before sending. onSuccess acts only on the
			// SPECIAL_DISCOUNT tag, the same constant passed here.
			host.setCallback(this);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("doType", "2");
			host.sendRequest(ApiConstants.SPECIAL_DISCOUNT, params, ApiConstants.SPECIAL_DISCOUNT);
		}

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		isLoaded = false;
		// Old rows are removed before the new request, so fresh results are not appended below
		// them.
		listLayout.removeAllViews();
		requestGoods();	
		// The refresh gesture is completed at once, without waiting for the response.
		refreshView.onRefreshComplete();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		
	}
	@Override
	public void onClick(View v) {
	}

	@Override
	public void onError(JSONObject json, String tag) {
		host.dismissLoading();
	}

	@Override
	protected void onLoad() {
		requestGoods();
	}

	@Override
	public void onSuccess(JSONObject json, String tag) {
		try {
			isLoaded = true;
			// Responses with any other tag are ignored but still set isLoaded.
			if (tag.equals(ApiConstants.SPECIAL_DISCOUNT)) {
				showGoodsList(json);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
