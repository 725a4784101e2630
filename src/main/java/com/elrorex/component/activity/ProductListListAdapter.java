/*
 * Binds the product list's list mode from the same goodsRows pairs, reusing views through
 * ProductListListViewHolder. The second goods of a pair may be null. The last row hides dividers
 * and, when it holds a single goods, the second cell. Each stock label comes from the goods'
 * count.
 */
package com.elrorex.component.activity;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elrorex.api.model.PopularGoods;
import com.elrorex.kpm.R;

class ProductListListAdapter extends BaseAdapter {

	final ProductListActivity activity;

	ProductListListAdapter(ProductListActivity activity) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductListListViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) activity.context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_product_list_list,
					null);
			holder = new ProductListListViewHolder(this, convertView);
			convertView.setTag(holder);

		} else {
			holder = (ProductListListViewHolder) convertView.getTag();
		}

		PopularGoods[] row = activity.goodsRows.get(position);

		// Only the last position hides dividers. For example, with 5 rows that is position 4.
		if (position == activity.goodsRows.size() - 1) {
			if (row[1] == null) {
				holder.container2.setVisibility(View.GONE);
				holder.divider1.setVisibility(View.GONE);
				holder.divider2.setVisibility(View.GONE);
			} else {
				holder.divider2.setVisibility(View.GONE);
			}
		}

		holder.container1.setTag(row[0].getGoodsId());
		holder.container1.setOnClickListener(activity);
		activity.getImageLoader().displayImage(row[0].getGoodsImg(),
				holder.picture1);
		String goodsName = new StringBuilder()
				.append(row[0].getGoodsPrefix()).append(row[0].getGoodsName())
				.toString();
		holder.name1.setText(Html.fromHtml(goodsName));

		holder.price1.setText(row[0].getGoodsNowPrice());
		// Example: a stock of 0 shows R.string.sq, 3 shows R.string.tightstock, and 10 or a
		// negative count hides the label but keeps its space.
		if (row[0].getInStock() == 0) {
			holder.stockLess1.setVisibility(View.VISIBLE);
			holder.stockLess1.setText(R.string.sq);
		} else if (row[0].getInStock() > 0 && row[0].getInStock() < 10) {
			holder.stockLess1.setVisibility(View.VISIBLE);
			holder.stockLess1.setText(R.string.tightstock);
		} else {
			holder.stockLess1.setVisibility(View.INVISIBLE);
		}

		if (row[1] != null) {
			activity.getImageLoader().displayImage(row[1].getGoodsImg(),
					holder.picture2);
			goodsName = new StringBuilder().append(row[1].getGoodsPrefix())
					.append(row[1].getGoodsName()).toString();
			holder.name2.setText(Html.fromHtml(goodsName));

			holder.price2.setText(row[1].getGoodsNowPrice());
			holder.container2.setTag(row[1].getGoodsId());
			holder.container2.setOnClickListener(activity);
			// The second cell is made visible again here, because a recycled view may have had it
			// hidden by the last-row branch.
			holder.container2.setVisibility(View.VISIBLE);
			if (row[1].getInStock() == 0) {
				holder.stockLess2.setVisibility(View.VISIBLE);
				holder.stockLess2.setText(R.string.sq);
			} else if (row[1].getInStock() > 0 && row[1].getInStock() < 10) {
				holder.stockLess2.setVisibility(View.VISIBLE);
				holder.stockLess2.setText(R.string.tightstock);
			} else {
				holder.stockLess2.setVisibility(View.INVISIBLE);
			}
		}
		return convertView;
	}

}
