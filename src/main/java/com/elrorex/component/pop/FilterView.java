/*
 * Inflates view_region1 into itself and fills its scroll content with two-column rows of region
 * names, one row per pair of regionItems. The first stock key drives a single toggle, the reset
 * button clears every selection and rebuilds the rows, and the confirm button calls the caller's
 * listener. Selection state lives on the CompositeKey objects, which the listeners flip and which
 * getList1 and getList2 hand back.
 */
package com.elrorex.component.pop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrorex.api.model.CompositeKey;
import com.elrorex.base.BaseActivity;
import com.elrorex.base.KPMApplication;
import com.elrorex.kpm.R;

import java.util.ArrayList;

public class FilterView extends LinearLayout {

	RelativeLayout itemRow;
	// 现货
	TextView stockView;
	// 重置
	private TextView chzhView;

	/**
	 * Read once, at construction, from the screen width; each name cell gets (itemWidth - 120) /
	 * 2.
	 */
	int itemWidth = KPMApplication.screenWidth;

	private TextView confirmView;

	private View.OnClickListener clickListener;
	final FilterPop owner;

	public FilterView(FilterPop owner, BaseActivity activity,
			ArrayList<CompositeKey> stock, ArrayList<CompositeKey> regions,
			View.OnClickListener listener) {
		super(activity);
		this.owner = owner;
		// Field initializers run before this body, so these assignments replace the empty lists
		// declared below.
		this.stockItems = stock;
		this.regionItems = regions;
		clickListener = listener;

		buildLayout(activity);
	}

	ArrayList<CompositeKey> regionItems = new ArrayList<CompositeKey>();
	ArrayList<CompositeKey> stockItems = new ArrayList<CompositeKey>();

	private void buildLayout(Context c) {
		LayoutInflater _inflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		_inflater.inflate(R.layout.view_region1, this, true);

		stockView = (TextView) findViewById(R.id.stock);
		chzhView = (TextView) findViewById(R.id.chzh);
		confirmView = (TextView) findViewById(R.id.qd);
		confirmView.setOnClickListener(clickListener);

		final LayoutInflater inflater = _inflater;

		// Throws if regionItems is empty; stockItems must also hold at least one key.
		CompositeKey stockItem = regionItems.get(0);

		stockView.setOnClickListener(new StockToggleListener(this));

		// 重置
		chzhView.setOnClickListener(new StockResetListener(this, inflater));

		TextView tvTitle = (TextView) findViewById(R.id.brand);

		stockView.setText(stockItems.get(0).getSecondKey());
		tvTitle.setText(R.string.brand);
		// Stored on the popup so StockResetListener can clear and refill the same container.
		owner.itemLayout = (LinearLayout) findViewById(R.id.search_srcollview_content);

		// item
		for (int i = 0; i < regionItems.size(); i = i + 2) {
			itemRow = (RelativeLayout) inflater.inflate(R.layout.choose_item1,
					null);
			TextView leftView = (TextView) itemRow.findViewById(R.id.tv_left);
			TextView rightView = (TextView) itemRow.findViewById(R.id.tv_right);
			leftView.setText(regionItems.get(i).getSecondKey());
			// On a 1080-pixel-wide screen, each cell is (1080 - 120) / 2 = 480 pixels wide.
			leftView.setWidth((itemWidth - 120) / 2);
			final Drawable icon = getResources().getDrawable(R.drawable.dui);
			// The bounds span 38 pixels, from -30 to 8, which matches the 38-pixel left padding
			// the listeners apply to a selected cell.
			icon.setBounds(-30, 0, 8, 20);
			leftView.setOnClickListener(new ItemClickListener(this, i, icon));
			if (i + 1 != regionItems.size()) {
				rightView.setText(regionItems.get(i + 1).getSecondKey());
				rightView.setWidth((itemWidth - 120) / 2);
				rightView.setOnClickListener(new ItemToggleListener(this, i,
						icon));
			}
			owner.itemLayout.addView(itemRow);
		}
	}

	public ArrayList<CompositeKey> getList1() {
		return stockItems;
	}

	public ArrayList<CompositeKey> getList2() {
		return regionItems;
	}

}
