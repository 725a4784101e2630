/*
 * Click listener bound to one OrderListModel at construction; a tap hands that order and the
 * owning fragment to a static fragment method, with no dialog and no selectedOrderId bookkeeping.
 */
package com.elrorex.component.home;

import android.view.View;

import com.elrorex.api.model.OrderListModel;

/**
 * Hands its order straight to the fragment's express detail screen.
 */
class ConfirmOrderClickListener implements View.OnClickListener {

    final OrderListFragment fragment;

    ConfirmOrderClickListener(OrderListFragment orderlistfragment, OrderListModel orderlistmodel) {
        fragment = orderlistfragment;
        order = orderlistmodel;
    }

    public void onClick(View view) {
        OrderListFragment.startExpressDetail(fragment, order);
    }

    private final OrderListModel order;
}
