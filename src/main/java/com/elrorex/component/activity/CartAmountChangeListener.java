/*
 * Keeps the cart title count and total price in step when one line changes. It replaces that
 * line's entry in the activity's parallel totals and counts lists, then re-sums both lists.
 */
package com.elrorex.component.activity;

import com.elrorex.component.home.CartAmountListener;
import com.elrorex.utils.FormatUtils;

import java.math.BigDecimal;

// 类CartAmountChangeListener实现CartAmountListener接口-商品金额和数量发生变化的监听
class CartAmountChangeListener implements CartAmountListener{
	final ShoppingCarActivity activity;

	CartAmountChangeListener(ShoppingCarActivity activity){
		this.activity = activity;
	}

	@Override
	public void pass(BigDecimal newAmount, int position, int newCount) {
		// 商品总额移除原项，添加新的一项
		if (activity.totals.size() != 0) {
			activity.totals.remove(position);
			activity.totals.add(position, newAmount);
		}
		// 商品总数移除原项，添加新的一项
		if (activity.counts.size() != 0) {
			activity.counts.remove(position);
			activity.counts.add(position, newCount);
		}
		// 购买总额
		BigDecimal amounts = new BigDecimal(0);
		int cts = 0;
		for (BigDecimal at : activity.totals) {
			amounts = amounts.add(at);
		}
		// 购物总数量变化
		for (Integer c : activity.counts) {
			cts += c;
		}
		// 标题更新
		if (cts == 0) {
			activity.titleView.setText("购物车" + "(0)");
		} else {
			activity.titleView.setText("购物车" + " (" + cts + ")");
		}
		activity.totalPriceView.setText(FormatUtils.formatYuan(amounts.toString(), 1));//显示总金额
	}

}
