/*
 * Feeds the category grid on the brand detail screen from activity.categories. Each cell shows a
 * category's third-level class name. The cell at activity.selectedPosition gets the category_name
 * color and every other cell gets black. Cells are recycled through a BrandCategoryViewHolder
 * stored as the view's tag, so getView must reset the text and color for every position it binds.
 */
package com.elrorex.component.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrorex.api.model.CategoryThirdModel;
import com.elrorex.kpm.R;

class BrandCategoryAdapter extends BaseAdapter {

    final BrandDetailActivity activity;

    /**
     * Only the holder from the latest getView call. It is reassigned on every call and is not tied
     * to any position.
     */
    private BrandCategoryViewHolder holder;

    BrandCategoryAdapter(BrandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Count and items are read live from the activity's list, so the grid shows changes to
        // that list only after it is refreshed.
        return activity.categories.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater =
                    (LayoutInflater) activity.context.getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_third_category_grid_view, null);

            holder = new BrandCategoryViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.category_name);

            convertView.setTag(holder);
        } else {
            // A recycled cell already carries the holder set when it was first inflated, so
            // findViewById is skipped.
            holder = (BrandCategoryViewHolder) convertView.getTag();
        }

        if (holder != null) {
            CategoryThirdModel category = (CategoryThirdModel) activity.categories.get(position);
            holder.nameView.setText(category.getThirdClassName());
            // Both branches set a color because a recycled cell may still show the highlight from
            // the position it held before.
            if (activity.selectedPosition == position) {
                holder.nameView.setTextColor(activity.getResources().getColor(R.color.category_name));
            } else {
                holder.nameView.setTextColor(activity.getResources().getColor(R.color.black));
            }
        }

        return convertView;
    }
}
