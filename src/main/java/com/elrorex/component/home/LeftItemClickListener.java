/*
 * Forwards taps on the left category list to the owning fragment's selectFirstClass, passing the
 * tapped row view and its position.
 */
package com.elrorex.component.home;

import android.view.View;
import android.widget.AdapterView;

class LeftItemClickListener implements AdapterView.OnItemClickListener {
    final ProductSortFragment owner;

    LeftItemClickListener(ProductSortFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        owner.selectFirstClass(view,position);
    }
}
