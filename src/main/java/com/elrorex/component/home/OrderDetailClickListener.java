/*
 * Opens the detail screen for one order when its row is tapped: it holds the fragment's order list
 * and an index, and on click passes that order to OrderDetailsActivity through the fragment's
 * host.
 */
package com.elrorex.component.home;

import android.os.Bundle;
import android.view.View;

import com.elrorex.component.activity.OrderDetailsActivity;

import java.io.Serializable;
import java.util.List;

class OrderDetailClickListener implements View.OnClickListener {

    final OrderListFragment fragment;
    private final List orders;

    private final Integer position;

    OrderDetailClickListener(OrderListFragment fragment, List orders, Integer position) {
        this.fragment = fragment;
        this.orders = orders;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle data = new Bundle();
        // The order at this index must be Serializable, or the cast throws when the row is tapped.
        data.putSerializable("IK_COMMON", (Serializable) orders.get(position));
        fragment.host.openActivity(OrderDetailsActivity.class, data);
    }
}
