/*
 * Shows the signed-in user's favorited goods as a paged list of inflated rows and lets them add an
 * item to the cart, toggle its favorite state, or share it. Each onResume calls resetList, which
 * clears the rows and page counter and then calls loadFavorites. requestCallBack appends each
 * page's rows and advances pageIndex, and when the server says the list is complete it adds a
 * footer and turns off footer loading. doYes runs the chosen action by view id, and a
 * favorite-toggle response reloads the list from page 1.
 */
package com.elrorex.component.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.a_2;
import com.handmark.pulltorefresh.library.h;
import com.handmark.pulltorefresh.library.l;
import com.handmark.pulltorefresh.library.p;
import com.elrorex.api.model.GoodsModel;
import com.elrorex.api.param.GoodsParam;
import com.elrorex.api.param.PageParam;
import com.elrorex.api.param.ShoppingCartAddParam;
import com.elrorex.base.BaseActivity;
import com.elrorex.component.pop.GoodsOperatePop;
import com.elrorex.component.pop.SharePop;
import com.elrorex.constant.Urls;
import com.elrorex.kpm.R;
import com.elrorex.util.JsonUtils;
import com.elrorex.util.RefreshViewUtils;
import com.elrorex.util.ToastUtils;
import com.elrorex.util.ViewUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 收藏列表
 *
 */
public class FavoriteActivity extends BaseActivity implements
		p<ScrollView> {

	View.OnClickListener clickListener = new ActionClickListener(this);

	/**
	 * This class's own methods never assign shareGoods or goodsId, so they must already hold the
	 * selected item before doYes runs one of its actions.
	 */
	GoodsModel shareGoods;
	GoodsOperatePop popup;
	String goodsId;
	private View footerView;
	private View headView;
	/** 收藏商品容器 **/
	LinearLayout goodsContainer;
	/** 上拉下拉view **/
	private PullToRefreshScrollView refreshLayout;
	private a_2 scrollContent;
	private SharePop sharePop;

	/** 上拉刷新第几页 **/
	private int pageIndex = 1;
	/** 已加载所有数据？ **/
	private boolean endFlag = false;
	/** 是否有数据 **/
	private boolean hasData = false;

	/**
	 * With no token (null or empty) the cart is identified by getCarId(); otherwise only the
	 * access token is sent.
	 */
	private void addToCart() {
		ShoppingCartAddParam p = new ShoppingCartAddParam();
		String token = getToken();
		if(token==null||token.length()==0){
			p.setCartID(getCarId());
		}else{
			p.setAccessToken(token);
		}
		
		p.setDoType("1");
		p.setGoodsID(goodsId);

		// The request key is the bare URL, so requestCallBack matches it with equals and shows the
		// success toast.
		executeHttpRequest(Urls.CART_ADD, p.toParam(), Urls.CART_ADD, false);
	}

	/**
	 * 显示收藏商品
	 * 
	 * @param datas
	 */
	private void showGoods(List<GoodsModel> datas) {

		for (int i = 0; i < datas.size(); i++) {
			final GoodsModel f = datas.get(i);
			View view = View.inflate(this, R.layout.item_favorite, null);
			// Integer.parseInt throws if the goods ID is not a plain integer. Because this runs
			// inside requestCallBack's try, that stops the remaining rows and skips pageIndex++.
			view.setId(Integer.parseInt(f.getGoodsID()));
			ImageView iv=$(view, R.id.iv_favorite_image);
			getImageLoader().displayImage(
					f.getGoodsImage(), iv,
					getOptions());
			iv.setOnClickListener(new GoodsImageClickListener(this, f));
			
			
			
			TextView tvName=$(view, R.id.tv_name);
			tvName.setText(datas.get(i).getGoodsName());
			TextView tvPrice=$(view, R.id.tv_price);
			tvPrice.setText(datas.get(i).getGoodsSalePrice());
			TextView tvPopup=$(view, R.id.tv_popup);
			
			tvPopup.setOnClickListener(new PopupClickListener(this,f));

			goodsContainer.addView(view);
		}
	}

	private void toggleFavorite() {
		GoodsParam p = new GoodsParam();
		p.setAccessToken(getToken());
		p.setGoodsID(goodsId);
		p.setDoType("1");
		// The key has "_" and the goods ID appended, so requestCallBack matches it with
		// startsWith. The response then reloads the whole list, so an unfavorited item disappears.
		executeHttpRequest(Urls.GOODS_COLLECT, p.toParam(), Urls.GOODS_COLLECT + "_"
				+ goodsId);
	}

	private void initViews() {
		headView = findViewById(R.id.v_head);
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl_content2);
		goodsContainer = RefreshViewUtils.initRefreshScrollView(rl, headView,
				this, l.PULL_FROM_START,
				true);

		refreshLayout = $(rl, R.id.custom_scrollview);

		refreshLayout.setNeedFootLoaing(true);

		scrollContent = (a_2) refreshLayout
				.getRefreshableView();

	}

	/**
	 * Restores first-page state: footer loading is turned back on, the rows are dropped, endFlag
	 * and hasData are cleared, and pageIndex is reset to 1 before loading.
	 */
	private void resetList(h<ScrollView> refreshView) {
		refreshLayout.setNeedFootLoaing(true);
		goodsContainer.removeAllViews();
		endFlag = false;
		hasData = false;
		pageIndex = 1;
		loadFavorites();
	}

	/**
	 * Requests page pageIndex. Only a successful response advances it, so a second call before the
	 * reply asks for the same page again.
	 */
	final void loadFavorites() {
		PageParam p = new PageParam();
		p.setAccessToken(getToken());
		p.setPageFlg("3");
		p.setPageCount(pageIndex + "");
		executeHttpRequest(Urls.FAVORITE_LIST,p.toParam(), Urls.FAVORITE_LIST);
	}

	@Override
	public void a(h<ScrollView> refreshView) {
		// Discards all rows and reloads from page 1.
		resetList(refreshView);
	}

	@Override
	public void b(h<ScrollView> refreshView) {
		// Fetches the next page at the current pageIndex without clearing existing rows.
		loadFavorites();
	}

	@Override
	public void doYes(int vid) {
		// The operate popup is closed before any action, so the share popup never opens on top of
		// it.
		if(popup!=null&&popup.isShowing()){
			popup.dismiss();
		}
		
		super.doYes(vid);
		switch (vid) {
		case R.id.iv_add_car:
			addToCart();
			break;
		case R.id.iv_shoucang:
			toggleFavorite();
			break;
		case R.id.iv_share:
			Bundle b=new Bundle();
			b.putString("IK_GOODS_ID", goodsId);
			sharePop = new SharePop(this, shareGoods,b);
			sharePop.showAtLocation(goodsContainer, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		}
	}


	@Override
	public void onClick(View v) {
		// Clicks are forwarded to the popup only while it is showing; otherwise they are ignored.
		if(popup!=null&&popup.isShowing()){
			popup.onClick(v);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContent(R.layout.activity_myfavorite);
		cSetTitle(getString(R.string.myfavorite));
		setBackButton(true);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, and also does the first load after onCreate, so the
		// list always starts again from page 1.
		resetList(refreshLayout);
	}

	@Override
	public void requestCallBack(JSONObject json, String url) {

		try {
			if (Urls.FAVORITE_LIST.equals(url)) {
				// "result" holds JSON as a string, so it is parsed a second time.
				JSONObject jso=new JSONObject(json.optString("result"));
				List<GoodsModel> datas = JsonUtils
						.parseList(
								jso.getJSONArray("evaluateInfo"),
								GoodsModel.class);
				// An endFlg of "0" marks the last page. For example, a first page with 3 items and
				// endFlg "0" shows 3 rows, sets pageIndex to 2, adds the footer and stops footer
				// loading.
				endFlag = "0".equals(jso.getString("endFlg"));
				// Once any page has had rows, a later empty page is still treated as data. The
				// empty-state view appears only when the first page is empty.
				if (hasData || datas.size() != 0) {
					hasData = true;
					showGoods(datas);
					pageIndex++;
					if (endFlag) {
						// The footer is created once and reused. resetList's removeAllViews
						// detaches it, so adding it again after a reload is allowed.
						if (footerView == null) {
							footerView = ViewUtils
									.createFooterView(FavoriteActivity.this);
							footerView.setBackgroundColor(0xFFFFFFFF);
						}
						goodsContainer.addView(footerView);
						refreshLayout.setNeedFootLoaing(false);
					}
					goodsContainer.invalidate();
				} else {
					scrollContent
							.setDataLessView(ViewUtils.createDataLessView(
									FavoriteActivity.this,
									R.drawable.less_faver,
									R.string.favorite_less));

					scrollContent.b(true);
					refreshLayout.setNeedFootLoaing(false);
					$(R.id.tv_last3months).setVisibility(View.GONE);
				}
			} else if (url.startsWith(Urls.GOODS_COLLECT)) {
				resetList(refreshLayout);
			} else if(url.equals(Urls.CART_ADD)){
				ToastUtils.show(this, getString(R.string.message_cart_add_success));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs for every list, collect or cart response, including a parse failure, so the
			// dialog and refresh state are always ended.
			dialogDismiss();
			refreshLayout.k();
		}

	}

	@Override
	public void requestError(JSONObject json, String url) {
		if (Urls.FAVORITE_LIST.equals(url)) {
			// Only a failed list request offers the reload dialog; other failures just end the
			// dialog and refresh state.
			reloadDialog(new ReloadCallback(this),null,json,false);
		} 
		refreshLayout.k();
		dialogDismiss();
	}
}
