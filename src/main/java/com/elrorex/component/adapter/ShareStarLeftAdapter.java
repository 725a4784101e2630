/*
 * List adapter for the left share-star list. It binds each DisGoodModel's share count, name and
 * image into a recycled row. On every bind it attaches new listeners that open the product detail
 * screen or the share popup.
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
 * 分享之星adapter 左侧的
 * 
 */
public class ShareStarLeftAdapter extends BaseListAdapter<DisGoodModel> {

    public ShareStarLeftAdapter(BaseActivity activity, List<DisGoodModel> items) {
        super(activity, items);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as item IDs, so IDs are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShareStarLeftHolder holder;
        DisGoodModel disGoods = items.get(position);
        // A null convertView means there is no row to recycle: inflate one and keep its
        // ShareStarLeftHolder as the tag. Recycled rows get their holder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_share_star_left, null);
            holder = new ShareStarLeftHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ShareStarLeftHolder) convertView.getTag();
        }

        ViewUtils.setTextValue(holder.count, disGoods.getGoodsDisTimes());
        ViewUtils.setTextValue(holder.productName, disGoods.getGoodsName());
        ViewUtils.loadImage(holder.productImage, disGoods.getGoodsImage());

        // Listeners are recreated on every bind, so a recycled row never acts on the item it
        // showed before.
        holder.productImage.setOnClickListener(new LeftProductDetailClickListener(this, disGoods));

        // The whole row view is passed on as the share popup's anchor.
        holder.checkDetailButton.setOnClickListener(new LeftSharePopClickListener(this, disGoods, convertView));

        return convertView;
    }
}
