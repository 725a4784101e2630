/*
 * A Filter that ignores its constraint. It reports the adapter's whole list as the result, then
 * refreshes the adapter if the list has items or invalidates it when the list is empty.
 */
package com.elrorex.component.adapter;

import android.widget.Filter;

class GenericFilter extends Filter {
	final GenericListAdapter adapter;

	GenericFilter(GenericListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		FilterResults results = new FilterResults();
		results.values = this.adapter.items;
		results.count = this.adapter.items.size();
		return results;
	}

	@Override
	protected void publishResults(CharSequence constraint,
			FilterResults results) {
		if (results.count > 0) {
			this.adapter.notifyDataSetChanged();
		} else {
			this.adapter.notifyDataSetInvalidated();
		}
	}
}
