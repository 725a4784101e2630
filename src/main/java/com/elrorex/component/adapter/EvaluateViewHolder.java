/*
 * Holds the views of one review row so that EvaluateAdapter finds them once per inflated layout
 * and reuses them through the view tag. It hides the row's date view, and lists the five thumbnail
 * views in a fixed order.
 */
package com.elrorex.component.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrorex.kpm.R;

import java.util.ArrayList;
import java.util.List;

class EvaluateViewHolder {
	final EvaluateAdapter adapter;
	private TextView dateText;
	TextView userNameText;
	TextView commentText;
	LinearLayout imageContainer;
	List<ImageView> imageViews;
	ImageView goodsImage;
	TextView goodsNameText;

	public EvaluateViewHolder(EvaluateAdapter adapter, View view) {
		super();
		this.adapter = adapter;
		// The item_date view is looked up only so that it can be hidden, once per inflated row.
		dateText = (TextView) view.findViewById(R.id.item_date);
		dateText.setVisibility(View.GONE);
		userNameText = (TextView) view.findViewById(R.id.item_username);
		this.goodsImage = (ImageView) view.findViewById(R.id.goods_img);
		this.goodsNameText = (TextView) view.findViewById(R.id.goods_name);
		this.commentText = (TextView) view.findViewById(R.id.item_comment);
		this.imageContainer = (LinearLayout) view.findViewById(R.id.ll_img);
		// The order iv_1 to iv_5 sets which view shows image index i in getView. The list must
		// hold at least maxImages entries, or get(i) fails.
		this.imageViews = new ArrayList<ImageView>();
		this.imageViews.add((ImageView) view.findViewById(R.id.iv_1));
		this.imageViews.add((ImageView) view.findViewById(R.id.iv_2));
		this.imageViews.add((ImageView) view.findViewById(R.id.iv_3));
		this.imageViews.add((ImageView) view.findViewById(R.id.iv_4));
		this.imageViews.add((ImageView) view.findViewById(R.id.iv_5));
	}
}
