/*
 * Builds a full-width dropdown popup around an AreaSelectView that lists the given keys, sized to
 * the screen height minus a top offset. Selections are reported through a SelectCallbackListener
 * that holds this popup, and setCallback stores the ModelCallback on a package-visible field.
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
import com.elrorex.common.widget.ModelCallback;
import com.elrorex.component.activity.ProductDetailActivity;
import com.elrorex.component.customview.AreaSelectView;
import com.elrorex.kpm.R;

import java.util.ArrayList;

public class AreaPop extends PopupWindow{
	
	private BaseActivity activity;
	private int topOffset;
	ModelCallback callback;
	private ArrayList<CompositeKey> items = null;
	
	private AreaSelectView menuView;
	
	public AreaPop(BaseActivity activity, ArrayList<CompositeKey> items,int topOffset){
		super(activity);
		this.activity = activity;
		this.items = items;
		this.topOffset = topOffset;
		initMenu();
	}
	
	public void initMenu(){
		menuView = new AreaSelectView(activity, items);
		menuView.setCascadingMenuViewOnSelectListener(new SelectCallbackListener(this));
		// Outside ProductDetailActivity, the menu is wrapped in the pop_area layout and set as
		// content with the top animation. Inside that activity, no content view is set here.
		if(!(activity instanceof ProductDetailActivity)){
			LinearLayout layout=(LinearLayout) View.inflate(activity,R.layout.pop_area, null);
			android.view.ViewGroup.LayoutParams re=new android.view.ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, KPMApplication.screenHeight);
			layout.setLayoutParams(re);
			layout.addView(menuView, LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			setContentView(layout);
			setAnimationStyle(R.style.AnimTop);
		}
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// Leaves room for whatever sits above the popup. For example, screenHeight 1920 and
		// topOffset 200 give a height of 1720.
		setHeight(KPMApplication.screenHeight - topOffset);
		
		setFocusable(true);
		// A background drawable plus focus lets the window receive Back and outside touches; the
		// colour is black at alpha 0xb0 (176 of 255).
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}
	
	public void setCallback(ModelCallback callback){
		this.callback = callback;
	}
}
