/*
 * Opens the share screen for one order from a button in its row: it holds the list and index given
 * by OrderListFragment and, on click, passes that order to ShareOrderActivity under IK_COMMON.
 */
package com.elrorex.component.home;

import android.os.Bundle;
import android.view.View;

import com.elrorex.component.activity.ShareOrderActivity;

import java.io.Serializable;
import java.util.List;

class ShareOrderClickListener implements View.OnClickListener {

    final OrderListFragment fragment;
    private final List orders;

    private final Integer position;

    ShareOrderClickListener(OrderListFragment fragment, List orders, Integer position) {
        this.fragment = fragment;
        this.orders = orders;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle data = new Bundle();
        // The cast requires the order at this index to be Serializable.
        data.putSerializable("IK_COMMON", (Serializable) this.orders.get(position));
        fragment.host.openActivity(ShareOrderActivity.class, data);
    }
}
