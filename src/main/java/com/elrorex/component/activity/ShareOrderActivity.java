/*
 * Lets the user write a comment and attach pictures for each goods item of an order, then submits
 * all of them in one request. onCreate inflates one row per goods item and keeps that row's
 * picture list, adapter, grid and comment box in maps keyed by goods ID. onResume handles a result
 * held in the inherited bundle field: code 1 removes one picture, and code 100 starts an upload
 * for each newly picked path. Each upload's message key carries the path and goods ID, which
 * onSuccess splits apart to add the path to the list and cache the returned URL under
 * "path_goodsID". onClick reads those cached URLs and the comment text back for every goods item.
 */
package com.elrorex.component.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrorex.api.model.GoodsModel;
import com.elrorex.api.model.OrderListModel;
import com.elrorex.api.param.EvaluateInfo;
import com.elrorex.api.param.ShareOrderParam;
import com.elrorex.base.BaseActivity;
import com.elrorex.common.parser.JsonParser;
import com.elrorex.component.adapter.ShareOrderAdapter;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.other.apppickimagev3.util.ImagePickerConfig;
import com.elrorex.request.GoodsRequests;
import com.elrorex.request.PictureRequests;
import com.elrorex.utils.FormatUtils;
import com.elrorex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ShareOrderActivity extends BaseActivity {

	private GridView currentGridView;
	/**
	 * Grid per goods ID, so onResume can resize the row that a result belongs to.
	 */
	private HashMap<String , GridView> goodsGrids = new HashMap<String , GridView>();
	private LinearLayout goodsContainer;
	private OrderListModel orderModel;
	/**
	 * Local picture paths per goods ID. A path joins its list only after its upload succeeds in
	 * onSuccess. The same list object is handed to that row's adapter, so changes appear after
	 * notifyDataSetChanged.
	 */
	private HashMap<String , ArrayList<String>> goodsImagePaths = new HashMap<String, ArrayList<String>>();
	private HashMap<String , EditText> commentEdits = new HashMap<String , EditText>();
	private HashMap<String , ShareOrderAdapter> goodsAdapters = new HashMap<String , ShareOrderAdapter>();
	/**
	 * Uploads still in flight: incremented just before each upload request and decremented on
	 * success or failure; the loading indicator is dismissed once it reaches zero or below.
	 */
	private int pendingUploadCount = 0;
	/**
	 * Returned picture URLs keyed by "path_goodsID". The map is shared with every adapter and read
	 * back by onClick when building the request.
	 */
	private HashMap<String , String> uploadedImageUrls = new HashMap<String, String>();
	
	@Override
	public void onSuccess(JSONObject json, String message) {
		
		try {
			
			if (message.startsWith(ApiConstants.PICTURE_UPLOAD)) {

				// The message is PICTURE_UPLOAD + path + "_" + goodsID. Splitting at the last
				// underscore lets the path contain underscores: "/sdcard/a_b.jpg_42" gives path
				// "/sdcard/a_b.jpg" and goods ID "42". This requires the goods ID itself to have
				// no underscore.
				String imagePathAndGoods = message.substring(ApiConstants.PICTURE_UPLOAD
						.length());
				String imagePath = imagePathAndGoods.substring(0,
						imagePathAndGoods.lastIndexOf("_"));
				String goodsID = imagePathAndGoods
						.substring(imagePathAndGoods.lastIndexOf("_") + 1);
				// The path is added and the grid refreshed before the URL is read, so a response
				// without "pictureURL" still shows the picture but caches no URL for it.
				goodsImagePaths.get(goodsID).add(imagePath);
				goodsAdapters.get(goodsID).notifyDataSetChanged();
				
				String imageUrl = json.getJSONObject("result").getString("pictureURL");
				// Cached under the full "path_goodsID" key, the same key that onClick and onResume
				// rebuild.
				uploadedImageUrls.put(imagePathAndGoods, imageUrl);
				pendingUploadCount--;

			} else if (message.equals(ApiConstants.GOODS_QUERY)) {
				
				ToastUtils.show(ShareOrderActivity.this,getString(R.string.message_share_order_success));
				// Clears the exit confirmation switched on by enableExitConfirm in onCreate before
				// back() is called.
				exitConfirmEnabled = false;
				back();
			}
			
		} catch (Exception e) {
			
			e.printStackTrace();
			dismissLoading();
			
		} finally {
			
			// Only upload responses count toward the pending total; a submit response leaves
			// loading alone here.
			if (message.startsWith(ApiConstants.PICTURE_UPLOAD)) {

				if (pendingUploadCount <= 0) {
					dismissLoading();
				}
			}
		}
	}

	@Override
	public void onFailure(JSONObject json, String message) {
		
		// A failed upload also counts down, so one failure does not leave the indicator up while
		// other uploads are pending.
		if (message.startsWith(ApiConstants.PICTURE_UPLOAD)) {

			pendingUploadCount--;
			if (pendingUploadCount <= 0) {
				dismissLoading();
			}
		}

		dismissLoading();
	}

	@Override
	public void onClick(View v) {
		
		// orderModel is set only when the screen was opened from the two order screens checked in
		// onCreate; otherwise every click is ignored.
		if (orderModel == null) return;
		
		switch (v.getId()) {
			
			case R.id.btn_fb : {
				
				ShareOrderParam p = new ShareOrderParam();
				p.setAccessToken(getAccessToken());
				p.setOrderID(orderModel.getOrderID());
				List<EvaluateInfo> evList = new ArrayList<EvaluateInfo>();
				
				// Builds one EvaluateInfo per goods item in order. Only paths that have a cached
				// URL contribute an image URL.
				for (GoodsModel g : orderModel.getGoodsInfo()) {
					
					EvaluateInfo evaluateInfo = new EvaluateInfo();
					evaluateInfo.setGoodsID(g.getGoodsID());
					ArrayList<String> localImages = goodsImagePaths.get(g.getGoodsID());
					ArrayList<String> uploadedImages = new ArrayList<String>();
					for (String key : localImages) {
						String imageUrl = uploadedImageUrls.get(key + "_" + g.getGoodsID());
						if (imageUrl != null) 
							uploadedImages.add(imageUrl);						
					}
					
					evaluateInfo.setEvaluateImageUrl(uploadedImages);
					evaluateInfo.setEvaluateContent(commentEdits.get(g.getGoodsID()).getText().toString());
					
					// The first goods item with an empty comment stops the whole submission and
					// moves focus to its box, so no partial request is sent.
					if (evaluateInfo.getEvaluateContent().length() == 0) {
						
						ToastUtils.show(this, getString(R.string.message_shaidan_empty));
						cSetFocus(commentEdits.get(g.getGoodsID()));
						return; 
					}
					
					evList.add(evaluateInfo);
				}
				
				// The whole list is serialized to one JSON string and sent as a single parameter.
				p.setEvaluateInfoInsertVo(JsonParser.objectToString(evList).toString());
				GoodsRequests.postGoodsQuery(this, ApiConstants.GOODS_QUERY, p.toParam());
				
			} break;
			default: break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_share_order);

		ImagePickerConfig.initScreenSize(ShareOrderActivity.this);
		setHeadTitle(getString(R.string.shaidan));
		setBackVisible(true);
		enableExitConfirm();		
		goodsContainer = (LinearLayout)findView(R.id.ll_scroll_content);
		
		// The order is read only for these two callers; from any other caller the screen stays
		// empty.
		String className = getFromActivity();
		if (className.equals(OrderDetailsActivity.class.getSimpleName()) || className.equals(MyOrderActivity.class.getSimpleName())) {
			
			orderModel = (OrderListModel)getIntent().getSerializableExtra("IK_COMMON");
			
			for (int i = 0; i < orderModel.getGoodsInfo().size(); i++) {
				
				View view = View.inflate(context, R.layout.item_share_order, null);
				goodsContainer.addView(view);
				ImageView ivIcon = (ImageView)findViewIn(view, R.id.iv_goods_image);
				TextView ivName = (TextView)findViewIn(view, R.id.iv_goods_name);
				TextView ivPrice = (TextView)findViewIn(view, R.id.iv_goods_price);
				GoodsModel m = orderModel.getGoodsInfo().get(i);
				imageLoader.displayImage(m.getGoodsImage(), ivIcon);
				ivName.setText(m.getGoodsName());
				ivPrice.setText(FormatUtils.formatYuan(m.getGoodsSalePrice(), 0));
				// Reassigned on every pass, so after the loop it refers to the last item's grid;
				// onResume looks up the grid of the item the result belongs to.
				currentGridView = (GridView)view.findViewById(R.id.main_gridView);
				
				DisplayMetrics metrics = getResources().getDisplayMetrics();
				// densityDpi / 160 is integer division, so the factor truncates: 480 dpi gives 3,
				// so 45 * 3 = 135 px is subtracted, while 240 dpi gives 1, not 1.5.
				int minWidth = (int) (metrics.widthPixels - 45 * (metrics.densityDpi / 160));
				LinearLayout.LayoutParams linearParams =new LinearLayout.LayoutParams(minWidth, LinearLayout.LayoutParams.FILL_PARENT);
				currentGridView.setLayoutParams(linearParams);        
				currentGridView.setNumColumns(4); 

				ArrayList<String> localImages = new ArrayList<String>();
				// The adapter receives this row's list and the shared URL map, the same objects
				// stored in the maps below.
				ShareOrderAdapter ad = new ShareOrderAdapter(ShareOrderActivity.this, localImages, m.getGoodsID(),uploadedImageUrls);
				currentGridView.setAdapter(ad);
				goodsImagePaths.put(m.getGoodsID(), localImages);
				goodsAdapters.put(m.getGoodsID(), ad);
				goodsGrids.put(m.getGoodsID(), currentGridView);
				
				commentEdits.put(m.getGoodsID(), (EditText)findViewIn(view, R.id.et_comment));
			}
		}
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		// A non-null bundle is a pending result. It is set to null at the end of this block, so
		// each result is handled once.
		if (bundle != null) {
			
			String goodsid = bundle.getString("IK_GOODS_ID");
			ArrayList<String> imagePaths = goodsImagePaths.get(goodsid);
			currentGridView = goodsGrids.get(goodsid);
			int code = bundle.getInt("code",-1);
			 
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			// totalCount predicts how many pictures the row will show after this result, so the
			// grid can be sized now. Code 1 counts one fewer; code 100 counts each new distinct
			// path, but only when the batch fits within six.
			int totalCount = imagePaths.size();

			if (code == 1) totalCount -= 1;
			
			else if (code == 100) {

				int pictureCount = imagePaths.size() + bundle.getStringArrayList("paths").size();
				// Six is the combined limit checked here and again before uploading; over it, the
				// batch is dropped and cached URLs of its new paths for this item are removed.
				if (pictureCount <= 6) {

					for (String path :  bundle.getStringArrayList("paths")) {				
						if (!imagePaths.contains(path)) totalCount += 1;
					}

				} else {

					for (String path :  bundle.getStringArrayList("paths")) {				

						if (!imagePaths.contains(path)) uploadedImageUrls.remove(path + "_" + goodsid);
					}
				}
			}

			int minWidth;
			
			// A wider grid is used for five or six pictures. With a 1080 px screen and a factor of
			// 3, six pictures give 1080 * 1.5 - 180 = 1440 px across 6 columns; four or fewer keep
			// the onCreate width and 4 columns.
			if (totalCount == 6) {
				
				minWidth = (int) (metrics.widthPixels * 1.5 - 60 * (metrics.densityDpi/ 160));
				currentGridView.setNumColumns(6);
			
			} else if (totalCount == 5) {
				
				minWidth = (int) (metrics.widthPixels * 1.25 - 60 * (metrics.densityDpi / 160));
				currentGridView.setNumColumns(5);
			
			} else {
			
				minWidth = (int) (metrics.widthPixels - 45 * (metrics.densityDpi / 160));
				currentGridView.setNumColumns(4);
			}
			
			LinearLayout.LayoutParams linearParams =new LinearLayout.LayoutParams(minWidth, LinearLayout.LayoutParams.FILL_PARENT);
			currentGridView.setLayoutParams(linearParams);
			
			//如果是选择操作返回,需要计算返回的图片
			if (code == 1) {
				
				// Removing a picture also drops its cached URL, so onClick no longer submits it.
				String caozuoImageURL = bundle.getString("imagePath");
				if (imagePaths.contains(caozuoImageURL)) {
					
					imagePaths.remove(caozuoImageURL);
					uploadedImageUrls.remove(caozuoImageURL + "_" + goodsid);
				}
			}
			
			else if (code == 100) {
				
				// Code 100 uploads each path not already in the row. A path whose URL is already
				// cached is not uploaded again, but it joins the list only through onSuccess.
				for (String path :  bundle.getStringArrayList("paths")) {
					
					if (!imagePaths.contains(path)) {
					
						// This repeats the six-picture check from above; when it fails, the loop
						// stops at the first new path and nothing from the batch is uploaded.
						if (imagePaths.size() + bundle.getStringArrayList("paths").size() > 6) {
									
							ToastUtils.show(this, "最多可添加5张图片。");
							break;
						
						} else {
							
							if (!uploadedImageUrls.containsKey(path + "_" + goodsid)) {
								
								// Counted before the request is made, so a response cannot arrive
								// before the count includes it.
								pendingUploadCount++;
								PictureRequests.uploadPicture(ShareOrderActivity.this,ApiConstants.PICTURE_UPLOAD + path + "_" + goodsid, path);
							}
						}
					}				
				}
			}
			bundle = null;
		}
	}
	
}
