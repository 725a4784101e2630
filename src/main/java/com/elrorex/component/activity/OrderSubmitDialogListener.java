/*
 * Dialog callback for the order-confirm code prompt. On a positive result it sends the typed code
 * together with the activity's access token to the SUBMIT_USER_PRE_CODE endpoint, with
 * ORDER_CONFIRM_INFO as the request constant.
 */
package com.elrorex.component.activity;

import android.app.Dialog;

import com.elrorex.base.DialogCallback;
import com.elrorex.base.InputDialog;
import com.elrorex.constant.ApiConstants;

import java.util.HashMap;

/**
 * 提交订单对话框处理监听器
 */
class OrderSubmitDialogListener implements DialogCallback {

    final OrderConfrimActivity activity;

    OrderSubmitDialogListener(OrderConfrimActivity orderconfirmactivity) {
        super();
        activity = orderconfirmactivity;
    }

    public void onClick(Dialog dialog, boolean b) {
        //将验证码放入键值对中，发起connect service请求
        if (b) {
            // Only a true flag builds and sends the request; false does nothing here.
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("accessToken",
                activity.getAccessToken());
            // The code text comes from InputDialog's static getInputText, not from the dialog
            // passed in.
            params.put("userPreCode",
                String.valueOf(InputDialog.getInputText()));
            activity.sendRequest(ApiConstants.SUBMIT_USER_PRE_CODE, params, ApiConstants.ORDER_CONFIRM_INFO);
        }
    }



}
