/*
 * Full-width popup whose content is a FilterView built from the stock and region key lists, with
 * the caller's listener wired to the view's confirm button. Building the FilterView also fills
 * itemLayout, which the reset listener later empties and refills.
 */
package com.elrorex.component.pop;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.elrorex.api.model.CompositeKey;
import com.elrorex.base.BaseActivity;
import com.elrorex.base.KPMApplication;
import com.elrorex.kpm.R;

import java.util.ArrayList;

public class FilterPop extends PopupWindow{
	
	private BaseActivity activity;
	private View.OnClickListener listener;
	private int topOffset;
	LinearLayout itemLayout;
	private ArrayList<CompositeKey> stockItems = null,regionItems = null;
	public FilterView filterView;

	public FilterPop(BaseActivity activity, ArrayList<CompositeKey> stock, ArrayList<CompositeKey> regions,int topOffset,View.OnClickListener listener){
		super(activity);
		this.activity = activity;
		this.stockItems = stock;
		this.regionItems = regions;
		this.listener = listener;
		this.topOffset = topOffset;
		initView();
	}
	
	public void initView(){
		// Must run before anything reads itemLayout, since FilterView's layout step assigns it on
		// this popup.
		filterView=new FilterView(this, activity,stockItems,regionItems,listener);
		setContentView(filterView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// Height is the screen height minus the space above the popup. For example, 1920 - 200
		// gives 1720.
		setHeight(KPMApplication.screenHeight - topOffset);
		
		setFocusable(true);
		setAnimationStyle(R.style.AnimTop);
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}
	
	
	
}
