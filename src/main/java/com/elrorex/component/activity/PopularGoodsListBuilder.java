/*
 * Click handler that fills a layout with recommended products on the product detail screen. On
 * each click it inflates one item view per PopularGoods in the list and fills in the name, a
 * struck-through market price and the reference price. It loads the image through the activity's
 * imageLoader and gives the image a PopularGoodsItemClickListener, so tapping it opens that
 * product.
 */
package com.elrorex.component.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrorex.api.model.PopularGoods;
import com.elrorex.kpm.R;
import com.elrorex.utils.FormatUtils;

import java.util.List;

/**
 * 创建热销推荐列表视图的监听器
 */
class PopularGoodsListBuilder implements View.OnClickListener {

    final ProductDetailActivity activity;

    private final LinearLayout layout;
    private final List goodsList;

    PopularGoodsListBuilder(ProductDetailActivity productdetailactivity,
                            LinearLayout linearlayout, List list) {
        super();
        activity = productdetailactivity;
        layout = linearlayout;
        goodsList = list;
    }



    public void onClick(View view) {
        // Clearing first means a repeated click rebuilds the row instead of appending a second
        // copy; an empty list leaves the layout empty.
        layout.removeAllViews();
        int size = goodsList.size();
        //添加所有的商品
        for (int i = 0; i < size; i++) {
            // The list is raw-typed, so each element is cast, and a non-PopularGoods entry would
            // throw ClassCastException.
            PopularGoods goods = (PopularGoods) goodsList.get(i);
            LinearLayout adv2View = (LinearLayout) activity
                .getLayoutInflater().inflate(R.layout.item_goods_detail_adv2, null);
            ((TextView) adv2View.findViewById(R.id.tv_goodsname)).setText(goods
                .getPdtName());
            TextView oldPriceText = ((TextView) adv2View.findViewById(R.id.tv_oldprice));
            oldPriceText.setText(FormatUtils.formatYuan(goods
                .getMarketPrice(), 0));
            activity.setStrikeThrough(oldPriceText);
            ((TextView) adv2View.findViewById(R.id.tv_nowprice)).setText(FormatUtils.formatYuan(goods
                .getReferencePrice(), 0));
            ImageView imageView = ((ImageView) adv2View.findViewById(R.id.iv_image));
            activity.imageLoader.displayImage(goods.getGoodsImgUrl(), imageView,
                activity.getDisplayOptions());
            // Even and odd positions alternate two background colours behind the image: items 0
            // and 2 use the first, item 1 the second.
            if (i % 2 == 0) {
                imageView.setBackgroundColor(activity.getResources().getColor(
                    R.color.goods_background1));
            } else {
                imageView.setBackgroundColor(activity.getResources().getColor(
                    R.color.goods_background2));
            }
            imageView.setOnClickListener(
                new com.elrorex.component.activity.PopularGoodsItemClickListener(com.elrorex.component.activity.PopularGoodsListBuilder.this, goods));
            // Item width is two fifths of the display height less 30, with integer division: 1920
            // gives (1890 / 5) * 2 = 756. The height matches the parent.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ((activity.getDisplayHeight() - (30)) / 5) * 2,
                LinearLayout.LayoutParams.MATCH_PARENT);
            adv2View.setGravity(Gravity.CENTER);
            adv2View.setLayoutParams(layoutParams);
            layout.addView(adv2View, layoutParams);
        }
    }


}
