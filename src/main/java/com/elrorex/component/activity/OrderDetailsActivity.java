/*
 * Shows one order's details and offers the actions its status allows. In onCreate the order comes
 * from the intent, either as a serialized OrderListModel or as a bare ORDER_ID, and each onResume
 * either binds an order handed back from a WebView screen or asks the server for fresh details.
 * The detail response in onSuccess replaces order and calls bindOrder. Action buttons first open a
 * confirmation dialog from onClick, and the chosen id reaches onContentChange, which sends the
 * cancel, confirm or return request; each success reloads the details. isFirst makes the contact,
 * goods, coupon and total sections bind once, while the status text and buttons are rebound on
 * every load.
 */
package com.elrorex.component.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elrorex.api.model.CouponModel;
import com.elrorex.api.model.EcommerceOrderModel;
import com.elrorex.api.model.GoodsModel;
import com.elrorex.api.model.OrderListModel;
import com.elrorex.api.model.PaymentMethodGroup;
import com.elrorex.api.param.OrderParam;
import com.elrorex.base.BaseActivity;
import com.elrorex.component.pop.OrderConfirmPopup;
import com.elrorex.constant.ApiConstants;
import com.elrorex.constant.OrderStatus;
import com.elrorex.kpm.R;
import com.elrorex.utils.FormatUtils;
import com.elrorex.utils.ToastUtils;
import com.elrorex.utils.ViewUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单详情页面
 */
public class OrderDetailsActivity extends BaseActivity {
	private TextView titleView, orderTotalView, couponView;
	/**
	 * Action buttons whose visibility bindOrderStatus resets to GONE and then re-enables per
	 * status on every bind.
	 */
	private TextView payView, confirmView, applyRevertView, cancelOrderView,
			cancelRevertView, expressView, expressCompanyView;
	private View shareOrderView;
	/**
	 * Current order, replaced on each detail load or when a changed order comes back from a
	 * WebView screen; the pay, express, share and copy buttons read it.
	 */
	private OrderListModel order;
	/**
	 * Set once in onCreate and used for every request this screen sends.
	 */
	private String orderId;
	/**
	 * Province, city, street and detail joined by bindContact; it is handed to the pay popup as
	 * its group icon value.
	 */
	private String receiveAddress;
	private ScrollView scrollView;
	/**
	 * Built on the first pay tap from the order as it was then, and reused on later taps.
	 */
	private OrderConfirmPopup payPopup;
	/**
	 * Taken from result.protocolHtmlUrl of the detail response and passed to the pay popup.
	 */
	private String protocolUrl;
	/**
	 * goodsTotalCount sums item quantities and goodsKindCount counts goods lines; both are filled
	 * by bindGoods.
	 */
	private int goodsTotalCount, goodsKindCount;
	/**
	 * Cleared after the first full bind so that sections which append views are not built twice.
	 */
	private boolean isFirst = true;

	@Override
	public void onSuccess(JSONObject json, String action) {
		try {
			// The cancel and pay buttons are hidden at once, and the reload then redraws the
			// buttons for the new status.
			if (action.equals(ApiConstants.CANCEL_ORDER)) {
				ToastUtils.show(context,
						getString(R.string.message_cancel_success));
				ViewUtils.setGone(cancelOrderView);
				ViewUtils.setGone(payView);
				loadOrderDetail();
			} else if (action.equals(ApiConstants.CONFIRM_ORDER)) {
				ToastUtils.show(context,
						getString(R.string.message_confirm_success));
				loadOrderDetail();
			} else if (action.equals(ApiConstants.ORDER_DETAIL)) {
				// Only the first entry of result.orderInfo is used; if parsing throws, the
				// exception is swallowed and the screen keeps its old data.
				JSONObject result = json.getJSONObject("result");
				JSONArray orderList = result.getJSONArray("orderInfo");
				order = ViewUtils
						.parseJson(orderList.getJSONObject(0), OrderListModel.class);
				protocolUrl = json.getJSONObject("result").optString("protocolHtmlUrl");
				bindOrder();
			} else if (action.equals(ApiConstants.ORDER_RETURN)) {
				ToastUtils.show(context,
						getString(R.string.message_order_return_success));
				loadOrderDetail();
			}
		} catch (Exception e) {
		} finally {
			// Runs for every action and for parse failures, so the loading indicator never stays
			// up after a response.
			dismissLoading();
		}
	}

	/**
	 * Rebinds the status section on every call and the other sections only on the first call, then
	 * scrolls to the top; any exception is printed and ends the bind early.
	 */
	private void bindOrder() {
		try {

			expressCompanyView.setText(order.getDelCompName());
			// 绑定状态信息
			bindOrderStatus(order);
			// bindCoupons and bindTotal add child views without clearing, and goodsTotalCount only
			// grows, so repeating these calls would duplicate rows and inflate the item count.
			if (isFirst) {
				// 绑定联系人信息
				bindContact(order);
				// 绑定商品
				bindGoods(order.getGoodsInfo());
				// 绑定优惠信息
				bindCoupons(order.getPreInfo());
				// 绑定价格信息
				bindTotal(order);
				isFirst = false;
			}
			// Brings the view back to the top after a reload changed the content.
			scrollView.fullScroll(ScrollView.FOCUS_UP);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onFailure(JSONObject json, String action) {
		// Only a failed detail load shows an error dialog; failed cancel, confirm or return
		// requests just dismiss loading.
		if (action.equals(ApiConstants.ORDER_DETAIL)) {
			showErrorDialog(new OrderDetailsDialogListener(this), null, json,
					true);
		}
		dismissLoading();
	}

	/** 加载订单详情 */
	final void loadOrderDetail() {
		// Sends the order id and access token under the ORDER_DETAIL action; the response is
		// handled in onSuccess under the same action.
		OrderParam param = new OrderParam();
		param.setAccessToken(getAccessToken());
		param.setOrderID(orderId);
		param.setGetType("00");
		sendRequest(ApiConstants.ORDER_DETAIL, param.toParam(), ApiConstants.ORDER_DETAIL);
	}

	@Override
	public void onContentChange(int id) {
		super.onContentChange(id);
		switch (id) {
		case R.id.tv_confrim:
			OrderParam param = new OrderParam();
			param.setAccessToken(getAccessToken());
			param.setOrderID(orderId);
			sendRequest(ApiConstants.CONFIRM_ORDER, param.toParam(),
					ApiConstants.CONFIRM_ORDER);
			break;
		case R.id.tv_apply_revert:
			// doType 0 comes from the apply-return button and 1 from the cancel-return button; see
			// requestRevert.
			this.requestRevert(orderId, 0);
			break;
		case R.id.tv_cancel_order:
			OrderParam param1 = new OrderParam();
			param1.setAccessToken(getAccessToken());
			param1.setOrderID(orderId);
			sendRequest(ApiConstants.CANCEL_ORDER, param1.toParam(),
					ApiConstants.CANCEL_ORDER);
			break;
		case R.id.tv_cancel_revert:
			this.requestRevert(orderId, 1);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the online customer-service page in WebViewActivity, with the sysNum string
		// resource appended to the page address.
		case R.id.btn_title_right:
			Bundle bundle1 = new Bundle();
			bundle1.putString("IK_URL", "https://www.sobot.com/chat/h5/index.html?sysNum="+ getString(R.string.sysNum));
			bundle1.putString("IK_TITLE", "在线客服");
			openActivity(WebViewActivity.class, bundle1);
			break;

		case R.id.tv_express:
			Bundle bundle = new Bundle();
			// The whole current order goes to the express screen under IK_COMMON.
			bundle.putSerializable("IK_COMMON", order);
			openActivity(ExpressDetailActivity.class, bundle);
			break;

		case R.id.tv_share_order:
			Bundle bundleOne = new Bundle();
			bundleOne.putSerializable("IK_COMMON", order);
			openActivity(ShareOrderActivity.class, bundleOne);
			break;
		// These four buttons only ask for confirmation; the matching request is sent from
		// onContentChange.
		case R.id.tv_confrim:
			this.showDialogForResult(getString(R.string.tip),
					getString(R.string.is_myorder_confrim), R.id.tv_confrim);
			break;
		case R.id.tv_apply_revert:
			this.showDialogForResult(getString(R.string.tip),
					getString(R.string.is_apply_revert), R.id.tv_apply_revert);
			break;
		case R.id.tv_cancel_order:
			this.showDialogForResult(getString(R.string.tip),
					getString(R.string.is_cancel_order), R.id.tv_cancel_order);
			break;
		case R.id.tv_cancel_revert:
			this.showDialogForResult(getString(R.string.tip),
					getString(R.string.is_cancal_revert), R.id.tv_cancel_revert);
			break;
		case R.id.tv_pay:
			// The popup data comes from the order's id, total paid, receiver mobile, receiver name
			// and payment methods, plus the address built by bindContact.
			if (payPopup == null) {
				PaymentMethodGroup payInfo = new PaymentMethodGroup();
				payInfo.setGroupIcon(receiveAddress);
				payInfo.setGroupHint(order.getOrderID());
				payInfo.setGroupTip(order.getTotalPaid());
				payInfo.setGroupDesc(order.getReceiveMobile());
				payInfo.setGroupTitle(order.getReceiveName());
				payInfo.setPaymentMethods(order.getPaymentMethodInfo());
				payPopup = new OrderConfirmPopup(
						OrderDetailsActivity.this,
						payInfo, protocolUrl, new EcommerceOrderModel(order) ,false);
			}
			payPopup.showAtLocation((View) findViewById(R.id.ll_content),
					Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
			break;
		case R.id.btn_copy:
			// Nothing is copied until an order has been received or passed in.
			if (order == null) {
				break;
			}
			ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(order.getOrderID());
			ToastUtils.show(context, getString(R.string.message_copy_success));
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_order_details);
		titleView = (TextView) findViewById(R.id.head_title_text);
		titleView.setText(getString(R.string.orderdetails));

		setBackVisible(true);
		setRightButton(true, null, R.drawable.icon_contact);
		// May be null when the caller passes only an ORDER_ID extra.
		order = (OrderListModel) getIntent().getSerializableExtra(
				"IK_COMMON");
		payView = (TextView) findView(R.id.tv_pay);
		confirmView = (TextView) findView(R.id.tv_confrim);
		applyRevertView = (TextView) findView(R.id.tv_apply_revert);
		cancelOrderView = (TextView) findView(R.id.tv_cancel_order);
		cancelRevertView = (TextView) findView(R.id.tv_cancel_revert);
		expressView = (TextView) findView(R.id.tv_express);
		shareOrderView = (View) findView(R.id.tv_share_order);
		// The express panel starts hidden and nothing in this class shows it.
		ViewUtils.setGone(findView(R.id.ll_express_p));
		expressCompanyView = (TextView) findView(R.id.tv_express_company);
		findView(R.id.tv_express_content);
		// orderId comes from the ORDER_ID extra when no order object was passed, otherwise from
		// the order itself.
		if (order == null) {
			orderId = getIntent().getStringExtra("ORDER_ID");
		} else {
			orderId = order.getOrderID();
		}
		scrollView = (ScrollView) findViewById(R.id.scrollview);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Intent intent = this.getIntent();
		// The fromActivity extra and the IK_COMMON order decide whether to bind locally or reload
		// from the server.
		String from =intent.getExtras().getString("fromActivity");
		OrderListModel orderChange = (OrderListModel) intent.getExtras()
				.getSerializable("IK_COMMON");
		// For example, fromActivity "WebViewActivity" with an order present binds that order
		// without a request; any other case reloads, so returning from another screen refreshes
		// the status.
		if(orderChange != null && from.contains("WebViewAc")){
			order = orderChange;
			bindOrder();
		} else {
			if(orderId != null ) {
				loadOrderDetail();
			}
		}
	}

	/** 绑定收货人信息 */
	private void bindContact(OrderListModel order) {
		TextView nameView = (TextView) findViewById(R.id.order_confrim_contact_name);
		// The parts are joined with no separator, e.g. "A" + "B" + "C" + "D" gives "ABCD".
		receiveAddress = order.getReceivePro()+ order.getReceiveCity()+ order.getReceiveStreet() + order.getReceiveDetail();
		nameView.setText(order.getReceiveName());
		((TextView) findViewById(R.id.order_confrim_contact_address))
				.setText(receiveAddress);
		((TextView) findViewById(R.id.order_confrim_contact_tel))
				.setText(order.getReceiveMobile());
		// The address row is made non-clickable and its arrow invisible on this screen.
		findViewById(R.id.ll_address).setClickable(false);
		findView(R.id.ar).setVisibility(View.INVISIBLE);
	}

	/** 绑定优惠券 */
	private void bindCoupons(List<CouponModel> coupons) {
		LinearLayout discountView = (LinearLayout) findView(R.id.ll_goods_discount);
		LinearLayout couponView = (LinearLayout) findView(R.id.ll_goods_coupon);
		View couponLine = (View) findView(R.id.ll_goods_coupon_line);
		android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		// The coupon, discount and divider views are hidden when the list is null or empty, or
		// when its first entry has no preID.
		if (coupons == null || coupons.size() == 0||coupons.get(0).getPreID()==null) {
			couponView.setVisibility(View.GONE);
			discountView.setVisibility(View.GONE);
			couponLine.setVisibility(View.GONE);
		} else {
			couponView.setVisibility(View.VISIBLE);
			discountView.setVisibility(View.VISIBLE);
			couponLine.setVisibility(View.VISIBLE);
			// Each coupon inflates its own non-clickable row, tagged with its preID and amount.
			for (int i = 0; i < coupons.size(); i++) {
				CouponModel coupon = coupons.get(i);
				View view = getLayoutInflater().inflate(
						R.layout.item_coupon1, null);
				LinearLayout styleView = (LinearLayout) view
						.findViewById(R.id.coupon_background);
				styleView.setBackground(getResources().getDrawable(
						R.drawable.couponstyle2));
				view.setClickable(false);
				view.setBackgroundColor(Color.WHITE);
				view.setOnClickListener(null);

				((TextView) view.findViewById(R.id.tv_coupon_expire))
						.setText(coupon.getPreContent());
				((TextView) view.findViewById(R.id.tv_coupon_name))
						.setText(coupon.getPreRole());
				((TextView) view.findViewById(R.id.tv_coupon_amount))
						.setText(coupon.getPreAmount());
				view.setTag(R.id.tag_first, coupon.getPreID());
				view.setTag(R.id.tag_second, coupon.getPreAmount());

				TextView explainView = (TextView) findViewIn(view,
						R.id.tv_explain);
				explainView.setText(coupon.getPreExplain());
				discountView.addView(view, params);
				// Hides the divider under the last coupon row.
				if (i == coupons.size() - 1) {
					findViewIn(view, R.id.line).setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	/** 绑定订单状态信息 */
	private void bindOrderStatus(OrderListModel order) {
		((TextView) findViewById(R.id.tv_orderno)).setText(order.getOrderID());
		((TextView) findViewById(R.id.tv_createtime))
				.setText(FormatUtils.formatTimestamp(order.getOrderDatetime()));
		((TextView) findViewById(R.id.tv_orderstatus)).setText(order
				.getOrderStatusName());
		try {
			// A non-numeric status code throws here, before any button visibility changes, and the
			// catch leaves the buttons as they were.
			OrderStatus status = OrderStatus.fromCode(Integer.parseInt(order.getOrderStatus()));
			// Every action button is hidden first, so each status shows only its own set.
			payView.setVisibility(View.GONE);
			confirmView.setVisibility(View.GONE);
			applyRevertView.setVisibility(View.GONE);
			cancelOrderView.setVisibility(View.GONE);
			cancelRevertView.setVisibility(View.GONE);
			expressView.setVisibility(View.GONE);
			shareOrderView.setVisibility(View.GONE);
			switch (status) {
			case UNPAID:
				payView.setVisibility(View.VISIBLE);
				cancelOrderView.setVisibility(View.VISIBLE);
				break;
			case UNSENT:
				// For unsent orders the whole bottom action bar is hidden.
				findView(R.id.order_confrim_buttom).setVisibility(View.GONE);
				break;
			case UNCONFIRMED:
				expressView.setVisibility(View.VISIBLE);
				confirmView.setVisibility(View.VISIBLE);
				break;
			case COMPLETED:
				shareOrderView.setVisibility(View.VISIBLE);
				expressView.setVisibility(View.VISIBLE);
				applyRevertView.setVisibility(View.VISIBLE);
				break;
			case UNRETURNED:
			// Both return states offer only the cancel-return button.
			case RETURNED:
				cancelRevertView.setVisibility(View.VISIBLE);
				break;
			default:
				findView(R.id.order_confrim_buttom).setVisibility(View.GONE);
				break;
			}
			// The express button stays hidden when the order has no express id, even in states
			// that show it.
			if (order == null || FormatUtils.isEmpty(order.getExpressID())) {
				expressView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
	}

	/** 绑定商品信息 */
	private void bindGoods(List<GoodsModel> goods) {
		// Clears the goods container, then inflates one row per item whose tap opens that item by
		// its id. For example, two lines with quantities 2 and 3 give goodsKindCount 2 and
		// goodsTotalCount 5.
		goodsKindCount = goods.size();
		LinearLayout goodsTotalView = (LinearLayout) findViewById(R.id.ll_goods_detail);
		goodsTotalView.removeAllViews();
		LinearLayout view;
		for (int i = 0; i < goodsKindCount; i++) {
			final GoodsModel goodsModel = goods.get(i);
			final String goodsId = goodsModel.getGoodsID();
			view = (LinearLayout) getLayoutInflater().inflate(
					R.layout.item_order_confirm1, null);
			if (i == goodsKindCount - 1) {
				findViewIn(view, R.id.line).setVisibility(View.INVISIBLE);
			}
			view.setOnClickListener(new OrderDetailGoodsClickListener(this,
					goodsId));
			ImageView itemIcon = (ImageView) view
					.findViewById(R.id.item_image);
			findViewIn(view, R.id.cb_goods).setVisibility(View.GONE);
			getImageLoader().displayImage(goodsModel.getGoodsImage(),
					itemIcon, getDisplayOptions());
			itemIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
			((TextView) view.findViewById(R.id.item_text_goodsname))
					.setText(goodsModel.getGoodsName());
			((TextView) view.findViewById(R.id.item_text_singleprice))
					.setText(FormatUtils.formatYuan(
							goodsModel.getGoodsSalePrice(), 0));
			((TextView) view.findViewById(R.id.item_text_count)).setText("x"
					+ goodsModel.getGoodsNum());
			// A non-numeric quantity throws here, and bindOrder catches it, stopping the rest of
			// the first bind.
			goodsTotalCount += Integer.parseInt(goodsModel.getGoodsNum());
			goodsTotalView.addView(view);
		}
	}

	/** 绑定商品费用信息 */
	private void bindTotal(OrderListModel order) {
		// Appends a price footer; bindOrder calls it after bindGoods, so goodsTotalCount is
		// already summed.
		LinearLayout totalView = (LinearLayout) findViewById(R.id.ll_goods_total);
		View footView = getLayoutInflater().inflate(
				R.layout.item_order_confirm_foot1, null);
		totalView.addView(footView);
		// 商品费用信息
		((TextView) footView.findViewById(R.id.item_goods_total_price))
				.setText(FormatUtils.formatYuanWithCents(
						order.getGoodsAmount(), 1));
		orderTotalView = (TextView) footView.findViewById(R.id.item_order_total);
		orderTotalView.setText(FormatUtils.formatYuanWithCents(
				order.getTotalPaid(), 1));
		couponView = (TextView) footView.findViewById(R.id.item_goods_coupon);
		// The discount amount is shown with a leading minus sign.
		couponView.setText("- "
				+ FormatUtils.formatYuanWithCents(order.getOrderPreAmount(), 1));
		((TextView) footView.findViewById(R.id.tv_goodscount))
				.setText(FormatUtils.formatItemCount(String
						.valueOf(goodsTotalCount)));
		TextView freightAmountView = (TextView) footView
				.findViewById(R.id.item_goods_express);
		freightAmountView.setText(FormatUtils.formatYuanWithCents(
				order.getOrderFreightAmount(), 1));
		// A no-freight flag of "1" keeps the freight amount shown but strikes it through and greys
		// it; the tax amount below follows the same rule.
		if ("1".equals(order.getNoFreightFlg())) {
			setStrikeThrough(freightAmountView);
			freightAmountView.setTextColor(Color.GRAY);
		}
		TextView totalRateAmountView = (TextView) footView
				.findViewById(R.id.item_goods_duty);
		totalRateAmountView.setText(FormatUtils.formatYuanWithCents(
				order.getRateAmount(), 1));
		if ("1".equals(order.getNoRateFlg())) {
			setStrikeThrough(totalRateAmountView);
			totalRateAmountView.setTextColor(Color.GRAY);
		}
	}

	/** 退货申请 */
	public void requestRevert(String orderId, int type) {
		// Builds the parameter map directly rather than through OrderParam; success reloads the
		// details in onSuccess.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("accessToken", getAccessToken());
		params.put("orderID", orderId);
		params.put("doType", String.valueOf(type));
		sendRequest(ApiConstants.ORDER_RETURN, params, ApiConstants.ORDER_RETURN);
	}
}
