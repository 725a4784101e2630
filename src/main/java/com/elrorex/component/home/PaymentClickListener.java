package com.elrorex.component.home;

import android.view.View;

import com.elrorex.api.model.EcommerceOrderModel;
import com.elrorex.api.model.OrderListModel;
import com.elrorex.api.model.PaymentMethodGroup;
import com.elrorex.component.pop.OrderConfirmPopup;
import com.elrorex.utils.FormatUtils;

/**
 * Builds a payment method group for one order and shows the order confirmation popup for it.
 */
class PaymentClickListener implements View.OnClickListener {

    final OrderListFragment fragment;

    PaymentClickListener(OrderListFragment orderlistfragment, String s, String s1, String s2, OrderListModel orderlistmodel, String s3, String s4, String s5) {
        fragment = orderlistfragment;
        icon = s;
        hint = s1;
        amount = s2;
        order = orderlistmodel;
        title = s3;
        desc = s4;
        orderId = s5;
    }

    public void onClick(View view) {
        PaymentMethodGroup paymentmethodgroup = new PaymentMethodGroup();
        paymentmethodgroup.setGroupIcon(icon);
        paymentmethodgroup.setGroupHint(hint);
        // The amount string goes through FormatUtils.formatYuan before being shown as the group
        // tip.
        paymentmethodgroup.setGroupTip(FormatUtils.formatYuan(amount, 1));
        paymentmethodgroup.setPaymentMethods(order.getPaymentMethodInfo());
        paymentmethodgroup.setGroupTitle(title);
        paymentmethodgroup.setGroupDesc(desc);
        // The popup is stored on the fragment so the fragment can reach it after it is shown.
        fragment.popupWindow = new OrderConfirmPopup(fragment.getActivity(), paymentmethodgroup, orderId, new EcommerceOrderModel(order), false);
        // 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, so the popup sits at the bottom centre
        // of the fragment's view.
        fragment.popupWindow.showAtLocation(fragment.contentView, 81, 0, 0);
    }

    private final String icon;
    private final String hint;
    private final String amount;
    private final OrderListModel order;
    private final String title;
    private final String desc;
    private final String orderId;
}
