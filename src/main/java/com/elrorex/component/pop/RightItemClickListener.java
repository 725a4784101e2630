/*
 * Toggles the region shown in the right cell of a rebuilt row. Because index is the row's
 * left-item index, the region used is index + 1. Styling matches LeftItemClickListener: btn_wjmm9
 * when deselected, and btn_wjmm8 plus the icon when selected.
 */
package com.elrorex.component.pop;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.elrorex.kpm.R;

class RightItemClickListener implements View.OnClickListener {

	private final Drawable icon;
	final StockResetListener parent;
	private final int index;

	RightItemClickListener(StockResetListener parent, int index,
			final Drawable icon) {
		this.parent = parent;
		this.index = index;
		this.icon = icon;
	}

	@Override
	public void onClick(View v) {
		// For example, the row built at i = 2 shows region 3 on the right, so this reads
		// regionItems[3].
		if (parent.owner.regionItems.get(index + 1).isSelected()) {
			parent.owner.regionItems.get(index + 1).setSelected(false);
			v.setBackgroundResource(R.drawable.btn_wjmm9);
			((TextView) v).setTextColor(parent.owner.getResources().getColor(
					R.color.setting_right));
			((TextView) v).setCompoundDrawables(null, null, null, null);
			v.setPadding(0, 0, 0, 0);
		} else {
			parent.owner.regionItems.get(index + 1).setSelected(true);
			v.setBackgroundResource(R.drawable.btn_wjmm8);
			((TextView) v).setTextColor(parent.owner.getResources().getColor(
					R.color.clr_full));
			((TextView) v).setCompoundDrawables(null, null, icon, null);
			v.setPadding(38, 0, 0, 0);
		}
	}

}
