/*
 * Input dialog with a text field, title and submit and cancel buttons. Values come from the
 * constructor or setTitle and are applied to the views in onCreate, and button taps report to a
 * DialogCallback. The text field is held in a static, so getInputText reads whichever dialog was
 * created last.
 */
package com.elrorex.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrorex.kpm.R;

/**
 * 公共dialog
 */
public class InputDialog extends Dialog implements android.view.View.OnClickListener {

	private Context context;

	private DialogCallback callback;

	private static EditText contentInput;

	private TextView titleView;

	private TextView submitView;

	private String submitLabel;

	private TextView cancelView;

	private String cancelLabel;

	private String titleText;

	private String content;

	/**
	 * 获取输入框内容
	 */
	public static String getInputText() {
		// Throws NullPointerException until some InputDialog has run onCreate, because the static
		// field is still null.
		return contentInput.getText().toString();
	}

    /**
     * 初始化界面控件的显示数据
     */
    private void initViews() {

    	contentInput= (EditText) findViewById(R.id.content);
    	
		titleView = (TextView) findViewById(R.id.title);

		submitView = (TextView) findViewById(R.id.submit);
		submitView.setOnClickListener(this);

		cancelView = (TextView) findViewById(R.id.cancel);
		cancelView.setOnClickListener(this);

		contentInput.setText(content);
		
		// Empty or null labels keep the texts from the layout.
		if (!TextUtils.isEmpty(submitLabel)) {
			submitView.setText(submitLabel);
		}
		
		if (!TextUtils.isEmpty(cancelLabel)) {
			cancelView.setText(cancelLabel);
		}
		
		if (!TextUtils.isEmpty(titleText)) {
			titleView.setText(titleText);
		}
	}

	public InputDialog(Context context, int theme, String content, DialogCallback callback) {
		super(context, theme);
		this.context = context;
		this.content = content;
		this.callback = callback;
	}

	/**
	 * Call before the dialog is first shown; initViews reads the title only once, in onCreate.
	 */
	public InputDialog setTitle(String titleText) {
		this.titleText = titleText;
		return this;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.cancel:
			if (callback != null) {
				callback.onClick(this, false);
			}
			dismiss();
			break;
		case R.id.submit:
			// Submit does not dismiss, so the callback has to close the dialog, for instance after
			// checking the input.
			if (callback != null) {
				callback.onClick(this, true);
			}
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_commom);
		setCanceledOnTouchOutside(false);// 禁止点击边框消失
		initViews();
	}

}
