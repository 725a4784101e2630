/*
 * Applies the filter popup's choices to the product list activity. The first entry of the popup's
 * first list becomes the category, and the second list is synced into the activity's selected
 * brands. The goods are then reloaded and the popup closed. It writes the activity's sortItems,
 * categoryId, selectedBrand, brandItems and selectedBrands fields directly.
 */
package com.elrorex.component.activity;

import android.view.View;

import com.elrorex.api.model.CompositeKey;

import java.util.ArrayList;

class FilterConfirmClickListener implements View.OnClickListener {

	final ProductListActivity activity;

	FilterConfirmClickListener(ProductListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only index 0 of this list is read, so it must hold at least one entry or get(0) throws.
		ArrayList<CompositeKey> categories = activity.filterPopup.filterView
				.getList1();
		activity.sortItems = new ArrayList<CompositeKey>();
		activity.sortItems.add(categories.get(0));
		if (categories.get(0).isSelected()) {
			// The first key is parsed as an int, so a non-numeric key throws
			// NumberFormatException. When the entry is unselected, the category falls back to 0
			// and selectedBrand's first key is cleared.
			activity.categoryId = Integer.parseInt(categories
					.get(0).getFirstKey());
			activity.selectedBrand.setFirstKey(categories.get(0)
					.getFirstKey());
			activity.selectedBrand.setSecondKey(categories
					.get(0).getSecondKey());
		} else {
			activity.selectedBrand.setFirstKey(null);
			activity.categoryId = 0;
		}

		ArrayList<CompositeKey> brands = activity.filterPopup.filterView
				.getList2();
		activity.brandItems = new ArrayList<CompositeKey>();
		// Each brand is copied to brandItems and reconciled with selectedBrands by its selected
		// flag. The contains checks keep duplicates out, and matching relies on CompositeKey's
		// equals.
		for (int i = 0; i < brands.size(); i++) {
			activity.brandItems.add(brands.get(i));
			if (brands.get(i).isSelected()) {
				if (!activity.selectedBrands.contains(brands
						.get(i))) {
					activity.selectedBrands.add(brands.get(i));
				}
			} else {
				if (activity.selectedBrands.contains(brands.get(i))) {
					activity.selectedBrands.remove(brands.get(i));
				}
			}

		}
		
		// 执行商品查询
		activity.reloadGoodsQuietly();
		// The popup closes only after the reload call returns.
		activity.filterPopup.dismiss();
	}

}
