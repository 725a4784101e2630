/*
 * Handles a click on the brand detail screen's first tab by swapping three pairs of views it was
 * given: each first panel, tab label and indicator is hidden and its second counterpart is shown.
 * BrandDetailSecondTabClickListener performs the mirror swap, so together the two listeners toggle
 * the same six views. Both listeners must receive the views in the same order.
 */
package com.elrorex.component.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class BrandDetailFirstTabClickListener implements View.OnClickListener {

    final BrandDetailActivity activity;

    private final LinearLayout firstPanel;
    private final LinearLayout secondPanel;
    private final TextView firstTab;
    private final TextView secondTab;
    private final ImageView firstIndicator;
    private final ImageView secondIndicator;

    BrandDetailFirstTabClickListener(
            BrandDetailActivity activity,
            LinearLayout firstPanel,
            LinearLayout secondPanel,
            TextView firstTab,
            TextView secondTab,
            ImageView firstIndicator,
            ImageView secondIndicator) {
        this.activity = activity;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.firstIndicator = firstIndicator;
        this.secondIndicator = secondIndicator;
    }

    @Override
    public void onClick(View v) {
        // Only visibility changes here and no data is loaded, so the second panel must already
        // hold its content.
        firstPanel.setVisibility(View.GONE);
        secondPanel.setVisibility(View.VISIBLE);

        firstTab.setVisibility(View.GONE);
        secondTab.setVisibility(View.VISIBLE);

        firstIndicator.setVisibility(View.GONE);
        secondIndicator.setVisibility(View.VISIBLE);
    }
}
