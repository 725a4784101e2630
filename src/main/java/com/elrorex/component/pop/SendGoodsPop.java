/*
 * Popup that shows up to two delivery lines from a goods model's getGoodsDeliverNew list, each
 * beside a tag image, and closes when tv_close is tapped. The constructor inflates pop_sendgoods,
 * wires the close button, passes the view to initContentView, then fills or hides the two
 * text-and-tag pairs according to the list size.
 */
package com.elrorex.component.pop;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrorex.api.model.GoodsModel;
import com.elrorex.base.BaseActivity;
import com.elrorex.base.BasePopup;
import com.elrorex.kpm.R;

/**
 *  商品发货信息弹窗
 */
public class SendGoodsPop extends BasePopup implements OnClickListener {
	private View contentView;
	private BaseActivity activity;
	




	public SendGoodsPop(Activity context,final GoodsModel gm) {
		activity = (BaseActivity) context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.pop_sendgoods, null);


		contentView.findViewById(R.id.tv_close).setOnClickListener(this);
		
		super.initContentView(contentView);
		TextView tv_fh_sl1 = (TextView)contentView.findViewById(R.id.tv_fh_sl1);
		TextView tv_fh_sl2 = (TextView)contentView.findViewById(R.id.tv_fh_sl2);
		ImageView iv_goods_tag1 = (ImageView)contentView.findViewById(R.id.iv_goods_tag1);
		ImageView iv_goods_tag2 = (ImageView)contentView.findViewById(R.id.iv_goods_tag2);
		// With no entries both pairs are hidden. One entry fills the first pair and hides the
		// second. Two or more fill both, and entries past index 1 are not shown.
		if(gm.getGoodsDeliverNew().size() == 0){
			tv_fh_sl1.setVisibility(View.GONE);
			tv_fh_sl2.setVisibility(View.GONE);
			iv_goods_tag1.setVisibility(View.GONE);
			iv_goods_tag2.setVisibility(View.GONE);
		}else if(gm.getGoodsDeliverNew().size() < 2){
			tv_fh_sl1.setText(gm.getGoodsDeliverNew().get(0));
			tv_fh_sl2.setVisibility(View.GONE);
			iv_goods_tag2.setVisibility(View.GONE);
		}else{
			tv_fh_sl1.setText(gm.getGoodsDeliverNew().get(0));
			tv_fh_sl2.setText(gm.getGoodsDeliverNew().get(1));
		}
	}
	

	@Override
	public void onClick(View v) {
		// Only tv_close has this listener, so any other id falls through.
		switch (v.getId()) {
		case R.id.tv_close:
			this.dismiss();
			break;
		default:
			break;
		}
	}
	

	
}
