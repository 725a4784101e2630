/*
 * Sends sign-in, payment and webpage-share requests to the WeChat app through the Tencent SDK.
 * Each public entry point takes an existing IWXAPI, or creates and registers one when given null.
 * It then checks that the app is installed, shows a toast if it is not, and returns the API so
 * callers can reuse it. Sign-in and payment keep request data in static fields that outlive the
 * call. Sharing hands its arguments to ShareTask, while sendWebpage builds the message with a
 * thumbnail shrunk toward 32 KB.
 */
package com.elrorex.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.elrorex.api.model.EcommerceOrderModel;
import com.elrorex.api.model.PaymentMethodGroup;
import com.elrorex.base.BaseActivity;
import com.elrorex.base.KPMApplication;
import com.elrorex.kpm.R;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class WeixinHelper {

	/**
	 * Set only when a payment request is actually sent, and overwritten by each later payment.
	 */
	public static EcommerceOrderModel order;
	public static PaymentMethodGroup payModel;
	/** The state of the last sign-in request, new for each one; WXEntryActivity accepts only a response carrying it. */
	public static String loginState;
	
	
	
	// Scales the bitmap down so its JPEG size stays near 32 KB.
	private static Bitmap shrinkBitmap(Bitmap b0) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		b0.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// Integer division gives whole kilobytes, so a 32.9 KB image counts as 32 and is left
		// unscaled.
		int bitmapSize = baos.toByteArray().length / 1024;
		double scale = 1;
		Bitmap bitmap = b0;
		if (bitmapSize > 32) {
			// Area shrinks by the size ratio, so each side shrinks by its square root: 128 KB
			// gives scale 4, and each side is halved, leaving about a quarter of the pixels and
			// roughly 32 KB.
			scale = (double) bitmapSize / 32;
			double w = (double) b0.getWidth() / Math.sqrt(scale);
			double h = (double) b0.getHeight() / Math.sqrt(scale);
			bitmap = scaleBitmap(b0, w, h);
		}
		return bitmap;
	}

	public static Bitmap scaleBitmap(Bitmap b0, double w, double h) {
		float w0 = b0.getWidth();
		float h0 = b0.getHeight();
		Matrix matrix = new Matrix();
		// Factors are target over source, so going from 400x300 to 200x150 gives 0.5 on both axes;
		// the whole source rectangle is redrawn through this matrix with filtering.
		matrix.postScale((float) w / w0, (float) h / h0);
		Bitmap bitmap = Bitmap.createBitmap(b0, 0, 0, (int) w0, (int) h0,
				matrix, true);
		return bitmap;
	}
	
	protected static IWXAPI createApi(BaseActivity naviActivity){

		// Registration repeats whenever an API is created here.
		IWXAPI api = WXAPIFactory.createWXAPI(naviActivity, KPMApplication.wxId, true);
		api.registerApp(KPMApplication.wxId);
		
		return api;
	}
	
	public static IWXAPI loginWeixin(BaseActivity naviActivity, IWXAPI api){

		if(api == null){
			api = createApi(naviActivity);
		}
		if(api.isWXAppInstalled()){
			final SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			loginState = UUID.randomUUID().toString();
			req.state = loginState;

			api.sendReq(req);
		}else{
			ToastUtils.show(naviActivity, naviActivity.getString(R.string.share_noweixin_can_not_login));
		}
		return api;
	}
	
	public static IWXAPI payWeixin(BaseActivity naviActivity, IWXAPI api,JSONObject payjson,EcommerceOrderModel eorder,PaymentMethodGroup savedModel) throws JSONException{

		if(api == null){
			api = createApi(naviActivity);
		}
		if(api.isWXAppInstalled()){
			PayReq request = new PayReq();
			
			
			// getString throws JSONException on a missing key before order, payModel or the
			// request are touched, so the earlier static values stay in place.
			request.appId = payjson.getString("appId");
			request.partnerId = payjson.getString("partnerId");
			request.prepayId= payjson.getString("prepayId");
			request.nonceStr= payjson.getString("nonceStr");
			request.timeStamp= payjson.getString("timeStamp");
			request.packageValue = payjson.getString("package");
			request.sign= payjson.getString("sign");
			// Carries the calling activity's simple class name along with the payment request.
			request.extData= naviActivity.getClass().getSimpleName();
			order = eorder;
			payModel = savedModel;
			api.sendReq(request);
		}else{
			ToastUtils.show(naviActivity, naviActivity.getString(R.string.share_noweixin_can_not_pay));
		}
		return api;
	}

	public static IWXAPI shareWebpage(BaseActivity imageCutEditActivity, String imageUrl, IWXAPI api, String weblink,
			String comment, String name, Boolean isTimeline, Bundle extras) {

		
		if(api == null){
			api = createApi(imageCutEditActivity);
		}
		
		if(api.isWXAppInstalled()){
			ShareTask task = new ShareTask(imageCutEditActivity, isTimeline, imageUrl, api, weblink, comment,
				name, extras);
			// The API is returned right after the task is started.
			task.execute(new Void[0]);
		}else{
			ToastUtils.show(imageCutEditActivity, imageCutEditActivity.getString(R.string.share_noweixin));
		}
		
		
		return api;
	}



	static void sendWebpage(BaseActivity imageCutEditActivity, boolean isTimeline, Bitmap bitmap0, IWXAPI api,
			String webpageUrl, String description, String title, Bundle extras) {

		Bitmap thumb;
		try{
			thumb = bitmap0;
			// A null bitmap falls back to the app logo; any exception while decoding it ends the
			// share silently.
			if (thumb == null) {
				thumb = BitmapFactory.decodeResource(imageCutEditActivity.getResources(), R.drawable.app_logo);
			}
		}catch(Exception e){
			return;
		}

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = webpageUrl;

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = webpage;
		msg.description = description;
		msg.title = title;

		Bitmap thumb32k = shrinkBitmap(thumb);

		msg.setThumbImage(thumb32k);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		
		if (extras != null) {
			// String concatenation means extras without that key produce the suffix "null".
			req.transaction = "IK_GOODS_ID"+extras.getString("IK_GOODS_ID");
		} else {
			req.transaction = "img" + System.currentTimeMillis();
		}

		req.message = msg;
		// True posts to the Moments timeline; false sends to a chat session.
		req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}


}
