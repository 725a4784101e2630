/*
 * Handles taps on a row label: the Integer tag set in getView gives the position, which is
 * selected first and then passed to the adapter's listener if one is set.
 */
package com.elrorex.component.adapter;

import android.view.View;

class ItemClickHandler implements View.OnClickListener{
    final ChooseItemAdapter2 adapter;
    ItemClickHandler(ChooseItemAdapter2 item){
        adapter = item;
    }
    @Override
    public void onClick(View v) {
        View view = v;
        adapter.selectedPosition = (Integer) view.getTag();
        adapter.selectItem(adapter.selectedPosition);
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(view, adapter.selectedPosition);
        }

    }
}
