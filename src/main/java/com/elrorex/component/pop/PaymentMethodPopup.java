/*
 * Bottom popup offering Alipay and WeChat tiles plus one tile per bank, built from the parallel
 * imageIds and names arrays. Each tile click is tagged "POP", passed to the host BaseActivity's
 * onClick and followed by dismiss, so the activity decides what each view id means. Without a
 * selection, the popup closes through tv_close, a click on pop_layout, or a release above
 * pop_layout caught by PaymentPopupTouchListener.
 */
package com.elrorex.component.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.elrorex.base.BaseActivity;
import com.elrorex.base.KPMApplication;
import com.elrorex.component.customview.ImageTextView;
import com.elrorex.kpm.R;

public class PaymentMethodPopup extends PopupWindow implements View.OnClickListener {

	View contentView;
	private int[] imageIds;
	private String[] names;
	private BaseActivity activity;

	public PaymentMethodPopup(Activity context, int[] imageIds, String[] names) {
		super(context);
		this.imageIds = imageIds;
		this.names = names;
		// The cast requires a BaseActivity, whose findViewIn and onClick are used; any other
		// Activity throws ClassCastException.
		activity = (BaseActivity) context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.pop_bank, null);
		contentView.setOnTouchListener(new PaymentPopupTouchListener(this));
		contentView.findViewById(R.id.tv_close).setOnClickListener(new PaymentPopupCloseListener(this));
		setContentView(contentView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		contentView.findViewById(R.id.pop_layout).setOnClickListener(new PaymentPopupDismissListener(this));
		GridLayout gl_shot_pay = (GridLayout) activity.findViewIn(contentView,R.id.gl_shot_pay);
		ImageTextView itv_zfb = new ImageTextView(activity);
		itv_zfb.setOrientation(LinearLayout.VERTICAL);
		itv_zfb.setText(activity.getString(R.string.zhifubao));
		itv_zfb.setImage(R.drawable.zhifubao);
		// The fixed negative ids keep the two shortcut tiles apart from the bank tiles, which use
		// their array index 0, 1, 2 and so on: -1 marks Alipay and -2 WeChat.
		itv_zfb.setId(-1);
		itv_zfb.setPadding(0,10,0,10);
		itv_zfb.setClickable(true);
		itv_zfb.setOnClickListener(this);
		// Tiles are square at a quarter of the screen width; for example, a 1080-pixel-wide screen
		// gives 270 by 270 tiles.
		int wzfb = KPMApplication.screenWidth / 4;
		gl_shot_pay.addView(itv_zfb, wzfb, wzfb);

		ImageTextView itv_wx = new ImageTextView(activity);//微信
		itv_wx.setOrientation(LinearLayout.VERTICAL);
		itv_wx.setText(activity.getString(R.string.weixin));
		itv_wx.setImage(R.drawable.weixin);
		itv_wx.setId(-2);
		itv_wx.setPadding(0,10,0,10);
		itv_wx.setClickable(true);
		itv_wx.setOnClickListener(this);
		// The WeChat tile sits beside the Alipay tile in the shortcut grid.
		int w = KPMApplication.screenWidth / 4;
		gl_shot_pay.addView(itv_wx, w, w);
		
		GridLayout gl_bank_pay = (GridLayout) activity.findViewIn(contentView,R.id.gl_bank_pay);
		// The loop runs over imageIds, so names needs at least as many entries or names[i] throws;
		// extra names are ignored. Bank tiles reuse the shortcut width w.
		for (int i = 0; i < imageIds.length; i++) {
			ImageTextView itv = new ImageTextView(activity);
			itv.setId(i);
			itv.setGravity(Gravity.CENTER);
			itv.setOrientation(LinearLayout.VERTICAL);
			itv.setText(names[i]);
			itv.setImage(imageIds[i]);
			itv.setClickable(true);
			itv.setOnClickListener(this);
			itv.setPadding(0,10,0,10);
			gl_bank_pay.addView(itv, w, w);
		}
	}

	@Override
	public void onClick(View v) {
		// The tag is set before forwarding so the activity's onClick sees "POP" on the clicked
		// view. The popup closes only after the activity has handled the click.
		v.setTag("POP");
		activity.onClick(v);
		dismiss();
	}
}
