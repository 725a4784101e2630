/*
 * Feeds the category strip on the third-level category screen from activity.categories. Each cell
 * shows a name. The cell at activity.selectedPosition gets the category_name color and the
 * selected indicator background, while all other cells get black text on white. Cells are recycled
 * through a CategoryThirdCategoryViewHolder stored as the view's tag.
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

class CategoryThirdCategoryAdapter extends BaseAdapter {

    final CategoryThirdActivity activity;

    /**
     * Only the holder from the latest getView call. It is overwritten on each call and is not tied
     * to a position.
     */
    private CategoryThirdCategoryViewHolder holder;

    CategoryThirdCategoryAdapter(CategoryThirdActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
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

            holder = new CategoryThirdCategoryViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.category_name);
            // activity.titleText is overwritten by every newly inflated cell, so it points at the
            // last cell inflated, not at the selected one.
            activity.titleText = holder.nameView;

            convertView.setTag(holder);
        } else {
            // A recycled cell reuses the holder attached at inflation, so no view lookup is
            // repeated.
            holder = (CategoryThirdCategoryViewHolder) convertView.getTag();
        }

        if (holder != null) {
            CategoryThirdModel category = (CategoryThirdModel) activity.categories.get(position);
            holder.nameView.setText(category.getThirdClassName());
            // Both branches reset the text color and background because a recycled cell may still
            // carry the highlight from its previous position.
            if (position == activity.selectedPosition) {
                holder.nameView.setTextColor(activity.getResources().getColor(R.color.category_name));
                holder.nameView.setBackgroundResource(R.drawable.base_tabpager_indicator_selected);
            } else {
                holder.nameView.setBackgroundResource(R.color.white);
                holder.nameView.setTextColor(activity.getResources().getColor(R.color.black));
            }
        }

        return convertView;
    }
}
