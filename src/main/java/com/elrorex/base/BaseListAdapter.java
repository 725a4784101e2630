/*
 * Base adapter over a caller-supplied list. Count and item lookups read items directly, so the
 * list must be non-null and later changes to it show in those lookups. Subclasses supply the
 * views.
 */
package com.elrorex.base;

import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表布局adapter
 * 
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	/**
	 * activity
	 */
	public BaseActivity activity;
	/**
	 * 待展示对象列表
	 */
	public List<T> items;
	/**
	 * 布局解析器
	 */
	protected LayoutInflater inflater;

	public BaseListAdapter(BaseActivity activity, List<T> items) {
		this.activity = activity;
		this.items = items;
		this.inflater = activity.getLayoutInflater();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
