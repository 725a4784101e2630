/*
 * Builds the product grid on the third-level category screen from activity.goodsList. Each cell
 * shows the goods image, two name texts, a struck-through market price and the FormatUtils
 * reference price. The cell layout and binding match the brand screen's product grid. Tapping the
 * image opens the product detail screen through a CategoryThirdProductClickListener.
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

class CategoryThirdProductAdapter extends BaseAdapter {

    final CategoryThirdActivity activity;

    CategoryThirdProductAdapter(CategoryThirdActivity activity) {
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
        // A new layout is inflated on every call and convertView is discarded. Cells never inherit
        // state from earlier positions, at the cost of one inflation per bind.
        convertView = LayoutInflater.from(activity.context).inflate(R.layout.activity_third_category_product_list, null);
        // An empty list returns the unbound layout without touching goodsList.
        if (getCount() != 0) {
            BrandGoodsModel goods = (BrandGoodsModel) activity.goodsList.get(position);

            ImageView img = (ImageView) convertView.findViewById(R.id.iv_second_kill_product);
            // Backgrounds cycle every four positions: remainders 1 and 2 use goods_background2,
            // and remainders 0 and 3 use goods_background1. For example, position 6 (6 % 4 = 2)
            // gets background2 and position 8 (8 % 4 = 0) gets background1.
            if (position % 4 == 1) {
                img.setBackgroundColor(activity.context.getResources().getColor(R.color.goods_background2));
            } else if (position % 4 == 2) {
                img.setBackgroundColor(activity.context.getResources().getColor(R.color.goods_background2));
            } else if (position % 4 == 3) {
                img.setBackgroundColor(activity.context.getResources().getColor(R.color.goods_background1));
            } else {
                img.setBackgroundColor(activity.context.getResources().getColor(R.color.goods_background1));
            }

            // When goodsColumnWidth is positive the image is forced to a square of that pixel
            // size. Otherwise the layout's own size is kept.
            if (activity.goodsColumnWidth > 0) {
                ViewGroup.LayoutParams lp = img.getLayoutParams();
                lp.height = activity.goodsColumnWidth;
                lp.width = activity.goodsColumnWidth;
                img.setLayoutParams(lp);
            }

            // Each cell's listener holds that cell's goods model, so the detail screen opened on a
            // tap matches the image that was tapped.
            img.setOnClickListener(new CategoryThirdProductClickListener(this, goods));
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
