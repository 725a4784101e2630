/*
 * Shows a horizontal bar of third-level categories and a two-column grid of goods for the chosen
 * category. onCreate binds the views and asks for the category list. When that list arrives,
 * showCategoryGrid sizes the bar and requests the first goods page for the id held in
 * CategorySecondAdapter.selectedThirdClassId. Every response comes back through onSuccess, which
 * dispatches on the request tag. While the server's endFlg is 1, onSuccess bumps pageIndex and
 * chains another page request, so pages load one after another. Tapping a different category
 * clears goodsList, resets pageIndex to 1 and starts over.
 */
package com.elrorex.component.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrorex.api.model.BrandGoodsModel;
import com.elrorex.api.model.CategoryThirdModel;
import com.elrorex.api.param.GoodsListGetByCategoryParam;
import com.elrorex.base.BaseActivity;
import com.elrorex.constant.ApiConstants;
import com.elrorex.component.adapter.CategorySecondAdapter;
import com.elrorex.kpm.R;
import com.elrorex.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CategoryThirdActivity extends BaseActivity implements
		View.OnClickListener {
	private CategoryThirdCategoryAdapter categoryAdapter;
	private GridView categoryGrid;
	HorizontalScrollView categoryScroll;
	private GridView goodsGrid;
	List<BrandGoodsModel> goodsList = new ArrayList();
	List<CategoryThirdModel> categories = new ArrayList();
	/**
	 * Index of the highlighted category. onCreate overwrites it with
	 * CategorySecondAdapter.selectedPosition, and onCategorySelected refetches only when a tap
	 * lands on a different index.
	 */
	int selectedPosition = 1000;
	private int selectedCategoryId = 0;
	TextView titleText;
	int goodsColumnWidth = 0;
	/**
	 * Last endFlg value from the server; a value of 1 makes onSuccess request the next page.
	 */
	private int endFlag = 1;
	/**
	 * Page number sent with each goods request. It is reset to 1 on a category change and
	 * incremented before each follow-up page.
	 */
	private Integer pageIndex = Integer.valueOf(1);
	private Integer pageSize = Integer.valueOf(10);
	private int initialCategoryId = CategorySecondAdapter.selectedPosition;

	private void requestCategories() {
		// The parent category id arrives as a string extra under "00"; a missing or non-numeric
		// value makes parseInt throw NumberFormatException.
		final Integer categoryId = Integer.parseInt(this.getIntent()
				.getStringExtra("00"));
		final GoodsListGetByCategoryParam param = new GoodsListGetByCategoryParam();
		param.setIntCategoryId(categoryId);
		this.sendRequest(ApiConstants.CATEGORY_THIRD,
				param.toParam(), ApiConstants.CATEGORY_THIRD);
	}

	private void requestGoods(final Integer categoryId) {
		final GoodsListGetByCategoryParam param = new GoodsListGetByCategoryParam();
		param.setIntCategoryId(categoryId);
		param.setPageCount(this.pageIndex.toString());
		param.setCountPage(this.pageSize);
		// The first argument is the same CATEGORY_THIRD constant used for the category list; the
		// tag CATEGORY_GOODS is what routes the reply to the first-page branch of onSuccess.
		CategoryThirdActivity.this.sendRequest(ApiConstants.CATEGORY_THIRD,
				param.toParam(), ApiConstants.CATEGORY_GOODS);
	}

	private void showGoodsGrid(final List<BrandGoodsModel> goodsList) {
		try {
			final int displayWidth = this.getResources().getDisplayMetrics().widthPixels;
			// Two columns share the width left after three 11 dp gaps: on a 1080 px display where
			// dpToPx(11) returns 33, the width is (1080 - 99) / 2 = 490 px.
			final int columnWidth = (displayWidth - ViewUtils.dpToPx(11.0f) * 3) / 2;
			final int goodsHeight = ViewUtils.dpToPx(95.0f);
			final int rowCount = (goodsList.size() + 1) / 2;
			// The grid gets an explicit height covering every row. For 5 items with the numbers
			// above and dpToPx(95) = 285, rowCount = 3 and the height is (490 + 285) * 3 + 10 =
			// 2335 px.
			final int itemHeight = (columnWidth + goodsHeight) * rowCount + 10;
			final LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, itemHeight);
			this.goodsGrid.setLayoutParams(layoutParam);
			// Stored in a package-visible field before the adapter is built from this activity.
			this.goodsColumnWidth = columnWidth;
			final CategoryThirdProductAdapter goodsGridAdapter = new CategoryThirdProductAdapter(
					this);

			this.goodsGrid.setAdapter(goodsGridAdapter);
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			this.dismissLoading();
		}
	}

	void onCategorySelected(final View v, final int position) {
		if (this.selectedPosition != position) {
			this.goodsList.clear();
			this.pageIndex = Integer.valueOf(1);
			final Integer categoryId = Integer.parseInt(this.categories
					.get(position).getThirdClassID());
			this.selectedCategoryId = categoryId;
			this.requestGoods(this.selectedCategoryId);
		}
		this.selectedPosition = position;
		// Runs even when the same category is tapped, so the adapter redraws the highlight without
		// any network request.
		this.categoryAdapter.notifyDataSetInvalidated();
	}

	private void requestMoreGoods(final Integer categoryId) {
		final GoodsListGetByCategoryParam param = new GoodsListGetByCategoryParam();
		param.setIntCategoryId(categoryId);
		param.setPageCount(this.pageIndex.toString());
		// Tagged CATEGORY_GOODS_MORE, so onSuccess appends this page instead of replacing the
		// list.
		CategoryThirdActivity.this.sendRequest(ApiConstants.CATEGORY_THIRD,
				param.toParam(), ApiConstants.CATEGORY_GOODS_MORE);
	}

	private void showCategoryGrid(final List<CategoryThirdModel> categories) {
		int count = categories.size();
		final int displayHeight = this.getDisplayHeight();
		// The division runs before the multiplication: a 1920 px display gives 1920 / 11 = 174,
		// then 348 px per column. onCreate uses the same formula for its scroll listener.
		final int columnWidth = displayHeight / 11 * 2;
		final LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
				columnWidth * count, LinearLayout.LayoutParams.WRAP_CONTENT);
		this.categoryGrid.setLayoutParams(layoutParam);
		this.categoryGrid.setColumnWidth(columnWidth);
		this.categoryGrid.setStretchMode(GridView.NO_STRETCH);
		this.categoryGrid.setNumColumns(count);
		// The first goods request uses the third-level id from
		// CategorySecondAdapter.selectedThirdClassId, not a position in the fetched list.
		this.selectedCategoryId = Integer
				.parseInt(CategorySecondAdapter.selectedThirdClassId);
		this.requestGoods(this.selectedCategoryId);
		this.categoryGrid.setOnItemClickListener(new CategoryThirdItemClickListener(this));
	}

	public void initDisplayOptions() {
		this.requestCategories();
	}

	@Override
	public void onSuccess(final JSONObject response, final String requestCode) {
		try {
			if (requestCode.equals(ApiConstants.CATEGORY_THIRD)) {
				categories = ViewUtils.parseJsonList(response.optJSONObject(
						"result").optJSONArray("categoryInfo"),
						CategoryThirdModel.class);
				this.showCategoryGrid(this.categories);
				
			}
			else if (requestCode.equals(ApiConstants.CATEGORY_GOODS)) {
				// goodsGrid is looked up only here, so the CATEGORY_GOODS_MORE branch relies on a
				// first-page reply having arrived before it.
				this.goodsGrid = (GridView) this.findViewById(R.id.goods_list);
				// A missing endFlg gives an empty string and parseInt throws. The catch block
				// absorbs it, and finally still dismisses loading.
				this.endFlag = Integer.parseInt(
						response.optJSONObject("result").optString("endFlg"));
				this.goodsList = ViewUtils.parseJsonList(response.optJSONObject(
						"result").optJSONArray("goodsList"),
						BrandGoodsModel.class);
				if (this.endFlag == 1) {
					// The next page is requested before the current one is drawn; requests keep
					// chaining until the server returns an endFlg other than 1.
					this.pageIndex = this.pageIndex + 1;
					this.requestMoreGoods(this.selectedCategoryId);
				}
				this.showGoodsGrid(this.goodsList);
			} else if (requestCode.equals(ApiConstants.CATEGORY_GOODS_MORE)) {
				final List<BrandGoodsModel> goodsList = ViewUtils.parseJsonList(
						response.optJSONObject("result").optJSONArray(
								"goodsList"), BrandGoodsModel.class);
				// The local list shadows the field. Only the field accumulates pages, and the
				// whole accumulated list is redrawn.
				this.goodsList.addAll(goodsList);
				this.endFlag = Integer.parseInt(
						response.optJSONObject("result").optString("endFlg"));
				if (this.endFlag == 1) {
					this.pageIndex = this.pageIndex + 1;
					this.requestMoreGoods(this.selectedCategoryId);
				}
				this.showGoodsGrid(this.goodsList);
			}
			this.dismissLoading();
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			this.dismissLoading();
		}
	}

	@Override
	public void onFailure(final JSONObject result, final String requestCode) {
	}

	@Override
	public void onClick(final View v) {

	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final int displayHeight = this.getDisplayHeight();
		final int columnWidth = displayHeight / 11 * 2;
		this.setContentLayout(R.layout.activity_category_third);
		final TextView brandName = (TextView) this.findView(R.id.head_title_text);
		brandName.setText(this.getIntent().getStringExtra("美妆个护"));
		this.categoryGrid = (GridView) this.findViewById(R.id.category_list1);
		this.selectedPosition = CategorySecondAdapter.selectedPosition;
		RelativeLayout layout = (RelativeLayout) this.findViewById(R.id.aaa);
		this.categoryScroll = (HorizontalScrollView) this
				.findViewById(R.id.wocao);
		// A layout listener carrying the bar's column width is registered only when the
		// preselected category is beyond index 4, after categoryScroll has been bound.
		if (this.selectedPosition > 4) {
			CategoryThirdScrollListener scrollListener = new CategoryThirdScrollListener(this, columnWidth);
			ViewTreeObserver ob = layout
					.getViewTreeObserver();
			ob.addOnGlobalLayoutListener(scrollListener);
		}
		this.categoryAdapter = new CategoryThirdCategoryAdapter(this);
		this.categoryGrid.setAdapter(this.categoryAdapter);

		this.setBackVisible(true);
		this.initDisplayOptions();
	}
}
