/*
 * Shows a single image whose path comes from the imagePath extra, or from IK_COMMON when that is
 * missing. When the caller is ShareOrderActivity, the image is loaded at screen size with
 * BitmapLoader, the header is shown and a delete button appears on the right. Otherwise the shared
 * imageLoader fetches it and shows a progress view. Tapping the image or the left button goes
 * back.
 */
package com.elrorex.component.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.elrorex.base.BaseActivity;
import com.elrorex.common.image.ImageLoaderConfig;
import com.elrorex.common.image.ImageLoadingProgress;
import com.elrorex.kpm.R;
import com.elrorex.other.apppickimagev3.util.BitmapLoader;
import com.elrorex.other.apppickimagev3.util.ImagePickerConfig;

import org.json.JSONObject;

/**
 * 图片预览
 */
public class ImagePreviewActivity extends BaseActivity implements OnClickListener {

	private BitmapLoader imageSelector;
	private String imagePath;

	@Override
	public void onSuccess(JSONObject resultJson, String tag) {

	}

	@Override
	public void onFailure(JSONObject errJson, String tag) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.topbar_left_btn:
			case R.id.iv_main:
				back();
				break;
			case R.id.btn_title_right:
				// The right button acts only when the caller is ShareOrderActivity: it goes back
				// there with the image path, code 1 and the goods id passed through from this
				// screen's intent.
				if (getFromActivity().equals(ShareOrderActivity.class.getSimpleName())) {
					Bundle b = new Bundle();
					b.putString("imagePath", imagePath);
					b.putInt("code", 1);
					b.putString("IK_GOODS_ID", getIntent().getStringExtra("IK_GOODS_ID"));
					navigateTo(ShareOrderActivity.class, b);

				}
				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); // 继承自父类的onCreate
		setContentLayout(R.layout.activity_imagepreview); // 加载布局
		setHeadTitle(getString(R.string.preview));
		contentLayout.setOnClickListener(this);
		setBackVisible(true);
		imagePath = getIntent().getStringExtra("imagePath");
		// Callers may pass the path under either key; imagePath wins when both are set.
		if (imagePath == null) {
			imagePath = getIntent().getStringExtra("IK_COMMON");
		}
		ImageView image = (ImageView) findViewById(R.id.iv_main);
		image.setTag(imagePath);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setMaxWidth(getDisplayHeight());
		image.setAdjustViewBounds(true);
		if (getFromActivity().equals(ShareOrderActivity.class.getSimpleName())) {
			imageSelector = new BitmapLoader(ImagePickerConfig.getScreenWidth(), ImagePickerConfig.getScreenHeight());
			imageSelector.displayImage(1, imagePath, image);
			findView(R.id.base_head).setVisibility(View.VISIBLE);
			setRightButton(true, "", R.drawable.icon_delete);
		} else {
			// Display options 2 and an ImageLoadingProgress bound to the same view are used for
			// images not opened from ShareOrderActivity.
			imageLoader.displayImage(imagePath, image, ImageLoaderConfig.initDisplayOptions(2), null, new ImageLoadingProgress(image));
		}
		image.setOnClickListener(this);

	}
}
