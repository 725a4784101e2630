/*
 * Handles a click on the brand detail screen's second tab by showing the first panel, tab label
 * and indicator and hiding their second counterparts. It reverses exactly what
 * BrandDetailFirstTabClickListener does, so the views must be passed in the same order to both
 * constructors.
 */
package com.elrorex.component.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class BrandDetailSecondTabClickListener implements View.OnClickListener {

    final BrandDetailActivity activity;

    private final LinearLayout firstPanel;
    private final LinearLayout secondPanel;
    private final TextView firstTab;
    private final TextView secondTab;
    private final ImageView firstIndicator;
    private final ImageView secondIndicator;

    BrandDetailSecondTabClickListener(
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
        // Only visibility changes here and nothing is reloaded, so the first panel must still hold
        // the content it had before.
        firstPanel.setVisibility(View.VISIBLE);
        secondPanel.setVisibility(View.GONE);

        firstTab.setVisibility(View.VISIBLE);
        secondTab.setVisibility(View.GONE);

        firstIndicator.setVisibility(View.VISIBLE);
        secondIndicator.setVisibility(View.GONE);
    }
}
