/*
 * Recomputes the shop-cart totals when one warehouse group reports a new subtotal. It overwrites
 * that group's slot in the owner's parallel price and count lists, then sums every slot to refresh
 * the title count and the total-price text.
 */
package com.elrorex.component.home;

import com.elrorex.utils.FormatUtils;

import java.math.BigDecimal;
import java.util.Iterator;

class CartTotalListener implements CartAmountListener {
	final ShopCartFragment owner;

	CartTotalListener(ShopCartFragment owner) {
		this.owner = owner;
	}

	@Override
    public void pass(BigDecimal totalPrice, int position, int totalNum) {
        // Slots are replaced only when the list is non-empty, and position must be a valid index
        // or remove throws.
        if (owner.dataSaveList.size() != 0) {
            owner.dataSaveList.remove(position);
            owner.dataSaveList.add(position, totalPrice);
        }

        if (owner.dataSaveNum.size() != 0) {
            owner.dataSaveNum.remove(position);
            owner.dataSaveNum.add(position, totalNum);
        }

        // Example: slots 10.5 and 4 with counts 2 and 1 give a total of 14.5 and the title 购物车
        // (3).
        BigDecimal money = new BigDecimal(0.0);
        int itemNum = 0;
        for (Iterator<BigDecimal> iterator = owner.dataSaveList.iterator(); iterator.hasNext();) {
            BigDecimal price = iterator.next();
            money = money.add(price);
        }
        for (Iterator<Integer> iterator = owner.dataSaveNum.iterator(); iterator.hasNext();) {
            Integer num = iterator.next();
            itemNum = num + itemNum;
        }
        // A zero count uses a title with no space before the parenthesis.
        if (itemNum == 0)
            owner.title.setText("购物车(0)");
        else
            owner.title.setText("购物车 (" + itemNum + ")");

        owner.tv_total_price.setText(FormatUtils.formatYuan(money.toString(), 1));//显示总价

    }
}
