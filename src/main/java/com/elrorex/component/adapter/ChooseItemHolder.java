/*
 * Caches the left and right text views of one row; the left one also carries the row position tag
 * and the click listener.
 */
package com.elrorex.component.adapter;

import android.view.View;
import android.widget.TextView;

import com.elrorex.kpm.R;

class ChooseItemHolder {
    TextView leftText;
    TextView rightText;
    final ChooseItemAdapter2 adapter;

    public ChooseItemHolder(ChooseItemAdapter2 item, View view) {
        adapter = item;
        leftText = (TextView) view.findViewById(R.id.tv_left);
        rightText = (TextView) view.findViewById(R.id.tv_right);
    }
}
