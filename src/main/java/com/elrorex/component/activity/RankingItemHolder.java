/*
 * Caches the views of one ranking list item, along with the goods ID it currently shows, which
 * RankingItemClickListener reads at click time. Most views come from findViewById, but the rank
 * icon, rank text and flag are found through the activity's findViewIn helper. The product image
 * gets a CornerImageFrame built with the activity's context.
 */
package com.elrorex.component.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrorex.component.customview.CornerImageFrame;
import com.elrorex.kpm.R;

class RankingItemHolder {

	final ProductRankingListActivity activity;
	/**
	 * Public and mutable; the constructor never sets it, so it is filled in when the item is
	 * bound.
	 */
	public String goodsId;
	public TextView salePrice;
	public ImageButton cartButton;
	public RelativeLayout subjectLayout;
	public ImageView rankIcon;
	public TextView productName;
	public TextView rankText;
	public ImageView flagImage;
	public TextView oldPrice;
	public ImageView productImage;
	public TextView brand;

	public RankingItemHolder(ProductRankingListActivity activity, View convertView) {
		super();
		this.activity = activity;
		cartButton = (ImageButton) convertView
				.findViewById(R.id.iv_cart);
		salePrice = (TextView) convertView
				.findViewById(R.id.product_saleprice);
		oldPrice = (TextView) convertView
				.findViewById(R.id.product_oldprice);
		subjectLayout = (RelativeLayout) convertView
				.findViewById(R.id.subject_rl);
		productImage = (ImageView) convertView
				.findViewById(R.id.iv_product_image);
		new CornerImageFrame(activity.context, productImage);

		brand = (TextView) convertView
				.findViewById(R.id.product_brand);
		productName = (TextView) convertView
				.findViewById(R.id.product_name);
		rankIcon = (ImageView) activity
				.findViewIn(convertView, R.id.iv_rank);
		rankText = (TextView) activity.findViewIn(
				convertView, R.id.tv_rank);
		flagImage = (ImageView) activity
				.findViewIn(convertView, R.id.iv_flag);
	}

}
