/*
 * Binds the product list's grid mode. Each position is a PopularGoods pair from the activity's
 * goodsRows, drawn as two cells side by side, and the second entry may be null for an odd
 * leftover. Views are inflated once and reused through a ProductListViewHolder kept in the view's
 * tag. Cell backgrounds alternate in a checkerboard, each picture is sized from the display width,
 * and a stock at or below zero shows the badge and a gray price. Cell clicks go to the activity,
 * with the goods ID as the cell's tag.
 */
package com.elrorex.component.activity;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elrorex.api.model.PopularGoods;
import com.elrorex.kpm.R;

class ProductListAdapter extends BaseAdapter {

	final ProductListActivity activity;

	ProductListAdapter(ProductListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.goodsRows.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.goodsRows.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the ID, so IDs are not stable across data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductListViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) activity.context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_product_list, null);
			holder = new ProductListViewHolder(this, convertView);
			// Keeping the holder in the tag lets a recycled convertView skip the findViewById
			// lookups.
			convertView.setTag(holder);
		} else {
			holder = (ProductListViewHolder) convertView.getTag();
		}

		PopularGoods[] row = activity.goodsRows.get(position);
		// Positions 0, 2, 4 and so on put background1 on the left and background2 on the right,
		// and odd positions swap them, giving a checkerboard. Position 0 gets the same colors as
		// any other even position.
		if (position == 0) {
			if (row[1] != null) {
				holder.picture1.setBackgroundColor(activity.getResources()
						.getColor(R.color.goods_background1));
				holder.picture2.setBackgroundColor(activity.getResources()
						.getColor(R.color.goods_background2));
			} else {
				holder.picture1.setBackgroundColor(activity.getResources()
						.getColor(R.color.goods_background1));

			}
		} else {
			if ((position + 1) % 2 == 1) {
				if (row[1] != null) {
					holder.picture1.setBackgroundColor(activity.getResources()
							.getColor(R.color.goods_background1));
					holder.picture2.setBackgroundColor(activity.getResources()
							.getColor(R.color.goods_background2));
				} else {
					holder.picture1.setBackgroundColor(activity.getResources()
							.getColor(R.color.goods_background1));

				}
			} else {
				if (row[1] != null) {
					holder.picture1.setBackgroundColor(activity.getResources()
							.getColor(R.color.goods_background2));
					holder.picture2.setBackgroundColor(activity.getResources()
							.getColor(R.color.goods_background1));
				} else {
					holder.picture1.setBackgroundColor(activity.getResources()
							.getColor(R.color.goods_background2));
				}
			}
		}
		// row[0] is read without a null check, so every row must have its first goods set.
		holder.container1.setTag(row[0].getGoodsId());
		holder.container1.setOnClickListener(activity);
		activity.getImageLoader().displayImage(row[0].getGoodsImg(),
				holder.picture1);
		String goodsName = new StringBuilder()
				.append(row[0].getGoodsPrefix()).append(row[0].getGoodsName())
				.toString();
		Display display = activity.getWindowManager().getDefaultDisplay();
		ViewGroup.LayoutParams lp = holder.picture1.getLayoutParams();
		// Width and height are equal, so the picture is square. For example, a 1080-pixel display
		// gives 1080 / 2 - 33 = 507 pixels. The layout params object is edited in place.
		lp.width = display.getWidth() / 2 - 33;
		lp.height = display.getWidth() / 2 - 33;
		holder.name1.setText(Html.fromHtml(goodsName));
		holder.details1.setText(row[0].getPdtEname());
		holder.newPrice1.setText(row[0].getGoodsNowPrice());
		holder.oldPrice1.setText(row[0].getGoodsMarketPrice());
		activity.setStrikeThrough(holder.oldPrice1);
		// A count of 0 or below shows the badge and grays the price; anything above hides the
		// badge but keeps its space.
		if (row[0].getInStock() <= 0) {
			holder.inStockBadge1.setVisibility(View.VISIBLE);
			holder.newPrice1.setTextColor(Color.GRAY);

		} else {
			holder.inStockBadge1.setVisibility(View.INVISIBLE);
			holder.newPrice1.setTextColor(Color.RED);
		}

		if (row[1] != null) {
			lp = holder.picture2.getLayoutParams();
			lp.width = display.getWidth() / 2 - 33;
			lp.height = display.getWidth() / 2 - 33;
			if (row[1].getInStock() <= 0) {
				holder.inStockBadge2.setVisibility(View.VISIBLE);
				holder.newPrice2.setTextColor(Color.GRAY);

			} else {
				holder.inStockBadge2.setVisibility(View.INVISIBLE);
				holder.newPrice2.setTextColor(Color.RED);
			}
			activity.getImageLoader().displayImage(row[1].getGoodsImg(),
					holder.picture2);
			goodsName = new StringBuilder().append(row[1].getGoodsPrefix())
					.append(row[1].getGoodsName()).toString();
			holder.name2.setText(Html.fromHtml(goodsName));
			holder.details2.setText(row[1].getPdtEname());
			holder.newPrice2.setText(row[1].getGoodsNowPrice());

			holder.oldPrice2.setText(row[1].getGoodsMarketPrice());
			activity.setStrikeThrough(holder.oldPrice2);
			holder.container2.setTag(row[1].getGoodsId());
			holder.container2.setOnClickListener(activity);
			holder.container2.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the empty cell's space, so the single goods on a
			// last odd row stays at half width.
			holder.container2.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

}
