/*
 * Holds the views of one shopping cart row for ShopCartAdapter: goods name, prices, count with
 * plus and minus controls, check box, image, delete controls and the front and back layouts.
 * Lookups use the row view's own findViewById.
 */
package com.elrorex.component.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrorex.component.customview.CornerImageFrame;
import com.elrorex.component.customview.JustifyTextView;
import com.elrorex.kpm.R;

/** 购物车视图优化*/
class ShoppingCartViewHolder {
	public JustifyTextView goodsNameText;
	public TextView oldPriceText;
	public TextView singlePriceText;
	public TextView countText;
	public CheckBox checkBox;
	public ImageView goodsImage;
	public ImageView deleteImage;//效果删除
	public LinearLayout countLayout;
	public Button deleteButton;//删除按钮
	public LinearLayout checkBoxLayout;
	public LinearLayout frontLayout;
	public LinearLayout backLayout;
	public TextView qhText;
    public TextView sqText,plusText,minusText;
    final ShopCartAdapter owner;
	/**
	 * All lookups run once per inflated row; each cast assumes the row layout has a view of that
	 * type under the id, or a ClassCastException is thrown here.
	 */
	public ShoppingCartViewHolder(ShopCartAdapter adapter,View converView) {
		owner = adapter;
		sqText = (TextView) converView.findViewById(R.id.tv_sq);
		singlePriceText = (TextView) converView.findViewById(R.id.shoppingcar_text_singleprice);
		oldPriceText = (TextView) converView.findViewById(R.id.shoppingcar_text_oldprice);
		goodsNameText = (JustifyTextView) converView.findViewById(R.id.shoppingcar_text_goodsname);
		countText = (TextView) converView.findViewById(R.id.shoppingcar_text_count);
		// This id is read as an ImageView here, while FavoriteViewHolder reads the same id as a
		// Button from its own layout.
		deleteImage = (ImageView) converView.findViewById(R.id.shoppingcar_button_delete);//效果删除
		minusText = (TextView) converView.findViewById(R.id.btn_sub);
		plusText =(TextView) converView.findViewById(R.id.btn_add);
		checkBox = (CheckBox) converView.findViewById(R.id.shoppingcar_checkbox);
		goodsImage = (ImageView) converView.findViewById(R.id.shoppingcar_image);
		// The CornerImageFrame is not stored; whatever it does to goodsImage happens in its
		// constructor, so this line must follow the goodsImage lookup.
		new CornerImageFrame(converView.getContext(), goodsImage);
		deleteButton = (Button) converView.findViewById(R.id.btnDelete);//删除
		checkBoxLayout = (LinearLayout) converView.findViewById(R.id.ll_cb);
		frontLayout = (LinearLayout) converView.findViewById(R.id.id_front);//前布局
		backLayout = (LinearLayout) converView.findViewById(R.id.id_back);//后布局
		countLayout = (LinearLayout) converView.findViewById(R.id.shoppingcar_layout_count);
		qhText = (TextView) converView.findViewById(R.id.tv_qh);
	}
}
