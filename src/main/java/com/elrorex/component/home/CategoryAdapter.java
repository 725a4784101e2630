/*
 * Adapter for the left list of first-level categories. It reads straight from the owning
 * fragment's firstClassList and selectedPosition, so the fragment must fill that list before the
 * adapter is queried, and must call notifyDataSetChanged after changing the selection.
 */
package com.elrorex.component.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrorex.api.model.CategoryFirstModel;
import com.elrorex.kpm.R;

/**
 * 左侧listView的Adapter
 *
 */
class CategoryAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private TextView nameText, sideText;
    final ProductSortFragment owner;

    public CategoryAdapter(ProductSortFragment owner) {
        super();
        this.owner = owner;
        inflater = LayoutInflater.from(owner.getActivity());
    }

    @Override
    public int getCount() {
        return owner.firstClassList.size();
    }

    @Override
    public Object getItem(int position) {
        return owner.firstClassList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused, so each row is
        // rebuilt from the current fragment state.
        LinearLayout item = (LinearLayout) inflater.inflate(R.layout.sort_leftlistview_sub, null);
        nameText = ((TextView) item.findViewById(R.id.sort_Name));
        sideText = (TextView) item.findViewById(R.id.sort_Name1);
        // 将data中一级分类的内容输入到对应的view中
        owner.selectedFirstClass = owner.firstClassList.get(position);
        nameText.setText(owner.selectedFirstClass.getName());
        // The row at selectedPosition gets the category background as a highlight; for every other
        // row only the side text is set to white.
        if (owner.selectedPosition == position)
            item.setBackgroundResource(R.color.category_bg);
        else
            sideText.setBackgroundResource(R.color.white);
        return item;
    }

}
