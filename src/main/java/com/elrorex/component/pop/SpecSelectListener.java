/*
 * Handles a tap on an in-stock spec tile in SpecPop. It reads the spec from the view tag, makes it
 * the popup's goodsId, and updates the price, spec name and image. It then rebuilds every tile so
 * only the new choice is highlighted. Tiles are styled as in the SpecPop constructor, and in-stock
 * ones are bound back to this listener through bindSpecClick.
 */
package com.elrorex.component.pop;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrorex.api.model.GoodsEnableSpecsModel;
import com.elrorex.common.image.ImageLoaderConfig;
import com.elrorex.kpm.R;

import java.math.BigDecimal;

/**
 * 选择规格点击事件
 */
class SpecSelectListener implements OnClickListener {
	final SpecPop popup;
	
	SpecSelectListener(SpecPop popup){
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		GoodsEnableSpecsModel selectSpec = (GoodsEnableSpecsModel) v.getTag();
		popup.goodsId = selectSpec.getProductGoodsId().toString();
		// The price is the spec's reference price times the current quantity; for example, 12.50
		// times "3" shows ¥37.50.
		BigDecimal newPrice = selectSpec.getReferencePrice().multiply(new BigDecimal(popup.quantity));
		popup.priceText.setText("¥"+newPrice.toString());
		popup.specNameText.setText(selectSpec.getSkuSpec());
		popup.activity.getImageLoader().displayImage(selectSpec.getPictureUrl(), popup.goodsImage, ImageLoaderConfig.initDisplayOptions(1));
		
		//重新添加规格选择
		popup.specContainer.removeAllViews();
		for(GoodsEnableSpecsModel specItem:popup.specList){
			TextView text = new TextView(popup.activity);
			ViewGroup.MarginLayoutParams param = new ViewGroup.MarginLayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); 
			param.setMargins(0, 0, 24, 20);//分别为左 上 右 下
			text.setLayoutParams(param);
			text.setText(specItem.getSkuSpec());
			if (specItem.getQty().intValue() < 1) {			
				text.setBackgroundResource(R.drawable.btn_wjmm7);
				text.setTextColor(popup.activity.getResources().getColor(R.color.login_gray));
			} else {
				// Tiles are matched on the new goodsId, and the highlighted spec also becomes
				// unitPrice for later count changes.
				if(popup.goodsId.equals(specItem.getProductGoodsId().toString())){
					text.setBackgroundResource(R.drawable.btn_wjmm6);
					text.setTextColor(popup.activity.getResources().getColor(R.color.white));
					popup.unitPrice = specItem.getReferencePrice();
				}else{
					text.setBackgroundResource(R.drawable.btn_wjmm2);
					text.setTextColor(popup.activity.getResources().getColor(R.color.jia_pressed));
				}
			}
			text.setTag(specItem);
			text.setTextSize(13);
			text.setPadding(34, 22, 34, 22);
			if (specItem.getQty().intValue() > 0) {
				popup.bindSpecClick(text);
			}
			popup.specContainer.addView(text);
		}
		
		
	}
}
