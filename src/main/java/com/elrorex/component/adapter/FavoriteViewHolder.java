/*
 * Holds the views of one favorite row, looked up once through the activity's findViewIn when the
 * row is inflated.
 */
package com.elrorex.component.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrorex.kpm.R;

class FavoriteViewHolder {
    final FavoriteAdapter owner;
    Button cartButton;
    Button secondDeleteButton;
    TextView nameText;
    TextView priceText;
    TextView popupText;
    ImageView imageView;
    TextView stockText; // 库存
    /**
     * cartButton only receives the goods ID as a tag in FavoriteAdapter; the cart action is wired
     * on popupText, and secondDeleteButton opens the share popup.
     */
    public FavoriteViewHolder(FavoriteAdapter adapter,View convertView) {
        owner = adapter;
        cartButton = (Button) owner.activity.findViewIn(convertView, R.id.shoppingcar_button_delete);//收藏购物车
        secondDeleteButton = (Button) owner.activity.findViewIn(convertView, R.id.shoppingcar_button_delete2);// 二次删除
        nameText = (TextView) owner.activity.findViewIn(convertView, R.id.tv_name);
        priceText = (TextView) owner.activity.findViewIn(convertView, R.id.tv_price);
        popupText = (TextView) owner.activity.findViewIn(convertView, R.id.tv_popup);
        imageView = (ImageView) owner.activity.findViewIn(convertView, R.id.iv_favorite_image);
        // stockText is shown or hidden per goods by FavoriteAdapter.
        stockText = (TextView) owner.activity.findViewIn(convertView, R.id.tightstock);
    }
}
