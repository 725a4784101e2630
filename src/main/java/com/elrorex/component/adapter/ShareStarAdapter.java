/*
 * Binds ranked shared-goods rows: share count, name, rate and image. Each row gets a share button
 * listener and a product image listener. The first three positions show rank badges.
 */
package com.elrorex.component.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.elrorex.api.model.DisGoodModel;
import com.elrorex.base.BaseActivity;
import com.elrorex.base.BaseListAdapter;
import com.elrorex.kpm.R;
import com.elrorex.utils.ViewUtils;

import java.util.List;

public class ShareStarAdapter extends BaseListAdapter<DisGoodModel> {

	public ShareStarAdapter(BaseActivity activity, List<DisGoodModel> list) {
		super(activity, list);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		DisGoodModel item = items.get(position);
		ShareItemHolder shareItemHolder;
		if (view == null) {
			view = inflater.inflate(R.layout.item_share_star, null);
			shareItemHolder = new ShareItemHolder(this, view);
			view.setTag(shareItemHolder);
		} else {
			shareItemHolder = (ShareItemHolder) view.getTag();
		}

		ViewUtils.setTextValue(shareItemHolder.count, item.getGoodsDisTimes());
		ViewUtils.setTextValue(shareItemHolder.productName, item.getGoodsName());
		ViewUtils.setTextValue(shareItemHolder.rate, item.getGoodsDisRate());

		// New listeners are made per bind and get this row's item and view.
		shareItemHolder.shareButton.setOnClickListener(new SharePopClickListener(this, item,view));
		
		ViewUtils.loadImage(shareItemHolder.productImage, item.getGoodsImage());
		shareItemHolder.productImage.setOnClickListener(new ProductDetailClickListener(this, item));
		// Positions 0, 1 and 2 show rank1, rank2 and rank3; position 2, for example, gets rank3.
		// Every other position hides the badge, which a recycled row may still carry.
		switch (position) {
		case 0:
			ViewUtils.setImage(shareItemHolder.rankImage, R.drawable.rank1);
			ViewUtils.setVisible(shareItemHolder.rankImage);
			break;
		case 1:
			ViewUtils.setImage(shareItemHolder.rankImage, R.drawable.rank2);
			ViewUtils.setVisible(shareItemHolder.rankImage);
			break;
		case 2:
			ViewUtils.setImage(shareItemHolder.rankImage, R.drawable.rank3);
			ViewUtils.setVisible(shareItemHolder.rankImage);
			break;
		default:
			ViewUtils.setGone(shareItemHolder.rankImage);
			break;
		}
		return view;
	}

}
