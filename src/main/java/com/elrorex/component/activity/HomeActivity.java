/*
 * Hosts the main screen: a bottom bar of five tab items whose view ids are their indexes 0 to 4,
 * each matched to a fragment in a SparseArray keyed by MainTab ordinal. onCreate builds the icons
 * and tab holders before initFragments wires up the bar, then shows the tab named by the
 * CURRENT_INDEX extra. A tab click hides the current fragment and adds or shows the chosen one,
 * while any other click is passed to the current fragment. Network results whose tag starts with
 * the QR code query prefix are handled here by scanned-code type, and all other results are passed
 * to the callback field.
 */
package com.elrorex.component.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;

import com.elrorex.base.ActivityStack;
import com.elrorex.base.BaseActivity;
import com.elrorex.base.BaseFragment;
import com.elrorex.base.KPMApplication;
import com.elrorex.component.home.ForSaleFragment;
import com.elrorex.component.home.HomeFragment;
import com.elrorex.component.home.PersonCenterFragment;
import com.elrorex.component.home.ProductSortFragment;
import com.elrorex.component.home.ShopCartFragment;
import com.elrorex.constant.ApiConstants;
import com.elrorex.constant.MainTab;
import com.elrorex.kpm.R;
import com.elrorex.utils.ExitHelper;
import com.elrorex.utils.ToastUtils;
import com.elrorex.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class HomeActivity extends BaseActivity implements OnClickListener {
	/**
	 * Goods id from the last scanned product code (type "01"); being static, it outlives this
	 * activity instance.
	 */
	public static String lastGoodsId = null;
	/**
	 * Filled by MainTab ordinal but looked up by tab view id, so each tab's position in the bar
	 * must equal its enum ordinal.
	 */
	private SparseArray<BaseFragment> fragments = new SparseArray<BaseFragment>();
	private LinearLayout bottomBar;
	private RelativeLayout mainLayout = null;
	/**
	 * Index of the tab whose fragment is showing, and also the key used to forward non-tab clicks.
	 */
	private int currentTab = 0;
	private List<HomeViewHolder> tabItems = new ArrayList<HomeViewHolder>();

	private String[] tabTitles;

	/**
	 * Indexed by tab position; its length of five sets how many tab holders onCreate builds and
	 * bounds every tab loop.
	 */
	public Bitmap[] normalIcons;
	private Bitmap[] selectedIcons;

	/**
	 * Switch tab
	 */
	private void switchTab(View v) {
		// Clicking the tab already showing does nothing. Otherwise the old fragment is hidden
		// rather than removed, so each fragment keeps its state across switches; the first visit
		// adds the target to frame_content and later visits only show it.
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		BaseFragment toFragment = fragments.get(v.getId());
		BaseFragment current = fragments.get(currentTab);
		if (currentTab != v.getId()) {
			currentTab = v.getId();
			// The loop calls updateTabIcons at most once, and only when the id lies in
			// 0..normalIcons.length-1.
			for (int i = 0; i < normalIcons.length; i++) {
				if (v.getId() == i) {
					updateTabIcons(i);
				}
			}
			if (!toFragment.isAdded()) {
				trans.hide(current).add(R.id.frame_content, toFragment).commit();
			} else {
				trans.hide(current).show(toFragment).commit();
			}
		}
	}

	/**
	 * Set bottom bar
	 */
	private void setupBottomBar(RelativeLayout tabContent, int currentTab, Bitmap[] normalIcon, Bitmap[] selectedIcon, OnClickListener tabClick) {
		// tabItems must already hold one holder per icon, since this reads tabItems.get(i) for
		// every index of normalIcon.
		bottomBar = (LinearLayout) tabContent.findViewById(R.id.home_buttom_bar);
		bottomBar.setBackgroundColor(getResources().getColor(R.color.bottom_nav));
		for (int i = 0; i < normalIcon.length; i++) {
			LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
			tabItems.get(i).titleView.setText(tabTitles[i]);
			// The view id doubles as the tab index that onClick and switchTab depend on.
			tabItems.get(i).itemView.setId(i);
			tabItems.get(i).itemView.setOnClickListener(tabClick);
			bottomBar.addView(tabItems.get(i).itemView, params);
			// The tab at index 1 is added but set to GONE, so it takes no share of the weighted
			// bar and can't be clicked.
			if (i == 1) {
				tabItems.get(i).itemView.setVisibility(View.GONE);
			}
		}
		// Highlights the tab that is passed in as currentTab.
		updateTabIcons(currentTab);
	}

	private void initFragments(int currentTab) {
		mainLayout = (RelativeLayout) findViewById(R.id.mianLayout);
		// The bar is set up before the fragments exist; it only needs the arrays and holders
		// filled in onCreate.
		setupBottomBar(mainLayout, currentTab, normalIcons, selectedIcons, this);
		fragments.put(MainTab.HOME.ordinal(), new HomeFragment(R.layout.fragment_base, getSupportFragmentManager()));
		fragments.put(MainTab.SPECIAL.ordinal(), new ForSaleFragment(R.layout.fragment_base, getSupportFragmentManager()));
		fragments.put(MainTab.COMMUNITY.ordinal(), new ProductSortFragment());
		fragments.put(MainTab.SHOPPINGCAR.ordinal(), new ShopCartFragment(R.layout.activity_shoppingcar));
		fragments.put(MainTab.CENTER.ordinal(), new PersonCenterFragment());
		// Stored so the first switchTab hides the fragment at this index.
		this.currentTab = currentTab;
	}

	private void updateTabIcons(int position) {
		for (int i = 0; i < normalIcons.length; i++) {
			if (i == position) {
				tabItems.get(i).titleView.setTextColor(getResources().getColor(R.color.btn_bye));
				tabItems.get(i).picView.setImageBitmap(selectedIcons[i]);
			} else {
				tabItems.get(i).titleView.setTextColor(Color.GRAY);
				tabItems.get(i).picView.setImageBitmap(normalIcons[i]);
			}
		}
	}

	/**
	 * Used only for the first fragment: replace puts it in frame_content, and switchTab's hide and
	 * show calls take over from there.
	 */
	private void showFragment(int position) {
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		trans.replace(R.id.frame_content, fragments.get(position));
		trans.commit();
	}

	private String scanResult;

	@Override
	public void onSuccess(JSONObject rootJson, String requestTag) {
		if (requestTag.startsWith(ApiConstants.QR_CODE_QUERY)) {
			try {
				// The scanned text follows the tag prefix plus one separator character, which is
				// skipped.
				scanResult = requestTag.substring(ApiConstants.QR_CODE_QUERY.length() + 1);
				JSONObject json = rootJson.getJSONObject("result");
				String type = json.getString("qrCodeType");
				// "00" opens the scanned text as a URI with ACTION_VIEW; "01" opens product detail
				// for goodID; "02" opens the coupons, or the login screen when not logged in. Any
				// other type only closes the loading view.
				if ("00".equals(type)) {
					Uri uri = Uri.parse(scanResult);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				} else if ("01".equals(type)) {
					String gid = json.getString("goodID");
					Bundle b = new Bundle();
					b.putString("IK_GOODS_ID", gid);
					b.putString("QR_Type", "Android-1");
					lastGoodsId = String.valueOf(gid);
					openActivity(ProductDetailActivity.class, b);
				} else if ("02".equals(type)) {
					if (isLoggedIn()) {
						openActivityPlain(MyCouponActivity.class);
					} else {
						ToastUtils.show(this, getString(R.string.messge_coupon_need_login));
						openActivityPlain(LoginActivity.class);
					}
				}

			} catch (Exception e) {
				// Any failure in the branch above, such as a missing field or no app able to view
				// the URI, shows the raw scanned text in a dialog with change id 1, which
				// onContentChange handles by copying.
				e.printStackTrace();
				showCustomDialog(getString(R.string.tip), String.format(getString(R.string.message_scan_result), scanResult), getString(R.string.copy),
						getString(R.string.cancel), 1);
			} finally {
				// Runs on every path, so the loading view closes whether or not parsing succeeded.
				dismissLoading();
			}
		} else {
			// Non-QR tags are passed on unchanged; with no callback set, the result is dropped.
			if (callback != null) {
				callback.onSuccess(rootJson, requestTag);
			}
		}
	}

	@Override
	public void onFailure(JSONObject errJson, String requestTag) {
		// A failed QR query only closes the loading view and shows no message.
		if (requestTag.startsWith(ApiConstants.QR_CODE_QUERY)) {
			dismissLoading();
		} else {
			if (callback != null) {
				callback.onError(errJson, requestTag);
			}
		}
	}

	@Override
	public void onContentChange(int changeId) {
		super.onContentChange(changeId);
		switch (changeId) {
			case 1:
				// Change id 1 comes from the scan-result dialog and copies scanResult to the
				// clipboard.
				ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(scanResult);
				ToastUtils.show(context, getString(R.string.message_copy_success));
				break;
		}
	}

	@Override
	public void onClick(View v) {
		// Any view with an id from 0 to 4 is treated as a tab, so other clickable views here need
		// ids outside that range.
		switch (v.getId()) {
			// bottom bar tabs use their index as view id
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
				switchTab(v);
				break;
			default:
				fragments.get(currentTab).onClick(v);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_home);
		// Titles are indexed like the icons, so the bottomBar array needs at least five entries.
		tabTitles = getResources().getStringArray(R.array.bottomBar);
		normalIcons = new Bitmap[5];
		normalIcons[0] = getBitmap(R.drawable.tab_icon_home);
		normalIcons[1] = getBitmap(R.drawable.tab_icon_act);
		normalIcons[2] = getBitmap(R.drawable.tab_icon_peo);
		normalIcons[3] = getBitmap(R.drawable.tab_icon_cart);
		normalIcons[4] = getBitmap(R.drawable.tab_icon_user);
		selectedIcons = new Bitmap[5];
		selectedIcons[0] = getBitmap(R.drawable.tab_icon_home_selected);
		selectedIcons[1] = getBitmap(R.drawable.tab_icon_act_selected);
		selectedIcons[2] = getBitmap(R.drawable.tab_icon_peo_selected);
		selectedIcons[3] = getBitmap(R.drawable.tab_icon_cart_selected);
		selectedIcons[4] = getBitmap(R.drawable.tab_icon_user_selected);
		// One holder per icon, built before initFragments because setupBottomBar reads them by
		// index.
		for (int i = 0; i < normalIcons.length; i++) {
			tabItems.add(new HomeViewHolder(this, View.inflate(this, R.layout.item_image_text_v, null)));
		}
		// Falls back to position 0 when the caller passes no index.
		int currentIndex = getIntent().getIntExtra("CURRENT_INDEX", 0);
		initFragments(currentIndex);
		showFragment(currentIndex);
		// Closes the splash and guide screens once home is up.
		finishActivity(LoadingADActivity.class);
		finishActivity(LoadingPagerActivity.class);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closing this screen ends the app: every activity on the stack is finished and the
		// process exits.
		ActivityStack.getInstance().finishAllExceptClass(null);
		System.exit(0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			// Back never pops this activity; ExitHelper handles it and the event is consumed.
			new ExitHelper().handleExit(getApplicationContext());
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards permission results to every attached fragment and skips null entries in the
		// manager's list.
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		if (fragments != null) {
			for (Fragment fragment : fragments) {
				if (fragment != null) {
					fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		ViewUtils.ignoreObject((Object) "onresume");
		// A pending appToken is used as a goods id: any open product detail is finished and a new
		// one opened for it. The token is cleared before opening, so each value opens the screen
		// once.
		if (KPMApplication.appToken != null) {
			ViewUtils.ignoreObject((Object) KPMApplication.appToken);
			Bundle b = new Bundle();
			b.putString("IK_GOODS_ID", KPMApplication.appToken);
			finishActivity(ProductDetailActivity.class);
			KPMApplication.appToken = null;
			openActivity(ProductDetailActivity.class, b);
		}
	}
}
