/*
 * Lists second-level categories, each row showing a name and a grid of its third-level categories
 * through a new CategoryThirdAdapter, with a banner image shown only on the first row. A tapped
 * grid cell is located through the row position stored as the grid's tag; onItemClick then records
 * the choice in static fields, computes its index across all groups and opens
 * CategoryThirdActivity. The static fields are shared by every instance, and each construction
 * overwrites selectedCategoryName.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrorex.api.model.CategorySecondModel;
import com.elrorex.api.model.CategoryThirdModel;
import com.elrorex.base.BaseActivity;
import com.elrorex.base.BaseListAdapter;
import com.elrorex.base.KPMApplication;
import com.elrorex.component.activity.CategoryThirdActivity;
import com.elrorex.kpm.R;

import java.util.List;

public class CategorySecondAdapter extends BaseListAdapter<CategorySecondModel> implements View.OnClickListener, AdapterView.OnItemClickListener {
    private LayoutInflater inflater3;

    private BaseActivity activity2;// 上下文
    private List<CategorySecondModel> secondClassList;// 二级分类数据
    public static String selectedCategoryName; // 以触发点击的美妆个护
    public static CategoryThirdModel selectedThirdClass;
    public static String selectedThirdClassId;// 记录选中的三级分类ID
    /**
     * Flat index of the chosen third-level category counted across all groups, set in onItemClick.
     */
    public static int selectedPosition;// 记录当前被选中的Item位置
    private CategorySecondViewHolder holder;
    private String bannerUrl;
    private CategoryThirdAdapter thirdClassAdapter;// 三级分类适配器

    public CategorySecondAdapter(BaseActivity activity, List<CategorySecondModel> lists, String categoryName, String url) {
        super(activity, lists);
        activity2 = activity;// 上下文
        secondClassList = lists;// 二级分类数据
        selectedCategoryName = categoryName;// 以触发点击的美妆个护
        bannerUrl = url;// banner的图片地址
        inflater3 = LayoutInflater.from(activity2);
    }

    @Override
    public int getCount() {
        return secondClassList.size();
    }

    @Override
    public Object getItem(int position) {
        return secondClassList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // New rows inflate sort_rightlistview_sub and keep their holder as the tag; recycled rows
        // read it back.
        if (convertView == null) {
            convertView = inflater3.inflate(R.layout.sort_rightlistview_sub, null);

            // ViewHolder，类似Item的三级缓冲区。
            holder = new CategorySecondViewHolder(this);
            holder.bannerImage = (ImageView) convertView.findViewById(R.id.tv_banner);
            holder.sortNameText = (TextView) convertView.findViewById(R.id.sort_name);
            holder.interLayout = (RelativeLayout) convertView.findViewById(R.id.sort_inter);

            holder.gridView = (GridView) convertView.findViewById(R.id.noscrollview);
            // 下面行出现黄色选中区域，默认是selectedor pressed
            holder.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 设置第一选择禁止。

            convertView.setTag(holder);
        } else {
            holder = (CategorySecondViewHolder) convertView.getTag();
        }

        if (holder != null) {
            // Every row loads the banner URL, including rows whose banner is hidden further down.
            CategorySecondModel secondClass = secondClassList.get(position);// 二级分类M
            // thirdClassList is overwritten on every bind; it only feeds the grid adapter built
            // just below.
            thirdClassList = secondClass.getThirdClassInfo();// 三级分类M
            //加载Banner图片
            KPMApplication.imageLoader.displayImage(bannerUrl, holder.bannerImage);
            holder.sortNameText.setText(secondClass.getSecondClassName());

            holder.interLayout.setTag(position); // 装入二级分类的位置
            holder.gridView.setTag(position); // 装入二级分类的位置

            holder.interLayout.setOnClickListener(this);
            // A new adapter per bind keeps a recycled grid from showing another row's third-level
            // categories.
            thirdClassAdapter = new CategoryThirdAdapter(activity2, thirdClassList);
            holder.gridView.setAdapter(thirdClassAdapter);
            holder.gridView.setOnItemClickListener(this);
        }

        // Both branches are needed: a recycled view from a later row arrives with its banner GONE,
        // so row 0 must set it VISIBLE again.
        if (position > 0) {
            //第二个之后隐藏
            (convertView.findViewById(R.id.tv_banner)).setVisibility(View.GONE);
        } else {
            (convertView.findViewById(R.id.tv_banner)).setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {

    }

    /** 选取三级分类列表 */
    private List<CategoryThirdModel> thirdClassList;

    /**
     * 跳转到三级列表页面parent:adapterView
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tag is the group position stored on the grid in getView.
        int secondPosition = (Integer) parent.getTag();
        selectedThirdClass = secondClassList.get(secondPosition).getThirdClassInfo().get(position);
        // 统计选中项之前的三级分类个数
        int finalPosition = 0;
        // Example: groups of 3 and 4 entries with the third entry of group 1 chosen give 3 + 2 =
        // 5. If an earlier group holds the same ID, its count stops at that match.
        for (int i = 0; i <= secondPosition; i++) {
            for (int j = 0; j < secondClassList.get(i).getThirdClassInfo().size(); j++) {
                String currentId = secondClassList.get(i).getThirdClassInfo().get(j).getThirdClassID();
                if (selectedThirdClass.getThirdClassID().equals(currentId)) {
                    // Leaves only the inner loop; the outer loop ends anyway because the selected
                    // group is the last one visited.
                    break;
                }
                finalPosition++;
            }
        }
        selectedPosition = finalPosition;

        Bundle b = new Bundle();
        b.putString("00", selectedThirdClass.getThirdClassID());
        b.putString("美妆个护", selectedCategoryName);
        selectedThirdClassId = selectedThirdClass.getThirdClassID();
        activity2.openActivity(CategoryThirdActivity.class, b);
    }

}
