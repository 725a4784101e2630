/*
 * Bottom-sheet popup offering share targets and link copying, built from the pop_share layout.
 * Each button's listener is given this popup and works from its share fields. Those fields start
 * empty and are filled by one of the two updateShareParam overloads, from either a GoodsModel or a
 * SharePopModel. Only the constructors taking an Activity run init; the AttributeSet ones leave
 * the window without content or listeners.
 */
package com.elrorex.component.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.elrorex.api.model.GoodsModel;
import com.elrorex.api.model.SharePopModel;
import com.elrorex.base.BaseActivity;
import com.elrorex.kpm.R;

public class SharePop extends PopupWindow {
	View						mMenuView;		// 弹出的view
	IWXAPI						wxApi;			// 微信api
	String						strShareLink;	// 分享的链接
	String						strGoodName = "", strGoodDiscription = "", strGoodURL = "";	// 商品信息
	private Context				context;
	BaseActivity				baseActivity;
	Bundle						bundle;
	GoodsModel gm;
	SharePopModel				spm;
	/**
	 * 构造方法
	 */
	public SharePop(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SharePop(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	/**
	 * Shared by the Bundle constructor, which sets the Bundle only after init has run.
	 */
	private SharePop(Activity context, GoodsModel gm){
		super(context);
		this.gm = gm;
		init(context);
	}

	public SharePop(Activity context, GoodsModel gm, Bundle bundle) {
		this(context, gm);
		this.bundle = bundle;
	}
	
	public SharePop(Activity context, SharePopModel spm){
		// Calls the PopupWindow constructor that takes no context; the context reaches init
		// directly instead.
		super();
		this.spm = spm;
		init(context);
	}
	
	protected void init(Activity context){
		// 设置按钮监听
		this.context = context;
		// Throws ClassCastException unless the Activity is a BaseActivity.
		baseActivity = (BaseActivity) context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.pop_share, null);
		mMenuView.findViewById(R.id.iv_pengyouquan).setOnClickListener(
				new ShareWxSessionListener(this));
		mMenuView.findViewById(R.id.iv_weixinhaoyou).setOnClickListener(
				new ShareWxTimelineListener(this));

		// 取消按钮
		mMenuView.findViewById(R.id.tv_close).setOnClickListener(
				new CancelClickListener(this));

		// 复制链接
		mMenuView.findViewById(R.id.iv_copy_url).setOnClickListener(new CopyLinkClickListener(this));


		// 设置SelectPicPopupWindow的View
		setContentView(mMenuView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置SelectPicPopupWindow弹出窗体的高
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置SelectPicPopupWindow弹出窗体可点击
		setFocusable(true);
		// 设置SelectPicPopupWindow弹出窗体动画效果
		setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
		// 控件监听
		mMenuView.findViewById(R.id.pop_layout).setOnClickListener(
				new CloseClickListener(this));
		// Touch handling on the whole view is delegated to SharePopTouchListener, which receives
		// this popup.
		mMenuView.setOnTouchListener(new SharePopTouchListener(this));
	}
	

	
	/**
	 * 更新商品信息
	 * 
	 * @param data
	 *            商品详情信息
	 */
	public void updateShareParam(GoodsModel data) {

		// Overwrites all four share fields that the button listeners read.
		strGoodName = data.getGoodsName();
		strGoodDiscription = data.getGoodsContent();
		// Prefers the first gallery image; an absent or empty list falls back to getGoodsImage.
		if (data.getGoodsImageList() != null && data.getGoodsImageList().size() > 0)
			strGoodURL = (String) data.getGoodsImageList().get(0);
		else
			strGoodURL = data.getGoodsImage();
		strShareLink = data.getShareLink();
	}

	/**
	 * 更新分享信息
	 * 
	 * @param data
	 *            分享信息
	 */
	public void updateShareParam(SharePopModel data) {

		// Copies the model's public fields as they are, so null values replace the empty-string
		// defaults.
		strGoodName = data.shareName;
		strGoodDiscription = data.shareDiscription;
		strGoodURL = data.shareImageURL;
		strShareLink = data.shareLink;
	}



}
