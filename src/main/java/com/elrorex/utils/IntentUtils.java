/*
 * Starts the product detail screen, passing the id as the string extra IK_GOODS_ID.
 */
package com.elrorex.utils;

import android.content.Context;
import android.content.Intent;

import com.elrorex.component.activity.ProductDetailActivity;

public final class IntentUtils {

	/** Opens the goods detail screen for goodsId. */
	public static void openGoodsIntent(Context context, String goodsId) {
		Intent intent = new Intent(context, ProductDetailActivity.class);
		intent.putExtra("IK_GOODS_ID", goodsId);
		context.startActivity(intent);
	}
}
