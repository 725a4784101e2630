/*
 * Plus-button handler for SpecPop that increments the shown count, stores it in quantity and shows
 * unitPrice times the new quantity.
 */
package com.elrorex.component.pop;

import android.view.View;
import android.view.View.OnClickListener;

import com.elrorex.kpm.R;

import java.math.BigDecimal;

/**
 * 加号点击事件
 */
class IncreaseCountListener implements OnClickListener {
	final SpecPop popup;
	IncreaseCountListener(SpecPop popup){ this.popup = popup;}

	@Override
	public void onClick(View v) { // 增加按钮点击事件
		int i = Integer.parseInt(popup.countText.getText().toString());
		i++;
		// Starting from 1, the count is now 2, so the minus button goes back to the
		// border_backtrans background.
		if (i > 1) {
			popup.subButton.setBackgroundResource(R.drawable.border_backtrans);
		}
		popup.quantity = String.valueOf(i);
		popup.countText.setText(String.valueOf(i));
		popup.priceText.setText("¥"+popup.unitPrice.multiply(new BigDecimal(popup.quantity)).toString());
	}
}
