/*
 * Shows a discount screen inside a pull-to-refresh scroll view: a block of brand cards, four per
 * row, followed by goods cards, two per row. onCreate builds the scroll container and sends the
 * first brand discount list request through buildTitledDialog. The reply reaches onSuccess, which
 * passes it to renderResult, and the brand block is drawn only for the first page. renderResult
 * reads brandList, listInfo and endFlg from the reply's result object and pads each list with
 * nulls so it splits evenly into rows. It hands each row to addBrandRow or addGoodsRow, which
 * append views to contentLayout3, while requestPage and noMoreData decide whether later replies
 * are drawn.
 */
package com.elrorex.component.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.elrorex.api.model.BrandModel;
import com.elrorex.api.model.SoleBrandGoodsModel;
import com.elrorex.base.BaseActivity;
import com.elrorex.component.customview.JustifyTextView;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.request.GoodsListRequests;
import com.elrorex.utils.FormatUtils;
import com.elrorex.utils.ViewFactory;
import com.elrorex.utils.ViewUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DiscountBuyActivity2 extends BaseActivity implements View.OnClickListener {

	/**
	 * Pull-to-refresh view read from the tag of the layout built in onCreate; its scrollable child
	 * holds contentLayout3.
	 */
	PullToRefreshScrollView refreshView;
	/**
	 * Vertical container that every brand block and goods row is appended to; it is created in
	 * onCreate, so rows can only be added after that.
	 */
	LinearLayout contentLayout3;
	String title;
	private String backgroundColor;
	/**
	 * Only read in onFailure, where a failed page load shows an error dialog only while this is 1.
	 */
	int pageIndex = 1;
	private int pageSize = 12;
	/**
	 * Page that the current reply belongs to; onSuccess draws brands plus goods when it is 1, and
	 * goods alone otherwise.
	 */
	int requestPage = 1;
	/**
	 * Set to true by renderResult once a reply's endFlg is "0"; from then on onSuccess ignores
	 * replies for pages other than 1.
	 */
	boolean noMoreData = false;

	/**
	 * Inflates one four-slot brand row and fills a slot for each non-null brand with its logo,
	 * HTML-rendered name, id tag and click listener, then adds the row to the holder's brandLayout
	 * inside rowView. It returns the same rowView it was given, so renderResult can call it
	 * repeatedly and collect every brand row in one container. brand1 must not be null; empty
	 * slots keep their inflated defaults.
	 */
	private View addBrandRow(View rowView, BrandModel brand1, BrandModel brand2, BrandModel brand3, BrandModel brand4) {
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		// The holder is built over the shared rowView, and its brandLayout is where this row is
		// added at the end.
		DiscountBuy2ViewHolder holder = new DiscountBuy2ViewHolder(this, rowView);
		// 用来装入品牌卡列表
		LinearLayout row = (LinearLayout) inflater.inflate(R.layout.item_product_list_top2_unit, null);
		holder.layoutC3 = ((LinearLayout) row.findViewById(R.id.unit_1)); //第一个品牌外框布局
		holder.layoutC4 = ((LinearLayout) row.findViewById(R.id.unit_2)); //第二个品牌外框布局
		holder.layoutC5 = ((LinearLayout) row.findViewById(R.id.unit_3)); //第三个品牌外框布局
		holder.layoutC6 = ((LinearLayout) row.findViewById(R.id.unit_4)); //第四个品牌外框布局
		holder.picC3 = ((ImageView) row.findViewById(R.id.unit_1_1_brand)); //第一个品牌图片
		holder.picC4 = ((ImageView) row.findViewById(R.id.unit_2_1_brand)); //第二个品牌图片
		holder.picC5 = ((ImageView) row.findViewById(R.id.unit_3_1_brand)); //第三个品牌图片
		holder.picC6 = ((ImageView) row.findViewById(R.id.unit_4_1_brand)); //第四个品牌图片
		holder.nameC3 = ((JustifyTextView) row.findViewById(R.id.unit_1_2_name)); //第一个品牌名称
		holder.nameC4 = ((JustifyTextView) row.findViewById(R.id.unit_2_2_name)); //第二个品牌名称
		holder.nameC5 = ((JustifyTextView) row.findViewById(R.id.unit_3_2_name)); //第三个品牌名称
		holder.nameC6 = ((JustifyTextView) row.findViewById(R.id.unit_4_2_name)); //第四个品牌名称	
		
		// 品牌图片一效果处理
		holder.layoutC3.setTag(brand1.getBrandId());
		getImageLoader().displayImage(brand1.getBrandLogoUrl(), holder.picC3);
		String nameC3 = brand1.getBrandName();
		// Html.fromHtml renders markup or entities in the brand name instead of showing them
		// literally.
		holder.nameC3.setText(Html.fromHtml(nameC3));
		BrandEntryClickListener navigateClickListener1 = new BrandEntryClickListener(this, brand1);
		holder.layoutC3.setOnClickListener(navigateClickListener1);

		// 品牌图片二效果处理
		if (brand2 != null) {
			// Slots two to four are filled only when the padded list holds a real brand there; for
			// a null brand the slot keeps its layout defaults and gets no listener.
			holder.layoutC4.setTag(brand2.getBrandId());
			getImageLoader().displayImage(brand2.getBrandLogoUrl(), holder.picC4);
			String nameC4 = brand2.getBrandName();
			holder.nameC4.setText(Html.fromHtml(nameC4));
			BrandBannerClickListener navigateClickListener2 = new BrandBannerClickListener(this, brand2);
			holder.layoutC4.setOnClickListener(navigateClickListener2);
		}

		// 品牌图片三效果处理
		if (brand3 != null) {
			holder.layoutC3.setTag(brand3.getBrandId());
			getImageLoader().displayImage(brand3.getBrandLogoUrl(), holder.picC5);
			String nameC5 = brand3.getBrandName();
			holder.nameC5.setText(Html.fromHtml(nameC5));
			BrandCardClickListener navigateClickListener3 = new BrandCardClickListener(this, brand3);
			holder.layoutC5.setOnClickListener(navigateClickListener3);
		}

		// 品牌图片四效果处理
		if (brand4 != null) {
			holder.layoutC6.setTag(brand4.getBrandId());
			getImageLoader().displayImage(brand4.getBrandLogoUrl(), holder.picC6);
			String nameC6 = brand4.getBrandName();
			holder.nameC6.setText(Html.fromHtml(nameC6));
			BrandLinkClickListener navigateClickListener4 = new BrandLinkClickListener(this, brand4);
			holder.layoutC6.setOnClickListener(navigateClickListener4);
		}
		
		// Each call appends one row, so after k calls the shared container holds k brand rows in
		// list order.
		holder.brandLayout.addView(row);
		return rowView;
	}

	/**
	 * 类描述：绘制商品行
	 * 
	 * @param product1
	 * @param product2
	 * @param verticalIndex
	 */
	private void addGoodsRow(SoleBrandGoodsModel product1, SoleBrandGoodsModel product2, int verticalIndex) {
		// 添加行
		View rowView = View.inflate(this, R.layout.item_product_list2, null);
		// Fills one two-card goods row and appends it to contentLayout3; product1 must be
		// non-null, and product2 is null only for the last row of an odd-sized list.
		DiscountBuy2ViewHolder holder = new DiscountBuy2ViewHolder(this, rowView);
		// Runs only when a background colour is set, which must be a string Color.parseColor
		// accepts or it throws. The row is tinted, and the cards get 8dp outer and 4dp inner
		// margins, so the gap between the cards (4 + 4 = 8dp) matches the gap to the screen edges.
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
		if (verticalIndex % 4 == 0) {
			holder.picC1.setBackgroundColor(getResources().getColor(R.color.goods_background1));
			holder.picC2.setBackgroundColor(getResources().getColor(R.color.goods_background2));
		} else if (verticalIndex % 4 == 2 && product2 != null) {
			holder.picC1.setBackgroundColor(getResources().getColor(R.color.goods_background2));
			holder.picC2.setBackgroundColor(getResources().getColor(R.color.goods_background1));
		} else if (verticalIndex % 4 == 2 && product2 == null) {
			holder.picC1.setBackgroundColor(getResources().getColor(R.color.goods_background2));
		}

		Display display = getWindowManager().getDefaultDisplay();

		ViewGroup.LayoutParams Params = holder.picC1.getLayoutParams();
		// Pictures are sized square at half the display width less 33 px, so a 1080 px wide
		// display gives 540 - 33 = 507 px; the right picture below subtracts 45, giving 495 px.
		Params.height = display.getWidth() / 2 - 33;
		Params.width = display.getWidth() / 2 - 33;

		// The left card is tagged with getProductId, while the right card below uses
		// getProductGoodsId.
		holder.layoutC1.setTag(product1.getProductId());
		getImageLoader().displayImage(product1.getGoodsImgUrl(), holder.picC1);
		String nameC1 = product1.getPdtName();
		holder.nameC1.setText(Html.fromHtml(nameC1));
		holder.newPriceC1.setText(FormatUtils.formatYuan(product1.getReferencePrice(), 0));
		holder.oldPriceC1.setText(FormatUtils.formatYuan(product1.getMarketPrice(), 0));
		// The stock label is hidden on both cards, and the current price is drawn in red.
		holder.stockC1.setVisibility(View.INVISIBLE);
		holder.newPriceC1.setTextColor(Color.RED);
		String details = product1.getPdtEname();
		holder.detailsC1.setText(Html.fromHtml(details));
		SoleBrandGoodsClickListener navigateClickListener1 = new SoleBrandGoodsClickListener(
				this, product1);
		holder.layoutC1.setOnClickListener(navigateClickListener1);
		// 设置划线,价格左侧
		setStrikeThrough(holder.oldPriceC1);

		// 右侧部分
		if (product2 != null) {
			holder.stockC2.setVisibility(View.INVISIBLE);
			holder.newPriceC2.setTextColor(Color.RED);
			String details2 = product2.getPdtEname();
			holder.detailsC2.setText(Html.fromHtml(details2));

			getImageLoader().displayImage(product2.getGoodsImgUrl(), holder.picC2);
			String nameC2 = product2.getPdtName();
			holder.nameC2.setText(Html.fromHtml(nameC2));
			holder.newPriceC2.setText(FormatUtils.formatYuan(product2.getReferencePrice(), 0));
			holder.oldPriceC2.setText(FormatUtils.formatYuan(product2.getMarketPrice(), 0));
			// 设置划线,价格右侧
			setStrikeThrough(holder.oldPriceC2);

			holder.layoutC2.setTag(product2.getProductGoodsId());
			SoleBrandGoodsItemClickListener navigateClickListener2 = new SoleBrandGoodsItemClickListener(
					this, product2);
			holder.layoutC2.setOnClickListener(navigateClickListener2);
			holder.layoutC2.setVisibility(View.VISIBLE);
			ViewGroup.LayoutParams Params2 = holder.picC2.getLayoutParams();
			Params2.height = display.getWidth() / 2 - 45;
			Params2.width = display.getWidth() / 2 - 45;
		} else {
			// INVISIBLE hides the right card but keeps its space, so the left card stays at half
			// width in the last row of an odd list.
			holder.layoutC2.setVisibility(View.INVISIBLE);
		}
		contentLayout3.addView(rowView);
	}

	/**
	 * 类描述：呈现结果
	 * 
	 * @param result
	 * @param isFirstPage
	 */
	@SuppressWarnings("unchecked")
	private void renderResult(JSONObject result, Boolean isFirstPage) {

		// Any exception is caught and printed, such as a reply without a result object
		// (optJSONObject then returns null) or a missing endFlg (getString throws JSONException).
		// Rows added before the failure stay on screen.
		try {
			JSONArray array = result.optJSONObject("result").optJSONArray("brandList");
			// endFlg "0" marks the last page; the flag is set before drawing, so this reply is
			// still rendered and only later pages are skipped by onSuccess.
			if (result.optJSONObject("result").getString("endFlg").trim().equals("0")) {
				noMoreData = true;
			}
			
			List<BrandModel> brandlist = ViewUtils.parseJsonList(array, BrandModel.class);
			// idx keeps the unpadded count, so the loops below run once per started row.
			int idx = brandlist.size();

			// 补齐为4的倍数
			if (idx % 4 == 1) {
				brandlist.add(null);
				brandlist.add(null);
				brandlist.add(null);
			} else if (idx % 4 == 2) {
				brandlist.add(null);
				brandlist.add(null);
			} else if (idx % 4 == 3) {
				brandlist.add(null);
			}
			
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			
			// Brands are drawn only for the first page; every brand row is collected into one
			// inflated container, which is added once, above the goods rows.
			if (isFirstPage) {
				View rowView = View.inflate(this, R.layout.item_product_list_top2, null);
				for (int i = 0; i < idx; i+=4) {
					BrandModel brand1 = brandlist.get(i);
					BrandModel brand2 = brandlist.get(i + 1);
					BrandModel brand3 = brandlist.get(i + 2);
					BrandModel brand4 = brandlist.get(i + 3);
					rowView = addBrandRow(rowView, brand1, brand2,brand3,brand4);
				}
				contentLayout3.addView(rowView);
			}

			JSONArray goodsArray = result.optJSONObject("result").optJSONArray("listInfo");
			List<SoleBrandGoodsModel> productlist = ViewUtils.parseJsonList(goodsArray,SoleBrandGoodsModel.class);
			idx = productlist.size();

			// Goods are padded to an even count the same way: 5 products become 6 and the loop
			// runs for i = 0, 2 and 4, so the last row has an empty right card. With an empty list
			// no row is added, and i is passed on to choose each row's colours.
			if (idx % 2 == 1) {
				productlist.add(null);
			}
			for (int i = 0; i < idx; i += 2) {
				SoleBrandGoodsModel product1 = productlist.get(i);
				SoleBrandGoodsModel product2 = productlist.get(i + 1);
				addGoodsRow(product1, product2, i);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发送请求
	 * 
	 * @param pageNumber
	 * @param pageCount
	 */
	void buildTitledDialog(String pageNumber, String pageCount) {
		// Sends the brand discount list request for the given page number and page count, both as
		// strings, with this activity passed as both leading arguments.
		GoodsListRequests.requestPagedList(this, this, ApiConstants.METHOD_BRAND_DISCOUNT_LIST, pageNumber, pageCount);
	}

	/**
	 * 类描述：加载首页
	 * 
	 * @param result
	 */
	private void handleFirstPage(JSONObject result) {
		// Renders with isFirstPage true, so the brand block is drawn above the goods.
		renderResult(result, true);
	}

	@Override
	public void onSuccess(JSONObject result, String methodName) {
		try {
			// The first page draws brands and goods; later pages append goods only, and only until
			// endFlg has marked the end. Replies for other method names draw nothing.
			if (methodName.equals(ApiConstants.METHOD_BRAND_DISCOUNT_LIST) && requestPage == 1) {
				handleFirstPage(result);
			} else if (methodName.equals(ApiConstants.METHOD_BRAND_DISCOUNT_LIST) && requestPage != 1 && !noMoreData) {
				renderResult(result, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, including an exception while rendering, so the loading indicator
			// is closed after each reply.
			dismissLoading();
		}
	}

	@Override
	public void onFailure(JSONObject result, String methodName) {
		// Error dialogs appear only for these three method names; other failures just close the
		// loading indicator.
		if (methodName.equals(ApiConstants.METHOD_PAGE_LOAD)) {
			// A page-load failure shows its dialog only while pageIndex is 1.
			if (pageIndex == 1) {
				showErrorDialog(new DiscountBuyActivity2PayListener(this), null, result, true);
			}
		} else if (methodName.equals(ApiConstants.METHOD_DATA_LOAD)) {
			showErrorDialog(new DiscountBuyActivity2RetryListener(this), null, result, true);
		} else if (methodName.equals(ApiConstants.METHOD_BRAND_DISCOUNT_LIST)) {
			showErrorDialog(new DiscountBuyActivity2ReloadListener(this), null, result, true);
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
		setContentLayout(R.layout.activity_discountbuy2);

		LinearLayout contentLayout1 = (LinearLayout) findView(R.id.ll_content1);
		// The created view carries its PullToRefreshScrollView as its tag, which is read back
		// below.
		View layout = ViewFactory.createScrollViewNoTop(this);
		contentLayout1.addView(layout);
		// contentLayout3 must exist before the first request is sent, since renderResult appends
		// to it.
		contentLayout3 = new LinearLayout(context);
		contentLayout3.setOrientation(LinearLayout.VERTICAL);
		refreshView = ((PullToRefreshScrollView) layout.getTag());
		refreshView.setNeedFootLoaing(false);
		// Mode.BOTH allows pulling from both the top and the bottom; what a pull does is handled
		// by DiscountBuyRefreshListener2.
		refreshView.setMode(Mode.BOTH);
		refreshView.setOnRefreshListener(new DiscountBuyRefreshListener2(this));
		((ScrollView) refreshView.getRefreshableView()).addView(contentLayout3);
		// 初始化请求
		buildTitledDialog("1", "12");

	}
}
