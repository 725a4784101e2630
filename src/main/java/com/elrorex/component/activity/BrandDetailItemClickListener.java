/*
 * Forwards a tap on a brand category cell to the activity's onCategorySelected with the tapped
 * view and its position. The row id is not used.
 */
package com.elrorex.component.activity;

import android.view.View;
import android.widget.AdapterView;

class BrandDetailItemClickListener implements AdapterView.OnItemClickListener {

    final BrandDetailActivity activity;

    BrandDetailItemClickListener(BrandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.onCategorySelected(view, position);
    }
}
