/*
 * Lists brand categories, each row showing the category name above a grid of its brands drawn by a
 * new BrandGridAdapter. The constructor prefixes every brand logo URL with the given base URL, and
 * getView pads each brand list with nulls to a multiple of four entries. Each grid carries its row
 * position as a tag, which onItemClick reads back to find the tapped brand and open
 * BrandDetailActivity.
 */
package com.elrorex.component.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrorex.api.model.BrandModel;
import com.elrorex.api.model.CategoryBrandModel;
import com.elrorex.base.BaseActivity;
import com.elrorex.base.BaseListAdapter;
import com.elrorex.component.activity.BrandDetailActivity;
import com.elrorex.kpm.R;

import java.util.List;

public class BrandAdapter extends BaseListAdapter<CategoryBrandModel> implements View.OnClickListener, AdapterView.OnItemClickListener {
    private BaseActivity activity3;
    private LayoutInflater inflater4;
    private BrandViewHolder holder;
    private List<CategoryBrandModel> categoryList;// 分类的列表内容
    /**
     * Overwritten on every grid tap; null when the tapped cell is padding.
     */
    private BrandModel selectedBrand;// 记录当前被选中的品牌对象
    private BrandGridAdapter brandGridAdapter;// 所有品牌

    public BrandAdapter(BaseActivity activity, List<CategoryBrandModel> lists, String brandLogoUrl) {
        super(activity, lists);
        activity3 = activity;
        // Each logo URL gets the base prepended once per adapter built over these objects; for
        // example base "B" and "x.png" give "Bx.png".
        for (int j = 0; j < lists.size(); j++) {
            brandList = lists.get(j).getBrandList();
            for (int i = 0; i < brandList.size(); i++) {
                brandList.get(i).setBrandLogoUrl(brandLogoUrl + brandList.get(i).getBrandLogoUrl());
            }
        }
        categoryList = lists;// 分类列表
        inflater4 = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return categoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return categoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private List<BrandModel> brandList;// 品牌类

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row inflates brand_listview_sub and stores its holder as the tag; recycled rows
        // read the holder back.
        if (convertView == null) {
            convertView = inflater4.inflate(R.layout.brand_listview_sub, null);
            // ViewHolder，类似Item的三级缓冲区。
            holder = new BrandViewHolder(this);
            holder.nameText = (TextView) convertView.findViewById(R.id.sort_name1);
            holder.interLayout = (RelativeLayout) convertView.findViewById(R.id.sort_inter1);
            holder.gridView = (GridView) convertView.findViewById(R.id.noscrollview1);
            // 下面行出现黄色选中区域，默认是selectedor pressed
            holder.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 设置第一选择禁止。
            convertView.setTag(holder);
        } else {
            holder = (BrandViewHolder) convertView.getTag();
        }

        if (holder != null) {
            CategoryBrandModel secondClass = categoryList.get(position);
            brandList = secondClass.getBrandList();
            holder.nameText.setText(secondClass.getCategoryInfoVo().getName());
            // The click listener set on interLayout has an empty onClick, so tapping the header
            // does nothing.
            holder.interLayout.setTag(position); // 组控件也装入位置。
            holder.gridView.setTag(position); // 装入二级分类的位置 ，传递到Item.OnClick
            holder.interLayout.setOnClickListener(this);

            // 需要进行空填充
            int temp = brandList.size();
            // Padding example: 5 brands give 5 % 4 = 1, so three nulls make 8; a later bind sees 8
            // % 4 = 0 and adds none, so repeated binds do not keep growing the list.
            if (temp % 4 == 1) {
                brandList.add(null);
                brandList.add(null);
                brandList.add(null);
            } else if (temp % 4 == 2) {
                brandList.add(null);
                brandList.add(null);
            } else if (temp % 4 == 3) {
                brandList.add(null);
            }

            // A new grid adapter is built on each bind so the grid shows this row's brands even in
            // a recycled view.
            brandGridAdapter = new BrandGridAdapter(activity3, brandList);
            holder.gridView.setAdapter(brandGridAdapter);
            holder.gridView.setOnItemClickListener(this);
        }
        // 处理左右间距
        convertView.setPadding(22, 0, 22, 0);
        return convertView;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 跳转到品牌详情页面
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tag is the category position set on the grid in getView; the cell position indexes
        // that category's padded brand list.
        int secondPosition = (Integer) parent.getTag();
        selectedBrand = categoryList.get(secondPosition).getBrandList().get(position);
        // Null cells come from the padding and are ignored.
        if (selectedBrand != null) {
            Bundle b = new Bundle();
            b.putString("brandName", selectedBrand.getBrandName());
            b.putString("", selectedBrand.getBrandId());
            this.activity3.openActivity(BrandDetailActivity.class, b);
        }
    }
}
