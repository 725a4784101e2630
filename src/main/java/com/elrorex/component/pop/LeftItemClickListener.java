/*
 * Toggles the region at index for the left cell of a row rebuilt by StockResetListener, reaching
 * the FilterView through that listener's owner. It styles the cell like the first-build listener,
 * except that a deselected cell gets btn_wjmm9 rather than btn_wjmm7.
 */
package com.elrorex.component.pop;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.elrorex.kpm.R;

class LeftItemClickListener implements View.OnClickListener {

	final StockResetListener parent;
	private final int index;
	private final Drawable icon;

	LeftItemClickListener(StockResetListener parent, int index,
			final Drawable icon) {
		this.parent = parent;
		this.index = index;
		this.icon = icon;
	}

	@Override
	public void onClick(View v) {
		if (parent.owner.regionItems.get(index).isSelected()) {
			parent.owner.regionItems.get(index).setSelected(false);
			v.setBackgroundResource(R.drawable.btn_wjmm9);
			((TextView) v).setTextColor(parent.owner.getResources().getColor(
					R.color.setting_right));
			((TextView) v).setCompoundDrawables(null, null, null, null);
			v.setPadding(0, 0, 0, 0);
		} else {
			parent.owner.regionItems.get(index).setSelected(true);
			v.setBackgroundResource(R.drawable.btn_wjmm8);
			((TextView) v).setTextColor(parent.owner.getResources().getColor(
					R.color.clr_full));
			((TextView) v).setCompoundDrawables(null, null, icon, null);
			// 38 equals the width of the check icon's bounds, from -30 to 8, set when the row was
			// built.
			v.setPadding(38, 0, 0, 0);
		}
	}

}
