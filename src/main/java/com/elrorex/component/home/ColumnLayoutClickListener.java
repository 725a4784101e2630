/*
 * Switches the owning fragment's popularity grid to a fixed-column layout when clicked. It hides
 * the given layout, enables the adapter, and sets the column count. It then sizes the grid from
 * the shared width, spacing and padding arrays and reattaches the adapter after that setup.
 */
package com.elrorex.component.home;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elrorex.component.adapter.CharacteristicGoodsAdapter;

class ColumnLayoutClickListener implements View.OnClickListener {
	private final RelativeLayout layout;
	private final CharacteristicGoodsAdapter adapter;
	private final int columns;
	private final int[] widths;
	private final int[] spacings;
	private final int[] paddings;
	final HomeFragment2 owner;

	ColumnLayoutClickListener(HomeFragment2 homeFragment2, final RelativeLayout layout, final CharacteristicGoodsAdapter adapter, final int columns,final int[] ints, final int[] ints2,final int[] ints3) {
		this.owner = homeFragment2;
		this.layout = layout;
		this.adapter = adapter;
		this.columns = columns;
		this.widths = ints;
		this.spacings = ints2;
		this.paddings = ints3;
	}

	@Override
	public void onClick(View view) {
		layout.setVisibility(View.GONE);
		adapter.setEnabled(true);
		owner.popularityGrid.setNumColumns(columns);
		// The result is written into widths[0], so it stays in the array that was passed in. For
		// example, spacing 100, padding 10 and 3 columns give (100+10)*3+20-10 = 340.
		widths[0] = (spacings[0] + paddings[0]) * columns + 20 - paddings[0];
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widths[0], LinearLayout.LayoutParams.WRAP_CONTENT);
		owner.popularityGrid.setLayoutParams(params);
		owner.popularityGrid.setColumnWidth(spacings[0]);//列宽
		owner.popularityGrid.setHorizontalSpacing(22);//间距
		owner.popularityGrid.setStretchMode(GridView.NO_STRETCH);
		owner.popularityGrid.setAdapter(adapter);
	}
}
