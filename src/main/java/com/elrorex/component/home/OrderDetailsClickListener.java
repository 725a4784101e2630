package com.elrorex.component.home;

import android.os.Bundle;
import android.view.View;

import com.elrorex.component.activity.OrderDetailsActivity;

import java.io.Serializable;
import java.util.List;

/**
 * Opens order details for the order at a fixed position in the list captured when the row was
 * bound.
 */
class OrderDetailsClickListener implements View.OnClickListener {

    final OrderListFragment fragment;

    OrderDetailsClickListener(OrderListFragment orderlistfragment, List list, Integer integer) {
        fragment = orderlistfragment;
        orders = list;
        position = integer;
    }

    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The order at position is passed under "IK_COMMON" and must be Serializable, or this cast
        // fails.
        bundle.putSerializable("IK_COMMON", (Serializable) orders.get(position));
        fragment.host.openActivity(OrderDetailsActivity.class, bundle);
    }

    private final List orders;
    private final Integer position;
}
