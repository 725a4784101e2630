/*
 * Caches the views of one grid-mode row, so ProductListAdapter finds them once per inflated view.
 * The row has two goods cells, each with a container, picture, name, details, new and old price,
 * and a stock badge. Each picture gets a CornerImageFrame built with the activity's context,
 * reached through the adapter.
 */
package com.elrorex.component.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrorex.component.customview.CornerImageFrame;
import com.elrorex.component.customview.JustifyTextView;
import com.elrorex.kpm.R;

class ProductListViewHolder {

	/**
	 * The adapter is kept as a back-reference; the constructor uses it to reach activity.context.
	 */
	final ProductListAdapter adapter;
	LinearLayout container1;
	ImageView picture1;
	JustifyTextView name1;
	JustifyTextView details1;
	TextView newPrice1;
	TextView oldPrice1;
	LinearLayout container2;
	ImageView picture2;
	JustifyTextView name2;
	JustifyTextView details2;
	TextView newPrice2;
	TextView oldPrice2;
	/**
	 * ProductListAdapter shows these badges when a goods' stock is zero or less and hides them
	 * otherwise.
	 */
	TextView inStockBadge1, inStockBadge2;

	public ProductListViewHolder(ProductListAdapter adapter, View view) {
		super();
		this.adapter = adapter;
		container1 = (LinearLayout) view.findViewById(R.id.ll_c1);
		picture1 = (ImageView) view.findViewById(R.id.iv_goodsPic1);
		new CornerImageFrame(adapter.activity.context, picture1);
		name1 = (JustifyTextView) view.findViewById(R.id.tv_goodsName1);
		details1 = (JustifyTextView) view.findViewById(R.id.tv_goodsdetails1);
		newPrice1 = (TextView) view.findViewById(R.id.tv_newPrice1);
		oldPrice1 = (TextView) view.findViewById(R.id.tv_oldPrice1);

		container2 = (LinearLayout) view.findViewById(R.id.ll_c2);
		picture2 = (ImageView) view.findViewById(R.id.iv_goodsPic2);
		new CornerImageFrame(adapter.activity.context, picture2);
		name2 = (JustifyTextView) view.findViewById(R.id.tv_goodsName2);
		details2 = (JustifyTextView) view.findViewById(R.id.tv_goodsdetails2);
		newPrice2 = (TextView) view.findViewById(R.id.tv_newPrice2);
		oldPrice2 = (TextView) view.findViewById(R.id.tv_oldPrice2);
		inStockBadge1 = (TextView) view.findViewById(R.id.iv_instock1);
		inStockBadge2 = (TextView) view.findViewById(R.id.iv_instock2);

	}

}
