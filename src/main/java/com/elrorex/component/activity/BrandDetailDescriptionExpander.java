/*
 * Collapses the brand description once it has been laid out. With fewer than four lines the expand
 * control is hidden. Otherwise the control is shown and the text is cut to three lines. It must
 * run after layout, because getLineCount returns 0 before that.
 */
package com.elrorex.component.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class BrandDetailDescriptionExpander implements Runnable {

    final BrandDetailActivity activity;

    private final TextView description;
    private final LinearLayout expandLayout;

    BrandDetailDescriptionExpander(BrandDetailActivity activity, TextView description, LinearLayout expandLayout) {
        this.activity = activity;
        this.description = description;
        this.expandLayout = expandLayout;
    }

    @Override
    public void run() {
        if (description.getLineCount() < 4) {
            expandLayout.setVisibility(View.GONE);
        } else {
            expandLayout.setVisibility(View.VISIBLE);
            description.setMaxLines(3);
        }
    }
}
