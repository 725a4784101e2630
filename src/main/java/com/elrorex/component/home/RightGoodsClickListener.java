/*
 * Opens the detail screen for the right goods in a row, reading the id from the given TextView's
 * text when tapped.
 */
package com.elrorex.component.home;

import android.view.View;
import android.widget.TextView;

class RightGoodsClickListener implements View.OnClickListener {
    final HomeFragment3 outerFragment;
    private final TextView idView;

     RightGoodsClickListener(HomeFragment3 fragment, TextView view) {
        outerFragment = fragment;
        idView = view;
    }

    @Override
    public void onClick(View v) {
        outerFragment.openGoodsDetail(String.valueOf(idView.getText()));
    }
}
