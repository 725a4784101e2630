/*
 * Swipe-list listener for one warehouse block in the shop cart. When a is called, it calls g on
 * the list, then drops the warehouse from the owner's allData once that warehouse's item list is
 * empty. If no warehouses remain, it replaces the column with the reused empty-cart placeholder
 * and hides the checkout bar.
 */
package com.elrorex.component.home;

import android.view.View;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.elrorex.api.model.WarehouseModel;
import com.elrorex.kpm.R;
import com.elrorex.utils.ViewFactory;

class SwipeDeleteListener extends com.fortysevendeg.swipelistview.a {
	final ShopCartFragment owner;
	private final SwipeListView listView;
	private final WarehouseModel warehouse;

	SwipeDeleteListener(ShopCartFragment owner, SwipeListView child, WarehouseModel data1) {
		this.owner = owner;
		listView = child;
		warehouse = data1;
	}

	/*
	 * 商家下已没有商品时，移除该商家；全部移除后显示空购物车
	 */
	@Override
	public void a() {
		listView.g();
		if (warehouse.getShopCartInfo().size() == 0) {
            owner.allData.remove(warehouse);
            if (owner.allData.size() == 0) {
                owner.layout.removeAllViews();
                owner.bottomLayout.setVisibility(View.GONE);
                if (owner.nullView == null) {
                    owner.nullView = ViewFactory.createDatalessLinearView(owner.host, R.drawable.less_car, R.string.car_less);//空购物车
                }
                owner.nullView.setBackgroundResource(R.color.shopCar_bg);
                owner.layout.addView(owner.nullView);
            } else {
                // With other warehouses left, the checkout bar stays visible.
                owner.bottomLayout.setVisibility(View.VISIBLE);
            }
        }
	}
}
