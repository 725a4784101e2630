/*
 * A callback that ChooseItemAdapter's click handling calls with the tapped view and the row
 * position, after the row is selected.
 */
package com.elrorex.component.adapter;

import android.view.View;

public interface ItemChooseListener {
	public void onItemChoose(View view, int position);
}
