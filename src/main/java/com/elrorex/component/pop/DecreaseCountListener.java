/*
 * Minus-button handler for SpecPop that decrements the shown count, stores it as quantity and
 * shows unitPrice times quantity.
 */
package com.elrorex.component.pop;

import android.view.View;
import android.view.View.OnClickListener;

import com.elrorex.kpm.R;

import java.math.BigDecimal;

/**
 * 减号点击事件
 */
class DecreaseCountListener implements OnClickListener{
	final SpecPop popup;
	DecreaseCountListener(SpecPop popup){ this.popup = popup;}

	@Override
	public void onClick(View v) { // 减少按钮的点击事件
		int i = Integer.parseInt(popup.countText.getText().toString());
		// At 1 nothing changes, so the count never drops below 1. For example, 3 becomes 2, and
		// reaching 1 swaps in the border_backtrans_one background.
		if(i > 1){
			i--;
			if (i <= 1) {
				popup.subButton
						.setBackgroundResource(R.drawable.border_backtrans_one);
			}
			popup.quantity = String.valueOf(i);
			popup.countText.setText(String.valueOf(i));
			popup.priceText.setText("¥"+popup.unitPrice.multiply(new BigDecimal(popup.quantity)).toString());
		}
	}
}
