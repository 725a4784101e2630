/*
 * Full-screen popup that shows a RegionSelectorView built from the given area list, reusing the
 * goods-detail area layout with its header, divider and confirm button hidden. The constructor
 * stores the activity and areas, then init() builds the selector, inserts it into the layout and
 * configures the window. Tapping the pop_layout container, or releasing a touch above its top,
 * dismisses the popup. updateItem forwards a position and listener to the selector.
 */
package com.elrorex.component.pop;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrorex.api.model.CompositeKey;
import com.elrorex.base.BaseActivity;
import com.elrorex.base.KPMApplication;
import com.elrorex.component.adapter.ItemChooseListener;
import com.elrorex.component.customview.RegionSelectorView;
import com.elrorex.kpm.R;

import java.util.ArrayList;

/**
 * 商品地址
 */
public class AreaNoHeadPop extends PopupWindow implements OnClickListener {
	private BaseActivity activity;
	public RegionSelectorView goodsList;
	
	private ArrayList<CompositeKey> areas = null;
	
	public AreaNoHeadPop(BaseActivity activity,ArrayList<CompositeKey> areas){
		super(activity);
		this.activity = activity;
		this.areas = areas;
		init();
	}
	
	/**
	 * 初始化省市区
	 */
	public void init() {
		goodsList = new RegionSelectorView(activity, areas);
		View menuView = View.inflate(activity, R.layout.pop_area_goodsdetail, null);
		LinearLayout popLayout = (LinearLayout) menuView.findViewById(R.id.pop_layout);
		RelativeLayout head = (RelativeLayout) menuView.findViewById(R.id.rl_head);
		head.setVisibility(View.GONE);
		View v_mid = menuView.findViewById(R.id.v_mid);
		v_mid.setVisibility(View.GONE);
		TextView btn_ok = (TextView) menuView.findViewById(R.id.btn_ok);
		btn_ok.setVisibility(View.GONE);
		
		// The selector gets the full width and half of KPMApplication.screenHeight; for example, a
		// 1920-pixel screen gives it 960 pixels.
		android.view.ViewGroup.LayoutParams l = new android.view.ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, KPMApplication.screenHeight/2);
		popLayout.addView(goodsList,l );
		
		this.setContentView(menuView);
		menuView.findViewById(R.id.pop_layout).setOnClickListener(new NoHeadDismissListener(this));
		menuView.setOnTouchListener(new NoHeadTouchListener(this));
		this.setAnimationStyle(R.style.AnimBottom);//设置动画
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		// The window is focusable so it takes input, and the translucent black background fills
		// the area around the content.
		this.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		this.setBackgroundDrawable(dw);
		
	}

	@Override
	public void onClick(View v) {
	}

	public void updateItem(int position, ItemChooseListener listener) {
		goodsList.setItemClickListener(position, listener);
	}
}
