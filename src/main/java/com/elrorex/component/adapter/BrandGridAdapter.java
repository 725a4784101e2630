/*
 * Fills one brand grid: each cell is sized to a quarter of the screen width after margins, then
 * shows the brand's logo through the activity's image loader and its name. Null entries in the
 * list, added as padding by BrandAdapter, keep their cell but get no image or text.
 */
package com.elrorex.component.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrorex.api.model.BrandModel;
import com.elrorex.base.BaseActivity;
import com.elrorex.base.BaseListAdapter;
import com.elrorex.base.KPMApplication;
import com.elrorex.kpm.R;

import java.util.List;

/**
 * 品牌网格适配器
 */
public class BrandGridAdapter extends BaseListAdapter<BrandModel> {
    /** 提供图片加载器 */
    private BaseActivity activity4;
    /** 传递过来的值 */
    private List<BrandModel> brandList;

    private LayoutInflater inflater5;
    private BrandGridViewHolder holder;
    /**
     * Set on every bind to the current entry and only read within that same getView call.
     */
    private BrandModel brand;
    public BrandGridAdapter(BaseActivity activity, List<BrandModel> lists) {
        super(activity, lists);
        activity4 = activity;
        brandList = lists;
        inflater5 = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return brandList.size();
    }

    @Override
    public Object getItem(int position) {
        return brandList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new cell inflates sort_noscrollview_sub and keeps its holder as the tag; recycled
        // cells reuse it.
        if (convertView == null) {
            convertView = inflater5.inflate(R.layout.sort_noscrollview_sub, null);
            // ViewHolder，类似的三级缓冲区。
            holder = new BrandGridViewHolder(this);
            // 下面都是Item元素
            holder.image = (ImageView) convertView.findViewById(R.id.good_img);
            holder.nameText = (TextView) convertView.findViewById(R.id.good_name);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.rlLayout);
            convertView.setTag(holder);
        } else {
            holder = (BrandGridViewHolder) convertView.getTag();
        }

        if (holder != null) {
            brand = brandList.get(position);
            int x = KPMApplication.screenWidth;
            // Cell side is (width - 50) / 4 with integer division; for example a 1080-pixel screen
            // gives (1080 - 50) / 4 = 257.
            int y = (x - 25 * 2) / 4;
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(y, y);
            holder.layout.setLayoutParams(lp);
            holder.layout.setPadding(0, 0, 0, 0);

            // 很重要，需要有一个空的实体在队列中保留，否则位置会错了
            if (brand != null) {
                // When the list comes from BrandAdapter, this URL already carries the base prefix
                // added in its constructor.
                activity4.getImageLoader().displayImage(brand.getBrandLogoUrl(), holder.image, activity4.getDisplayOptions());

                holder.nameText.setText(brand.getBrandName());
            }
        }
        return convertView;
    }

}
