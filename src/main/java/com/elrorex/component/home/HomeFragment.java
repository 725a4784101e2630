/*
 * Builds the home screen as a tab strip over a ViewPager: a fixed first page, then one page per
 * category decoded from the host's category JSON, with tab titles and remarks filled alongside.
 * The left top-bar button opens a QR scanner, asking for camera permission first on Android M and
 * later (request code 104), and a successful scan result is sent to PictureRequests.shareQrCode
 * with the user's access token. The right button opens search, and any other clicked view opens
 * the product list. API callbacks are empty here.
 */
package com.elrorex.component.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elrorex.base.BaseFragment;
import com.elrorex.component.activity.ProductListActivity;
import com.elrorex.component.activity.SearchActivity;
import com.elrorex.component.adapter.TabFragmentAdapter;
import com.elrorex.component.customview.TabPageIndicator1;
import com.elrorex.constant.ApiConstants;
import com.elrorex.constant.MainTab;
import com.elrorex.kpm.R;
import com.elrorex.other.zxing.activity.CaptureActivity;
import com.elrorex.request.PictureRequests;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class HomeFragment extends BaseFragment {
    private TabFragmentAdapter pagerAdapter;
    /**
     * Pages in tab order: index 0 is the top page, then one HomeFragment3 per category; this list
     * is the one handed to both the adapter and the page-change listener.
     */
    List<Fragment> pageFragments = new ArrayList<Fragment>();
    /**
     * Passed in through the constructor and used to build the pager adapter; the fragment does not
     * obtain its own manager for the pager.
     */
    private FragmentManager fragmentManager;

    @SuppressLint("ValidFragment")
    public HomeFragment(int tab, FragmentManager manager) {
        super();
        fragmentManager = manager;
    }

    private TabPageIndicator1 tabIndicator;
    private ViewPager viewPager;
    AutoCompleteTextView searchInput2;

    private void openScanner() {
        startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 0);
    }

    @Override
    public void onError(JSONObject json, String apiName) {

    }

    @Override
    public void onSuccess(JSONObject json, String apiName) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked: any RESULT_OK result is read as a scan, taking the
        // scanned text from the "result" extra and sending it with the access token, tagged
        // SHARE_QR_CODE.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            String url = bundle.getString("result");
            PictureRequests.shareQrCode(host.getAccessToken(), url, host, ApiConstants.SHARE_QR_CODE);

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_button_left:
                // Runtime permissions exist only from API 23; below that the camera permission is
                // granted at install, so the scanner opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        // Code 104 is matched in onRequestPermissionsResult, which opens the
                        // scanner once access is granted.
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 104);
                    } else {
                        openScanner();
                    }
                } else {
                    openScanner();
                }
                break;
            case R.id.topbar_button_right:
                host.openActivityPlain(SearchActivity.class);
                // Called right after starting the activity so the new search screen slides in from
                // the right and the current one out to the left.
                host.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            default:
                host.openActivityPlain(ProductListActivity.class);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.view_indicator_pager, container, false);
        RelativeLayout topBar = (RelativeLayout) view.findViewById(R.id.top_bar);
        topBar.setBackgroundColor(getResources().getColor(R.color.clear));
        // createTopBar builds the home variant of the bar; its right button is read back as an
        // AutoCompleteTextView.
        RelativeLayout topBar2 = createTopBar(topBar, MainTab.HOME.ordinal(), getActivity());
        searchInput2 = (AutoCompleteTextView) topBar2.findViewById(R.id.topbar_button_right);
        // The list is a field that outlives the view, so it is emptied here; without this, each
        // recreated view would stack a second set of pages.
        pageFragments.clear();
        HomeFragment2 fragment = new HomeFragment2(R.layout.fragment_base);
        pageFragments.add(fragment);
        List<String> titles = new ArrayList<String>();
        titles.add(host.getString(R.string.top));
        // remarks is filled in the same order as titles: one entry for the top tab, then the
        // "remark" of each category.
        remarks.add(host.getString(R.string.popularJP));
        try{
        // If the category string is not a JSON array, only the top tab is built. Each category
        // page is constructed before anything is added, so a non-object entry at index 2, for
        // example, stops the loop with pages 0 and 1 kept and titles, remarks and pages still in
        // step; optString yields an empty string for a missing key instead of throwing.
        JSONArray categories = new JSONArray(host.getCategory());
        for (int i = 0; i < categories.length(); i++) {
            HomeFragment3 categoryPage = new HomeFragment3(R.layout.fragment_base, categories.getJSONObject(i).optString("id"), categories.getJSONObject(i).optString("name"));
            titles.add(categories.getJSONObject(i).optString("name"));
            remarks.add(categories.getJSONObject(i).optString("remark"));
            pageFragments.add(categoryPage);
        }}catch (Exception e){
            e.printStackTrace();
        }
        tabIndicator = (TabPageIndicator1) view.findViewById(R.id.fragment_indicator);
        viewPager = (ViewPager) view.findViewById(R.id.fragment_pager);
        // The pager is given an id derived from this class's hash code before the adapter is
        // attached.
        viewPager.setId(getClass().hashCode());
        // Titles and pages are built in the same loop, so the title array and page list have the
        // same length and order.
        pagerAdapter = new TabFragmentAdapter(this.fragmentManager, titles.toArray(new String[0]), pageFragments);
        pagerAdapter.notifyDataSetChanged();
        tabIndicator.setOnPageChangeListener(new TabPageChangeListener(host, pageFragments));
        // Keeps one page on each side of the current one alive while swiping.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        // Binds the indicator to the pager and starts on tab 0, the top page.
        tabIndicator.setViewPager(viewPager, 0);
        return view;
    }

    /**
     * Static, so it is shared by every instance and outlives this fragment and its views.
     */
    public static List<String> remarks = new ArrayList<String>();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 104) {                // camera permission for the scanner
            // An empty grant array counts as a denial; the user then gets a short toast instead of
            // the scanner.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openScanner();
            } else {
                Toast.makeText(host.getApplicationContext(), "请手动开启相机权限", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
