/*
 * Holds the views of one address row, looked up once when the row is inflated so later binds skip
 * the lookups.
 */
package com.elrorex.component.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elrorex.kpm.R;

/** 列表优化*/
class AddressViewHolder {
    /**
     * Gives access to the activity whose findViewIn performs the lookups.
     */
    final AddressAdapter adapter;
    TextView chosenText;
    TextView nameText;
    TextView phoneText;
    View imageLayout;
    TextView detailText;
    Button deleteButton;
    TextView detailText2;
    /**
     * Each cast assumes the inflated row layout has a view of that type under each id; a type
     * mismatch throws ClassCastException here.
     */
    public AddressViewHolder(AddressAdapter adapter1, View converView) {
        adapter=adapter1;
        chosenText = (TextView) adapter.activity
                .findViewIn(converView, R.id.tv_address_choosed);//默认
        nameText = (TextView) adapter.activity.findViewIn(converView, R.id.tv_address_name);
        phoneText =   (TextView) adapter.activity.findViewIn(converView, R.id.tv_address_phone_num);
        imageLayout = adapter.activity.findViewIn(converView, R.id.rl_img_addr);
        detailText = (TextView)adapter.activity.findViewIn( converView,R.id.tv_address_detail_address);//全部地址
        deleteButton = (Button) adapter.activity.findViewIn(converView, R.id.shoppingcar_button_delete);//效果删除
        detailText2 = (TextView)adapter.activity.findViewIn( converView,R.id.tv_address_detail_address2);
    }
}
