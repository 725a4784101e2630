/*
 * Toggles the selected flag of the region at index and restyles the tapped cell to match. A
 * selected cell gets the btn_wjmm8 background, clr_full text, the check icon on the right and a
 * 38-pixel left padding. Deselecting restores btn_wjmm7, setting_right text, no icon and zero
 * padding.
 */
package com.elrorex.component.pop;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.elrorex.kpm.R;

class ItemClickListener implements View.OnClickListener {

	private final int index;
	private final Drawable icon;
	final FilterView owner;

	ItemClickListener(FilterView owner, int index, final Drawable icon) {
		this.owner = owner;
		this.index = index;
		this.icon = icon;
	}

	@Override
	public void onClick(View v) {
		if (owner.regionItems.get(index).isSelected()) {
			owner.regionItems.get(index).setSelected(false);
			v.setBackgroundResource(R.drawable.btn_wjmm7);
			((TextView) v).setTextColor(owner.getResources().getColor(
					R.color.setting_right));
			((TextView) v).setCompoundDrawables(null, null, null, null);
			v.setPadding(0, 0, 0, 0);
		} else {
			owner.regionItems.get(index).setSelected(true);
			v.setBackgroundResource(R.drawable.btn_wjmm8);
			((TextView) v).setTextColor(owner.getResources().getColor(
					R.color.clr_full));
			((TextView) v).setCompoundDrawables(null, null, icon, null);
			v.setPadding(38, 0, 0, 0);
		}
	}

}
