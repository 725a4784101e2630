/*
 * Renders a grid of PopularGoods cells, each with the image from getGoodsDisImage and the old and
 * sale prices in yuan. When imageSize is positive, it makes the image a square of that size. Every
 * getView call inflates a new cell.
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

import java.util.List;

public class SecondKillGridAdapter extends BaseAdapter {

	Context context;
	List<PopularGoods> goods;
	public int imageSize;

	public SecondKillGridAdapter(Context c, List<PopularGoods> obj, int imageSize) {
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
		convertView = LayoutInflater.from(context).inflate(R.layout.activity_home_second_kill_grid_item_view, null);
		PopularGoods g = goods.get(position);

		ImageView iv = (ImageView) convertView.findViewById(R.id.iv_second_kill_product);

		if (imageSize > 0) {
			ViewGroup.LayoutParams params = iv.getLayoutParams();
			params.height = imageSize;
			params.width = imageSize;
			iv.setLayoutParams(params);
		}

		// Positions cycle in threes: remainders 1 and 2 get the second background and 0 gets the
		// first, so in a three-column grid the first column differs from the other two. For
		// example, position 5 gives the second color.
		if (position % 3 == 1) {
			iv.setBackgroundColor(context.getResources().getColor(R.color.goods_background2));
		} else if (position % 3 == 2) {
			iv.setBackgroundColor(context.getResources().getColor(R.color.goods_background2));
		} else {
			iv.setBackgroundColor(context.getResources().getColor(R.color.goods_background1));
		}

		KPMApplication.imageLoader.displayImage(g.getGoodsDisImage(), iv);

		TextView oldp = (TextView) convertView.findViewById(R.id.tv_old_price);
		TextView newp = (TextView) convertView.findViewById(R.id.tv_new_price);

		// Both prices use plain formatYuan with no strikethrough, unlike the other grid adapters.
		oldp.setText(FormatUtils.formatYuan(g.getGoodsOldPrice(), 0));
		newp.setText(FormatUtils.formatYuan(g.getGoodsSalePrice(), 0));

		return convertView;
	}
}
