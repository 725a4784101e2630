/*
 * Handles image loading for one ranking item. A loaded bitmap becomes the background of the item's
 * subject layout. A cancelled load rebinds the item until the activity's shared retry count passes
 * 5, after which a default background is used. Start and failure events are ignored.
 */
package com.elrorex.component.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elrorex.api.model.GoodsModel;
import com.elrorex.kpm.R;

class RankingImageLoadingListener implements ImageLoadingListener {

	final ProductRankingListActivity activity;
	private final RankingItemHolder holder;
	private final GoodsModel goods;

	RankingImageLoadingListener(ProductRankingListActivity activity,
			RankingItemHolder holder, GoodsModel goods) {
		super();
		this.activity = activity;
		this.holder = holder;
		this.goods = goods;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		holder.subjectLayout.setBackgroundDrawable(new BitmapDrawable(
				loadedImage));
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		// 取消次数未超过上限时重新加载，否则显示默认图片
		if (activity.unusedIndex <= 5) {
			activity.unusedIndex++;
			activity.bindGoodsItem(holder, goods);
		} else {
			holder.subjectLayout
					.setBackgroundResource(R.drawable.defaultbackground);
		}

	}
}
