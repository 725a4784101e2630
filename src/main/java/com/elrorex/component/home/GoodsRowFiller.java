/*
 * On click, clears the container and rebuilds a row of goods views. The owning fragment creates a
 * view for each of the first count - 1 goods. Each view is added with a 28-pixel left margin and
 * wired to open its goods detail.
 */
package com.elrorex.component.home;

import android.view.View;
import android.widget.LinearLayout;

import com.elrorex.api.model.GoodsModel;

import java.util.List;

//点击后重新加载前n-1种商品
class GoodsRowFiller implements View.OnClickListener {
	private final LinearLayout container;
	private final int count;
	private final List<GoodsModel> goodsList;
	final HomeFragment2 owner;

	GoodsRowFiller(HomeFragment2 homeFragment2,final LinearLayout containerView,final int numColumn,final List<GoodsModel> list) {
		this.owner = homeFragment2;
		this.container = containerView;
		this.count = numColumn;
		this.goodsList = list;
	}

	@Override
	public void onClick(View view) {
		container.removeAllViews();//先移除，再重新加载
		// With count 4, goods 0 to 2 are added. The list must hold at least count - 1 items, or
		// get throws.
		for (int i = 0; i < count - 1; i++) {
			View goodsView = owner.createGoodsView(goodsList.get(i), i);
			String goodsId = goodsList.get(i).getGoodsID();
			goodsView.setOnClickListener(new RowGoodsClickListener(this, goodsId));
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.leftMargin = 28;
			container.addView(goodsView, lp);
		}
	}
}
