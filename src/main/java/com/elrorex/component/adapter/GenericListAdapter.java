/*
 * A BaseAdapter that shows each item's toString in one inflated TextView layout. It provides a
 * lazily created GenericFilter that passes the full list back unchanged. The list is kept by
 * reference, so changes by the caller show after a refresh.
 */
package com.elrorex.component.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.List;

/**
 * 简单的类型adapter，TextView
 * 
 */
public class GenericListAdapter<T> extends BaseAdapter implements Filterable {

	private GenericFilter filter;
	private int layoutRes;
	/**
	 * Package-private so that GenericFilter can read it.
	 */
	List<T> items;
	private LayoutInflater inflater;

	public GenericListAdapter(Context context, int resource, List<T> objects,
			int textViewResourceId) {
		this.initFields(context, resource, objects);
	}

	private View createView(int position, View view, ViewGroup parent,
			int layoutRes) {
		View v = view;
		if (v == null) {
			// Inflating with the parent but without attaching keeps the parent's layout params.
			v = this.inflater.inflate(layoutRes, parent, false);
		}
		// The layout's root view must itself be a TextView, or this cast fails. A null item fails
		// at toString.
		TextView textView = (TextView) v;
		textView.setText(this.getItem(position).toString());
		return v;
	}

	private void initFields(Context context, int layoutRes, List<T> items) {
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.layoutRes = layoutRes;
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Filter getFilter() {
		// The filter is made once and reused on later calls.
		if (this.filter == null) {
			this.filter = new GenericFilter(this);
		}
		return this.filter;
	}

	@Override
	public T getItem(int i) {
		return this.items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return this.createView(position, convertView, parent, this.layoutRes);
	}
}
