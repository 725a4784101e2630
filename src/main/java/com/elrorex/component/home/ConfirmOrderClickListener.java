package com.elrorex.component.home;

import android.view.View;

import com.elrorex.api.model.OrderListModel;

/**
 * Hands its order straight to the fragment's confirmOrder.
 */
class ConfirmOrderClickListener implements View.OnClickListener {

    final OrderListFragment fragment;

    ConfirmOrderClickListener(OrderListFragment orderlistfragment, OrderListModel orderlistmodel) {
        fragment = orderlistfragment;
        order = orderlistmodel;
    }

    public void onClick(View view) {
        fragment.confirmOrder(order);
    }

    private final OrderListModel order;
}
