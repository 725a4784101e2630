/*
 * List adapter for the right share-star list. It reuses row views through a ShareStarRightHolder
 * kept as the view tag and fills each row's date, user name and count from a DisGoodModel. It
 * attaches no click listeners.
 */
package com.elrorex.component.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.elrorex.api.model.DisGoodModel;
import com.elrorex.base.BaseActivity;
import com.elrorex.base.BaseListAdapter;
import com.elrorex.kpm.R;
import com.elrorex.utils.ViewUtils;

import java.util.List;

/**
 * 分享之星adapter 右侧的
 * 
 */
public class ShareStarRightAdapter extends BaseListAdapter<DisGoodModel> {

    public ShareStarRightAdapter(BaseActivity activity, List<DisGoodModel> items) {
        super(activity, items);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as item IDs.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShareStarRightHolder holder;
        DisGoodModel disGoods = items.get(position);
        // Only a new row is inflated and given a holder; recycled rows get theirs back from the
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_share_star_right, null);
            holder = new ShareStarRightHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ShareStarRightHolder) convertView.getTag();
        }

        ViewUtils.setTextValue(holder.date, disGoods.getDisDate());
        ViewUtils.setTextValue(holder.userName, disGoods.getDisUserName());
        // The distribution count is shown in the view the holder calls point.
        ViewUtils.setTextValue(holder.point, disGoods.getDisCount());

        return convertView;
    }

}
