/*
 * Full-screen popup that shows a RegionSelectorView for the given areas under a title taken from
 * titleResId, using the goods-detail area layout. The constructor stores its arguments and calls
 * init(), which builds the selector, wires the close and confirm buttons to this class and
 * configures the window. Both buttons only dismiss the popup. AreaDismissListener and
 * AreaTouchListener also dismiss it on a tap of pop_layout or a touch released above it.
 */
package com.elrorex.component.pop;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrorex.api.model.CompositeKey;
import com.elrorex.base.BaseActivity;
import com.elrorex.base.KPMApplication;
import com.elrorex.component.customview.RegionSelectorView;
import com.elrorex.kpm.R;

import java.util.ArrayList;

/**
 * 商品地址
 */
public class AreaPop2 extends PopupWindow implements OnClickListener {
	private BaseActivity activity;
	public RegionSelectorView goodsList;
	
	private int titleResId;
	private ArrayList<CompositeKey> areas = null;
	
	public AreaPop2(BaseActivity activity,ArrayList<CompositeKey> areas,int titleResId){
		super(activity);
		this.activity = activity;
		this.areas = areas;
		this.titleResId = titleResId;
		init();
	}
	
	/**
	 * 初始化省市区
	 */
	public void init() {
		goodsList = new RegionSelectorView(activity, areas);
		View menuView = View.inflate(activity, R.layout.pop_area_goodsdetail, null);
		LinearLayout popLayout = (LinearLayout) menuView.findViewById(R.id.pop_layout);
		menuView.findViewById(R.id.tv_close).setOnClickListener(this);
		menuView.findViewById(R.id.btn_ok).setOnClickListener(this);
		TextView title = (TextView)menuView.findViewById(R.id.tv_title);
		// titleResId must be a string resource id, since setText(int) looks it up as one.
		title.setText(titleResId);
		
		android.view.ViewGroup.LayoutParams l = new android.view.ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, KPMApplication.screenHeight/2);
		popLayout.addView(goodsList,l );
		
		this.setContentView(menuView);
		menuView.findViewById(R.id.pop_layout).setOnClickListener(new AreaDismissListener(this));
		menuView.setOnTouchListener(new AreaTouchListener(this));
		this.setAnimationStyle(R.style.AnimBottom);//设置动画
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		this.setBackgroundDrawable(dw);
		
	}

	@Override
	public void onClick(View v) {
		// Close and confirm take the same path, and neither reads the selector's choice here.
		switch (v.getId()) {
		 case R.id.tv_close:
			 dismiss();
			 break;
		 case R.id.btn_ok:
			 dismiss();
			 break;
		default:
			break;
		}
	}
}
