/*
 * Builds a for-sale screen with a top bar and two swipeable tabs, the special-discount page and
 * the discount page. Each view creation rebuilds the page list, wraps it in a tab adapter using
 * the fragment manager given to the constructor, and binds the pager and indicator, starting at
 * tab 0. A page-change listener makes the selected page the host's request callback. This
 * fragment's own request callbacks do nothing.
 */
package com.elrorex.component.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrorex.base.BaseFragment;
import com.elrorex.component.adapter.TabFragmentAdapter;
import com.elrorex.component.customview.TabPageIndicator;
import com.elrorex.kpm.R;
import com.elrorex.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class ForSaleFragment extends BaseFragment {
	private ViewPager viewPager;
	private TabPageIndicator tabIndicator;
	private TabFragmentAdapter pagerAdapter;
	private FragmentManager fragmentManager;
    private List<Fragment> pageFragments = new ArrayList<Fragment>();

	@SuppressLint("ValidFragment")
	public ForSaleFragment(int aLayoutID, FragmentManager fragmentm) {
        this.fragmentManager = fragmentm;

    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
            android.os.Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.view_indicator_pager, container, false);// 关联到主内容容器
        RelativeLayout meLayout = (RelativeLayout) view.findViewById(R.id.top_bar);
        setupTopBar(meLayout);

        // The same list instance goes to the adapter and to TabPageChangeListener, so positions in
        // it are the positions the listener looks up.
        pageFragments.clear();
        pageFragments.add(new SpecialDiscountFragment(R.layout.fragment_base));
        pageFragments.add(new DiscountFragment(R.layout.fragment_base));
        tabIndicator = (TabPageIndicator) view.findViewById(R.id.fragment_indicator);
        viewPager = (ViewPager) view.findViewById(R.id.fragment_pager);

        //实例化适配器
        pagerAdapter = new TabFragmentAdapter(fragmentManager, getResources().getStringArray(R.array.forsaletabs), pageFragments);
        // Pages are rebuilt on every onCreateView, so the list holds only the current pages.
        pagerAdapter.notifyDataSetChanged();
        // The listener is set on the indicator, which is bound to the pager below; on selection it
        // makes that page the host's callback.
        tabIndicator.setOnPageChangeListener(new TabPageChangeListener(host, pageFragments));
        viewPager.setAdapter(pagerAdapter);
        // Binds the indicator to the pager and starts on the first entry, the special-discount
        // page.
        tabIndicator.setViewPager(viewPager, 0);
        return view;
    }

    private void setupTopBar(RelativeLayout top_bar) {

        // The right search field and the left back button are both hidden; the click listener is
        // still attached to the hidden search field.
        AutoCompleteTextView searchView = (AutoCompleteTextView) top_bar.findViewById(R.id.topbar_button_right);
        searchView.setVisibility(View.GONE);
        searchView.setOnClickListener(this);
        ImageButton back = (ImageButton) top_bar.findViewById(R.id.topbar_button_left);
        back.setVisibility(View.GONE);

        TextView titleView = (TextView) top_bar.findViewById(R.id.topbar_text_name);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.forsale);
        // Fixes the top bar at 50dp.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(50.0F));
        top_bar.setLayoutParams(params);

    }

    /**
     * Left empty; the pages handle their own replies once TabPageChangeListener installs them as
     * the host callback.
     */
    @Override
    public void onSuccess(JSONObject obj, String requestName) {

    }

    @Override
    public void onError(JSONObject obj, String requestName) {

    }
}
