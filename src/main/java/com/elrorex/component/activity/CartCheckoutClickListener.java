/*
 * Handles the checkout button. For a logged-in user it gathers the cartDetailNo of every checked
 * item across all groups in cartItems into selectedIds. It then sends a CREATE_ORDER request, or
 * shows a pick-a-product toast when nothing is checked.
 */
package com.elrorex.component.activity;

import android.view.View;

import com.elrorex.api.param.OrderParam;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.utils.ToastUtils;

import java.util.ArrayList;

// 定义类CartCheckoutClickListener实现OnClickListener接口-点击结算按钮时的监听
class CartCheckoutClickListener implements View.OnClickListener{
	final ShoppingCarActivity activity;

	CartCheckoutClickListener(ShoppingCarActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// If checkLogin fails, the click does nothing more here.
		if(activity.checkLogin()){
			// A fresh list on each click, so ids from an earlier checkout attempt are not carried
			// over.
			activity.selectedIds = new ArrayList<>();// 重新初始化选择支付项
			// 获取选择的支付项，循环checked赋予ids的值
			for (int i = 0; i < activity.cartItems.size(); i++) {
				for (int j = 0; j < activity.cartItems.get(i).size(); j++) {
					if (activity.cartItems.get(i).get(j).isChecked()) {
						activity.selectedIds.add(activity.cartItems.get(i).get(j).getCartDetailNo());
					}
				}
			}
			// 创建网络参数
			OrderParam orderParam = new OrderParam();
			orderParam.setAccessToken(activity.getAccessToken());
			orderParam.setCartDetailNo(activity.selectedIds);
			// 根据商品选中情况决定是否继续支付
			if(activity.selectedIds.size() == 0){
				ToastUtils.show(activity.context, activity.getString(R.string.message_pick_product));
			}else{
				activity.sendRequest(ApiConstants.CREATE_ORDER,
						orderParam.toParam(), ApiConstants.CREATE_ORDER);
			}
		}
	}

}
