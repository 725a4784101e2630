/*
 * Checkout button handler for the shop cart. For a logged-in user it gathers the cart detail
 * numbers of every checked item across all warehouse groups and sends an order-confirm request.
 */
package com.elrorex.component.home;

import android.view.View;

import com.elrorex.api.model.ShopCartInfoModel;
import com.elrorex.api.param.OrderParam;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class CheckoutClickListener implements View.OnClickListener {
	final ShopCartFragment owner;

	CheckoutClickListener(ShopCartFragment owner) {
		this.owner = owner;
	}

	@Override
    public void onClick(View v) {
        // Nothing happens when checkLogin returns false.
        if (owner.host.checkLogin()) {
            // The list is rebuilt on each click and stored on the owner, replacing any earlier
            // selection.
            owner.cartDetailNo = new ArrayList<String>();
            for (int i = 0; i < owner.carDatas.size(); i++) {
                List<ShopCartInfoModel> items = owner.carDatas.get(i);
                for (int j = 0; j < items.size(); j++) {
                    if (items.get(j).isChecked()) {
                        owner.cartDetailNo.add(items.get(j).getCartDetailNo());
                    }
                }
            }
            // With no checked items, a toast asks the user to pick products and no request is
            // sent.
            if (owner.cartDetailNo.size() == 0) {
                ToastUtils.show(owner.context, owner.getString(R.string.message_pick_product));//请选择商品
                return;
            }
            OrderParam param = new OrderParam();
            param.setAccessToken(owner.host.getAccessToken());
            param.setCartDetailNo(owner.cartDetailNo);
            // The owner becomes the callback before sending, so the ORDER_CONFIRM reply is handled
            // by its onSuccess.
            owner.host.setCallback(owner);
            owner.host.sendRequest(ApiConstants.ORDER_CONFIRM, param.toParam(), ApiConstants.ORDER_CONFIRM);
        }

    }
}
