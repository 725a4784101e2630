/*
 * Bottom popup that shows an order's receiver, number and amount, offers only the payment methods
 * the order lists, and sends the pay request once the agreement box is checked. handleOrderResult
 * runs the WeChat payment for a reply, and payWithAlipay starts AlipayPayRunnable, whose result
 * returns through payHandler to OrderConfirmPopupHandler. The helper listeners and the handler
 * share state through package-private fields such as payMethod, orderId, order and
 * confirmOnDismiss. Inside OrderConfrimActivity, dismiss asks for confirmation unless
 * confirmOnDismiss has been cleared.
 */
package com.elrorex.component.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.elrorex.api.model.EcommerceOrderModel;
import com.elrorex.api.model.PaymentMethodGroup;
import com.elrorex.api.model.PaymentMethodInfo;
import com.elrorex.api.param.OrderParam;
import com.elrorex.base.BaseActivity;
import com.elrorex.component.activity.AlipayWebViewActivity;
import com.elrorex.component.activity.OrderConfrimActivity;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.utils.FormatUtils;
import com.elrorex.utils.ViewUtils;
import com.elrorex.utils.WeixinHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单确认
 */
public class OrderConfirmPopup extends PopupWindow implements View.OnClickListener{

    View contentView;
    private IWXAPI wxApi;
    BaseActivity activity;
    /**
     * This is the selected payment method. The Alipay row sets it to 0, and it is forwarded to
     * PaySuccessActivity as IK_LIST.
     */
    int payMethod = 0;
    PaymentMethodGroup orderInfo;
    private String agreementUrl;
    String orderId;
    EcommerceOrderModel order;
    Boolean autoPay;
    /**
     * While this is true and the host is OrderConfrimActivity, dismiss shows the cancel-payment
     * dialog instead of closing. The handler clears it after a payment result so that its own
     * dismiss really closes.
     */
    boolean confirmOnDismiss = true;

	/**
	 * The field initializer runs during construction, so the handler is bound to the looper of the
	 * thread building the popup; AlipayPayRunnable posts to it from its worker thread.
	 */
	Handler payHandler = new OrderConfirmPopupHandler(this);

    public OrderConfirmPopup(Activity context, PaymentMethodGroup orderInfo,
                             String agreementUrl, EcommerceOrderModel order, Boolean autoPay) {
        super(context);
        this.order = order;
        // The model's orderId is overwritten with the group hint, the same value kept in orderId
        // and shown as the order number. The model later passed to WeixinHelper and
        // AnalyticsTracker therefore carries that id.
        this.order.orderId = orderInfo.getGroupHint();
        this.orderInfo = orderInfo;
        this.agreementUrl = agreementUrl;
        this.autoPay = autoPay;
        orderId = orderInfo.getGroupHint();
        activity = (BaseActivity) context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_order_confrim, null);
        ((TextView) contentView.findViewById(R.id.tv_address)).setText(orderInfo.getGroupIcon());
        ((TextView) contentView.findViewById(R.id.tv_orderno)).setText(orderInfo.getGroupHint());
        ((TextView) contentView.findViewById(R.id.tv_pay_amount)).setText(FormatUtils.formatYuan(orderInfo.getGroupTip(),1));
        ((ImageView) contentView.findViewById(R.id.tv_close)).setOnClickListener(this);
        ((TextView) contentView.findViewById(R.id.tv_xy)).setOnClickListener(this);
        ((TextView) contentView.findViewById(R.id.tv_reveiveName)).setText(orderInfo.getGroupTitle());
        ((TextView) contentView.findViewById(R.id.tv_reveiveMobile)).setText(orderInfo.getGroupDesc());
        // tv_submit goes to AgreementCheckListener, so the agreement box decides whether it is
        // enabled; its starting state comes from the layout.
        TextView tv_submit =  ((TextView) contentView.findViewById(R.id.tv_submit));
        tv_submit.setOnClickListener(this);
        ((CheckBox) contentView.findViewById(R.id.cb_xy))
                .setOnCheckedChangeListener(new AgreementCheckListener(this, tv_submit));
        final CheckBox zfbBox = (CheckBox) contentView.findViewById(R.id.cb_zhifubao);
        final CheckBox wxBox = (CheckBox) contentView.findViewById(R.id.cb_wx);
        // Both payment rows start hidden and only the loop below makes them visible, so a method
        // the order does not list stays unavailable.
        LinearLayout zfbLayout = (LinearLayout) contentView.findViewById(R.id.ll_pay_zfb);
        ViewUtils.setGone(zfbLayout);
        LinearLayout wxLayout = (LinearLayout) contentView.findViewById(R.id.ll_pay_wx);
        ViewUtils.setGone(wxLayout);
        // Each checkbox click is routed to its row, and each row listener gets both boxes. For
        // Alipay, PayLayoutClickListener clicks the row, and PayMethodClickListener then checks
        // Alipay and unchecks WeChat.
        zfbBox.setOnClickListener(new PayLayoutClickListener(this, zfbLayout));
        zfbLayout.setOnClickListener(new PayMethodClickListener(this, zfbBox, wxBox));
        wxBox.setOnClickListener(new LayoutClickListener(this, wxLayout));
        wxLayout.setOnClickListener(new CheckBoxToggleListener(this, zfbBox, wxBox));
        // 只显示订单支持的支付方式
        for (PaymentMethodInfo paymentMethodInfo : orderInfo.getPaymentMethods()) {
            // Names match by exact string. A list holding both names shows both rows, a repeated
            // name just sets the row visible again, and an empty list leaves both rows hidden.
            if("zhifubao".equals(paymentMethodInfo.paymentMethod)){
            	ViewUtils.setVisible(zfbLayout);
            }
            if("weixin".equals(paymentMethodInfo.paymentMethod)){
            	ViewUtils.setVisible(wxLayout);
            }
		}
        setContentView(contentView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        setBackgroundDrawable(dw);
        contentView.setOnTouchListener(new OutsideTouchListener(this));
    }
    
    /**
     * Passes the current wxApi and the server reply to WeixinHelper.payWeixin and stores the
     * IWXAPI it returns. Outside OrderConfrimActivity the popup closes through super.dismiss,
     * skipping the confirm dialog; inside it, the popup stays open. A JSONException leaves the
     * popup as it is.
     */
    final void handleOrderResult(JSONObject result) {
        try {
			wxApi=WeixinHelper.payWeixin(activity,wxApi,result,order,orderInfo);
			if (!activity.getClass().equals(OrderConfrimActivity.class))
                super.dismiss();
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }

    /**
     * Builds the pay request from the activity's access token and this order's id, then sends
     * ORDER_PAY with a loading indicator; OrderTokenCallback receives the reply along with the
     * same OrderParam.
     */
    private void submitOrder() {
        OrderParam orderParam = new OrderParam();
        orderParam.setAccessToken(activity.getAccessToken());
        orderParam.setOrderID(orderId);
        activity.sendRequestWithLoading(ApiConstants.ORDER_PAY, orderParam.toParam(),
                ApiConstants.ORDER_PAY, new OrderTokenCallback(this, orderParam), true);
    }

    /**
     * Payment starts only when the reply passes activity.checkResponse. The SDK call runs on a new
     * thread, so the caller's thread does not wait for it. The finally block clears the loading
     * indicator on every path, including right after the thread starts.
     */
    final void payWithAlipay(JSONObject serverResult) {
        try {
            if (activity.checkResponse(serverResult)) {
                new Thread(new AlipayPayRunnable(this, serverResult)).start();
            } else {
                activity.dismissLoading();
            }
        } catch (Exception e) {
        }
        finally {
            activity.dismissLoading();
        }
    }

    /**
     * Closes the popup without the cancel-payment confirmation that dismiss may show.
     */
    public void dismissPopup(){
    	super.dismiss();
    }
    @Override
    public void dismiss() {
        // The close icon and the result handler both call this method. Inside
        // OrderConfrimActivity, with confirmOnDismiss still set, the user is asked whether to
        // cancel payment, and UnpaidOrderDialogListener handles the answer.
        if (activity.getClass().equals(OrderConfrimActivity.class) && confirmOnDismiss) {
            activity.showConfirmDialog(R.string.tip,  R.string.is_cancel_pay, new UnpaidOrderDialogListener(this));
        }
        else{
        	super.dismiss();

        }
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_submit:
		    // 提交订单
		    submitOrder();
		    break;
		// Opens the agreement page at agreementUrl in AlipayWebViewActivity, using the kpmyhxy
		// string as the title.
		case R.id.tv_xy:
		    Bundle extras = new Bundle();
		    extras.putString("IK_TITLE", activity.getString(R.string.kpmyhxy));
		    extras.putString("IK_URL", agreementUrl);
		    activity.openActivity(AlipayWebViewActivity.class, extras);
		    break;
		// This goes through the overridden dismiss so that the confirm-before-cancel rule applies
		// to the close icon too.
		case R.id.tv_close:
			dismiss();
			break;
		default:
			break;
		}
	}

}
