/*
 * Limited-time discount page that inflates its view once and reuses it for later onCreateView
 * calls. It requests the discount goods list when the page is visible and prepared and no reply
 * has arrived yet. Each returned item becomes a full-width card with a background image, name,
 * struck-through old price, sale price, stock text and origin flag, plus a running countdown if
 * the remaining time is long enough. Pull-down clears the cards and allows another request.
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
import com.elrorex.component.customview.RushBuyCountDownTimerView;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.utils.FormatUtils;
import com.elrorex.utils.PullRefreshHelper;
import com.elrorex.utils.ViewUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class SpecialDiscountFragment extends BaseFragment implements
		View.OnClickListener, com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ScrollView> {
	private View rootView;
	private RelativeLayout meLayout;
	/**
	 * Used as a divisor of the display height, so larger values give shorter cards.
	 */
	private double imagePercent = 1.2;//图片的比例
	private LinearLayout goodDetailLayout;
	private LayoutInflater inflater;

	private int contentId = 0;
	/**
	 * isPrepared is set once the view exists. hasLoadOnce is set when a reply arrives and cleared
	 * by pull-down. Together with userVisible they gate onLoad.
	 */
	private boolean isPrepared;
	private boolean hasLoadOnce;

	@SuppressLint("ValidFragment")
	public SpecialDiscountFragment(int aLayoutID) {
		this.contentId = aLayoutID;
	}

	@Override
	protected void onLoad() {
		// All three conditions must hold, so repeat calls send nothing once a reply has set
		// hasLoadOnce.
		if (userVisible && isPrepared && !hasLoadOnce) {
			host.setCallback(this);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("doType", "1");
			host.sendRequest(ApiConstants.DISCOUNT_GOODS, params, ApiConstants.DISCOUNT_GOODS);

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// A reused root view is detached from its old parent so the new container can add it;
		// adding a view that still has a parent throws.
		if (rootView != null) {
			ViewGroup p = (ViewGroup) rootView.getParent();
			if (p != null) {
				p.removeView(rootView);
			}
		} else {
			this.inflater = inflater;
			rootView = inflater.inflate(contentId, container, false);// 关联到主内容容器

			// 获取总布局
			meLayout = (RelativeLayout) rootView.findViewById(R.id.meLayout);

			// 创建可刷新的滚动视图
			createRefreshLayout(meLayout);

			// The id comes from the class name's hash, so every instance of this class gets the
			// same id.
			rootView.setId(this.getClass().getName().hashCode());
			// 视图是否被初始化的表示
			isPrepared = true;
			// Tries the first load now that the view exists; it only sends if the page is also
			// visible.
			onLoad();
		}
		return rootView;
	}

	private RelativeLayout createGoodView(GoodsModel goods) {

		// Clicking a card opens the product detail for that item.
		RelativeLayout nineLayout = (RelativeLayout) inflater.inflate(R.layout.fragment_speciadiscount_item, null);
		String goodsId = goods.getGoodsID();
		nineLayout.setOnClickListener(new GoodsClickListener(this,goodsId));
		//内容的控制
		FrameLayout contentLayout = (FrameLayout) nineLayout.findViewById(R.id.fl_content);
		// The width is the display width; the height comes from the display height. Example: height
		// 1200 gives 1000.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(host.getDisplayWidth(), (int) (host.getDisplayHeight() / imagePercent));
		contentLayout.setLayoutParams(params);

		//店外限时优惠图
		final ImageView iv_bg = (ImageView) nineLayout.findViewById(R.id.iv_bg);

		host.getImageLoader().displayImage(goods.getBackDisImage(), iv_bg, host.getListDisplayOptions());

		final RushBuyCountDownTimerView mCountDown = (RushBuyCountDownTimerView) nineLayout.findViewById(R.id.timerView);
		String discountBalance = goods.getGoodsDisBalance();
		// The remaining time is read as HHMMSS from the first six characters; for example, 013005
		// gives 1 h 30 min 5 s. Empty or shorter strings get no countdown.
		if (!FormatUtils.isEmpty(discountBalance) && discountBalance.length() >= 6) {

			String hour = discountBalance.substring(0, 2);

			String min = discountBalance.substring(2, 4);

			String sc = discountBalance.substring(4, 6);

			int h = 0;
			int m = 0;
			int s = 0;
			// A non-numeric part leaves that field and all later fields at 0, while fields parsed
			// before it keep their values.
			try {
				h = Integer.parseInt(hour);
				m = Integer.parseInt(min);
				s = Integer.parseInt(sc);
			} catch (NumberFormatException e) {
			}

			mCountDown.setTime(0, 0, h, m, s);
			mCountDown.start();
			//倒计时结束的回调
			mCountDown.setCountDownTimerListener(new CountDownFinishListener(this,mCountDown,nineLayout));
		}
		//限时优惠的描述
		((TextView) nineLayout.findViewById(R.id.tv_name)).setText(goods.getGoodsTitle()+goods.getGoodsName());
		TextView tv_oldprice=(TextView) nineLayout.findViewById(R.id.tv_oldprice);

		tv_oldprice.setText(FormatUtils.formatYuan(goods.getGoodsOldPrice(), 0));
		tv_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		((TextView) nineLayout.findViewById(R.id.tv_newprice)).setText(FormatUtils.formatYuan(goods.getGoodsSalePrice(), 0));
		((TextView) nineLayout.findViewById(R.id.tv_num)).setText(goods.getGoodsDisStockDetail());

		//国家
		((TextView) nineLayout.findViewById(R.id.tv_from)).setText(goods.getGoodsNativeName());
		ImageView iv_nation = (ImageView) nineLayout.findViewById(R.id.iv_nation);
		host.getImageLoader().displayImage(goods.getGoodsNativeImage(), iv_nation, host.getDisplayOptions());

		// The stock count, the countdown view and the card go to RushBuyImageListener as the
		// loader's listener for the big image; the countdown may never have been started.
		int goodsDisStock = goods.getGoodsDisStock();

		ImageView flowerImageView = (ImageView) nineLayout.findViewById(R.id.iv_big);
		host.getImageLoader().displayImage(goods.getGoodsDisImage(), flowerImageView, host.getDisplayOptions(), new RushBuyImageListener(this,goodsDisStock,mCountDown,nineLayout));

		return nineLayout;
	}

	private void createRefreshLayout(RelativeLayout contentLayout) {
		// PullRefreshHelper returns the inner layout that cards are added to, with this fragment
		// as the pull listener, pulling only from the top.
		goodDetailLayout = PullRefreshHelper.createRefreshContent(contentLayout, null, this, com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
	}

	@Override
	public void onError(JSONObject obj, String requestName) {
		// Errors only close the loading indicator; hasLoadOnce stays false, so a later onLoad can
		// retry.
		host.dismissLoading();

	}

	@Override
	public void onSuccess(JSONObject obj, String requestName) {
		try {
			// Set before the request-name check, so any reply, even one that fails to parse, stops
			// further automatic loads.
			hasLoadOnce = true;
			if (requestName.equals(ApiConstants.DISCOUNT_GOODS)) {
				showGoods(obj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showGoods(JSONObject obj) {
		try {
			// A missing result object makes the next line throw. The catch still closes the
			// loading indicator, and cards added before the failure stay.
			JSONObject object2 = obj.optJSONObject("result");
			JSONArray objList = object2.optJSONArray("goodsInfo");

			List<GoodsModel> goodsList = ViewUtils.parseJsonList(objList, GoodsModel.class);
			int goodsSize = goodsList.size();
			for (int i = 0; i < goodsSize; i++) {
				RelativeLayout goodview = createGoodView(goodsList.get(i));
				goodDetailLayout.addView(goodview);
			}

			host.dismissLoading();

		} catch (Exception e) {
			e.printStackTrace();
			host.dismissLoading();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	/*
	 * 下拉刷新
	 */
	@Override
	public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ScrollView> refreshView) {
		// Clearing hasLoadOnce and the cards before onLoad makes the reload replace the cards
		// rather than append to them. The refresh indicator closes right away, not when the reply
		// arrives.
		hasLoadOnce=false;
		goodDetailLayout.removeAllViews();
		onLoad();

		refreshView.onRefreshComplete();

	}

	@Override
	public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ScrollView> refreshView) {
	}

}
