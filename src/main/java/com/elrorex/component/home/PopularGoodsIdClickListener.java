/*
 * Opens product detail for a tapped adapter item. The click position indexes the list captured at
 * construction, and that item's getGoodsID is passed under IK_GOODS_ID, so the list order must
 * match the adapter's. The two similar listeners pass getProductGoodsId instead.
 */
package com.elrorex.component.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.elrorex.api.model.PopularGoods;
import com.elrorex.component.activity.ProductDetailActivity;

import java.util.List;

/**
 * function: This class would be used to redirect to goods details activity with specified goods id.
 */
class PopularGoodsIdClickListener implements AdapterView.OnItemClickListener {
	private final List<PopularGoods> goodsList;
	final HomeFragment2 owner;

	PopularGoodsIdClickListener(HomeFragment2 homeFragment2, final List<PopularGoods> list){
		this.owner = homeFragment2;
		this.goodsList = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PopularGoods popularGoods = goodsList.get(position);
		Bundle bundle = new Bundle();
		bundle.putString("IK_GOODS_ID", popularGoods.getGoodsID());
		owner.host.openActivity(ProductDetailActivity.class,bundle);
	}
}
