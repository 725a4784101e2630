/*
 * Maps an adapter item click to the product detail screen. The position indexes the list given at
 * construction, and that entry's product goods id is sent under IK_GOODS_ID. The view and row id
 * arguments play no part in the choice.
 */
package com.elrorex.component.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.elrorex.api.model.PopularGoods;
import com.elrorex.component.activity.ProductDetailActivity;

import java.util.List;

class PopularGoodsListClickListener implements AdapterView.OnItemClickListener {
	private final List<PopularGoods> goodsList;
	final HomeFragment2 owner;

	PopularGoodsListClickListener(HomeFragment2 homeFragment2,final List<PopularGoods> list){
		this.owner = homeFragment2;
		this.goodsList = list;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
		PopularGoods popularGoods = goodsList.get(position);
		Bundle bundle = new Bundle();
		bundle.putString("IK_GOODS_ID", popularGoods.getProductGoodsId());
		owner.host.openActivity(ProductDetailActivity.class, bundle);
	}
}
