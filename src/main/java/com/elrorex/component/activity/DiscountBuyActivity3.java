/*
 * Shows a goods list, two cards per row, inside a pull-to-refresh scroll view. onCreate builds the
 * scroll container, stores the intent extras, sets a fixed header title and sends the campaign
 * request in initDisplayOptions. A reply given to onSuccess under METHOD_GOODS_LIST goes through
 * handleGoodsResponse to parseGoodsList. parseGoodsList reads the goodsList array, pads it to an
 * even size and calls addGoodsRow for each pair, appending rows to contentLayout4.
 */
package com.elrorex.component.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.elrorex.api.model.GoodsModel;
import com.elrorex.base.BaseActivity;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.request.CampaignRequests;
import com.elrorex.utils.FormatUtils;
import com.elrorex.utils.ViewFactory;
import com.elrorex.utils.ViewUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DiscountBuyActivity3 extends BaseActivity implements View.OnClickListener {

	PullToRefreshScrollView refreshView;
	/**
	 * Vertical container for all goods rows; nothing in this class clears it, so each drawn reply
	 * adds rows below the earlier ones.
	 */
	LinearLayout contentLayout4;
	/**
	 * Only read in onFailure, where a page-load failure shows its dialog only while this is 1.
	 */
	int pageIndex = 1;
	private String title;
	private String imagePath;
	private String commonParam;
	/**
	 * Holds the IK_ID intent extra, stored in onCreate before the request is sent.
	 */
	String itemId;
	private String backgroundColor;

	/**
	 * 类描述：发送初始请求
	 */
	final void initDisplayOptions() {
		// Sends the campaign-type request with a fixed type code as given and this activity as the
		// second argument.
		CampaignRequests.requestCampaignType("020001", this);
	}
	
	/**
	 * 类描述：绘制商品列表
	 * 
	 * @param product1
	 * @param product2
	 * @param verticalIndex
	 */
	private void addGoodsRow(GoodsModel product1, GoodsModel product2, int verticalIndex) {
		// 添加行
		View rowView = View.inflate(this, R.layout.item_product_list3, null);
		// Builds one row: product1 fills the left card and must be non-null, and product2 fills
		// the right card or, when null, leaves it hidden but still taking its space.
		DiscountBuy3ViewHolder holder = new DiscountBuy3ViewHolder(this, rowView);
		// With a background colour set, margins of 8dp outside and 4dp inside each card make the
		// centre gap (4 + 4 = 8dp) equal to the edge gaps.
		if (backgroundColor != null) {
			rowView.setBackgroundColor(Color.parseColor(backgroundColor));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
			int margin = ViewUtils.dpToPx(4);
			params.setMargins(margin * 2, 0, margin, margin * 2);
			holder.layoutC1.setLayoutParams(params);
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
			params2.setMargins(margin, 0, margin * 2, margin * 2);
			holder.layoutC2.setLayoutParams(params2);
		}

		// 左侧部分
		Display display = getWindowManager().getDefaultDisplay();

		
		// Both pictures are made square at half the display width less 33 px; for example, 1080 /
		// 2 - 33 = 507 px.
		ViewGroup.LayoutParams Params = holder.picC1.getLayoutParams();
		Params.height = display.getWidth()/2-33;
		Params.width = display.getWidth()/2-33;

		// The left card is tagged with getGoodsID, and the right card below with
		// getProductGoodsId.
		holder.layoutC1.setTag(product1.getGoodsID());
		getImageLoader().displayImage(product1.getGoodsImgUrl(), holder.picC1);
		String nameC1 = product1.getPdtName();
		holder.nameC1.setText(Html.fromHtml(nameC1));
		String details = product1.getPdtEname();
		holder.detailsC1.setText(Html.fromHtml(details));
		holder.newPriceC1.setText(FormatUtils.formatYuan(product1.getReferencePrice(),0));
		// 不同单元背景色不同
		if (verticalIndex % 4 == 0) {
			// verticalIndex takes the even values 0, 2, 4, ..., so it is 0 or 2 mod 4 and the two
			// colours swap on each row. At index 2 with no right product, only the left picture is
			// coloured.
			holder.picC1.setBackgroundColor(getResources().getColor(R.color.goods_background1));
			holder.picC2.setBackgroundColor(getResources().getColor(R.color.goods_background2));
		} else if (verticalIndex % 4 == 2 && product2 != null) {
			holder.picC1.setBackgroundColor(getResources().getColor(R.color.goods_background2));
			holder.picC2.setBackgroundColor(getResources().getColor(R.color.goods_background1));
		} else if (verticalIndex % 4 == 2 && product2 == null) {
			holder.picC1.setBackgroundColor(getResources().getColor(R.color.goods_background2));
		}
		holder.oldPriceC1.setText(FormatUtils.formatYuan(product1.getMarketPrice(),0));
		
		DiscountBuy3ProductClickListener navigateClickListener1 = new DiscountBuy3ProductClickListener(
				this, product1);
		holder.layoutC1.setOnClickListener(navigateClickListener1);
		// 设置划线,价格左侧
		setStrikeThrough(holder.oldPriceC1);

		// 右侧部分
		if (product2 != null) {
			getImageLoader().displayImage(product2.getGoodsImgUrl(), holder.picC2);
			String nameC2 = product2.getPdtName();
			holder.nameC2.setText(Html.fromHtml(nameC2));
			String details2 = product2.getPdtEname();
			holder.detailsC2.setText(Html.fromHtml(details2));
			holder.newPriceC2.setText(FormatUtils.formatYuan(product2.getReferencePrice(),0));
			holder.oldPriceC2.setText(FormatUtils.formatYuan(product2.getMarketPrice(),0));
			// 设置划线,价格右侧
			setStrikeThrough(holder.oldPriceC2);

			holder.layoutC2.setTag(product2.getProductGoodsId());
			DiscountBuy3ItemClickListener navigateClickListener2 = new DiscountBuy3ItemClickListener(
					this,product2);
			holder.layoutC2.setOnClickListener(navigateClickListener2);
			ViewGroup.LayoutParams Params2 = holder.picC2.getLayoutParams();
			Params2.height = display.getWidth()/2-33;
			Params2.width = display.getWidth()/2-33;
		} else {
			// INVISIBLE keeps the right card's width, so the left card stays at half width.
			holder.layoutC2.setVisibility(View.INVISIBLE);
		}
		contentLayout4.addView(rowView);
	}

	/**
	 * 类描述：呈现商品列表完整页面
	 * 
	 * @param responseBody
	 */
	private void handleGoodsResponse(JSONObject responseBody) {
		// Passes the reply straight to parseGoodsList.
		parseGoodsList(responseBody);
	}

	/**
	 * 类描述：绘制商品列表
	 * 
	 * @param responseBody
	 */
	@SuppressWarnings("unchecked")
	private void parseGoodsList(JSONObject responseBody) {

		// Any exception while reading or drawing is caught and printed, for example a reply with
		// no result object (optJSONObject then returns null). Rows already added stay in place.
		try {
			JSONArray goodsArray = responseBody.optJSONObject("result")
					.optJSONArray("goodsList");
			List<GoodsModel> productlist = ViewUtils.parseJsonList(goodsArray,
					GoodsModel.class);
			int idx = productlist.size();
			// Pads an odd list with null so that get(i + 1) stays in range. For example, 3 goods
			// become 4, the loop runs for i = 0 and 2, and the second row has an empty right card;
			// idx keeps the unpadded size.
			if (idx % 2 == 1) {
				productlist.add(null);
			}
			for (int i = 0; i < idx; i += 2) {
				GoodsModel product1 = productlist.get(i);
				GoodsModel product2 = productlist.get(i + 1);
				addGoodsRow(product1, product2, i);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 回调方法
	 * @param result 返回的json结果集
	 * @param methodName 接口名
	 */
	@Override
	public void onSuccess(JSONObject result, String methodName) {
		try {
			// Only goods list replies draw rows; any other successful reply just closes the
			// loading indicator in finally.
			if (methodName.equals(ApiConstants.METHOD_GOODS_LIST)) {
				handleGoodsResponse(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dismissLoading();
		}
	}

	/**
	 * 请求失败时回调
	 * @param result 返回的json结果集
	 * @param methodName 接口名
	 */
	@Override
	public void onFailure(JSONObject result, String methodName) {
		// Page-load failures show a dialog only on page 1, and data-load failures always do; other
		// method names, including the goods list, only close the loading indicator.
		if (methodName.equals(ApiConstants.METHOD_PAGE_LOAD)) {
			if (pageIndex == 1) {
				showErrorDialog(new DiscountBuy3OrderListener(this), null, result, true);
			}
		} else if (methodName.equals(ApiConstants.METHOD_DATA_LOAD)) {
			showErrorDialog(new DiscountBuy3PayListener(this), null, result, true);
		}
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
		setContentLayout(R.layout.activity_discountbuy);

		setBackVisible(true);

		LinearLayout contentLayout1 = (LinearLayout) findView(R.id.ll_content1);
		View layout = ViewFactory.createScrollViewNoTop(this);
		contentLayout1.addView(layout);
		// contentLayout4 goes inside the refreshable scroll view and must exist before
		// initDisplayOptions sends the request.
		contentLayout4 = new LinearLayout(context);
		contentLayout4.setOrientation(LinearLayout.VERTICAL);

		refreshView = ((PullToRefreshScrollView) layout.getTag());
		refreshView.setNeedFootLoaing(false);
		refreshView.setMode(Mode.BOTH);
		// Mode.BOTH lets the user pull from the top and the bottom; the pull is handled by
		// DiscountBuy3RefreshListener.
		refreshView.setOnRefreshListener(new DiscountBuy3RefreshListener(this));
		((ScrollView) refreshView.getRefreshableView())
				.addView(contentLayout4);

		// 初始化请求
		commonParam = getIntent().getStringExtra("IK_COMMON");
		// The header title is fixed, whatever IK_TITLE extra is read below.
		setHeadTitle("新品优选");
		itemId = getIntent().getStringExtra("IK_ID");
		title = getIntent().getStringExtra("IK_TITLE");
		imagePath = getIntent().getStringExtra("imagePath");
		// Runs last, after the extras have been stored.
		initDisplayOptions();
	}
}
