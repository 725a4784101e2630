/*
 * Popup listing the given coupons as rows inflated from item_coupon inside ll_goods_discount, each
 * row filled from a CouponModel. Row clicks go to the caller's listener, while this class handles
 * only its close button. The coupon id and amount are stored as view tags on each row and on its
 * checkbox so the caller can tell which coupon was hit. getCheckBoxes exposes the boxes in display
 * order.
 */
package com.elrorex.component.pop;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrorex.api.model.CouponModel;
import com.elrorex.base.BasePopup;
import com.elrorex.base.BaseActivity;
import com.elrorex.kpm.R;

import java.util.ArrayList;
import java.util.List;

public class CouponPop extends BasePopup implements View.OnClickListener {
	private List<CheckBox> checkBoxes = new ArrayList<CheckBox>();
	private View.OnClickListener listener;
	private BaseActivity activity;
	private View view;
	private CheckBox selectedBox;
	private String selectedId;

	public CouponPop(Activity context, List<CouponModel> couponList,
			View.OnClickListener listener) {
		this.listener = listener;
		// The cast throws if the context is not a BaseActivity; that activity's inflater builds
		// each row.
		this.activity = (BaseActivity) context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.pop_ordercoupon, null);
		view.findViewById(R.id.tv_close).setOnClickListener(this);
		initContentView(view);

		LinearLayout coupons = (LinearLayout) view
				.findViewById(R.id.ll_goods_discount);
		// Clears any leftover rows and boxes so both stay index-aligned with couponList.
		coupons.removeAllViews();
		checkBoxes.clear();

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		for (int i = 0; i < couponList.size(); i++) {
			CouponModel cpm = couponList.get(i);
			View coupon = this.activity.getLayoutInflater().inflate(
					R.layout.item_coupon, null);
			RelativeLayout rl_all = (RelativeLayout) coupon
					.findViewById(R.id.ll_all);
			// getPreDiscountType must not be null. Type "1" picks couponstyle1, and any other
			// value picks couponstyle2.
			if (cpm.getPreDiscountType().equals("1")) {
				rl_all.setBackgroundResource(R.drawable.couponstyle1);
			} else {
				rl_all.setBackgroundResource(R.drawable.couponstyle2);
			}
			TextView tvCouponExpire = (TextView) coupon
					.findViewById(R.id.tv_coupon_expire);
			TextView tvCouponAmount = (TextView) coupon
					.findViewById(R.id.tv_coupon_amount);
			TextView tv_coupon_ma = (TextView) coupon
					.findViewById(R.id.tv_coupon_ma);
			tv_coupon_ma.setVisibility(View.GONE);
			LinearLayout rl_coupon = (LinearLayout) coupon
					.findViewById(R.id.rl_coupon);
			// The caller's listener receives rl_coupon itself, while the id and amount tags live
			// on the row root and on the checkbox.
			rl_coupon.setOnClickListener(listener);
			TextView tv_coupon_detail = (TextView) coupon
					.findViewById(R.id.tv_coupon_detail);
			TextView tv_explain = (TextView) coupon
					.findViewById(R.id.tv_explain);
			tvCouponExpire.setText(cpm.getPreDeadLine());
			tvCouponAmount.setText(cpm.getPreAmount());
			tv_coupon_detail.setText(cpm.getPreRole());
			tv_explain.setText(cpm.getPreExplain());
			// tag_first holds the coupon id and tag_second its amount; the same pair is set on the
			// checkbox below.
			coupon.setTag(R.id.tag_first, cpm.getPreID());
			coupon.setTag(R.id.tag_second, cpm.getPreAmount());
			CheckBox cbUsageRule = (CheckBox) coupon
					.findViewById(R.id.cb_coupon);
			selectedBox = cbUsageRule;
			selectedId = cpm.getPreID();
			cbUsageRule.setTag(R.id.tag_first, cpm.getPreID());
			cbUsageRule.setTag(R.id.tag_second, cpm.getPreAmount());
			checkBoxes.add(cbUsageRule);
			coupons.addView(coupon, params);
		}
	}

	/**
	 * Returns the live list, not a copy, in couponList order.
	 */
	public List<CheckBox> getCheckBoxes() {
		return checkBoxes;
	}

	@Override
	public void onClick(View v) {
		// Only tv_close is handled; any other view routed here is ignored.
		switch (v.getId()) {
		case R.id.tv_close:
			dismiss();
			break;
		}
	}
}
