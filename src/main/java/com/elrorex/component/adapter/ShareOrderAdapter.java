/*
 * Shows a grid of picked photo paths with an add tile first. The add tile is the icon_home_add
 * resource id stored as a string. getView tells that tile from real paths by comparing strings. It
 * gives the add tile AddPhotoClickListener and photos PreviewImageClickListener, and loads photos
 * with BitmapLoader.
 */
package com.elrorex.component.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elrorex.kpm.R;
import com.elrorex.other.apppickimagev3.util.BitmapLoader;
import com.elrorex.other.apppickimagev3.util.ImagePickerConfig;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareOrderAdapter extends BaseAdapter{
	Context context;
	private ArrayList<String> imageList = null;
	private BitmapLoader imageLoader;
	private HashMap<String, String> extraMap;
	String goodsId;
	
	public ShareOrderAdapter(Context context, ArrayList<String> imageList,String goodsId,HashMap<String, String> extraMap) {
		this.extraMap = extraMap;
		this.context = context;
		this.imageList = imageList;
		imageLoader = new BitmapLoader(ImagePickerConfig.getScreenWidth(),
				ImagePickerConfig.getScreenHeight());
		// This inserts the marker into the caller's own list. Building two adapters over the same
		// list inserts it twice.
		this.imageList.add(0, String.valueOf(R.drawable.icon_home_add));
		// The key is the resource id in decimal followed by the goods id, because int plus String
		// concatenates.
		this.extraMap.put(R.drawable.icon_home_add+goodsId, "");
		this.goodsId = goodsId;
	}

	@Override
	public int getCount() {
		return this.imageList==null?0:this.imageList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.imageList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		ShareOrderViewHolder holder;
		String path = (String) getItem(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_share_order_gridview, null);
			holder = new ShareOrderViewHolder(this);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.main_gridView_item_photo);
			convertView.setTag(holder);
		} else {
			holder = (ShareOrderViewHolder) convertView.getTag();
		}
		holder.imageView.setTag(path);
		// Any path equal to the id's decimal string is treated as the add tile.
		if (path.equals(String.valueOf(R.drawable.icon_home_add))) {
			holder.imageView.setImageResource(Integer.parseInt(path));
			holder.imageView.setBackgroundResource(R.drawable.border_backtrans);
			holder.imageView.setOnClickListener(new AddPhotoClickListener(this));
		} else {
			// Clearing the background removes the add tile's border from a recycled cell.
			// setBackground needs API 16, which is why NewApi is suppressed.
			holder.imageView.setBackground(null);
			imageLoader.displayImage(3, path, holder.imageView);
			holder.imageView.setOnClickListener(new PreviewImageClickListener(this, path));
		}
		return convertView;
	}

}
