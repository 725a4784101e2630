/*
 * Backs a list of photo albums, where each row shows an album's cover image and a label made from
 * the folder name and the image count. Covers load through a BitmapLoader sized to the screen.
 * Rows are inflated once and then reused through an AlbumViewHolder kept in the row view's tag.
 */
package com.elrorex.other.apppickimagev3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrorex.kpm.R;
import com.elrorex.other.apppickimagev3.model.AlbumItem;
import com.elrorex.other.apppickimagev3.util.BitmapLoader;
import com.elrorex.other.apppickimagev3.util.ImagePickerConfig;

import java.io.File;
import java.util.ArrayList;

/**
 * <p>
 * Title: AlbumAdapter
 * </p><p>
 * Description: 相册适配器
 * </p>
 */
public class AlbumAdapter extends BaseAdapter {

	/**
	 * 上下文
	 */
	private Context context;

	/**
	 * 数据集合
	 */
	private ArrayList<AlbumItem> items;

	/**
	 * 图片加载器
	 */
	private BitmapLoader imageLoader;

	/**
	 * 构造函数
	 */
	public AlbumAdapter(Context context, ArrayList<AlbumItem> items) {
		this.context = context;
		this.items = items;
		imageLoader = new BitmapLoader(ImagePickerConfig.getScreenWidth(),
				ImagePickerConfig.getScreenHeight());
	}

	/**
	 * 格式化相册目录和数量
	 */
	private String formatLabel(AlbumItem item) {
		String s = item.getPath();
		// Keeps the text after the last separator, so /sdcard/DCIM/Camera with count 12 gives
		// Camera(12), and a negative count shows as 0. With no separator, lastIndexOf gives -1 and
		// the whole path is used.
		int index = s.lastIndexOf(File.separator);
		String text = s.substring(index + 1) + "(" + (item.getCount()<0?0:item.getCount()) + ")";

		return text;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so album data has to come from the list the caller
		// supplied.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AlbumViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.photo_album_lv_item, null);
			holder = new AlbumViewHolder(this);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.select_img_gridView_img);
			holder.label = (TextView) convertView.findViewById(R.id.select_img_gridView_path);
			convertView.setTag(holder);
		} else {
			holder = (AlbumViewHolder) convertView.getTag();
		}

		String path = items.get(position).getCoverPath();
		// The tag is rewritten on each bind, so a recycled row's thumbnail always names the cover
		// currently requested for it.
		holder.thumbnail.setTag(path);
		imageLoader.displayImage(4, path, holder.thumbnail);
		holder.label.setText(formatLabel(items.get(position)));


		return convertView;
	}
}
