/*
 * Drives a product detail screen with two pager pages: product information on the left and buyer
 * evaluations on the right. onCreate builds both pages, hides the product scroll view and reads
 * the goods id. onResume asks for goods info until the detail has been shown, and refreshes the
 * cart count on every resume. Server replies come back through onSuccess and onFailure, keyed by
 * request type. The GOODS_INFO reply stores goodsModel, and the later GOODS_SPECS reply uses it to
 * fill the page and show it. onClick turns taps into popups, requests or new activities, and most
 * of these need goodsModel, enableSpecs and goodsId2 to be set already.
 */
package com.elrorex.component.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrorex.api.model.CompositeKey;
import com.elrorex.api.model.EvaluateImage;
import com.elrorex.api.model.EvaluateModel;
import com.elrorex.api.model.GoodsDetailImgModel;
import com.elrorex.api.model.GoodsEnableSpecsModel;
import com.elrorex.api.model.GoodsModel;
import com.elrorex.api.model.PopularGoods;
import com.elrorex.api.model.ProductGGDetailModel;
import com.elrorex.api.param.AddressParam;
import com.elrorex.base.BaseActivity;
import com.elrorex.component.adapter.ViewListPagerAdapter;
import com.elrorex.component.customview.BadgeView;
import com.elrorex.component.customview.BannerPagerAdapter;
import com.elrorex.component.customview.CircleImageView;
import com.elrorex.component.customview.CustomScrollView;
import com.elrorex.component.customview.NoScrollViewPager;
import com.elrorex.component.pop.AreaPop2;
import com.elrorex.component.pop.SendGoodsPop;
import com.elrorex.component.pop.SharePop;
import com.elrorex.component.pop.SpecPop;
import com.elrorex.component.pop.TaxPop;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.request.CartGoodsRequests;
import com.elrorex.request.CartRequests;
import com.elrorex.request.CampaignRequests;
import com.elrorex.request.GoodsRequests;
import com.elrorex.utils.FormatUtils;
import com.elrorex.utils.RecentGoodsUtils;
import com.elrorex.utils.ToastUtils;
import com.elrorex.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives its own clicks and the network callbacks, so view fields set in onCreate and model
 * fields set in onSuccess are shared state that every later handler reads.
 */
public class ProductDetailActivity  extends BaseActivity implements OnClickListener {
	
	TextView productTabText;
	TextView shaidanText;
	TextView locationText;
	NoScrollViewPager contentPager;
	private View topView;
	/**
	 * Set by showGoodsDetail; once true, onResume stops asking for goods info again.
	 */
	private boolean detailLoaded = false;
	private View bottomView;
	/**
	 * Index 0 holds the product page and index 1 the evaluation page, in the order the pager
	 * adapter shows them.
	 */
	private View[] pageViews = new View[2];
	/**
	 * Pager page shown at creation; onFailure hands GOODS_EVALUATE errors to rightPanelHelper only
	 * when this equals 1.
	 */
	int pageIndex = 0;
	private LinearLayout contentLayout8;
	private ViewPager imageViewPager;
	/**
	 * Filled by the GOODS_SPECS reply; showGoodsDetail and the add-to-cart click call size() on
	 * it, so they depend on that reply having arrived.
	 */
	private List<GoodsEnableSpecsModel> enableSpecs;
	/**
	 * Goods id from the launching intent or its URI path; used for the keep, add-to-cart and
	 * top-goods requests and passed on to order confirmation.
	 */
	String goodsId2;
	private TextView taxText;
	private TextView inquiryText;
	private CustomScrollView mainScrollView;
	private CustomScrollView detailScrollView;
	private LinearLayout shareOrderLayout;
	boolean enabled = true;
	private boolean initialized = false;
	/**
	 * Formatted evaluation count text, built in showGoodsDetail and shown in the "more" row of
	 * each bound evaluation item.
	 */
	private String shareCountText;
	ArrayList<EvaluateModel> evaluateList;
	/**
	 * Passed to order confirmation as "QR_Type"; onCreate replaces it from the intent and an
	 * ADD_CART reply sets it back to "android".
	 */
	private String qrType = "android";
	private LinearLayout popularLayout;
	AreaPop2 areaPicker;

	private TaxPop taxPopup;
	private SendGoodsPop deliveryPopup;
	private CheckBox keepCheckBox;
	BadgeView cartBadge;
	ImageView cartAnimIcon;
	private Animation cartAnim;
	/**
	 * Distance in dp that scrollToView leaves above its target view.
	 */
	private int scrollOffset = 100;
	private int pageSize = 1;
	private GoodsModel goodsModel;
	private LinearLayout productBottomLayout;
	LinearLayout headLayout;
	private int cartTotal = 0;
	private SharePop mSharePop;
	/**
	 * Set from the evaluation reply: true unless endFlg is "1".
	 */
	boolean noMorePages;
	View bottomBarView;
	SpecPop specPopup;
	SpecPop addCartPopup;
	/**
	 * Cart count as text, as the server returned it; an empty value becomes "0" before it is shown
	 * in the badge.
	 */
	String cartCount = "0";
	SpecPop buyNowPopup;
	LinearLayout topTabLayout;
	ProductDetailEvaluateSection rightPanelHelper;
	
	// Shows the icon that flies into the cart and starts its animation
	private void initDisplayOptions() {
		cartAnimIcon.setVisibility(View.VISIBLE);
		cartAnimIcon.startAnimation(cartAnim);
	}

	/**
	 * Sends a campaign request with a fixed type code; called once the product page has been
	 * filled.
	 */
	private void trackPageView() {
        CampaignRequests.requestCampaignType("020012", this);
    }

	/**
	 * Fills an evaluation item for the product-page layout, which also hides the goods header
	 * views that bindPlainEvaluateItem leaves alone. The "more" row is optional: it is set up only
	 * when the view contains rl_more_share_order.
	 */
	View bindGoodsEvaluateItem(EvaluateModel share, View view) {
		LinearLayout llParent = (LinearLayout) ProductDetailActivity.this.findViewIn(view, R.id.rl_more_share_order);
		if(llParent !=null){
			llParent.setVisibility(View.VISIBLE);
			TextView tv_share_count = (TextView) ProductDetailActivity.this.findViewIn(view,R.id.tv_share_count);
			tv_share_count.setText(shareCountText);
			View rlShareOrder = view.findViewById(R.id.rl_more_share_order_p);
			rlShareOrder.setOnClickListener(new ProductDetailTabListener(this));
		}
		CircleImageView imageHead = (CircleImageView) view.findViewById(R.id.item_image_head);
		// With no avatar URL, or an empty one, the item gets the default user drawable as its
		// background.
		if (share.getUserImageForXcx() != null
				&& share.getUserImageForXcx().length() != 0) {
			getImageLoader().displayImage(share.getUserImageForXcx(), imageHead);
		} else {
			imageHead.setBackgroundResource(R.drawable.user_image);
		}
		imageHead.setVisibility(View.VISIBLE);
		LinearLayout goodsTop = (LinearLayout) view.findViewById(R.id.goods_top);
		goodsTop.setVisibility(View.GONE);
		View goodsHeadView = view.findViewById(R.id.good_view_head);
		goodsHeadView.setVisibility(View.GONE);
		TextView usernameText = (TextView) view.findViewById(R.id.item_username);
		usernameText.setText(share.getUserName());
		TextView dataText = (TextView) view.findViewById(R.id.item_date);
		dataText.setText(share.getEvaluateDatetime());
		TextView contentText = (TextView) view.findViewById(R.id.item_comment);
		contentText.setText(share.getEvaluateContent());
		LinearLayout imagesLayout = (LinearLayout) view.findViewById(R.id.ll_img);
		List<ImageView> imageViewList = new ArrayList<ImageView>();
		imageViewList.add((ImageView) view.findViewById(R.id.iv_1));
		imageViewList.add((ImageView) view.findViewById(R.id.iv_2));
		imageViewList.add((ImageView) view.findViewById(R.id.iv_3));
		imageViewList.add((ImageView) view.findViewById(R.id.iv_4));
		imageViewList.add((ImageView) view.findViewById(R.id.iv_5));
		if (share.getEvaluateImage() != null&& share.getEvaluateImage().size() != 0) {
			// Five thumbnail slots share the screen width, so each is a square of a fifth of it;
			// on a 1080 px display that is 216 by 216, with a 10 px left margin and 5 px padding.
			int imageWidth = getDisplayWidth() / 5;
			ArrayList<String> urlList = new ArrayList<String>();
			// The loop stops at the smaller of the image count and five, because imageViewList
			// holds only five views. Eight images fill slots iv_1 to iv_5 and the rest are
			// ignored.
			for (int i = 0; i < share.getEvaluateImage().size() && i < 5; i++) {
				EvaluateImage image = (EvaluateImage) share.getEvaluateImage().get(i);
				urlList.add(image.getImageURL());
				ImageView imageView = imageViewList.get(i);
				imageView.setVisibility(View.VISIBLE);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						imageWidth, imageWidth);
				params.leftMargin = 10;
				imageView.setLayoutParams(params);
				imageView.setPadding(5, 5, 5, 5);
				final String imageUri = image.getImageURL();
				// Every listener gets the same urlList instance, which keeps growing as the loop
				// adds URLs, together with the full-size URL of its own image.
				imageView.setOnClickListener(new ProductDetailImageClickListener(this,imageUri,urlList));
				// The thumbnail is loaded from getImageShowTitle, while a click works with
				// getImageURL.
				getImageLoader().displayImage(image.getImageShowTitle(), imageView);
			}
		} else {
			// With no images the whole image row is collapsed, so the unused slots take no space.
			imagesLayout.setVisibility(View.GONE);
		}
		return view;
	}

	/**
	 * Fills the product page from goods and the enableSpecs list already stored, then asks for the
	 * first page of evaluations. It must run after the GOODS_SPECS reply has set enableSpecs,
	 * because it calls size() on that list.
	 */
	private void showGoodsDetail(final GoodsModel goods) {
		detailLoaded = true;

		
		
		// The favourite checkbox starts checked only when the keep flag is exactly "1".
		keepCheckBox.setChecked("1".equals(goods.getGoodsKeepFlg()));
		keepCheckBox.setOnClickListener(this);
		
		BannerPagerAdapter bannerAdapter = new BannerPagerAdapter(contentLayout8, goods.getGoodsImageList(),new ProductDetailGalleryClickListener(this,goods));
		// The first gallery image is also loaded into the icon that animates into the cart, so the
		// list must have at least one entry.
		imageLoader.displayImage((String) goods.getGoodsImageList().get(0), cartAnimIcon,getDisplayOptions());
		imageViewPager = bannerAdapter.getPager();
		locationText.setText(goods.getDeliverArea());
		inquiryText.setText(goods.getFreight());

		bannerAdapter.setDetailClickListener(new ProductDetailScrollClickListener(this));
		
		// A stock of zero or less turns the buy-now button into a grey, unclickable no-stock
		// label. onClick checks the stock again before opening the buy popup.
		if(goods.getGoodsDisStock() <= 0){
			TextView buyNowTextView = (TextView) findView(R.id.btn_buynow);
			buyNowTextView.setClickable(false);
			buyNowTextView.setText(getString(R.string.btn_nostock));
			buyNowTextView.setBackgroundResource(R.drawable.corner_gray);
			buyNowTextView.setTextColor(Color.WHITE);
		}
		
		TextView oldPriceText = (TextView) contentLayout8.findViewById(R.id.goodsdetail_text_oldprice);
		oldPriceText.setText(FormatUtils.formatYuan(goods.getGoodsOldPrice(), 0));
		taxText.setText(getString(R.string.shuifei));
		setStrikeThrough(oldPriceText);
		TextView newPriceText = (TextView) contentLayout8
				.findViewById(R.id.goodsdetail_text_newprice);
		newPriceText.setText(FormatUtils.formatYuan(
				goods.getGoodsSalePrice(), 0));
		TextView discountText = (TextView) contentLayout8
				.findViewById(R.id.tv_discount);
		// A missing or empty discount makes the label INVISIBLE rather than GONE, so the layout
		// keeps its space; the text is still set afterwards.
		if ((goods.getGoodsDiscount() == null)
				|| (goods.getGoodsDiscount().length() == 0)) {
			discountText.setVisibility(View.INVISIBLE);
		}
		discountText.setText(goods.getGoodsDiscount());
		new ImageView(this);
		TextView tag4 = (TextView) contentLayout8
				.findViewById(R.id.tv_goods_tag4);
		ImageView tag1 = (ImageView) contentLayout8
				.findViewById(R.id.iv_goods_tag1);
		// The stock name is split on single spaces. "A B" fills tag4 with "A" and tag5 with "B".
		// "A" hides tag5 and its icon. The else branch runs only for a name made only of spaces,
		// because String.split drops trailing empty strings and then returns an empty array.
		String[] stores = goods.getStockName().split(" ");
		if (stores.length > 0) {
			tag4.setText(stores[0]);
			if ((stores.length > 0) && (stores.length < 2)) {
				((TextView) contentLayout8
						.findViewById(R.id.tv_goods_tag5)).setVisibility(View.GONE);
				((ImageView) contentLayout8
						.findViewById(R.id.iv_goods_tag2)).setVisibility(View.GONE);
			} else {
				((TextView) contentLayout8
						.findViewById(R.id.tv_goods_tag5))
						.setText(stores[1]);
			}
		} else {
			tag4.setVisibility(View.GONE);
			((TextView) contentLayout8
					.findViewById(R.id.tv_goods_tag5))
					.setVisibility(View.GONE);
			tag1.setVisibility(View.GONE);
			((ImageView) contentLayout8
					.findViewById(R.id.iv_goods_tag2)).setVisibility(View.GONE);
		}

		TextView buyCountText = (TextView) contentLayout8
				.findViewById(R.id.tv_buycount);

		if ((goods.getGoodsDisStockDetail() == null)
				|| (goods.getGoodsDisStockDetail().length() == 0)) {
			buyCountText.setVisibility(View.GONE);
		} else {
			buyCountText.setText(goods.getGoodsDisStockDetail());
		}
		TextView goodsName = (TextView) contentLayout8
				.findViewById(R.id.goodsdetail_text_goodsname);
		// An empty title leaves just the goods name. Otherwise the title, two spaces and the name
		// are joined, for example "New  Shoes".
		String name = "";
		String title = goods.getGoodsTitle();
		if (title.length() == 0) {
			name = goods.getGoodsName();
		} else {
			name = title + "  " + goods.getGoodsName();
		}

		// Recording the goods in the recent list is best-effort; any exception is swallowed so
		// that the rest of the page still fills.
		try {
			Context context = this;
			String recentName = name;
			String recentId = goods.getGoodsID();
			RecentGoodsUtils.saveRecentGoods(context,
					recentName, recentId);
		} catch (Exception e) {
		}
		// createStyledText gets the range from 0 to the title's length along with Color.RED; with
		// an empty title that range is empty.
		goodsName.setText(ViewUtils.createStyledText(name, 0, goods
				.getGoodsTitle().length(), false, false, 0, true,
				Color.RED));
		TextView goodsContent = (TextView) contentLayout8
				.findViewById(R.id.goodsdetail_text_goodsdescription);
		goodsContent.setText(goods.getGoodsContent());

		// A count that is not a number leaves shareCount at 0, so the tab reads "(0)".
		int shareCount = 0;
		try {
			shareCount = Integer.parseInt(goods.getGoodsEvaluateCount());
		} catch (Exception e) {
			e.printStackTrace();
		}

		TextView shuifei = (TextView) contentLayout8
				.findViewById(R.id.tv_shuifei_price);
		shuifei.setText(goods.getGoodsTaxFee());
		TextView guige = (TextView) contentLayout8
				.findViewById(R.id.tv_guige_detail);
		// With no enabled specs the spec label is hidden. Otherwise every spec is checked, and the
		// last one whose product goods id matches this goods id sets the text.
		if (enableSpecs.size() == 0) {
			guige.setVisibility(View.GONE);
		} else {
			Iterator<GoodsEnableSpecsModel> iterator = enableSpecs.iterator();

			while (iterator.hasNext()) {
				GoodsEnableSpecsModel goodsEnableSpecs = iterator.next();
				if (goodsEnableSpecs.getProductGoodsId().toString()
						.equals(goods.getGoodsID())) {
					guige.setText(goodsEnableSpecs.getSkuSpec());
				}
			}
		}
		TextView fahuo = (TextView) contentLayout8
				.findViewById(R.id.tv_fahuo_detail);
		// Only the first delivery entry is shown; an empty list blanks the label.
		if (goods.getGoodsDeliverNew().size() == 0) {
			fahuo.setText("");
		} else {
			fahuo.setText((CharSequence) goods.getGoodsDeliverNew().get(0));
		}
		String shareCountRecord;
		// Counts of 100 or more show as "99+". For example, 150 gives "99+" and 42 gives "42".
		if (shareCount >= 100) {
			shareCountRecord = "99+";
		} else {
			shareCountRecord = shareCount + "";
		}
		shaidanText.setText(getString(R.string.shaidan) + "(" + shareCountRecord
				+ ")");
		shareCountText = String.format(getString(R.string.sd_count),goods.getGoodsEvaluateCount());
		// Runs only when the attribute list and its data are present and non-empty: one header
		// view is added, then one row for each attribute name and value.
		if (goods.getProductAttrList() != null
				&& goods.getProductAttrList().getData() != null
				&& goods.getProductAttrList().getData().size() != 0) {
			View goodsDetailCommonImg = this.getLayoutInflater().inflate(R.layout.item_goodsdetailcommonimg, null);
			productBottomLayout.addView(goodsDetailCommonImg);
			for (int i = 0; i < goods.getProductAttrList().getData().size(); i++) {
				View goodsDetailCommonGG = this.getLayoutInflater().inflate(R.layout.item_goodsdetailcommon_guige, null);
				TextView ggcs = (TextView) goodsDetailCommonGG.findViewById(R.id.tv_ggcs);
				ggcs.setText(((ProductGGDetailModel) goods.getProductAttrList().getData().get(i)).getAttrName());
				TextView ggcs_r = (TextView) goodsDetailCommonGG.findViewById(R.id.tv_ggcs_r);
				ggcs_r.setText(((ProductGGDetailModel) goods.getProductAttrList().getData().get(i)).getAttrValue());
				ImageView fengexian = (ImageView) goodsDetailCommonGG.findViewById(R.id.fengexian);
				// The separator is hidden on the last row only, so three attributes keep
				// separators under rows 0 and 1.
				if(i==(goods.getProductAttrList().getData().size()-1)){
					fengexian.setVisibility(View.GONE);
				}
				productBottomLayout.addView(goodsDetailCommonGG);
			}
		}
		// Each detail image spans the full width; FIT_CENTER with adjustViewBounds lets the height
		// follow the image's aspect ratio.
		int goodsImgSize = goods.getGoodsImg().size();
		for (int i = 0; i < goodsImgSize; i++) {
			ImageView imageView = new ImageView(this);
			LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			imageView.setLayoutParams(linearParams);
			String imgUrl = ((GoodsDetailImgModel) goods.getGoodsImg().get(i)).getPictureUrl();
			getImageLoader().displayImage(imgUrl, imageView, getDisplayOptions());
			imageView.setScaleType(ScaleType.FIT_CENTER);
			imageView.setMaxWidth(getDisplayWidth());
			imageView.setAdjustViewBounds(true);

			// Asks the parent not to intercept touch events, so gestures reach the nested views
			// inside the page.
			productBottomLayout.getParent().requestDisallowInterceptTouchEvent(true);
			productBottomLayout.addView(imageView);
		}
		// Asks for evaluation page 1; the reply reaches onSuccess as GOODS_EVALUATE.
		GoodsRequests.requestGoodsDetail(goods.getGoodsID(),1,getAccessToken(), this, ApiConstants.GOODS_EVALUATE);

	}


	/**
	 * The picker and its select listener are built only on the first call, so they keep that
	 * call's area list; every call shows the picker anchored at the bottom of the content layout.
	 */
	private void showAreaPicker(final ArrayList<CompositeKey> areaList) {
		if (areaPicker == null) {
			areaPicker = new AreaPop2(this,areaList, R.string.songzhi);
			areaPicker.goodsList.setItemClickListener(1,new ProductDetailSelectListener(this,areaList));
		}
		ViewUtils.showPopupAtBottom(areaPicker, contentLayout8);
	}

	@SuppressWarnings("static-access")
	private void showPopularGoods(final List<PopularGoods> goodsList) {


		// Shows at most eight recommendation tiles. An empty list leaves the section as it was and
		// adds nothing.
		if (goodsList.size() != 0) {
			findViewById(R.id.renqituijian).setVisibility(View.VISIBLE);
			LinearLayout recommendSuba = (LinearLayout) this
					.findViewById(R.id.gv_characteristic);
			int size = goodsList.size();
			if (size <= 8) {
				for (int i = 0; i < size; i++) {
					final PopularGoods goods = goodsList.get(i);
					LinearLayout item_goods_detail_adv = (LinearLayout) View
							.inflate(this,
									R.layout.item_goods_detail_adv2, null);
					LinearLayout item_goods_detail_adv_more = (LinearLayout) View
							.inflate(this,
									R.layout.item_goods_detail_adv3, null);
					TextView tv_goodsName = (TextView) item_goods_detail_adv
							.findViewById(R.id.tv_goodsname);
					tv_goodsName.setText(goods.getPdtName());
					TextView tv_oldprice = (TextView) item_goods_detail_adv
							.findViewById(R.id.tv_oldprice);
					tv_oldprice.setText(FormatUtils.formatYuan(goods.getMarketPrice(), 0));
					setStrikeThrough(tv_oldprice);
					TextView tv_nowprice = (TextView) item_goods_detail_adv
							.findViewById(R.id.tv_nowprice);
					tv_nowprice.setText(FormatUtils.formatYuan(goods.getReferencePrice(), 0));
					ImageView imageView = (ImageView) item_goods_detail_adv
							.findViewById(R.id.iv_image);
					String imgUrl = goods.getGoodsImgUrl();
					imageLoader.displayImage(imgUrl, imageView,getDisplayOptions());
					// Tile backgrounds alternate by index: even positions get goods_background1
					// and odd ones goods_background2.
					if (i % 2 == 0) {
						imageView.setBackgroundColor(getResources().getColor(R.color.goods_background1));
					} else {
						imageView.setBackgroundColor(getResources().getColor(R.color.goods_background2));
					}
					imageView.setOnClickListener(new PopularGoodsClickListener(this,goods));

					// Tile width is two fifths of the screen width less 30 px, in integer
					// arithmetic; for 1080 px, (1080 - 30) / 5 * 2 = 210 * 2 = 420.
					LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
									(getDisplayWidth() - 30) / 5 * 2,
									LayoutParams.MATCH_PARENT);
					item_goods_detail_adv.setGravity(Gravity.CENTER);
					item_goods_detail_adv.setLayoutParams(param);
					recommendSuba.addView(item_goods_detail_adv, param);
				}
			} else {
				// With more than eight goods only the first eight are built here; the show-all
				// tile gets the container and the full list.
				for (int i = 0; i < 8; i++) {
					final PopularGoods goods = goodsList.get(i);
					LinearLayout item_goods_detail_adv = (LinearLayout) View
							.inflate(this,
									R.layout.item_goods_detail_adv2, null);
					LinearLayout item_goods_detail_adv_more = (LinearLayout) View
							.inflate(this,
									R.layout.item_goods_detail_adv3, null);
					TextView tv_goodsName = (TextView) item_goods_detail_adv
							.findViewById(R.id.tv_goodsname);
					tv_goodsName.setText(goods.getPdtName());
					TextView tv_oldprice = (TextView) item_goods_detail_adv
							.findViewById(R.id.tv_oldprice);
					tv_oldprice.setText(FormatUtils
							.formatYuan(goods.getMarketPrice(), 0));
					setStrikeThrough(tv_oldprice);
					TextView tv_nowprice = (TextView) item_goods_detail_adv
							.findViewById(R.id.tv_nowprice);
					tv_nowprice.setText(FormatUtils
							.formatYuan(goods.getReferencePrice(), 0));
					ImageView imageView = (ImageView) item_goods_detail_adv
							.findViewById(R.id.iv_image);
					String imgUrl = goods.getGoodsImgUrl();
					imageLoader.displayImage(imgUrl, imageView,
							getDisplayOptions());
					if (i % 2 == 0) {
						imageView
								.setBackgroundColor(getResources()
										.getColor(
												R.color.goods_background1));
					} else {
						imageView
								.setBackgroundColor(getResources()
										.getColor(
												R.color.goods_background2));
					}
					imageView
							.setOnClickListener(new PopularGoodsTitleClickListener(this,goods));

					LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
							(getDisplayWidth() - 30) / 5 * 2,
							LayoutParams.MATCH_PARENT);
					item_goods_detail_adv.setGravity(Gravity.CENTER);
					item_goods_detail_adv.setLayoutParams(param);
					recommendSuba.addView(item_goods_detail_adv, param);
					// After the eighth item, append a "show all" tile
					if (i == 7) {
						item_goods_detail_adv_more.setGravity(Gravity.CENTER);
						recommendSuba.addView(item_goods_detail_adv_more, param);
						item_goods_detail_adv_more.findViewById(R.id.show_all).setOnClickListener(new PopularGoodsListBuilder(this,recommendSuba,goodsList));
					}
				}

			}
		}
	}

	/**
	 * Fills an evaluation item for the evaluation summary block, with the same avatar, text and
	 * five-thumbnail rules as bindGoodsEvaluateItem but without hiding goods header views.
	 */
	private View bindPlainEvaluateItem(EvaluateModel share, View view) {
		LinearLayout llParent = (LinearLayout) ProductDetailActivity.this.findViewIn(view, R.id.rl_more_share_order);
		if(llParent !=null){
			llParent.setVisibility(View.VISIBLE);
			TextView tv_share_count = (TextView) ProductDetailActivity.this.findViewIn(view,R.id.tv_share_count);
			tv_share_count.setText(shareCountText);
			View rlShareOrder = view.findViewById(R.id.rl_more_share_order_p);
			rlShareOrder.setOnClickListener(new ProductDetailTabClickListener(this));
		}
		CircleImageView imageHead = (CircleImageView) view
				.findViewById(R.id.item_image_head);
		if (share.getUserImageForXcx() != null
				&& share.getUserImageForXcx().length() != 0) {
			getImageLoader().displayImage(share.getUserImageForXcx(),
					imageHead);
		} else {
			imageHead.setBackgroundResource(R.drawable.user_image);
		}
		imageHead.setVisibility(View.VISIBLE);
		TextView usernameText = (TextView) view
				.findViewById(R.id.item_username);
		usernameText.setText(share.getUserName());
		TextView dataText = (TextView) view.findViewById(R.id.item_date);
		dataText.setText(share.getEvaluateDatetime());
		TextView contentText = (TextView) view
				.findViewById(R.id.item_comment);
		contentText.setText(share.getEvaluateContent());
		LinearLayout imagesLayout = (LinearLayout) view
				.findViewById(R.id.ll_img);
		List<ImageView> imageViewList = new ArrayList<ImageView>();
		imageViewList.add((ImageView) view.findViewById(R.id.iv_1));
		imageViewList.add((ImageView) view.findViewById(R.id.iv_2));
		imageViewList.add((ImageView) view.findViewById(R.id.iv_3));
		imageViewList.add((ImageView) view.findViewById(R.id.iv_4));
		imageViewList.add((ImageView) view.findViewById(R.id.iv_5));
		if (share.getEvaluateImage() != null
				&& share.getEvaluateImage().size() != 0) {
			int imageWidth = getDisplayWidth() / 5;
			ArrayList<String> urlList = new ArrayList<String>();
			for (int i = 0; i < share.getEvaluateImage().size()
					&& i < 5; i++) {
				EvaluateImage image = (EvaluateImage) share.getEvaluateImage().get(i);
				urlList.add(image.getImageURL());
				ImageView imageView = imageViewList.get(i);
				imageView.setVisibility(View.VISIBLE);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						imageWidth, imageWidth);
				params.leftMargin = 10;
				imageView.setLayoutParams(params);
				imageView.setPadding(5, 5, 5, 5);
				final String imageUri = image.getImageURL();
				imageView.setOnClickListener(new ProductDetailImagePreviewListener(this,imageUri,urlList));
				getImageLoader().displayImage(image.getImageShowTitle(), imageView);
			}
		} else {
			imagesLayout.setVisibility(View.GONE);
		}
		return view;
	}

	/**
	 * Asks for product info by the product id taken from the GOODS_INFO reply.
	 */
	private void loadGoodsById(String goodsId) {
		CartGoodsRequests.requestProductInfo(goodsId, this);
	}

	/**
	 * Shows or hides the recommendation section from the reply's goods array and hands the parsed
	 * list to showPopularGoods.
	 */
	protected void parsePopularGoods(JSONArray array) {

		int length = array.length();
		popularLayout = (LinearLayout) contentLayout8
				.findViewById(R.id.renqituijian);
		if (length > 0) {
			popularLayout.setVisibility(View.VISIBLE);
			List<PopularGoods> plist = ViewUtils.parseJsonList(array, PopularGoods.class);
			// Indexes plist with the JSON array's length, so it relies on parseJsonList returning
			// one model for each array element.
			for (int i = 0; i < length; i++) {
				plist.get(i).setGoodsImgUrl(plist.get(i).getGoodsImgUrl());
			}
			if (plist.size() == 0) {
				popularLayout.setVisibility(View.GONE);
			} else {
				popularLayout.setVisibility(View.VISIBLE);
				showPopularGoods(plist);
			}

		} else {
			popularLayout.setVisibility(View.GONE);
		}
	}

	// Handles a successful response, dispatched by request type
	@Override
	public void onSuccess(JSONObject obj, String apitype) {
		// The inner try turns any parse or view error into a printed stack trace, and the outer
		// finally still runs afterwards.
		try {
		try {
			if (apitype.equals(ApiConstants.SHOPPING_COUNT)) {
				// The result field is read as a string and parsed again as a JSON object, and this
				// pattern repeats in most branches.
				JSONObject result = new JSONObject(obj.optString("result"));
				cartCount = result.optString("shoppingCount");
				if(FormatUtils.isEmpty(cartCount)){
					cartCount = "0";
				}
				cartBadge.setText(cartCount);
				cartBadge.show();
			} else if (apitype.equals(ApiConstants.GOODS_INFO)) {
				// The parsed model is kept in goodsModel, which the GOODS_SPECS branch and most
				// click handlers read later.
				goodsModel = ViewUtils.parseJson(new JSONObject(obj.optString("result")),GoodsModel.class);
				loadGoodsById(goodsModel.getProductId());
			} else if (apitype.equals(ApiConstants.GOODS_KEEP)) {
				// By the time this reply arrives the click has already toggled the checkbox, so
				// its current state chooses between the keep and cancel messages.
				if (keepCheckBox.isChecked()) {
					ToastUtils.show(context,getString(R.string.message_keep_success));
				} else {
					ToastUtils.show(context,getString(R.string.message_keep_cancel_success));
				}
			} else if (apitype.equals(ApiConstants.ADD_CART)) {
				qrType = "android";
				JSONObject result = new JSONObject(obj.optString("result"));
				// Stores the server cart id in preferences under "SPFK_CARID" with a synchronous
				// commit, then starts the fly-to-cart animation.
				prefs.edit().putString("SPFK_CARID", result.getString("cartID"))
						.commit();
				cartCount = result.optString("cartNum");
				initDisplayOptions();
			} else if (apitype.equals(ApiConstants.BUY_NOW)) {
				JSONObject result = new JSONObject(obj.optString("result"));
				// Hands the goods id, the raw result JSON, the BUY_NOW flag and qrType to order
				// confirmation.
				Bundle bundle2 = new Bundle();
				bundle2.putString("IK_GOODS_ID", goodsId2);
				bundle2.putString("IK_COMMON", result.toString());
				bundle2.putString("IK_FLAG", ApiConstants.BUY_NOW);
				bundle2.putString("QR_Type", qrType);
				openActivity(OrderConfrimActivity.class, bundle2);
			} else if (apitype.equals(ApiConstants.TOP_GOODS)) {
				JSONObject resultJson =new JSONObject(obj.optString("result")) ;
				ViewUtils.parseJsonList(resultJson.getJSONArray("goodsInfo") , GoodsModel.class);
			} else if (ApiConstants.POPULAR_GOODS.equals(apitype)) {
				JSONObject resultJson =new JSONObject(obj.optString("result")) ;
				// The count is passed through FormatUtils.pageCount before it is stored.
				cartTotal = FormatUtils.pageCount(obj.optInt("count", 0));
				parsePopularGoods(resultJson.optJSONArray("goodsList"));
			}else if(ApiConstants.GOODS_SPECS.equals(apitype)){
				JSONObject result = new JSONObject(obj.optString("result"));
				// enableSpecs has to be assigned before showGoodsDetail runs, because that method
				// reads it; the scroll view is made visible only after the page is filled.
				enableSpecs = ViewUtils.parseJsonList(result.optJSONArray("enableSpecs"), GoodsEnableSpecsModel.class);
				showGoodsDetail(goodsModel);
				mainScrollView.setVisibility(View.VISIBLE);
				trackPageView();

			} else if(apitype.equals(ApiConstants.GOODS_EVALUATE)){
				JSONObject result = new JSONObject(obj.optString("result"));
				evaluateList = (ArrayList<EvaluateModel>) ViewUtils.parseJsonList(result.getJSONArray("evaluateInfo"),EvaluateModel.class);
				// The summary block is hidden when there are no evaluations. Otherwise noMorePages
				// is true unless endFlg is "1", which means more pages follow.
				if(evaluateList == null || evaluateList.size()==0){
					shareOrderLayout.setVisibility(View.GONE);
				}else{
					// "1" sets noMorePages to false; any other value, or a missing one, sets it to
					// true. Only the first evaluation is bound into the summary block.
					noMorePages = !"1".equals(result.optString("endFlg"));
					shareOrderLayout.setVisibility(View.VISIBLE);
					bindPlainEvaluateItem(evaluateList.get(0), shareOrderLayout);
				}
			}else if (apitype.equals(ApiConstants.AREA_LIST)) {
				// Each area entry becomes a CompositeKey with the id as its first key and the name
				// as its second; the loading indicator is closed before the picker opens.
				ArrayList<CompositeKey> areaList = new ArrayList<CompositeKey>();
				JSONObject result = new JSONObject(obj.optString("result"));
				JSONArray array = result.getJSONArray("areaInfos1");
                int len = array.length();
                for(int i=0;i<len;i++){
                	JSONObject areaJson = array.getJSONObject(i);
                	CompositeKey areaModel = new CompositeKey();
                	areaModel.setFirstKey(areaJson.optString("areaID"));
                	areaModel.setSecondKey(areaJson.optString("areaName"));
                	areaList.add(areaModel);
                }
				dismissLoading();
				showAreaPicker(areaList);
				
			}else if(apitype.equals(ApiConstants.EXPRESS_INFO)){
				JSONObject result = obj.getJSONObject("result");
				JSONArray expJsonArray = result.getJSONArray("expInfo");
				// Only the first express entry's content is shown; an empty array leaves the
				// inquiry text unchanged.
				if(expJsonArray.length() > 0){
					JSONObject expJson = expJsonArray.getJSONObject(0);
					inquiryText.setText(expJson.getString("expContent"));
				}
				dismissLoading();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		} finally {
			// For GOODS_SPECS this waits for the gallery pager's layout even when filling the page
			// threw an exception.
			if(apitype.equals(ApiConstants.GOODS_SPECS)){
		    waitForLayout(imageViewPager);
			}
		}
	}

	@Override
	public void onFailure(JSONObject obj, String apitype) {
		// A failed goods-info request shows the error dialog; failures of other request types show
		// nothing.
		if(apitype.equals(ApiConstants.GOODS_INFO)){
			showErrorDialog(new ProductDetailDialogListener(this) , null , obj, true);
			dismissLoading();
		}else if(apitype.equals(ApiConstants.GOODS_EVALUATE)){
			// On evaluation page 1 the error is passed to the evaluation section; on the product
			// page the summary block is hidden.
			if(pageIndex==1){
				rightPanelHelper.onRequestError(obj, apitype);
			} else {
				shareOrderLayout.setVisibility(View.GONE);
			}
		}else if(apitype.equals(ApiConstants.GOODS_KEEP)){
			// Reverses the toggle the click already made, so the checkbox matches the server state
			// again.
			keepCheckBox.setChecked(!keepCheckBox.isChecked());
		}else if(apitype.equals(ApiConstants.EXPRESS_INFO)){
			inquiryText.setText("");
			dismissLoading();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_title_right:
			// Sharing does nothing until goodsModel has been loaded.
			if (goodsModel != null) {
				Bundle bundle = new Bundle();
				bundle.putString("IK_GOODS_ID", goodsModel.getGoodsID());
				mSharePop = new SharePop(this, goodsModel,bundle);
				mSharePop.showAtLocation(contentLayout8, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
			break;
		case R.id.cb_shoucang:
			// The click has already toggled the box, and its new state is sent; when the user is
			// not logged in the box is forced back to unchecked.
			if (checkLogin()) {
				CartGoodsRequests.updateGoodsStatus(getAccessToken(), this.goodsId2,keepCheckBox.isChecked(), this,ApiConstants.GOODS_KEEP);
			}else{
				keepCheckBox.setChecked(false);
			}
			break;
		case R.id.ib_showcar:
			openActivityPlain(ShoppingCarActivity.class);
			break;
		case R.id.btn_addcar:
			 try {
			// Goods with no enabled specs go straight into the cart with quantity "1"; otherwise a
			// spec popup, built once and reused, chooses the spec.
			if (enableSpecs.size() == 0) {
				CartRequests.addToCart(goodsId2, "1", getAccessToken(), getCarId(), this);
				return;
			}
			if(addCartPopup==null){
				addCartPopup = new SpecPop(this , goodsModel,enableSpecs, new ProductDetailCouponListener(this, this));
			   }
				ViewUtils.showPopup(addCartPopup, this);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.btn_buynow:
			if(goodsModel != null){
				// Refuses to open the buy popup when stock is zero or less, and the popup is built
				// once and reused; a user who is not logged in gets nothing here.
				if(goodsModel.getGoodsDisStock() <= 0){
					super.showMessage(getString(R.string.system_tip), getString(R.string.no_stock));
					return;
				}
				if (checkLogin()) {
					if(buyNowPopup == null){
						buyNowPopup = new SpecPop(this , goodsModel, enableSpecs , new ProductDetailKefuListener(this));
					}
					ViewUtils.showPopup(buyNowPopup, this);
				}
			}
			break;
		case R.id.tv_product:
			// Tab taps switch pages in code: the product tab goes to page 0 and the evaluation tab
			// to page 1.
			contentPager.setCurrentItem(0);
			break;
		case R.id.tv_shaidan:
			contentPager.setCurrentItem(1);
			break;
		case R.id.btn_title_right2:
			if (this.goodsModel == null) {
				break;
			}
			Bundle kefuBundle = new Bundle();
			// Builds the customer-service chat URL by joining the goods name, page link, sale
			// price, content and thumbnail onto it as query parameters, then opens it in the
			// in-app web view.
			String kefuUrl ="https://www.sobot.com/chat/h5/index.html?sysNum="+getString(R.string.sysNum);
			kefuUrl+="&title_info=" + this.goodsModel.getGoodsName();
			kefuUrl+="&url_info=http://www.store.example/productGoods/productGoodsInit_" + this.goodsModel.getGoodsID() + ".htm";
			kefuUrl+="&label_info="+this.goodsModel.getGoodsSalePrice();
			kefuUrl+="&abstract_info="+this.goodsModel.getGoodsContent();
			kefuUrl+="&thumbnail_info=" + this.goodsModel.getGoodsImgUrl();
			kefuBundle.putString("IK_URL" , kefuUrl);
			kefuBundle.putString("IK_TITLE", "在线客服");
			openActivity(WebViewActivity.class, kefuBundle);
			break;
		case R.id.ll_tax:
			try {
				// The tax, spec and delivery popups are each built on first use and reused; any
				// exception while building or showing one is only printed.
				if(taxPopup == null){
					taxPopup =   new TaxPop(this , this.goodsModel);
				}
				ViewUtils.showPopup(taxPopup, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_guige:
			try {
				if(specPopup==null){
					specPopup =  new SpecPop(this,goodsModel,enableSpecs,new ProductDetailShareListener(this));
				}
				ViewUtils.showPopup(specPopup, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.tv_location:
			// Sends an area-list request with get type "1"; the AREA_LIST branch of onSuccess
			// opens the picker.
			AddressParam areaParam = new AddressParam();
			areaParam.setAreaGetType("1");
			sendRequest(ApiConstants.AREA_LIST, areaParam.toParam(), ApiConstants.AREA_LIST);
			break;
		case R.id.fahuoall:
			try {
				if(deliveryPopup==null){
					deliveryPopup = new SendGoodsPop(this, goodsModel);
				}
				ViewUtils.showPopup(deliveryPopup, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_product_detail);
		setBackVisible(true);
		setRightButton(true, "", R.drawable.goods_detail_share);
		
		// The cart badge is attached to the cart icon view; its text is set when the cart-count
		// reply arrives.
		cartBadge = new BadgeView(this,findViewById(R.id.ir_showcar));
		cartBadge.setBadgePosition(2);
		cartBadge.setTextSize(12);
		
		cartAnimIcon = (ImageView) findViewById(R.id.cart_anim_icon);
		cartAnim = AnimationUtils.loadAnimation(this, R.anim.cart_anim);
		// ProductDetailAnimationListener is attached here, so it runs each time the cart animation
		// is played.
		cartAnim.setAnimationListener(new ProductDetailAnimationListener(this));
        contentPager = (NoScrollViewPager) findViewById(R.id.vp_product);
        
        // Both pager pages are inflated up front, and the evaluation page gets its helper before
        // the adapter is set.
        pageViews[0] = View.inflate(this, R.layout.activity_product_detail_left, null);
        pageViews[1] = View.inflate(this, R.layout.activity_product_detail_right, null);
        rightPanelHelper = new ProductDetailEvaluateSection(this,pageViews[1]);
        contentPager.setAdapter(new ViewListPagerAdapter(pageViews,this));
		contentPager.setCurrentItem(pageIndex);
		
		contentPager.setOnPageChangeListener(new ProductDetailPageChangeListener(this));
		
		topView = getLayoutInflater().inflate( R.layout.activity_product_detail_left_top, null);
		bottomView = getLayoutInflater().inflate( R.layout.activity_product_detail_left_bottom, null);
		mainScrollView = (CustomScrollView) findViewIn(pageViews[0], R.id.ScrollView);
		// The top view holds the whole product page. The scroll view stays INVISIBLE until the
		// GOODS_SPECS reply has filled it.
		mainScrollView.addView(topView);
		mainScrollView.setVisibility(View.INVISIBLE);
		contentLayout8 = (LinearLayout) topView.findViewById(R.id.ll_content1);
		productBottomLayout = (LinearLayout) topView.findViewById(R.id.ll_product_bottom);
		Intent intent = getIntent();
		 goodsId2 = intent.getStringExtra("IK_GOODS_ID");
		qrType = intent.getStringExtra("QR_Type");

		// Fall back to the goods id in the launching URI path
		try {
			// When the extra is missing or empty, the first URI path segment is used, so a path of
			// "/12345" gives "12345". A missing URI or path segment throws, the exception is
			// caught, and the id stays empty.
			if ((goodsId2 == null) || (goodsId2.length() == 0)) {
				Uri data = intent.getData();
				goodsId2 = (data.getPathSegments().get(0));
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		keepCheckBox = (CheckBox)findView(R.id.cb_shoucang);
		shareOrderLayout = (LinearLayout) findViewIn(mainScrollView,R.id.ll_share_order);
		

		
		// Asks for top goods as soon as the id is known; the reply is handled under TOP_GOODS.
		CartGoodsRequests.requestTopGoods(goodsId2, this,ApiConstants.TOP_GOODS);
		
		shaidanText = (TextView) findView(R.id.tv_shaidan);
		productTabText = (TextView) findView(R.id.tv_product);
		locationText = (TextView) findViewIn(pageViews[0], R.id.tv_location);
		inquiryText = (TextView) findViewIn(pageViews[0],R.id.tv_inquiry);
		taxText = (TextView) findViewIn(pageViews[0],R.id.tv_tax);
		Button headBtn = (Button)findViewById(R.id.head_back);
		Button shareBtn = (Button)findViewById(R.id.btn_title_right);
		Button kefuBtn = (Button)findViewById(R.id.btn_title_right2);
		detailScrollView = (CustomScrollView) topView.findViewById(R.id.scrollview1);
		// The scroll listener gets the back, customer-service and share buttons, so it can change
		// them while the page scrolls.
		mainScrollView.setScrollViewListener(new ProductDetailScrollListener(this, headBtn, kefuBtn, shareBtn));

		bottomBarView = topView.findViewById(R.id.ll_product_bottom);
		topTabLayout = (LinearLayout) findViewById(R.id.ll_top_tab);
		headLayout = (LinearLayout) findViewById(R.id.base_head);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Only the first visits ask for goods info; once showGoodsDetail has run, resuming only
		// refreshes the cart count.
		if(!detailLoaded){
			CartGoodsRequests.requestGoodsCartInfo(goodsId2,this,ApiConstants.GOODS_INFO);
		}
		CartRequests.requestCartList(this, ApiConstants.SHOPPING_COUNT);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
	
	// Scrolls the main scroll view so that the given view sits just below the header
	public void scrollToView(View view){
		// Adds the view's on-screen Y to detailScrollView's scroll offset and takes off
		// scrollOffset dp. For example, Y 900, scroll 200 and 100 dp at 3x density (300 px) scroll
		// mainScrollView to 800.
		int[] loc = new int[2];
		view.getLocationOnScreen(loc);
		int screenHeight = detailScrollView.getMeasuredHeight();
		int viewHeight = detailScrollView.getChildAt(0).getHeight();
		int scrollY = detailScrollView.getScrollY();
		mainScrollView.scrollTo(0, loc[1]+scrollY - ViewUtils.dpToPx(scrollOffset));
	}
	
}
