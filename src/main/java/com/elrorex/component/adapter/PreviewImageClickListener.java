/*
 * When a picked photo in ShareOrderAdapter is tapped, opens ImagePreviewActivity through the
 * adapter's context, which must be a BaseActivity. It passes the image path, the goods id and
 * ACTIVITY_BUNDLE_KEY 1.
 */
package com.elrorex.component.adapter;

import android.os.Bundle;
import android.view.View;

import com.elrorex.base.BaseActivity;
import com.elrorex.component.activity.ImagePreviewActivity;

class PreviewImageClickListener implements
View.OnClickListener {
private final String imagePath;
final ShareOrderAdapter adapter;

PreviewImageClickListener(
		ShareOrderAdapter adapter,
		String imagePath) {
	this.adapter = adapter;
	this.imagePath = imagePath;
}

@Override
public void onClick(View v) {
	Bundle bundle = new Bundle();
	bundle.putString("imagePath", imagePath);
	bundle.putInt("ACTIVITY_BUNDLE_KEY", 1);
	bundle.putString("IK_GOODS_ID", adapter.goodsId);
	((BaseActivity) this.adapter.context)
	.openActivity(ImagePreviewActivity.class, bundle);
}

}
