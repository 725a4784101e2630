/*
 * Builds the product grid on the brand detail screen from activity.goodsList. Each cell shows the
 * goods image, the getPdtName and getPdtEname texts, a struck-through market price and the
 * reference price formatted by FormatUtils. Tapping the image opens the product detail screen
 * through BrandGoodsClickListener, which reaches the activity via this adapter.
 */
package com.elrorex.component.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrorex.api.model.BrandGoodsModel;
import com.elrorex.base.KPMApplication;
import com.elrorex.kpm.R;
import com.elrorex.utils.FormatUtils;
import com.elrorex.utils.ViewUtils;

class BrandGoodsAdapter extends BaseAdapter {

    final BrandDetailActivity activity;

    BrandGoodsAdapter(BrandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a fresh layout is inflated for every position. No state
        // carries over between cells, but each bound cell costs one inflation.
        convertView = LayoutInflater.from(activity.context).inflate(R.layout.activity_third_category_product_list, null);
        // With an empty list the bare inflated layout is returned without reading goodsList.
        if (getCount() != 0) {
            BrandGoodsModel goods = (BrandGoodsModel) activity.goodsList.get(position);

            ImageView img = (ImageView) convertView.findViewById(R.id.iv_second_kill_product);
            // Image backgrounds follow a four-position cycle: remainders 1 and 2 get
            // goods_background2, and remainders 0 and 3 get goods_background1. For example,
            // position 5 (5 % 4 = 1) gets background2 and position 7 (7 % 4 = 3) gets background1.
            if (position % 4 == 1) {
                img.setBackgroundColor(activity.context.getResources().getColor(R.color.goods_background2));
            } else if (position % 4 == 2) {
                img.setBackgroundColor(activity.context.getResources().getColor(R.color.goods_background2));
            } else if (position % 4 == 3) {
                img.setBackgroundColor(activity.context.getResources().getColor(R.color.goods_background1));
            } else {
                img.setBackgroundColor(activity.context.getResources().getColor(R.color.goods_background1));
            }

            // A positive goodsColumnWidth makes the image a square of that many pixels. A value of
            // zero or less leaves the layout's own size.
            if (activity.goodsColumnWidth > 0) {
                ViewGroup.LayoutParams lp = img.getLayoutParams();
                lp.height = activity.goodsColumnWidth;
                lp.width = activity.goodsColumnWidth;
                img.setLayoutParams(lp);
            }

            // Each cell gets its own listener that captures that cell's goods model, so a tap
            // opens the goods shown in it.
            img.setOnClickListener(new BrandGoodsClickListener(this, goods));
            KPMApplication.imageLoader.displayImage(goods.getGoodsImgUrl(), img);
            ((TextView) convertView.findViewById(R.id.tv_product_name)).setText(goods.getPdtName());
            ((TextView) convertView.findViewById(R.id.tv_product_e_name)).setText(goods.getPdtEname());

            TextView marketPriceText = (TextView) convertView.findViewById(R.id.tv_old_price);
            TextView referencePriceText = (TextView) convertView.findViewById(R.id.tv_new_price);
            marketPriceText.setText(ViewUtils.createStrikethroughPrice(goods.getMarketPrice(), 1f, true, 0));
            referencePriceText.setText(FormatUtils.formatYuan(goods.getReferencePrice(), 0));
        }
        return convertView;
    }
}
