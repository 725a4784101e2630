/*
 * Renders a grid of PopularGoods, one cell per item, each showing the product image, the name, a
 * struck-through market price and a reference price in yuan. The list passed in is used as is, so
 * its size and order drive getCount and getItem directly, and changes to it show after the grid
 * refreshes.
 */
package com.elrorex.component.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrorex.api.model.PopularGoods;
import com.elrorex.base.KPMApplication;
import com.elrorex.kpm.R;
import com.elrorex.utils.FormatUtils;
import com.elrorex.utils.ViewUtils;

import java.util.List;

public class CharacteristicGoodsAdapter extends BaseAdapter {

    Context context;
    List<PopularGoods> goods;
    private Boolean enabled = true;

    public CharacteristicGoodsAdapter(Context c, List<PopularGoods> obj) {
        this.goods = obj;
        this.context = c;

    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 获取listview长度
     */
    @Override
    public int getCount() {
        return goods.size();
    }

    /**
     * 获取item
     */
    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    /**
     * 获取ID
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 获取VIew
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call, so the convertView passed in is replaced rather
        // than reused.
        convertView = LayoutInflater.from(context).inflate(
                R.layout.activity_home_characteristic_grid_item_view, null);
        final PopularGoods g = goods.get(position);

        ImageView iv = (ImageView) convertView.findViewById(R.id.iv_characteristic_product);
        // Even positions get the first background color and odd positions get the second, so
        // neighbouring cells alternate; for example, position 3 gets goods_background2.
        if (position % 2 == 0) {
            iv.setBackgroundColor(context.getResources().getColor(R.color.goods_background1));
        } else {
            iv.setBackgroundColor(context.getResources().getColor(R.color.goods_background2));
        }
        KPMApplication.imageLoader.displayImage(g.getGoodsImgUrl(), iv);
        TextView name = (TextView) convertView.findViewById(R.id.tv_characteristic_product_name);
        name.setText(g.getPdtName());
        TextView oldp = (TextView) convertView.findViewById(R.id.tv_old_price);
        TextView newp = (TextView) convertView.findViewById(R.id.tv_new_price);
        // The market price goes through the strikethrough helper to show as the old price, and the
        // reference price goes through formatYuan to show as the new price.
        oldp.setText(ViewUtils.createStrikethroughPrice(g.getMarketPrice(), 1.0f, true, 0));
        newp.setText(FormatUtils.formatYuan(g.getReferencePrice(), 0));
        final String productGoodsId = g.getProductGoodsId();

        return convertView;
    }
}
