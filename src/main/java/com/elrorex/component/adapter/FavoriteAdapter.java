/*
 * Shows favorite goods rows with image, name, price and an optional stock note, wiring per-row
 * listeners that open the product page, add the goods to the cart or open a share popup. The swipe
 * list and scroll view are kept so those listeners can call the swipe list and anchor the popup.
 */
package com.elrorex.component.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.elrorex.api.model.GoodsModel;
import com.elrorex.base.BaseActivity;
import com.elrorex.base.BaseListAdapter;
import com.elrorex.component.activity.FavoriteActivity2;
import com.elrorex.component.pop.SharePop;
import com.elrorex.kpm.R;
import com.elrorex.utils.FormatUtils;

import java.util.List;

public class FavoriteAdapter extends BaseListAdapter<GoodsModel> {
    private boolean fromOrderConfirm = false;
    /**
     * The favorites activity handed to SharePop, kept apart from the base class's activity.
     */
    FavoriteActivity2 activity5;
    SwipeListView swipeList;
    PullToRefreshScrollView refreshView;
    public FavoriteAdapter(BaseActivity activity, List<GoodsModel> lists, SwipeListView swipeListView, FavoriteActivity2 favoriteActivity2, PullToRefreshScrollView productContainerScrollView) {
        super(activity, lists);
        if ("OrderConfrimActivity".equals(activity.getIntent().getStringExtra("fromActivity"))) {
            fromOrderConfirm = true;
        }
        activity5 = favoriteActivity2;
        refreshView= productContainerScrollView;
        swipeList = swipeListView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position,View convertView,ViewGroup parent) {
        final GoodsModel entity = items.get(position);
        FavoriteViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_favorite, null);
            holder = new FavoriteViewHolder(this,convertView);
            convertView.setTag(holder);
        } else {
            holder = (FavoriteViewHolder) convertView.getTag();
        }
        // The row id is the goods ID parsed as an int, so a goods ID that is not a plain integer
        // throws NumberFormatException during binding.
        convertView.setId(Integer.parseInt(entity.getGoodsID()));
        holder.cartButton.setTag(entity.getGoodsID());
        activity.getImageLoader().displayImage(entity.getGoodsImage(), holder.imageView, activity.getDisplayOptions());
        // Listeners are rebuilt on each bind so a recycled row acts on its current goods, not the
        // one it showed before.
        holder.imageView.setOnClickListener(new FavoriteDetailClickListener(this,entity));
        holder.nameText.setText(entity.getGoodsName());
        holder.priceText.setText(FormatUtils.formatYuan(entity.getGoodsSalePrice(), 0));
        //设置"紧张库存"字样
        boolean isEnable = entity.getGoodsDisStockDetail()!=null && !entity.getGoodsDisStockDetail().trim().equals("");
        if (isEnable) {
            holder.stockText.setVisibility(View.VISIBLE);
            holder.stockText.setText(entity.getGoodsDisStockDetail());
        } else {
            holder.stockText.setVisibility(View.GONE);
        }/**每个Item里面控件的点击事件*/
         holder.popupText.setOnClickListener(new FavoriteCartClickListener(this,entity));

        // This button opens the share popup for the goods.
        holder.secondDeleteButton.setOnClickListener(new FavoriteShareClickListener(this,entity));

        return convertView;
    }
    /**
     * Set by FavoriteShareClickListener each time a share popup is opened.
     */
    SharePop sharePop;
}
