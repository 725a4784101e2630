/*
 * Handles a tap on one coupon entry on the order-confirm screen. It closes the coupon popup,
 * toggles that entry's check box and moves the chosen coupon to the front of the activity's
 * couponList. It then rebuilds the inline coupon strip from the first three list entries. The
 * strip, couponCheckBoxes, couponCheckBox and selectedCouponId all belong to the activity, so this
 * listener rewrites state it shares with it. It ends by handing the first rebuilt check box to
 * selectCoupon.
 */
package com.elrorex.component.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrorex.api.model.CouponModel;
import com.elrorex.kpm.R;

/**
 * 优惠券选择事件监听
 */
class CouponSelectListener implements View.OnClickListener {

    final OrderConfrimActivity activity;

    CouponSelectListener(OrderConfrimActivity orderconfirmactivity) {
        super();
        activity = orderconfirmactivity;
    }

    public void onClick(View view) {
        //优惠券选择
        activity.couponPopup.dismiss();
        //获取选中的优惠券ID
        String selectedCouponId = (String) view.getTag(R.id.tag_first);
        // The tapped view's own check box, toggled below; after the rebuild this local is replaced
        // by the first new entry's box.
        CheckBox checkBox = (CheckBox) activity.findViewIn(view, R.id.cb_coupon);
        // Popup check boxes are appended to the shared list so the next loop hides them together
        // with the inline ones.
        for (int i = 0; i < activity.couponPopup.getCheckBoxes().size(); i++) {
            activity.couponCheckBoxes.add((CheckBox) activity.couponPopup.getCheckBoxes().get(i));
        }
        for (CheckBox cb : activity.couponCheckBoxes) {
            cb.setVisibility(View.GONE);
        }
        // The toggle decides the outcome: unchecked leaves the list order alone, while checked
        // promotes the coupon whose preID matches the tapped view's tag.
        checkBox.setChecked(!checkBox.isChecked());
        if (!checkBox.isChecked()) {
            checkBox.setVisibility(View.GONE);
        } else {
            checkBox.setVisibility(View.VISIBLE);
            // Each match is swapped into index 0, e.g. [A, B, C, D] with C selected becomes [C, B,
            // A, D].
            for (int i = 0; i < activity.couponList.size(); i++) {
                if (activity.couponList.get(i).getPreID().equals(selectedCouponId)) {
                    CouponModel modelTmp = activity.couponList.get(0);
                    activity.couponList.set(0, activity.couponList.get(i));
                    activity.couponList.set(i, modelTmp);
                }
            }
        }
        // The strip and the check-box list are emptied before the rebuild so old entries are not
        // kept alongside new ones.
        activity.discountLayout.removeAllViews();
        activity.couponCheckBoxes.clear();

        // Exactly three entries are built, so couponList must hold at least three coupons or
        // get(i) throws IndexOutOfBoundsException.
        for (int i = 0; i < 3; i++) {
            CouponModel couponModel = activity.couponList.get(i);
            View couponView = activity.getLayoutInflater().inflate(
                R.layout.item_coupon, null);
            RelativeLayout layout = (RelativeLayout) activity
                .findViewIn(couponView, R.id.ll_all);
            if (couponModel.getPreDiscountType().equals("1")) {
                layout.setBackgroundResource(R.drawable.couponstyle1);
            } else {
                layout.setBackgroundResource(R.drawable.couponstyle2);
            }
            ((TextView) activity.findViewIn(couponView, R.id.tv_coupon_expire))
                .setText(couponModel.getPreDeadLine());
            ((TextView) activity.findViewIn(couponView, R.id.tv_coupon_amount))
                .setText(couponModel.getPreAmount());
            ((TextView) activity.findViewIn(couponView, R.id.tv_coupon_ma))
                .setVisibility(View.GONE);
            ((TextView) activity.findViewIn(couponView, R.id.tv_coupon_detail))
                .setText(couponModel.getPreRole());
            ((TextView) activity.findViewIn(couponView, R.id.tv_explain))
                .setText(couponModel.getPreExplain());
            // ID and amount go under tag_first and tag_second on the entry view, which is how a
            // later tap on the entry reads the ID back as at the top of this method.
            couponView.setTag(R.id.tag_first, couponModel.getPreID());
            couponView.setTag(R.id.tag_second, couponModel.getPreAmount());
            activity.couponCheckBox = (CheckBox) activity.findViewIn(couponView,
                R.id.cb_coupon);
            // Index 0, the promoted coupon, is shown checked and becomes the activity's
            // selectedCouponId.
            if (i == 0) {
                activity.couponCheckBox.setChecked(true);
                activity.couponCheckBox.setVisibility(View.VISIBLE);
                activity.selectedCouponId = couponModel.getPreID();
            }
            activity.couponCheckBox.setTag(R.id.tag_first, couponModel.getPreID());
            activity.couponCheckBox.setTag(R.id.tag_second, couponModel.getPreAmount());
            activity.couponCheckBoxes.add(activity.couponCheckBox);
            if (i == 0) {
                checkBox = activity.couponCheckBox;
            }
            // Entry width is 80% of the screen by integer division: a width of 1080 gives 1080 /
            // 10 * 8 = 864.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(activity.getScreenWidth() / 10 * 8,
                LinearLayout.LayoutParams.WRAP_CONTENT);
            activity.discountLayout.addView(couponView, layoutParams);
            // After the third entry a show-all panel is appended, sized from the display height,
            // e.g. 1920 / 5 * 2 = 768 wide. Its button opens the full coupon popup.
            if (i == 2) {
                LinearLayout advTwoView = (LinearLayout) activity
                    .getLayoutInflater().inflate(
                        R.layout.item_goods_detail_adv3, null);
                layoutParams = new LinearLayout.LayoutParams(
                    (activity.getDisplayHeight() / 5) * 2,
                    LinearLayout.LayoutParams.MATCH_PARENT);
                advTwoView.setGravity(Gravity.CENTER);
                activity.discountLayout.addView(advTwoView, layoutParams);
                advTwoView.findViewById(R.id.show_all).setOnClickListener(
                    new com.elrorex.component.activity.CouponShowAllListener(com.elrorex.component.activity.CouponSelectListener.this));
            }
        }
        // checkBox now refers to the first rebuilt box, so selectCoupon receives the entry at
        // index 0.
        activity.selectCoupon(checkBox);
    }




}
