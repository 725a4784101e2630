/*
 * Base for fragments hosted by a BaseActivity. onCreateView caches the inflater, context and host.
 * JSON replies go through the host's checkResponse to the subclass's onSuccess or onError. A
 * refresh loop starts in onResume by posting message 1 to a FragmentHandler, which calls
 * onPeriodicRefresh and reposts every 3 seconds. onPause drops the pending message, and onDestroy
 * also nulls the handler, which ends the chain. User-visible hints drive onVisible (by default
 * onLoad) and onHidden.
 */
package com.elrorex.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrorex.constant.ApiConstants;
import com.elrorex.constant.MainTab;
import com.elrorex.common.widget.JsonCallback;
import com.elrorex.kpm.R;
import com.elrorex.utils.ViewUtils;

import org.json.JSONObject;

/**
 * Fragment父类
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener, JsonCallback {

	/**
	 * 线程handler
	 */
	@SuppressLint("HandlerLeak")
	protected Handler handler = new FragmentHandler(this);
	
	/**
	 * Package-visible so KeywordCallback can write the hot search keywords into it; createTopBar
	 * assigns it.
	 */
	AutoCompleteTextView searchInput;
	
	public Context context;
	
	/**
	 * Same object as context, cast in onCreateView and null before it, so requests and response
	 * checks need onCreateView to have run.
	 */
	public BaseActivity host;
	
	private ImageButton leftButton;
	
	protected LayoutInflater inflater;

	protected boolean userVisible;

	public <T extends View> T findView(final View source, final int id) {
		return ViewUtils.findView(source, id);
	}
	
	/**
	 * 构造头部布局
	 * 
	 * @param target 在这个布局之上添加
	 * @param next 目标布局 {@link MainTab}
	 */
	@Deprecated
	protected RelativeLayout createTopBar(RelativeLayout target, int next, Context context) {
		RelativeLayout topBar = (RelativeLayout)((Activity) context).getLayoutInflater().inflate(R.layout.base_fragment_topbar, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(50.0F));
		/**
		 * searchInput
		 */
		searchInput = (AutoCompleteTextView)topBar.findViewById(R.id.topbar_button_right);
		// Sizes come from screen width: at 1080 px the box is 918 px wide, the right icon 43 px
		// square, and the left icon spans x 20 to 97 at height 43.
		searchInput.setWidth((int)(KPMApplication.screenWidth * 0.85));//设置宽度
		int dp20 = (int)(KPMApplication.screenWidth *0.04);
		int dp30 = (int)(KPMApplication.screenWidth *0.09);
		Drawable search_icon = getResources().getDrawable(R.drawable.search_icon);
		search_icon.setBounds(0, 0, dp20, dp20);
		Drawable search_icon_left = getResources().getDrawable(R.drawable.search_icon_left);
		search_icon_left.setBounds(20, 0, dp30, dp20);
		searchInput.setCompoundDrawables(search_icon_left, null, search_icon, null);
		searchInput.setOnClickListener(this);
		/**
		 * 获取热搜关键词
		 */
		host.sendRequestWithCallback(ApiConstants.SEARCH_KEYWORD, null, ApiConstants.SEARCH_KEYWORD, new KeywordCallback(this));
		/**
		 * leftButton
		 */
		leftButton = (ImageButton)topBar.findViewById(R.id.topbar_button_left);
		leftButton.setOnClickListener(this);

		// COMMUNITY drops the left icon and button and widens the box to 90%. SHOPPINGCAR and
		// SPECIAL swap the search box for a fixed title. CENTER still adds the bar but hides it.
		// Any other tab shows the left button.
		if (next == MainTab.COMMUNITY.ordinal()) {
			searchInput.setCompoundDrawables(null, null, search_icon, null);
			searchInput.setWidth((int)(KPMApplication.screenWidth * 0.9));
			searchInput.setBackgroundColor(getResources().getColor(R.color.lightgray2));
			searchInput.setGravity(Gravity.LEFT);
			leftButton.setVisibility(View.GONE);
		} else if (next == MainTab.SHOPPINGCAR.ordinal()) {
			leftButton.setVisibility(View.GONE);
			searchInput.setVisibility(View.GONE);
			TextView txt = (TextView)topBar.findViewById(R.id.topbar_text_name);
			txt.setVisibility(View.VISIBLE);
			txt.setText(R.string.shoppingcar);
		} else if (next == MainTab.CENTER.ordinal()) {
			topBar.setVisibility(View.GONE);
		} else if (next == MainTab.SPECIAL.ordinal()) {
			leftButton.setVisibility(View.GONE);
			searchInput.setVisibility(View.GONE);
			TextView txt = (TextView)topBar.findViewById(R.id.topbar_text_name);
			txt.setVisibility(View.VISIBLE);
			txt.setText(R.string.special);
		} else {
			leftButton.setVisibility(View.VISIBLE);
		}
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		target.addView(topBar, params);
		return topBar;
	}

	@Override
	public void onClick(View v) {}

	protected void onLoad() {}

	protected void onVisible() {
		this.onLoad();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		this.inflater = inflater;
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);//input键盘开始不会自动弹出
		context = getActivity();
		// Throws ClassCastException if the hosting activity is not a BaseActivity.
		host = (BaseActivity)context;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		// 移除消息
		if (handler != null && handler.hasMessages(1)) {
			handler.removeMessages(1);
		}
		// With the handler null, FragmentHandler stops reposting, so a message already being
		// handled cannot restart the loop.
		handler = null;
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// Each time the fragment is shown it passes itself to the host's setCallback again;
			// nothing is done on hide.
			host.setCallback(this);
		}
	}

	@Override
	public void onPause() {
		// 移除消息
		if (handler != null && handler.hasMessages(1)) {
			handler.removeMessages(1);
		}
		super.onPause();
	}
	
	protected void onHidden() {
	}

	@Override
	public void onResponse(JSONObject payload, String tag) {
		try {
			// The host's checkResponse picks the branch. An exception from it or from either
			// subclass handler is printed and swallowed.
			if (host.checkResponse(payload)) {
				onSuccess(payload, tag);
			} else {
				onError(payload, tag);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onTabSelected(int newIndex) {
	}

	public abstract void onError(JSONObject payload, String tag);

	@Override
	public void onResume() {
		// 移除消息
		if (handler != null && handler.hasMessages(1)) {
			// Removing first keeps one pending message, so repeated resumes never stack parallel
			// 3-second loops.
			handler.removeMessages(1);
		}
		// 启动子循环
		if (handler != null) {
			handler.sendEmptyMessage(1);
		}
		super.onResume();
	}

	public abstract void onSuccess(JSONObject payload, String tag);

	/**
	 * 周期回调，由handler每3秒调用一次
	 */
	public void onPeriodicRefresh() {}

	@Override
	public void setUserVisibleHint(boolean hidden) {
		super.setUserVisibleHint(hidden);
		// The hint is re-read after super stores it, so true here means the fragment is visible.
		if (getUserVisibleHint()) {
			userVisible = true;
			onVisible();
		} else {
			userVisible = false;
			onHidden();
		}
	}

}
