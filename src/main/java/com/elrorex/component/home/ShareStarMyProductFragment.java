/*
 * Paged list of share-star products. The first page is requested when the view is created. Each
 * successful response appends its items to goodList, which backs the adapter, and advances
 * pageIndex, so pulling up fetches the next page. Pulling down clears the list, removes the end
 * markers and starts again from page 1. When the server marks the last page, the code adds a
 * no-data header if nothing was loaded at all, otherwise a no-more footer, and turns footer
 * loading off. A failed first page shows an error dialog whose retry requests the current page
 * again.
 */
package com.elrorex.component.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elrorex.api.model.DisGoodModel;
import com.elrorex.base.BaseFragment;
import com.elrorex.common.widget.JsonCallback;
import com.elrorex.component.adapter.ShareStarLeftAdapter;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.request.ShareStarRequests;
import com.elrorex.utils.ViewFactory;
import com.elrorex.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分享之星商品列表
 *
 */
public class ShareStarMyProductFragment extends BaseFragment implements View.OnClickListener,
        com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView>,JsonCallback {

    private PullToRefreshListView listView;//商品列表
    private ShareStarLeftAdapter productAdapter;//数据
    private ArrayList<DisGoodModel> goodList;
    private LinearLayout contentLayout;//内容区
    /**
     * Next page to request, counted from 1, and package-private so RetryClickListener can read it.
     * It advances only on a parsed success, so a failed page is requested again.
     */
    int pageIndex = 1;
    /**
     * The footer and header are created lazily on the first last-page response, then reused, and
     * removed again on pull-down.
     */
    private View footerView;
    private View headerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        //listview
        View view = View.inflate(host,R.layout.activity_share_star_my_product,null);
        contentLayout = (LinearLayout) findView(view,R.id.ll_content_main);
        View v =ViewFactory.createTopableListViewNoTop(host);
        contentLayout.addView(v);
        // The factory returns a wrapper view whose tag holds the pull-to-refresh list.
        listView = (PullToRefreshListView) v.getTag();
        // goodList is created once here; after that it is only cleared or appended to.
        goodList=new ArrayList<DisGoodModel>();
        productAdapter=new ShareStarLeftAdapter(host,goodList);
        listView.setAdapter(productAdapter);
        listView.setBackgroundColor(getResources().getColor(R.color.content_bg_color));
        listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setNeedFootLoaing(true);
        listView.setPadding(10, 0, 10, 0);
        ((ListView)listView.getRefreshableView()).setDivider(null);
        listView.setOnRefreshListener(this);
        ShareStarRequests.requestAccountPageWithCallback(host, ApiConstants.SHARE_STAR_MY_PRODUCT,pageIndex,this);
        return view;
    }

    // 下拉刷新
    @Override
    public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        // Footer loading is turned back on because the last-page branch turned it off. The end
        // markers are removed because the new first page may add them again.
        listView.setNeedFootLoaing(true);
        goodList.clear();
        productAdapter.notifyDataSetChanged();
        pageIndex = 1;
        refreshView.getRefreshableView().removeFooterView(footerView);
        refreshView.getRefreshableView().removeHeaderView(headerView);
        ShareStarRequests.requestAccountPageWithCallback(host, ApiConstants.SHARE_STAR_MY_PRODUCT,pageIndex,this);
    }

    // 上拉加载下一页
    @Override
    public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        // Requests pageIndex, which already points past the last page that loaded.
        ShareStarRequests.requestAccountPageWithCallback(host, ApiConstants.SHARE_STAR_MY_PRODUCT,pageIndex,this);
    }

    @Override
    public void onError(JSONObject jObject, String action) {
        if(ApiConstants.SHARE_STAR_MY_PRODUCT.equals(action)){
            // Only a failed first page shows the retry dialog; a failed later page just stops
            // loading and keeps the items already shown. The refresh indicator stops either way.
            if(pageIndex == 1){
                host.showErrorDialog(new RetryClickListener(this), null, jObject, true);
            }else{
                host.dismissLoading();
            }
        }else{
            host.dismissLoading();
        }
        listView.onRefreshComplete();
    }

    @Override
    public void onSuccess(JSONObject jObject, String action) {
        try {
            if (ApiConstants.SHARE_STAR_MY_PRODUCT.equals(action)) {
                JSONObject jResult = jObject.getJSONObject("result");
                // An endFlg of "0" marks the last page, and any other value means more may follow.
                // getString throws if the field is missing, which skips the rest of this block.
                boolean endFlg = (jResult.getString("endFlg").equals("0"));
                JSONArray jsonArray = jResult.getJSONArray("distriInfo");
                List<DisGoodModel> list = ViewUtils.parseJsonList(jsonArray,DisGoodModel.class);
                goodList.addAll(list);
                // For example, a last page with no items and nothing loaded before it shows the
                // no-data header, while a last page after 25 loaded items shows the no-more footer
                // instead.
                if(endFlg&&goodList.size()==0){
                    if(headerView==null){
                        headerView = ViewFactory.createDatalessView(host,R.drawable.less_share,R.string.less_share);
                        headerView.setBackgroundColor(Color.TRANSPARENT);
                    }
                    listView.setNeedFootLoaing(false);
                    ((ListView)listView.getRefreshableView()).addHeaderView(headerView, null, false);
                }else if(endFlg){
                    if(footerView==null){
                        footerView = ViewFactory.createNoMoreTextView(host);
                    }
                    listView.setNeedFootLoaing(false);
                    ((ListView)listView.getRefreshableView()).addFooterView(footerView, null, false);
                }
                productAdapter.notifyDataSetChanged();
                // Advanced only after a page has been parsed; an exception above leaves it
                // unchanged.
                pageIndex++;
            }
        }catch (Exception e){

        }finally {
            // Loading and the refresh indicator are stopped whatever happened above, including
            // when the catch ignores an exception.
            host.dismissLoading();
            listView.onRefreshComplete();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
        }
    }

}
