/*
 * Renders a grid of PopularGoods cells showing the image, the name, the English name, a
 * struck-through market price and a reference price in yuan. When imageSize is positive, it forces
 * the image into a square of that size; zero or less keeps the size set in the layout. Every
 * getView call inflates a new cell and does not reuse the recycled view.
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

public class ProductGridAdapter extends BaseAdapter {

	Context context;
	List<PopularGoods> goods;
	/**
	 * Public, so the owner can change it after construction, and later getView calls use the new
	 * value.
	 */
	public int imageSize;

	public ProductGridAdapter(Context c, List<PopularGoods> obj, int imageSize) {
		this.goods = obj;
		this.context = c;
		this.imageSize = imageSize;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(context).inflate(R.layout.activity_home_product_list_grid_item_view, null);
		PopularGoods g = goods.get(position);

		final ImageView iv = (ImageView) convertView.findViewById(R.id.iv_second_kill_product);

		if (imageSize > 0) {
			// Reuses the params from the inflated layout and overrides only width and height, so
			// the other layout settings stay as they are.
			ViewGroup.LayoutParams params = iv.getLayoutParams();
			params.height = imageSize;
			params.width = imageSize;
			iv.setLayoutParams(params);
		}

		// Positions cycle in groups of four: remainders 1 and 2 get the second background, and 0
		// and 3 get the first. Positions 4 to 7 therefore give first, second, second, first, which
		// forms a checkerboard in a two-column grid.
		if (position % 4 == 1) {
			iv.setBackgroundColor(context.getResources().getColor(R.color.goods_background2));
		} else if (position % 4 == 2) {
			iv.setBackgroundColor(context.getResources().getColor(R.color.goods_background2));
		} else if (position % 4 == 3) {
			iv.setBackgroundColor(context.getResources().getColor(R.color.goods_background1));
		} else {
			iv.setBackgroundColor(context.getResources().getColor(R.color.goods_background1));
		}

		{
			KPMApplication.imageLoader.displayImage(g.getGoodsImgUrl(), iv);

		}

		TextView name = (TextView) convertView.findViewById(R.id.tv_product_name);
		name.setText(g.getPdtName());
		TextView ename = (TextView) convertView.findViewById(R.id.tv_product_ename);
		ename.setText(g.getPdtEname());
		TextView oldp = (TextView) convertView.findViewById(R.id.tv_old_price1);
		TextView newp = (TextView) convertView.findViewById(R.id.tv_new_price1);

		oldp.setText(ViewUtils.createStrikethroughPrice(g.getMarketPrice(), 0.7f, false, 0));
		newp.setText(FormatUtils.formatYuan(g.getReferencePrice(), 0));

		return convertView;
	}
}
