/*
 * Shows a ranked goods list under a header inside a pull-to-refresh scroll view. onCreate builds
 * the container and the header, then sends the ranking request from initDisplayOptions. Each
 * successful reply goes to appendGoods, which adds the new goods to goodsList and rebuilds the
 * whole view: the header first, then one row per item, numbered by its position. addGoodsItem
 * draws each row, using icon views for ranks 1 to 3 and a text number beyond that, and gives the
 * last row a different bottom line.
 */
package com.elrorex.component.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.elrorex.api.model.GoodsModel;
import com.elrorex.base.BaseActivity;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.utils.FormatUtils;
import com.elrorex.utils.ViewFactory;
import com.elrorex.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public final class DiscountBuyActivity4 extends BaseActivity implements View.OnClickListener {

	PullToRefreshScrollView refreshView;
	/**
	 * Vertical container that is cleared and refilled on every reply.
	 */
	LinearLayout contentLayout5;
	private View headerView; //排行榜的标题页
	int pageNumber = 1; //请求页码
	private int pageSize = 20; //页面大小
	/**
	 * Grows across replies and is never cleared in this class, so each rebuild shows all goods
	 * received so far.
	 */
	List<GoodsModel> goodsList = new ArrayList<GoodsModel>();

	/**
	 * 类描述：初始化输入参数并发送请求
	 */
	final void initDisplayOptions() {
		
		// Sends the ranking request with the two paging fields as string parameters, passing this
		// activity as the callback.
		HashMap<String, String> hashParams = new HashMap<String, String>();
		hashParams.put("pageCount", String.valueOf(pageNumber));
		hashParams.put("pageNumber", String.valueOf(pageSize));
		
		sendRequestWithCallback(ApiConstants.METHOD_GOODS_RANK_LIST, hashParams, ApiConstants.METHOD_GOODS_RANK_LIST, this);
	}

	/**
	 * 类描述：增加商品排行项
	 * 
	 * @param goods
	 * @param lastOne
	 */
	private void addGoodsItem(GoodsModel goods, boolean lastOne) {
		// 添加行
		View rowView = View.inflate(this, R.layout.item_product_list4, null);
		// Relies on sortNum having been set by appendGoods. The rank decides the marker: "1", "2"
		// and "3" reveal sortIcon4, sortIcon2 and sortIcon3, and any other value is shown as text
		// in sortNum1.
		DiscountBuy4ViewHolder holder = new DiscountBuy4ViewHolder(this, rowView);
		
		holder.layoutC1.setTag(goods.getGoodsID());
		getImageLoader().displayImage(goods.getPictureUrl(), holder.picC1);
		holder.nameC1.setText(goods.getPdtName());
		holder.newPriceC1.setText(FormatUtils.formatYuan(goods.getReferencePrice(),0));
		
		if(goods.getSortNum().equals("1")){
			holder.sortIcon4.setVisibility(View.VISIBLE);
		}else if(goods.getSortNum().equals("2")){
			holder.sortIcon2.setVisibility(View.VISIBLE);
		}else if(goods.getSortNum().equals("3")){
			holder.sortIcon3.setVisibility(View.VISIBLE);
		}else{
			holder.sortNum1.setVisibility(View.VISIBLE);
			holder.sortNum1.setText(goods.getSortNum());
		}
		
		// Only the final row swaps bottomLine1 for bottomLine2.
		if(lastOne){
			holder.bottomLine1.setVisibility(View.GONE);
			holder.bottomLine2.setVisibility(View.VISIBLE);
		}
		
		DiscountBuy4ProductClickListener navigateClickListener1 = new DiscountBuy4ProductClickListener(
				this,goods);
		holder.layoutC1.setOnClickListener(navigateClickListener1);
		contentLayout5.addView(rowView);
	}

	/**
	 * 类描述：加载完处理
	 * @param result
	 */
	@SuppressWarnings("unchecked")
	private void appendGoods(JSONObject result) {
		// Appends the reply's appCatList to the goods that earlier replies delivered.
		List<GoodsModel> goods = ViewUtils.parseJsonList(result.optJSONObject("result").optJSONArray("appCatList"), GoodsModel.class);
		for (int i = 0; i < goods.size(); i++) {
			GoodsModel goodsModel = goods.get(i);
			goodsList.add(goodsModel);
		}

		
		// removeAllViews also detaches headerView, which must happen before it is added again,
		// because Android throws when a view that already has a parent is added.
		contentLayout5.removeAllViews();
		contentLayout5.addView(headerView);

		boolean lastOne = false;

		for (int i = 0; i < goodsList.size(); i++) {
			// The rank is the position in goodsList and overwrites any sortNum from the reply. For
			// example, after two replies of 20 goods the rows are numbered 1 to 40 and only row 40
			// gets lastOne true.
			goodsList.get(i).setSortNum(String.valueOf(i+1));
			if (i+1 == goodsList.size()) {
				lastOne = true;
			}
			addGoodsItem(goodsList.get(i), lastOne);
		}
	}

	
	/**
	 * 回调方法
	 * @param result 返回的json结果集
	 * @param methodName 接口名
	 */
	@Override
	public void onSuccess(JSONObject result, String methodName) {
		// Every successful reply is rendered as ranking data, whatever its methodName.
		appendGoods(result);
	}

	/**
	 * 请求失败时回调
	 * @param result 返回的json结果集
	 * @param methodName 接口名
	 */
	@Override
	public void onFailure(JSONObject result, String methodName) {
		// A failure is not retried automatically; the user may pull to refresh.
		dismissLoading();
	}

	/**
	 * 覆盖OnClickListener中的方法。
	 * @param view 当前点击的控件
	 */
	@Override
	public void onClick(View view) {
	}

	/**
	 * 初始化界面，装载控件。
	 */
	@Override
	protected void onCreate(Bundle arg0) {

		// 初始化参数
		super.onCreate(arg0);

		// 绘制主体内容
		setContentLayout(R.layout.activity_discountbuy4);

		LinearLayout contentLayout1 = (LinearLayout) findView(R.id.ll_content1);
		View layout = ViewFactory.createScrollViewNoTop(this);
		contentLayout1.addView(layout);
		contentLayout5 = new LinearLayout(context);
		contentLayout5.setOrientation(LinearLayout.VERTICAL);

		LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		// The header is inflated once and reused on every rebuild in appendGoods.
		headerView = View.inflate(DiscountBuyActivity4.this,R.layout.item_product_list_top4, null);
		
		refreshView = ((PullToRefreshScrollView) layout.getTag());
		refreshView.setNeedFootLoaing(false);
		refreshView.setMode(Mode.BOTH);
		// Pulls from either end are handled by DiscountBuy4RefreshListener.
		refreshView.setOnRefreshListener(new DiscountBuy4RefreshListener(this));
		((ScrollView) refreshView.getRefreshableView()).addView(contentLayout5);

		// 初始化请求
		initDisplayOptions();
	}
}
