/*
 * Shows one brand's page: on creation it requests brand info, fills the header and banner from the
 * first returned record, turns every record into a category column, then fetches goods for the
 * selected category page by page. Control leaves through sendRequest and comes back into
 * onSuccess, which dispatches on the request code: BRAND_INFO builds the header and category grid,
 * BRAND_GOODS replaces the goods list, and BRAND_GOODS_MORE appends to it. The brand id is parsed
 * from the launching intent on each request, while pageIndex, selectedCategoryId and goodsList are
 * shared state that a category change resets.
 */
package com.elrorex.component.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrorex.api.model.BrandGoodsModel;
import com.elrorex.api.model.CategoryThirdModel;
import com.elrorex.api.param.GoodsListGetByCategoryParam;
import com.elrorex.base.BaseActivity;
import com.elrorex.base.KPMApplication;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BrandDetailActivity extends BaseActivity {
	private BrandCategoryAdapter categoryAdapter;
	private GridView categoryGrid;
	/**
	 * Starts at 0, so the first showCategoryGrid call loads goods for the first category.
	 */
	int selectedPosition;
	private GridView goodsGrid;
	private List<BrandGoodsModel> brandList;
	/**
	 * Filled from BRAND_INFO records and never cleared here, so a second BRAND_INFO response would
	 * append duplicate categories.
	 */
	List<CategoryThirdModel> categories = new ArrayList();
	List<BrandGoodsModel> goodsList = new ArrayList();
	int goodsColumnWidth = 0;
	private boolean loading = false;
	/**
	 * One-based page number sent with goods requests; reset to 1 whenever the category changes.
	 */
	private Integer pageIndex = Integer.valueOf(1);
	private Integer pageSize = Integer.valueOf(10);
	/**
	 * Holds the "endFlg" value of the last BRAND_GOODS response; only "1" triggers a further page
	 * request.
	 */
	private String endFlag = "";
	private Integer selectedCategoryId = Integer.valueOf(0);

	@Override
	public void onClick(final View v) {
	}

	private void initDisplayOptions() {
		// Integer.parseInt throws NumberFormatException if the extra is missing or not numeric,
		// and nothing here catches it.
		final Integer brandId = Integer.parseInt(this.getIntent()
				.getStringExtra(""));
		final GoodsListGetByCategoryParam param = new GoodsListGetByCategoryParam();
		param.setIntBrandId(brandId);
		this.sendRequest(ApiConstants.BRAND_INFO, param.toParam(),
				ApiConstants.BRAND_INFO);
	}

	private void loadInitialData() {
		this.initDisplayOptions();
	}

	/**
	 * Every failure is caught and printed, and the finally block always dismisses the loading
	 * indicator.
	 */
	private void showBrandInfo(final BrandGoodsModel brandGoodsModel) {
		try {
			((TextView) this.findViewById(R.id.brandName))
					.setText(brandGoodsModel.getBrandName());
			((TextView) this.findViewById(R.id.cnt)).setText(brandGoodsModel
					.getCnt());

			final TextView descriptionText = (TextView) this
					.findViewById(R.id.brandIntro);
			LinearLayout firstTab=(LinearLayout)this.findViewById(R.id.down);
			LinearLayout secondTab=(LinearLayout)this.findViewById(R.id.up);
			final TextView descriptionText2 = (TextView) this
					.findViewById(R.id.brandIntro1);
			// The same intro goes into both text views so either tab can show it without another
			// lookup.
			descriptionText.setText(brandGoodsModel.getBrandIntro());
			descriptionText2.setText(brandGoodsModel.getBrandIntro());
			// Queued with post, so the expander runs after this method returns and the view has
			// taken the new text.
			descriptionText.post(new BrandDetailDescriptionExpander(this, descriptionText, firstTab));
			LinearLayout linearLayout = (LinearLayout) findViewById(R.id.brandBanner);
			// Uses loadImage with a listener rather than displayImage, because the banner is a
			// LinearLayout, not an ImageView.
			KPMApplication.imageLoader.loadImage(brandGoodsModel.getBrandImgUrl(), new BackgroundImageListener(linearLayout));
			final ImageView brandLogo =  (ImageView) this.findViewById(R.id.brandLogo);
			KPMApplication.imageLoader.displayImage(brandGoodsModel.getBrandLogoUrl(),
					brandLogo);
			
			final ImageView brandTitle =  (ImageView) this.findViewById(R.id.brandTitle);
			ImageView brandTitle1 =  (ImageView) this.findViewById(R.id.brandTitle1);
			// The title images are loaded only when the prefixed URL is longer than 40 characters;
			// otherwise both views keep their layout defaults.
			if(brandGoodsModel.getBrandTitleUrl().length() > 40){
				KPMApplication.imageLoader.displayImage(brandGoodsModel.getBrandTitleUrl(),
						brandTitle);
				KPMApplication.imageLoader.displayImage(brandGoodsModel.getBrandTitleUrl(),
						brandTitle1);
			}
			// Both tab listeners receive the same six views, so each can switch between the two
			// description and title pairs.
			firstTab.setOnClickListener(new BrandDetailFirstTabClickListener(this, firstTab,secondTab,descriptionText,descriptionText2,brandTitle,brandTitle1));
			secondTab.setOnClickListener(new BrandDetailSecondTabClickListener(this, firstTab,secondTab,descriptionText,descriptionText2,brandTitle,brandTitle1));
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			this.dismissLoading();
		}
	}

	/**
	 * Results come back under BRAND_GOODS, so onSuccess replaces goodsList instead of appending.
	 */
	private void requestGoods(final Integer brandId, final Integer categoryId) {
		final GoodsListGetByCategoryParam param = new GoodsListGetByCategoryParam();
		param.setIntBrandId(brandId);
		param.setIntCategoryId(categoryId);
		param.setPageCount(this.pageIndex.toString());
		param.setCountPage(this.pageSize);
		BrandDetailActivity.this.sendRequest(ApiConstants.BRAND_GOODS, param.toParam(),
				ApiConstants.BRAND_GOODS);
	}

	private void showGoodsGrid(final List<BrandGoodsModel> goodsList) {
		try {
			this.goodsGrid = (GridView) this.findViewById(R.id.goods_list);
			final int displayWidth = this.getResources().getDisplayMetrics().widthPixels;
			// Two columns with three 11dp gaps; if dpToPx(11) is 33 on a 1080px screen, (1080 -
			// 99) / 2 = 490px.
			final int columnWidth = (displayWidth - ViewUtils.dpToPx(11.0f) * 3) / 2;
			final int goodsHeight = ViewUtils.dpToPx(95.0f);
			// Rounds up to whole rows: 5 items give (5 + 1) / 2 = 3 rows; with dpToPx(95) at 285
			// the height is (490 + 285) * 3 + 10 = 2335px.
			final int rowCount = (goodsList.size() + 1) / 2;
			final int itemHeight = (columnWidth + goodsHeight) * rowCount + 10;
			final LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, itemHeight);
			this.goodsGrid.setLayoutParams(layoutParam);
			// The adapter is built from the activity, not from the list argument, so the column
			// width is stored on the activity first.
			this.goodsColumnWidth = columnWidth;
			final BrandGoodsAdapter goodsGridAdapter = new BrandGoodsAdapter(this);
			this.goodsGrid.setAdapter(goodsGridAdapter);
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			this.dismissLoading();
		}
	}

	/**
	 * Tapping the already selected position changes nothing; any other position clears the list,
	 * restarts at page 1 and re-requests.
	 */
	void onCategorySelected(final View v, final int position) {
		if (this.selectedPosition != position) {
			this.goodsList.clear();
			this.pageIndex = Integer.valueOf(1);
			this.selectedCategoryId = Integer.parseInt(this.categories
					.get(position).getThirdClassID());
			this.requestGoods(
					Integer.valueOf(Integer.parseInt((this.getIntent()
							.getStringExtra("")))),
					this.selectedCategoryId);
			this.categoryAdapter.notifyDataSetChanged();
		}
		this.selectedPosition = position;
	}

	/**
	 * Hits the same endpoint as requestGoods but tags the response BRAND_GOODS_MORE, so onSuccess
	 * appends the page.
	 */
	private void requestMoreGoods(final Integer brandId, final Integer categoryId) {
		final GoodsListGetByCategoryParam param = new GoodsListGetByCategoryParam();
		param.setIntBrandId(brandId);
		param.setIntCategoryId(categoryId);
		param.setPageCount(this.pageIndex.toString());
		param.setCountPage(this.pageSize);
		BrandDetailActivity.this.sendRequest(ApiConstants.BRAND_GOODS, param.toParam(),
				ApiConstants.BRAND_GOODS_MORE);
	}

	/**
	 * categoryGrid must already be set by onCreate; it reads this.categories, not only the
	 * parameter.
	 */
	private void showCategoryGrid(final List<CategoryThirdModel> categories) {
		this.categoryAdapter = new BrandCategoryAdapter(this);
		this.categoryGrid.setAdapter(this.categoryAdapter);
		final int count = categories.size();
		final int displayHeight = this.getDisplayHeight();
		// Dividing before multiplying keeps integer steps: a 1920px height gives 1920 / 11 = 174,
		// times 2 = 348px per column, so 4 categories need 1392px.
		final int columnWidth = displayHeight / 11 * 2;
		final LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
				columnWidth * count, LinearLayout.LayoutParams.WRAP_CONTENT);
		this.categoryGrid.setLayoutParams(layoutParam);
		this.categoryGrid.setColumnWidth(columnWidth);
		this.categoryGrid.setStretchMode(GridView.NO_STRETCH);
		// One column per category, so the grid lays out as a single horizontal row.
		this.categoryGrid.setNumColumns(count);
		if (this.selectedPosition == 0) {
			// An empty category list throws here; the exception reaches onSuccess, which prints
			// it.
			this.selectedCategoryId = Integer.parseInt(this.categories.get(0)
					.getThirdClassID());
			this.requestGoods(
					Integer.valueOf(Integer.parseInt(this.getIntent()
							.getStringExtra(""))), this.selectedCategoryId);
		}
		this.categoryGrid.setOnItemClickListener(new BrandDetailItemClickListener(this));
	}

	@Override
	public void onSuccess(final JSONObject result, final String requestCode) {
		try {
			if (requestCode.equals(ApiConstants.BRAND_INFO)) {
				// The response's image paths are relative, so serverAddress is prefixed to each
				// URL before display.
				final String serverAddress = result.optJSONObject("result")
						.optString("serverAddress");
				final String cnt = result.optJSONObject("result").optString(
						"cnt");
				this.brandList = ViewUtils.parseJsonList(result.optJSONObject(
						"result").optJSONArray("brandList"),
						BrandGoodsModel.class);
				// Only the first record supplies the header; an empty brandList throws here and
				// skips the rest of this branch.
				final BrandGoodsModel brandGoodsModel = this.brandList.get(0);
				brandGoodsModel.setBrandImgUrl(serverAddress
						+ brandGoodsModel.getBrandImgUrl());
				brandGoodsModel.setBrandLogoUrl(serverAddress
						+ brandGoodsModel.getBrandLogoUrl());
				brandGoodsModel.setBrandTitleUrl(serverAddress
						+ brandGoodsModel.getBrandTitleUrl());
						
				brandGoodsModel.setCnt(cnt);
				this.showBrandInfo(brandGoodsModel);
				// Each brand record contributes one category, keeping its id and name.
				for (int i = 0; i < this.brandList.size(); i++) {
					final CategoryThirdModel category = new CategoryThirdModel();
					category.setThirdClassID(this.brandList.get(i)
							.getCategoryId());
					category.setThirdClassName(this.brandList.get(i)
							.getCategoryName());
					this.categories.add(category);
				}
				this.showCategoryGrid(this.categories);
			} else if (requestCode.equals(ApiConstants.BRAND_GOODS)) {
				final String serverAddress = result.optJSONObject("result")
						.optString("serverAddress");
				this.endFlag = result.optJSONObject("result").optString(
						"endFlg");
				this.goodsList = ViewUtils.parseJsonList(result.optJSONObject(
						"result").optJSONArray("listInfo"),
						BrandGoodsModel.class);
				if (this.goodsList.size() > 0) {
					for (int i = 0; i < this.goodsList.size(); i++) {
						this.goodsList.get(i).setGoodsImgUrl(
								serverAddress
										+ this.goodsList.get(i)
												.getGoodsImgUrl());
					}
				}
				// When endFlg is "1" the next page is requested at once, before this page is
				// drawn; the MORE branch never checks the flag, so each BRAND_GOODS response
				// chains at most one extra page.
				if ((this.endFlag).equals("1")) {
					this.pageIndex = this.pageIndex + 1;
					this.requestMoreGoods(
							Integer.valueOf(Integer.parseInt(this.getIntent()
									.getStringExtra(""))),
							this.selectedCategoryId);
				}
				this.showGoodsGrid(this.goodsList);
			} else if (requestCode.equals(ApiConstants.BRAND_GOODS_MORE)) {
				final List<BrandGoodsModel> moreGoodsList = new ArrayList();
				final List<BrandGoodsModel> goodsList = ViewUtils.parseJsonList(
						result.optJSONObject("result")
								.optJSONArray("listInfo"),
						BrandGoodsModel.class);
				final String serverAddress = result.optJSONObject("result")
						.optString("serverAddress");
				for (int i = 0; i < goodsList.size(); i++) {
					goodsList.get(i).setGoodsImgUrl(
							serverAddress + goodsList.get(i).getGoodsImgUrl());
				}
				// Appends to the list held in the field, which the BRAND_GOODS branch replaced
				// with its own page.
				this.goodsList.addAll(goodsList);
				this.showGoodsGrid(this.goodsList);
			}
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
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentLayout(R.layout.activity_brand_detail);
		final TextView brandName = (TextView) this.findViewById(R.id.head_title_text);
		// Must be looked up before loadInitialData, since showCategoryGrid uses it once brand info
		// arrives.
		this.categoryGrid = (GridView) this.findViewById(R.id.category_list);
		brandName.setText(this.getIntent().getStringExtra("brandName"));
		this.setBackVisible(true);
		this.loadInitialData();
	}
}
