/*
 * Shows the user's shared goods in two tabs hosted by a TabViewPager, one fragment per entry of
 * tabTitles. onCreate adds the fragments in the same order as the titles before calling setUp, so
 * fragment i appears under title i. The JSON callbacks do nothing here.
 */
package com.elrorex.component.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.elrorex.base.BaseActivity;
import com.elrorex.base.BaseFragment;
import com.elrorex.common.widget.JsonCallback;
import com.elrorex.component.customview.TabViewPager;
import com.elrorex.component.home.ShareStarMyProductFragment;
import com.elrorex.component.home.ShareStarProductFragment;
import com.elrorex.kpm.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShareStarMyGoodsActivity extends BaseActivity implements View.OnClickListener, JsonCallback {
    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_share_star_goods);
        setBackVisible(true);
        findView(R.id.base_head).setBackgroundColor(getResources().getColor(R.color.share_start_red));
        setHeadTitle(getString(R.string.star_my_share));
        fragments.add(new ShareStarMyProductFragment());
        fragments.add(new ShareStarProductFragment());
        tabPager = (TabViewPager) findView(R.id.cv_tp);
        tabPager.setUp(getClass(), fragments, tabTitles, null, 1, getSupportFragmentManager());
    }

    @Override
    public void onSuccess(JSONObject json, String tag) {

    }

    @Override
    public void onFailure(JSONObject json, String tag) {

    }

    @Override
    public void onClick(View v) {
        // Clicks are forwarded to callback, which is not assigned in this class; while it is null,
        // clicks are ignored.
        if (callback != null)
            callback.onClick(v);

    }
    private TabViewPager tabPager;
    /**
     * Initialised at construction, before onCreate runs, so the list already exists when the
     * fragments are added.
     */
    private List<BaseFragment> fragments=new ArrayList<BaseFragment>();
    private String[] tabTitles={"按商品","按顾客"};
}
