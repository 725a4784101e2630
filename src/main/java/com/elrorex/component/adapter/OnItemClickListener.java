/*
 * Callback that receives the tapped view and its row position after the selection is updated.
 */
package com.elrorex.component.adapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
