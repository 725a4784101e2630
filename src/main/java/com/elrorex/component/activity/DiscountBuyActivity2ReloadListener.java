/*
 * Dialog click handler that shows the activity's loading indicator and then calls its
 * buildTitledDialog with the stored requestPage as a string and "12".
 */
package com.elrorex.component.activity;

import android.content.DialogInterface;

/**
 * Asks again for the page of the brand discount list that failed.
 */
class DiscountBuyActivity2ReloadListener implements DialogInterface.OnClickListener {

    final DiscountBuyActivity2 discountBuyActivity2;

    DiscountBuyActivity2ReloadListener(DiscountBuyActivity2 discountBuyActivity2) {
        this.discountBuyActivity2 = discountBuyActivity2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        discountBuyActivity2.showLoading();
        // requestPage is read when the button is clicked, not when the listener is created.
        discountBuyActivity2.buildTitledDialog(String.valueOf(discountBuyActivity2.requestPage), "12");
    }
}
