/*
 * Keeps the cell view of a home screen item together with its title text and picture, found once
 * on that cell through the activity's findViewIn helper.
 */
package com.elrorex.component.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrorex.kpm.R;

class HomeViewHolder {
    final HomeActivity activity;

    View itemView;

    TextView titleView;

    ImageView picView;

    public HomeViewHolder(HomeActivity activity, View cellView) {
        this.activity = activity;
        // itemView keeps the whole cell, so callers can reach it as well as its children.
        itemView = cellView;
        titleView = (TextView) activity.findViewIn(cellView, R.id.tv);
        picView = (ImageView) activity.findViewIn(cellView, R.id.iv);
    }
}
