/*
 * Paged list of share-star rebate products, with a bottom bar showing a total taken from each
 * response. The first page is requested when the view is created. Each successful page is appended
 * to goodList, which backs the adapter, and pageIndex advances, so pulling up fetches the next
 * page. Pulling down clears the list, removes the end markers and starts again from page 1. When
 * the server marks the last page, the code adds a no-data header and hides the bar if nothing was
 * loaded at all, otherwise adds a no-more footer, and turns footer loading off either way.
 */
package com.elrorex.component.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elrorex.api.model.DisGoodModel;
import com.elrorex.base.BaseFragment;
import com.elrorex.common.widget.JsonCallback;
import com.elrorex.component.adapter.ShareStarRightAdapter;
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
 * 分享之星返利商品列表
 */
public class ShareStarProductFragment extends BaseFragment implements View.OnClickListener,
        com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView>,JsonCallback {

    private PullToRefreshListView listView;//商品列表
    private ShareStarRightAdapter productAdapter;//数据
    private ArrayList<DisGoodModel> goodList;
    private LinearLayout contentLayout;//内容区
    /**
     * Next page to request, counted from 1. It advances only after a parsed success, so a failed
     * page is requested again on the next pull.
     */
    int pageIndex = 1;
    /**
     * The footer and header are created lazily on the first last-page response, then reused, and
     * removed again on pull-down.
     */
    private View footerView;
    private View headerView;
    /**
     * Made visible on every successful page and hidden when the list ends with no items.
     */
    private View rebateBar;
    private TextView rebateText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        //listview
        View view = inflater.inflate(R.layout.activity_share_star_product,null);
        rebateBar = findView(view,R.id.rl_bottom);
        rebateText = (TextView) findView(view,R.id.tv_rebate);
        contentLayout = (LinearLayout) findView(view,R.id.ll_content_main);
        View v =ViewFactory.createTopableListViewNoTop(host);
        contentLayout.addView(v);
        // The factory returns a wrapper view whose tag holds the pull-to-refresh list.
        listView = (PullToRefreshListView) v.getTag();
        // goodList is created once here; after that it is only cleared or appended to.
        goodList=new ArrayList<DisGoodModel>();
        productAdapter=new ShareStarRightAdapter(host,goodList);
        listView.setAdapter(productAdapter);
        listView.setBackgroundColor(getResources().getColor(R.color.content_bg_color));
        listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setNeedFootLoaing(true);
        listView.setPadding(10, 0, 10, 0);
        ((ListView)listView.getRefreshableView()).setDivider(null);
        listView.setOnRefreshListener(this);
        ShareStarRequests.requestCartPage(host, ApiConstants.SHARE_STAR_PRODUCT,pageIndex,this);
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
        ShareStarRequests.requestCartPage(host, ApiConstants.SHARE_STAR_PRODUCT,pageIndex,this);
    }

    // 上拉加载下一页
    @Override
    public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        // Requests pageIndex, which already points past the last page that loaded.
        ShareStarRequests.requestCartPage(host, ApiConstants.SHARE_STAR_PRODUCT,pageIndex,this);
    }

    @Override
    public void onError(JSONObject jObject, String action) {
        if(ApiConstants.SHARE_STAR_PRODUCT.equals(action)){
            // Only a failed first page shows a retry dialog, built with RetryClickListener2 and
            // this fragment; a failed later page only stops loading. The refresh indicator stops
            // either way.
            if(pageIndex == 1){
                host.showErrorDialog(new RetryClickListener2(this), null, jObject, true);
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
            if (ApiConstants.SHARE_STAR_PRODUCT.equals(action)) {
                JSONObject jResult = jObject.getJSONObject("result");
                // An endFlg of "0" marks the last page, and any other value means more may follow.
                // getString throws if the field is missing, which skips the rest of this block.
                boolean endFlg = (jResult.getString("endFlg").equals("0"));
                ViewUtils.setVisible(rebateBar);
                // Each page overwrites the total with its own disCountSum, so the bar shows the
                // value from the latest response.
                rebateText.setText(jResult.getString("disCountSum"));
                JSONArray jsonArray = jResult.getJSONArray("distDetailInfo");
                List<DisGoodModel> list = ViewUtils.parseJsonList(jsonArray,DisGoodModel.class);
                goodList.addAll(list);
                // For example, an empty last page with nothing loaded before it shows the no-data
                // header and hides the rebate bar, while a last page after 12 items shows the
                // no-more footer and keeps the bar.
                if(endFlg&&goodList.size()==0){
                    if(headerView==null){
                        headerView = ViewFactory.createDatalessView(host,R.drawable.less_share,R.string.less_share);
                        headerView.setBackgroundColor(Color.TRANSPARENT);
                    }
                    listView.setNeedFootLoaing(false);
                    ((ListView)listView.getRefreshableView()).addHeaderView(headerView, null, false);
                    ViewUtils.setGone(rebateBar);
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
    }

}
