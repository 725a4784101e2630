/*
 * Check-change handler for one goods row on the order-confirm screen. Checking adds the row's cart
 * number to the activity's cartDetailNos and unchecking removes it; either way the goods count
 * text is redrawn and the order price is requested again.
 */
package com.elrorex.component.activity;

import android.widget.CompoundButton;

import com.elrorex.api.model.GoodsModel;
import com.elrorex.kpm.R;

/**
 * 订单的商品多选修改监听器
 *
 */
class GoodsCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    private final GoodsModel goods;
    private final String cartNo;
    final OrderConfrimActivity activity;


    GoodsCheckChangeListener(OrderConfrimActivity orderconfirmactivity, GoodsModel model, String s) {
        super();
        activity = orderconfirmactivity;
        goods = model;
        cartNo = s;
    }


    public void onCheckedChanged(CompoundButton compoundbutton, boolean b) {
        //选择对应的商品
        if (b) {
            // The add is skipped when cartDetailNos already holds the goods model's cart-detail
            // number; the value actually added or removed is the cartNo given to the constructor.
            if (!activity.cartDetailNos.contains(goods.getCartDetailNo())) {
                activity.cartDetailNos.add(cartNo);
            }
        } else {
            activity.cartDetailNos.remove(cartNo);
        }
        // 更新商品数量并重新计算订单
        activity.goodsCountText.setText(String.format(
            activity.getString(R.string.count_product), activity.goodsCount));
        // The count shown above is activity.goodsCount as it stands, since this handler does not
        // change it; the "ORDER_UPDARE" flag then recomputes the order.
        activity.setOrderPrice("ORDER_UPDARE");
    }



}
