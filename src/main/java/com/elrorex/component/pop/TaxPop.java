/*
 * Popup that explains import tax for a goods item. It inflates pop_tax, wires tv_close to dismiss
 * the popup, shows the goods tax fee, and fills a second text view with a fixed customs notice.
 */
package com.elrorex.component.pop;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.elrorex.api.model.GoodsModel;
import com.elrorex.base.BaseActivity;
import com.elrorex.base.BasePopup;
import com.elrorex.kpm.R;

/**
 *  商品关税说明弹窗
 */
public class TaxPop extends BasePopup implements OnClickListener {
	private View contentView;
	private BaseActivity activity;
	




	public TaxPop(Activity context,final GoodsModel gm) {
		activity = (BaseActivity) context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.pop_tax, null);


		contentView.findViewById(R.id.tv_close).setOnClickListener(this);
		
		super.initContentView(contentView);
		TextView sl4 = (TextView)contentView.findViewById(R.id.tv_goods_sl4);
		// A null tax fee is shown as "0%"; any other value is shown unchanged.
		if (gm.getGoodsTaxFee() != null) {
			sl4.setText(gm.getGoodsTaxFee());
		}else{
			sl4.setText("0%");
		}
		
		TextView sl5 = (TextView)contentView.findViewById(R.id.tv_goods_sl5);
		sl5.setText("中国海关规定，在限值以内进口的跨境电子商务零售进口商品，关税税率暂设为0%；进口环节增值税、消费税按法定应纳税额的70%征收");
	}
	

	@Override
	public void onClick(View v) {
		// Only tv_close is bound to this listener.
		switch (v.getId()) {
		case R.id.tv_close:
			this.dismiss();
			break;
		default:
			break;
		}
	}
	

	
}
