/*
 * Binds share history rows: date, applied amount with a ¥ prefix, status text, and a commission
 * line formatted from a string resource.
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

public class ShareStarHisAdapter extends BaseListAdapter<DisGoodModel> {

	public ShareStarHisAdapter(BaseActivity activity, List<DisGoodModel> list) {
		super(activity, list);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		DisGoodModel item = items.get(position);
		ShareStarHisViewHolder shareStarHisHolder;
		if (view == null) {
			view = inflater.inflate(R.layout.item_share_star_his, null);
			shareStarHisHolder = new ShareStarHisViewHolder(this, view);
			view.setTag(shareStarHisHolder);
		} else {
			shareStarHisHolder = (ShareStarHisViewHolder) view.getTag();
		}
		ViewUtils.setTextValue(shareStarHisHolder.dateText, item.getDateTime());
		// Concatenation turns a null amount into "¥null".
		ViewUtils.setTextValue(shareStarHisHolder.applyMoneyText, "¥"+item.getApplyMoney());
		ViewUtils.setTextValue(shareStarHisHolder.statusText, item.getApplyStateContent());
		// The placeholders in the R.string.commission pattern must fit the commission value's
		// type, or String.format throws.
		String commission = String.format(activity.getString(R.string.commission), item.getCommission());
		ViewUtils.setTextValue(shareStarHisHolder.commissionText, commission);
		return view;
	}

}
