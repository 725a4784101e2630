/*
 * Forwards a tap on a third-level category cell to CategoryThirdActivity.onCategorySelected with
 * the tapped view and its position. The row id is ignored.
 */
package com.elrorex.component.activity;

import android.view.View;
import android.widget.AdapterView;

class CategoryThirdItemClickListener implements AdapterView.OnItemClickListener {

    final CategoryThirdActivity activity;

    CategoryThirdItemClickListener(CategoryThirdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onCategorySelected(view, position);
    }
}
