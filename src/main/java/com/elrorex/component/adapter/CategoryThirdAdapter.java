/*
 * Adapts a list of CategoryThirdModel entries into list cells, each showing an image and a name.
 * The BaseActivity passed in supplies the display height, the image loader and the display
 * options, so a plain Context would not do. A cell is inflated only when no recycled view is
 * given, and its views are cached in a holder stored as the view's tag, so a recycled cell reuses
 * them.
 */
package com.elrorex.component.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrorex.api.model.CategoryThirdModel;
import com.elrorex.base.BaseActivity;
import com.elrorex.base.BaseListAdapter;
import com.elrorex.base.KPMApplication;
import com.elrorex.kpm.R;

import java.util.List;

public class CategoryThirdAdapter extends BaseListAdapter<CategoryThirdModel> {
	private List<CategoryThirdModel> items3;
	private CategoryThirdModel item;
	private BaseActivity context;
	private LayoutInflater inflater6;
	private CategoryThirdHolder holder;

	public CategoryThirdAdapter(BaseActivity context,
			List<CategoryThirdModel> list) {
		super(context, list);
		this.context = context;
		this.items3 = list;
		inflater6 = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items3.size();
	}

	@Override
	public Object getItem(int position) {
		return items3.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater6.inflate(R.layout.sort_noscrollview_sub,
					null);
			holder = new CategoryThirdHolder(this);
			holder.image = (ImageView) convertView.findViewById(R.id.good_img);
			holder.name = (TextView) convertView.findViewById(R.id.good_name);
			holder.layout = (LinearLayout) convertView
					.findViewById(R.id.rlLayout);

			convertView.setTag(holder);

		} else {
			holder = (CategoryThirdHolder) convertView.getTag();
		}
		if (holder != null) {

			this.item = items3.get(position);
			// Width is a fifth of the screen width and height is a third of the display height
			// minus 30, both in integer division; for example, a 1080 by 1920 display gives a 216
			// by 610 cell.
			int width = KPMApplication.screenWidth / 5;
			AbsListView.LayoutParams params1 = new AbsListView.LayoutParams(
					width, context.getDisplayHeight() / 3 - 30);
			holder.layout.setLayoutParams(params1);
			context.getImageLoader().displayImage(item.getThirdClassimage(),
					holder.image, context.getDisplayOptions());
			holder.name.setText(item.getThirdClassName());
		}
		return convertView;
	}

}
