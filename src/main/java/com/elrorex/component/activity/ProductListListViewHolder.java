/*
 * Caches the views of one list-mode row, so ProductListListAdapter looks them up once per inflated
 * view. The row is a pair of goods cells, each with a picture, name, price and stock label, plus
 * two dividers. Each picture also gets a CornerImageFrame built with the activity's context, and
 * no reference to it is kept.
 */
package com.elrorex.component.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrorex.component.customview.CornerImageFrame;
import com.elrorex.component.customview.JustifyTextView;
import com.elrorex.kpm.R;

class ProductListListViewHolder {

	/**
	 * The back-reference is used in the constructor to reach the activity's context.
	 */
	final ProductListListAdapter adapter;
	LinearLayout container1;
	ImageView picture1;
	JustifyTextView name1;
	TextView price1;
	TextView stockLess1;
	LinearLayout container2;
	ImageView picture2;
	JustifyTextView name2;
	TextView price2;
	TextView stockLess2;
	View divider1, divider2;

	public ProductListListViewHolder(ProductListListAdapter adapter, View view) {
		super();
		this.adapter = adapter;
		container1 = (LinearLayout) view.findViewById(R.id.ll_c1);
		picture1 = (ImageView) view.findViewById(R.id.iv_goodsPic1);
		new CornerImageFrame(adapter.activity.context, picture1);
		name1 = (JustifyTextView) view.findViewById(R.id.tv_goodsName1);
		price1 = (TextView) view.findViewById(R.id.tv_newPrice1);
		stockLess1 = (TextView) view.findViewById(R.id.tv_stock_less1);

		container2 = (LinearLayout) view.findViewById(R.id.ll_c2);
		picture2 = (ImageView) view.findViewById(R.id.iv_goodsPic2);
		new CornerImageFrame(adapter.activity.context, picture2);
		name2 = (JustifyTextView) view.findViewById(R.id.tv_goodsName2);
		price2 = (TextView) view.findViewById(R.id.tv_newPrice2);
		stockLess2 = (TextView) view.findViewById(R.id.tv_stock_less2);
		// The dividers are plain Views, which the adapter hides on the last row.
		divider1 = view.findViewById(R.id.line1);
		divider2 = view.findViewById(R.id.line2);
	}
}
