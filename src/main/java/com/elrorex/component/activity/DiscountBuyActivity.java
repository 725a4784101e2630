/*
 * Shows a discount campaign page: a header image, an optional rules button, a title, and rows of
 * two products each, stacked in a vertical layout inside a non-refreshing scroll view. onCreate
 * either takes the campaign id, title and image from the intent and loads goods at once, or first
 * requests the campaign list and fills those fields from the first campaign in onSuccess. Both
 * paths end in initDisplayOptions, which requests the goods list and builds the header. The goods
 * response comes back through onSuccess to parseGoods, which appends product rows to the same
 * container. The type string read in onCreate also decides whether buildHeader adds the rules
 * button and title image or a plain text title.
 */
package com.elrorex.component.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.elrorex.api.model.GoodsModel;
import com.elrorex.base.BaseActivity;
import com.elrorex.base.KPMApplication;
import com.elrorex.component.pop.RulePop;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.request.CampaignRequests;
import com.elrorex.request.GoodsListRequests;
import com.elrorex.utils.FormatUtils;
import com.elrorex.utils.ViewFactory;
import com.elrorex.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DiscountBuyActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Campaign whose goods are requested; it comes from the intent or from the first campaign in
	 * the campaign-list response.
	 */
	String campaignId;

	/**
	 * Vertical container inside the scroll view; the header, title and product rows are appended
	 * to it in the order they are built.
	 */
	private LinearLayout contentLayout9;

	private PullToRefreshScrollView scrollView;

	private TextView rulesButton;
	private RulePop rulesDialog;

	/**
	 * Rule texts from the campaign response, handed to the rules popup when it is first created.
	 */
	private List<String> rules;
	/**
	 * Goods page requested; onFailure shows the goods error dialog only while it is 1.
	 */
	int page = 1;
	/**
	 * Value of the IK_COMMON extra: "020013" means campaign data comes with the intent, and "1"
	 * turns on the rules button and title image in buildHeader.
	 */
	private String type;
	private FrameLayout headerFrame;
	/**
	 * Header height as a fraction of screen width; on a 1080 px wide screen the header is
	 * (int)(1080 * 0.4674...) = 504 px tall.
	 */
	private double imageRatio = 0.46742209631728043;
	String campaignTitle;
	private String imageUrl;
	/**
	 * Campaign background colour as "#" plus the server value; it stays null on the intent path,
	 * so product rows then keep their inflated background and margins.
	 */
	private String backColor;

	private String titleImageUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_discountbuy);
		setBackVisible(true);
		// 设置View
		LinearLayout ll = (LinearLayout) findView(R.id.ll_content1);
		// The factory's view carries its PullToRefreshScrollView in its tag, which is read back
		// below.
		View scrollTopLayout = ViewFactory.createScrollViewNoTop(this);
		ll.addView(scrollTopLayout);
		contentLayout9 = new LinearLayout(context);
		contentLayout9.setOrientation(LinearLayout.VERTICAL);
		scrollView = (PullToRefreshScrollView) scrollTopLayout.getTag();
		scrollView.setNeedFootLoaing(false);
		// Pull-to-refresh and footer loading are both off, so content loads only once per
		// creation.
		scrollView.setMode(Mode.DISABLED);
		((ScrollView) scrollView.getRefreshableView())
				.addView(contentLayout9);

		// IK_COMMON must be present, since equals is called on it directly.
		type = getIntent().getStringExtra("IK_COMMON");
		if (type.equals("020013")) {
			setHeadTitle(getString(R.string.brand_special));
			campaignId = getIntent().getStringExtra("IK_ID");
			campaignTitle = getIntent().getStringExtra("IK_TITLE");
			imageUrl = getIntent().getStringExtra("imagePath");
			initDisplayOptions();
		} else {
			// 获取特惠款活动
			setHeadTitle(getString(R.string.brand_special));
			// The loading indicator is hidden again in onSuccess or onFailure when the campaign
			// list answers.
			showLoading();
			CampaignRequests.requestCampaignsByType(this, "1",
					ApiConstants.CAMPAIGN_LIST, this);
		}
	}

	private void initDisplayOptions() {

		// Product rows are added only when the goods response reaches onSuccess; the header built
		// next sits above them as long as that response arrives after this method returns.
		GoodsListRequests.requestTopGoodsList(null, "9", page, this, this,
				ApiConstants.GOODS_LIST, campaignId);

		buildHeader();
	}

	private int getScreenWidth() {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		int screenWidth = displayMetrics.widthPixels;
		return screenWidth;
	}

	/**
	 * 构造页面头部
	 */
	private void buildHeader() {

		ImageView imageView = new ImageView(this);
		// The image is screen-width wide and imageRatio times as tall, so the header keeps the
		// same proportions on any screen.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getScreenWidth(),
				(int) (getScreenWidth() * imageRatio));
		imageView.setLayoutParams(layoutParams);
		getImageLoader().displayImage(imageUrl, imageView);
		headerFrame = new FrameLayout(context);
		headerFrame.addView(imageView);

		// Only type "1" gets the rules button, overlaid at the top right of the header image.
		if (type.equals("1")) {
			/***************** 规则 ***************/
			rulesButton = new TextView(context);
			rulesButton.setTextColor(Color.WHITE);
			rulesButton.setBackgroundResource(R.drawable.corner_transblack);
			rulesButton.setText(R.string.guize);
			int p = ViewUtils.dpToPx(2);
			rulesButton.setPadding(2 * p, p, 2 * p, p);
			// The string resource id doubles as the view id so that onClick can recognise this
			// button.
			rulesButton.setId(R.string.guize);
			rulesButton.setOnClickListener(this);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.RIGHT;
			lp.topMargin = ViewUtils.dpToPx(10);
			lp.rightMargin = ViewUtils.dpToPx(5);
			rulesButton.setLayoutParams(lp);
			headerFrame.addView(rulesButton);
		}

		// 添加入根布局
		ViewGroup.LayoutParams imageLayoutParams1 = new ViewGroup.LayoutParams(
				KPMApplication.screenWidth, (int) (KPMApplication.screenWidth
						* imageRatio));
		// The frame is sized from KPMApplication.screenWidth with the same ratio as the image
		// inside it.
		contentLayout9.addView(headerFrame, imageLayoutParams1);

		// Type "1" shows the campaign's title image; every other type shows the campaign title as
		// text with a 1 px gray line beneath it.
		if (type.equals("1")) {
			/**************** 标题 ****************/
			ImageView titleImageView = new ImageView(context);
			titleImageView.setScaleType(ImageView.ScaleType.FIT_XY);
			getImageLoader().displayImage(titleImageUrl, titleImageView);
			// Height is width / 6.43; for example, 1080 / 6.43 = 167.96, which the cast cuts to
			// 167 px.
			LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(
					KPMApplication.screenWidth,
					(int) (KPMApplication.screenWidth / 6.43));
			imageLayoutParams.gravity = Gravity.CENTER;
			imageLayoutParams.topMargin = ViewUtils.dpToPx(12);
			imageLayoutParams.bottomMargin = ViewUtils.dpToPx(12);
			contentLayout9.addView(titleImageView, imageLayoutParams);
		}else{
			
			TextView titleTextView = new TextView(context);
			titleTextView.setText(campaignTitle);
			int p = ViewUtils.dpToPx(10);
			titleTextView.setPadding(p, p, p, p);
			ViewUtils.setTextSizeRes(titleTextView, R.dimen.common_text_size);
			contentLayout9.addView(titleTextView);
			TextView lineTextView = new TextView(context);
			lineTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 1));
			lineTextView.setBackgroundColor(getResources().getColor(R.color.gray));
			contentLayout9.addView(lineTextView);
		}
	}

	/**
	 * Inflates one row of two product cells; goods1 must be non-null, while a null goods2 leaves
	 * the right cell invisible so that the left cell keeps its half of the row.
	 */
	private void addProductRow(GoodsModel goods1, GoodsModel goods2) {
		/*********************** 商品布局 *************************/
		View productHeaderView = View.inflate(this,
				R.layout.item_product_list, null);
		final DiscountBuyGoodsHolder tag = new DiscountBuyGoodsHolder(this,
				productHeaderView);
		// With a campaign colour, each cell takes half the row by weight; with p = 4 dp the left
		// cell has 8 dp outside and 4 dp inside, the right cell 4 dp inside and 8 dp outside, so
		// the gap between the cells equals each outer edge.
		if (backColor != null) {
			productHeaderView.setBackgroundColor(Color.parseColor(backColor));
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.MATCH_PARENT, 1);
			int p = ViewUtils.dpToPx(4);
			lp.setMargins(p * 2, 0, p, p * 2);
			tag.goodsLayout1.setLayoutParams(lp);

			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.MATCH_PARENT, 1);
			lp2.setMargins(p, 0, p * 2, p * 2);
			tag.goodsLayout2.setLayoutParams(lp2);
		}
		tag.goodsLayout1.setTag(goods1.getGoodsID());
		getImageLoader().displayImage(goods1.getGoodsImage(), tag.goodsPic1);
		// Title and name are joined and parsed as HTML, so any markup in them is rendered.
		String goodsName1 = goods1.getGoodsTitle() + goods1.getGoodsName();
		tag.goodsName1.setText(Html.fromHtml(goodsName1));
		tag.newPrice1.setText(FormatUtils.formatYuan(
				goods1.getGoodsSalePrice(), 0));
		tag.oldPrice1.setText(FormatUtils.formatYuan(
				goods1.getGoodsOldPrice(), 0));
		// Zero or negative stock shows the sold-out marker and greys the sale price; otherwise the
		// marker is made invisible but keeps its space, and the price is red.
		if (goods1.getGoodsDisStock() <= 0) {
			tag.stockStatus1.setVisibility(View.VISIBLE);
			tag.newPrice1.setTextColor(Color.GRAY);
		} else {
			tag.stockStatus1.setVisibility(View.INVISIBLE);
			tag.newPrice1.setTextColor(Color.RED);
		}
		tag.goodsLayout1
				.setOnClickListener(new DiscountBuyProductClickListener(this,
						goods1));
		setStrikeThrough(tag.oldPrice1);

		if (goods2 != null) {

			if (goods2.getGoodsDisStock() <= 0) {
				tag.stockStatus2.setVisibility(View.VISIBLE);
				tag.newPrice2.setTextColor(Color.GRAY);
			} else {
				tag.stockStatus2.setVisibility(View.INVISIBLE);
				tag.newPrice2.setTextColor(Color.RED);
			}

			getImageLoader().displayImage(goods2.getGoodsImage(),
					tag.goodsPic2);
			String goodsName2 = goods2.getGoodsTitle() + goods2.getGoodsName();
			tag.goodsName2.setText(Html.fromHtml(goodsName2));
			tag.newPrice2.setText(FormatUtils.formatYuan(
					goods2.getGoodsSalePrice(), 0));
			tag.oldPrice2.setText(FormatUtils.formatYuan(
					goods2.getGoodsOldPrice(), 0));
			setStrikeThrough(tag.oldPrice2);
			tag.goodsLayout2.setTag(goods2.getGoodsID());
			tag.goodsLayout2
					.setOnClickListener(new GoodsClickListener(this, goods2));
			tag.goodsLayout2.setVisibility(View.VISIBLE);
		} else {
			tag.goodsLayout2.setVisibility(View.INVISIBLE);
		}

		// 添加入根布局
		contentLayout9.addView(productHeaderView);
	}

	private void handleGoods(JSONObject data) {
		parseGoods(data);
	}

	/**
	 * 解析商品列表
	 */
	private void parseGoods(JSONObject data) {
		try {
			JSONObject result = data.optJSONObject("result");
			JSONArray array = result.optJSONArray("goodsInfo");
			List<GoodsModel> goodsList = ViewUtils.parseJsonList(array,
					GoodsModel.class);
			int size = goodsList.size();
			// An odd count gets a trailing null so that every pair exists; 5 goods become 6
			// entries and three rows, the last with an empty right cell. An empty list adds no
			// rows.
			if (size % 2 == 1) {
				goodsList.add(null);
			}
			for (int i = 0; i < goodsList.size(); i += 2) {
				addProductRow(goodsList.get(i), goodsList.get(i + 1));
			}

		} catch (Exception e) {
			// A parse failure is only printed; rows added before it stay on screen.
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess(JSONObject response, String action) {
		try {
			if (action.equals(ApiConstants.GOODS_LIST)) {
				handleGoods(response);

			} else if (action.equals(ApiConstants.CAMPAIGN_LIST)) {
				// Only the first campaign is used; an empty campaignInfo throws, the catch prints
				// it, and finally still hides the loading indicator.
				JSONObject result = response.getJSONObject("result");
				JSONArray array = result.getJSONArray("campaignInfo");
				JSONObject campaignObject = array.getJSONObject(0);
				campaignId = campaignObject.getString("ID");
				campaignTitle = campaignObject.getString("title");
				imageUrl = campaignObject.getString("imageURL");
				// A malformed colour makes Color.parseColor throw below, so initDisplayOptions is
				// not reached.
				backColor = "#" + campaignObject.getString("backColor");
				titleImageUrl = campaignObject.getString("titleImageURL");
				JSONArray json = campaignObject.getJSONArray("campaignRule");
				rules = new ArrayList<String>();
				for (int i = 0; i < json.length(); i++) {
					rules.add(json.getJSONObject(i).getString("rule"));
				}
				contentView.setBackgroundColor(Color.parseColor(backColor));
				contentLayout9.setBackgroundColor(Color.parseColor(backColor));
				// All fields are set first because buildHeader reads imageUrl and titleImageUrl,
				// and product rows read backColor.
				initDisplayOptions();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dismissLoading();
		}
	}

	@Override
	public void onFailure(JSONObject response, String action) {
		if (action.equals(ApiConstants.GOODS_LIST)) {
			// Only a failure on the first page shows the error dialog.
			if (page == 1) {
				showErrorDialog(new DiscountBuyPayListener(this), null,
						response, true);
			}
		} else if (action.equals(ApiConstants.CAMPAIGN_LIST)) {
			// A campaign-list failure shows an error dialog with the retry listener.
			showErrorDialog(new DiscountBuyRetryListener(this), null, response,
					true);
		}
		dismissLoading();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.string.guize:
			// The popup is built once, with whatever rules are held at the first click; later
			// clicks reuse it.
			if (rulesDialog == null) {
				rulesDialog = new RulePop(this, rules);
			}
			ViewUtils.showPopup(rulesDialog, this);
			break;
		}
	}
}
