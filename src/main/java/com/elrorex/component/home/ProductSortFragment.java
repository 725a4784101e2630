/*
 * Shows a two-tab product browser: a category tab with first-level categories on the left and
 * their second-level categories on the right, and a brand tab with a brand list. On view creation
 * it requests the first-level categories and the brand data at once. onSuccess dispatches each
 * response by its action string and builds the matching list and adapter; the first-level response
 * in turn requests the second-level list for the selected category. Selection state lives in
 * selectedPosition, which CategoryAdapter and the listener classes read through package-private
 * fields. Every response, success or error, dismisses the host's loading indicator.
 */
package com.elrorex.component.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrorex.api.model.CategoryBrandModel;
import com.elrorex.api.model.CategoryFirstModel;
import com.elrorex.api.model.CategorySecondModel;
import com.elrorex.base.BaseFragment;
import com.elrorex.component.activity.SearchActivity;
import com.elrorex.component.adapter.BrandAdapter;
import com.elrorex.component.adapter.CategorySecondAdapter;
import com.elrorex.constant.ApiConstants;
import com.elrorex.constant.MainTab;
import com.elrorex.kpm.R;
import com.elrorex.request.CampaignRequests;
import com.elrorex.utils.ViewUtils;

import java.util.List;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class ProductSortFragment extends BaseFragment {


    private ListView leftListView;   // 第一级分类listView
    private ListView rightListView;  // 第二级分类listView（右侧）
    private ListView brandListView;  // 品牌列表
    /**
     * Index of the selected first-level row. It starts at 0 so the first category loads by
     * default, and CategoryAdapter reads it to highlight that row.
     */
    int selectedPosition = 0;
    private List<CategorySecondModel> secondClassList; // 第二级分类list
    private List<CategoryBrandModel> brandList;        // 品牌list
    private CategoryAdapter firstClassAdapter;  // 第一级分类List的Adapter
    private CategorySecondAdapter secondClassAdapter; // 分类二级list的adapter
    private BrandAdapter brandAdapter;         // 品牌adapter
    CategoryFirstModel selectedFirstClass;  // 适配器当前绑定的第一级分类
    List<CategoryFirstModel> firstClassList; // 第一级分类list
    /**
     * These four views are package-private so the tab click listeners can toggle their visibility
     * and styles.
     */
    LinearLayout sortLayout;
    LinearLayout brandLayout;
    TextView sortTab;
    TextView brandTab;
    private String selectedCategoryPicId;  // 选中的分类图片id
    private String selectedCategoryName ;  // 选中分类的名称

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.fragment_product_sort,container,false);
        rightListView   = (ListView) rootView.findViewById(R.id.right_listview);
        leftListView    = (ListView) rootView.findViewById(R.id.left_listview);
        brandListView   = (ListView) rootView.findViewById(R.id.brand_listview);
        sortLayout      = (LinearLayout)rootView.findViewById(R.id.sortView);
        brandLayout     = (LinearLayout)rootView.findViewById(R.id.brandView);
        sortTab         = (TextView)rootView.findViewById(R.id.sort);
        brandTab        = (TextView)rootView.findViewById(R.id.brand);
        // The category tab starts out styled as selected; after this, the tab listeners swap the
        // styles on each tap.
        sortTab.setTextColor(getResources().getColor(R.color.chinese_red));
        sortTab.setBackgroundResource(R.drawable.base_tabpager_indicator_selected);
        // 构建topbar
        RelativeLayout topBarLayout = (RelativeLayout) rootView.findViewById(R.id.top_bar);
        createTopBar(topBarLayout, MainTab.COMMUNITY.ordinal(), getActivity());
        // 请求第一级分类信息
        CampaignRequests.requestCampaignAll(host, ApiConstants.CATEGORY_FIRST,this);
        // 请求品牌信息
        CampaignRequests.requestCampaignSummary(host,ApiConstants.BRAND,this);
        // 初始化品牌Tab的点击事件
        brandTab.setOnClickListener(new BrandTabClickListener(this));
        // 初始化分类Tab的点击事件
        sortTab.setOnClickListener(new SortTabClickListener(this));
        return rootView;
    }

    /**
     * Tapping the row that is already selected only reassigns selectedPosition. For a new row, the
     * method empties the current second-level list at once so stale entries vanish while the
     * request runs. It records the category's name and picture id for the next second-level
     * adapter, requests that category's second-level list, and redraws the left list.
     */
    void selectFirstClass(View v, int position) {
        if (selectedPosition != position) {
            // secondClassList stays null until the first second-level response arrives, and the
            // adapter is created together with it, so both are skipped until then.
            if (secondClassList != null) {
                secondClassList.clear();
                secondClassAdapter.notifyDataSetChanged();
            }
            String firstClassId = firstClassList.get(position).getId();
            selectedCategoryName = firstClassList.get(position).getName();
            selectedCategoryPicId = firstClassList.get(position).getPicId();
            CampaignRequests.requestFirstClassCampaign(host,ApiConstants.SECOND_CLASS,firstClassId,this);
            firstClassAdapter.notifyDataSetChanged();
        }
        // This is assigned after notifyDataSetChanged, which only schedules the redraw, so the
        // rows are rebuilt with the new index.
        selectedPosition = position;
    }
    // 初始化一级分类列表，并请求选中分类的二级分类
    private void setupFirstClassList() {
        firstClassAdapter = new CategoryAdapter(this);
        leftListView.setAdapter(firstClassAdapter);
        leftListView.setDivider(null);
        // On first load selectedPosition is 0, so the first category's second-level list is
        // requested here. An empty firstClassList makes get(0) throw, and onSuccess catches and
        // prints that exception.
        if (selectedPosition == 0) {
            String firstClassId = firstClassList.get(0).getId();
            selectedCategoryName = firstClassList.get(0).getName();
            selectedCategoryPicId = firstClassList.get(0).getPicId();
            CampaignRequests.requestFirstClassCampaign(host,ApiConstants.SECOND_CLASS,firstClassId,this);
        }
        leftListView.setOnItemClickListener(new LeftItemClickListener(this));
    }

    // 品牌Tab
    public void setupBrandList(String serverAddress) {
        // Builds a new adapter on each call over brandList, and passes the serverAddress taken
        // from the brand response on to that adapter.
        brandAdapter = new BrandAdapter(host,brandList,serverAddress);
        brandListView.setAdapter(brandAdapter);
        brandListView.setDivider(null);

    }

    @Override
    public void onError(JSONObject jObject, String action) {
        // An error for any action only dismisses loading; the lists keep whatever they last
        // showed.
        host.dismissLoading();
    }

    @Override
    public void onSuccess(JSONObject jObject, String action) {
        // Each response is matched against the three actions. Any parsing or view exception is
        // printed, and the finally block still dismisses loading.
        try {
            // 第一级分类
            if (ApiConstants.CATEGORY_FIRST.equals(action)) {
                // 成功获取分类信息后，更新用户看到的页面
                JSONObject jResult = jObject.optJSONObject("result");
                // optJSONObject returns null when result is missing; the following optJSONArray
                // call then throws, and the catch below handles it.
                firstClassList = ViewUtils.parseJsonList(
                        jResult.optJSONArray("categoryInfo"),
                        CategoryFirstModel.class);
                setupFirstClassList();
            }
            // 第二级分类
            if (ApiConstants.SECOND_CLASS.equals(action)) {
                JSONObject jResult = jObject.optJSONObject("result");
                secondClassList = ViewUtils.parseJsonList(
                        jResult.optJSONArray("secondClassInfo"),
                        CategorySecondModel.class);
                // A new adapter is built for each response, carrying the category name and picture
                // id that were stored when the request was sent.
                setupSecondClassList();
                secondClassAdapter.notifyDataSetChanged();
            }
            // 品牌
            if(ApiConstants.BRAND.equals(action)) {
                JSONObject jResult = jObject.optJSONObject("result");
                String serverAddress = jResult.optString("serverAddress");
                // Brands are read from the categoryInfo array of the brand response, the same key
                // name used by the first-level response.
                brandList = ViewUtils.parseJsonList(
                        jResult.optJSONArray("categoryInfo"),
                        CategoryBrandModel.class);
                setupBrandList(serverAddress);
                brandAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            host.dismissLoading();
        }
    }

    public void setupSecondClassList() {
        // Needs secondClassList, selectedCategoryName and selectedCategoryPicId to be set already;
        // selectFirstClass or setupFirstClassList supply the latter two.
        secondClassAdapter = new CategorySecondAdapter(host,secondClassList,selectedCategoryName,selectedCategoryPicId);
        rightListView.setAdapter(secondClassAdapter);
        rightListView.setDivider(null);
    }

    @Override
    public void onClick(View v) {
        // Only the top bar's right button is handled; it opens the search screen with a
        // slide-in-from-right transition.
        switch (v.getId()) {
            case R.id.topbar_button_right:
                host.openActivityPlain(SearchActivity.class);
                host.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
        }
    }

}
