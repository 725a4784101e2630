/*
 * Binds product review rows: date, review text, product name and image, and up to five review
 * thumbnails. Thumbnails load through the activity's image loader with ImageLoadListener. A tap on
 * a thumbnail opens a preview of all the review's large images through ImagePreviewClickListener.
 */
package com.elrorex.component.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elrorex.api.model.EvaluateImage;
import com.elrorex.api.model.EvaluateModel;
import com.elrorex.base.BaseActivity;
import com.elrorex.base.BaseListAdapter;
import com.elrorex.kpm.R;

import java.util.ArrayList;
import java.util.List;

public class EvaluateAdapter extends BaseListAdapter<EvaluateModel> {

	/**
	 * This matches the five ImageViews in EvaluateViewHolder, which caps how many thumbnails a row
	 * can show.
	 */
	private int maxImages = 5;

	public EvaluateAdapter(BaseActivity activity, List<EvaluateModel> list) {
		super(activity, list);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		EvaluateModel evaluateModel = items.get(position);
		EvaluateViewHolder evaluateHolder;
		if (view == null) {
			view = inflater.inflate(R.layout.item_goods_detail_pinglun, null);
			evaluateHolder = new EvaluateViewHolder(this, view);
			view.setTag(evaluateHolder);
		} else {
			evaluateHolder = (EvaluateViewHolder) view.getTag();
		}

		// The view held as userNameText shows the review's date and time.
		evaluateHolder.userNameText.setText(evaluateModel.getEvaluateDatetime());
		evaluateHolder.commentText.setText(evaluateModel.getEvaluateContent());

		evaluateHolder.goodsNameText.setText(evaluateModel.getGoodsName());
		evaluateHolder.goodsImage.setVisibility(View.VISIBLE);
		activity.getImageLoader().displayImage(evaluateModel.getGoodsListImage(), evaluateHolder.goodsImage);

		
		// All five views are hidden first, so a recycled row shows none of the previous review's
		// images.
		for (ImageView  getimv:evaluateHolder.imageViews) {
			getimv.setVisibility(View.GONE);
		}
		// 隐藏图片
		for (ImageView iv : evaluateHolder.imageViews) {
			iv.setVisibility(View.GONE);
		}
		// With no images the whole container is hidden and the method returns early.
		if (evaluateModel.getEvaluateImage() == null || evaluateModel.getEvaluateImage().size() == 0) {
			evaluateHolder.imageContainer.setVisibility(View.GONE);
			return view;
		} else {
			evaluateHolder.imageContainer.setVisibility(View.VISIBLE);
		}

		int imageSize = activity.getDisplayHeight() / maxImages;

		// 预览大图片List
		final ArrayList<String> imageUrls = new ArrayList<String>();
		// The preview list gets every large URL, including any past the fifth, so the preview can
		// page through all of them.
		for (EvaluateImage imageModel : evaluateModel.getEvaluateImage()) {
			imageUrls.add(imageModel.getImageURL());
		}

		for (int i = 0; i < evaluateModel.getEvaluateImage().size(); i++) {
			// For example, seven images fill all five views, while all seven URLs still go to the
			// preview.
			if (i >= maxImages) {
				break;
			}
			EvaluateImage imageModel = evaluateModel.getEvaluateImage().get(i);
			ImageView imageView = evaluateHolder.imageViews.get(i);
			imageView.setVisibility(View.VISIBLE);
			// 预览图片展示
			final String imageUrlLarge = imageModel.getImageURL();
			imageView.setOnClickListener(new ImagePreviewClickListener(this, imageUrlLarge, imageUrls));

			// The thumbnail loads from getImageShowTitle, while a tap previews getImageURL.
			activity.getImageLoader().displayImage(imageModel.getImageShowTitle(), imageView,
					activity.getDisplayOptions(), new ImageLoadListener(this, imageView));
		}
		return view;
	}

}
