/*
 * Resets the filter. The stock toggle and every region key are deselected, then all rows are
 * removed from the popup's itemLayout and rebuilt in their default style. The rebuilt cells use
 * LeftItemClickListener and RightItemClickListener, which reach the FilterView and its lists
 * through this listener.
 */
package com.elrorex.component.pop;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrorex.kpm.R;

class StockResetListener implements View.OnClickListener {

	private final LayoutInflater inflater;

	final FilterView owner;

	StockResetListener(FilterView owner, LayoutInflater inflater) {
		this.owner = owner;
		this.inflater = inflater;
	}

	@Override
	public void onClick(View v) {
		owner.stockItems.get(0).setSelected(false);
		owner.stockView.setBackgroundResource(R.drawable.btn_wjmm7);
		owner.stockView.setTextColor(owner.getResources().getColor(
				R.color.setting_right));
		for (int i = 0; i < owner.regionItems.size(); i++) {
			owner.regionItems.get(i).setSelected(false);
		}
		// Rebuilding instead of restyling removes the selected look from every old cell in one
		// step.
		owner.owner.itemLayout.removeAllViews();

		// Uses the same pairing as the first build, so an odd count leaves the last right cell
		// blank and without a listener.
		for (int i = 0; i < owner.regionItems.size(); i = i + 2) {
			owner.itemRow = (RelativeLayout) inflater.inflate(
					R.layout.choose_item1, null);
			TextView leftView = (TextView) owner.itemRow
					.findViewById(R.id.tv_left);
			TextView rightView = (TextView) owner.itemRow
					.findViewById(R.id.tv_right);
			leftView.setText(owner.regionItems.get(i).getSecondKey());
			leftView.setWidth((owner.itemWidth - 120) / 2);
			final Drawable icon = owner.getResources().getDrawable(
					R.drawable.dui);
			// Each row gets its own icon with bounds from -30 to 8, 38 pixels wide, to match the
			// selected padding.
			icon.setBounds(-30, 0, 8, 20);
			leftView.setOnClickListener(new LeftItemClickListener(this, i, icon));
			if (i + 1 != owner.regionItems.size()) {
				rightView.setText(owner.regionItems.get(i + 1).getSecondKey());
				rightView.setWidth((owner.itemWidth - 120) / 2);
				// Passes the row's left index; the listener adds 1 to it.
				rightView
						.setOnClickListener(new RightItemClickListener(this, i, icon));
			}
			owner.owner.itemLayout.addView(owner.itemRow);
		}
	}

}
