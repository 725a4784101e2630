/*
 * Builds a category home page inside a pull-to-refresh scroll view: a banner pager with dots at
 * the top, then goods in two-column rows, loaded page by page. Loading is chained through
 * handleResponse by request tag. The response to the request tagged "3" triggers a category-info
 * request. The first category entry supplies the banners and then the first goods page. Later
 * pages arrive from pull-up under goodsPageTag. Success and error responses take the same path.
 * Pull-down resets flags, lists and rows and restarts at category info.
 */
package com.elrorex.component.home;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.elrorex.api.model.AdvertItem;
import com.elrorex.api.model.AppBannerModel;
import com.elrorex.api.model.CategoryInfo;
import com.elrorex.api.model.PopularGoods;
import com.elrorex.api.param.GoodsListSearchParam;
import com.elrorex.base.BaseFragment;
import com.elrorex.component.adapter.ViewListPagerAdapter;
import com.elrorex.component.activity.ProductDetailActivity;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.request.GoodsListRequests;
import com.elrorex.utils.FormatUtils;
import com.elrorex.utils.PullRefreshHelper;
import com.elrorex.utils.ViewFactory;
import com.elrorex.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// 首页列表
@SuppressLint("ValidFragment")
public class HomeFragment3 extends BaseFragment
        implements ViewPager.OnPageChangeListener, View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2<ScrollView> {

    /**
     * 双排商品图片尺寸的除数
     */
    private double columnCount = 2.0;

    private double imageListRatio = 2.0;

    /**
     * 主体内容布局
     */
    private LinearLayout contentLayout;
    /**
     * Child of contentLayout holding the advert view. It stays as child 0, and pull-down removes
     * everything after it.
     */
    private LinearLayout scrollContentLayout;

    private PullToRefreshScrollView pullToRefreshScroll;
    private View rootView;

    // 创建广告 视图
    View advertView;

    // 广告的ViewPager
    private ViewPager advertPager;

    private boolean bannerReady = false;

    /**
     * While true, showGoodsPage is skipped for responses tagged GOODS_LIST; pull-down sets it back
     * to false.
     */
    boolean goodsLoaded = false;

    /**
     * Set in the first onCreateView; loadIfVisible requires it.
     */
    private boolean viewReady = false;// 视图是否被创建

    private View footerView;

    private RelativeLayout headerLayout;

    // 广告中的页面视图
    private List<View> pageViews = new ArrayList<View>();

    // 广告中的小点
    private LinearLayout dotsLayout;
    private List<ImageView> dotImages = new ArrayList<ImageView>();

    // 广告页面的适配器
    private ViewListPagerAdapter adPagerAdapter;

    private int advertCount = 0;

    /**
     * Holds one AdvertItem per banner, in the same order as advertViews; its size sets where
     * auto-scroll wraps in onPeriodicRefresh.
     */
    private List<AdvertItem> listAd = new ArrayList<AdvertItem>();

    private List<int[]> itemSizeList = new ArrayList<int[]>();
    /**
     * The display height is divided by this to give the pager height, e.g. 1280 / 2.14 gives 598
     * px.
     */
    private double advertRatio = 2.14;

    private int layoutId;

    private String categoryId;

    private String categoryName;

    /**
     * 首页商品列表页码
     */
    private int pageIndex = 1;

    /**
     * 首页商品列表总页码
     */
    private int totalPages;

    /**
     * 标志是否所有商品已加载完，无需上拉加载
     */
    private boolean noMoreGoods = false;

    /**
     * layoutId is inflated as the root and must contain meLayout. categoryId is sent as the
     * category in every request.
     */
    @SuppressLint("ValidFragment")
    public HomeFragment3(int layoutId,
                         String categoryId, String categoryName) {
        this.layoutId = layoutId;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    /**
     * 创建主体内容布局
     */
    private void initContent(RelativeLayout meLayout) {
        // 添加下拉刷新内容布局
        contentLayout = PullRefreshHelper.createRefreshContent(meLayout, null, this,
                PullToRefreshBase.Mode.PULL_FROM_START, true);
        // 下拉加载更多商品
        pullToRefreshScroll = (PullToRefreshScrollView) host
                .findViewIn(meLayout, R.id.custom_scrollview);
        // Footer loading is switched off in showGoodsPage after the last page and back on by
        // pull-down.
        pullToRefreshScroll.setNeedFootLoaing(true);
        // pullToRefreshScrollView将布局包裹
        scrollContentLayout = new LinearLayout(getActivity());
        // The advert view is added here once; setupBanners later updates it in place through
        // createAdvertView.
        scrollContentLayout.addView(createAdvertView());

        contentLayout.addView(scrollContentLayout);
    }

    /**
     * @param goods1    图片嵌套数据集
     * @param goods2    图片嵌套数据集
     * @param nFlagLine 控制背景颜色
     */
    private void addGoodsRow(PopularGoods goods1, PopularGoods goods2,
                             int nFlagLine) {
        // Builds one item_2columns row and appends it to contentLayout; goods2 is null for the
        // last item of an odd-length page.
        try {
            View v = getActivity().getLayoutInflater().inflate(
                    R.layout.item_2columns, null);

            v.setOnClickListener(this);
            // 是否首次创建标识符
            if (!goodsShown) {
                goodsShown = true;
            }

            // 拼接详情Url的参数ID
            TextView tvId = (TextView) v.findViewById(R.id.tv_id_left);
            // The goods id is kept as the text of a TextView, which the click listener reads when
            // tapped.
            tvId.setText(goods1.getGoodsId());

            // RelativeLayout 父布局
            RelativeLayout leftLayout = (RelativeLayout) v
                    .findViewById(R.id.rl_left);
            // 左边点击事件Listener
            leftLayout.setOnClickListener(new LeftGoodsClickListener(this, tvId));

            // 左边商品图片
            ImageView ivLeft = (ImageView) v.findViewById(R.id.iv_left);

            // 根据设备的尺寸，设置图片控件的尺寸
            RelativeLayout.LayoutParams leftParaImg1 = new RelativeLayout.LayoutParams(
                    (int) ((host.getDisplayWidth() - 66) / columnCount),
                    (int) ((host.getDisplayWidth() - 66) / columnCount));
            // Square image side is (display width - 66) / columnCount, e.g. (720 - 66) / 2 = 327
            // px.
            ivLeft.setLayoutParams(leftParaImg1);
            // 加载显示图片数据
            host.getImageLoader().displayImage(goods1.getGoodsImg(), ivLeft,
                    host.getDisplayOptions());
            // nFlagLine is the left item's index in the page. When nFlagLine % 4 == 2 (rows
            // starting at 2, 6, 10) the left image gets goods_background2 and the right one
            // goods_background1. Otherwise it is the reverse, so the colours alternate from row to
            // row.
            if ((nFlagLine % 4) == 2) {
                ivLeft.setBackgroundColor(headerLayout.getResources().getColor(
                        R.color.goods_background2));
            } else {
                ivLeft.setBackgroundColor(headerLayout.getResources().getColor(
                        R.color.goods_background1));
            }
            ((TextView) v.findViewById(R.id.tv_name_left)).setText(goods1
                    .getGoodsName());
            ((TextView) v.findViewById(R.id.tv_ename_left)).setText(goods1
                    .getGoodsDiscription());
            ((TextView) v.findViewById(R.id.tv_now_price_left))
                    .setText(FormatUtils.stripTrailingZeros(goods1
                            .getGoodsNowPrice()));
            TextView tx = ((TextView) v.findViewById(R.id.tv_market_price_left));
            tx.setText(FormatUtils.stripTrailingZeros(goods1
                    .getGoodsMarketPrice()));
            // 添加删除线
            tx.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            RelativeLayout rightLayout = (RelativeLayout) v
                    .findViewById(R.id.rl_right);
            // Hiding with INVISIBLE rather than GONE keeps the right cell's space, so the left
            // cell keeps its width.
            if (null != goods2) {
                TextView tvId2 = (TextView) v.findViewById(R.id.tv_id_right);
                tvId2.setText(goods2.getGoodsId());// 右边的ID

                rightLayout.setOnClickListener(new RightGoodsClickListener(this, tvId2));

                ImageView ivRight = (ImageView) v.findViewById(R.id.iv_right);
                // 设置图片的大小
                RelativeLayout.LayoutParams leftParaImg2 = new RelativeLayout.LayoutParams(
                        (int) ((host.getDisplayWidth() - 66) / columnCount),
                        (int) ((host.getDisplayWidth() - 66) / columnCount));
                ivRight.setLayoutParams(leftParaImg2);
                host.getImageLoader().displayImage(goods2.getGoodsImg(),
                        ivRight, host.getDisplayOptions());
                if ((nFlagLine % 4) == 2) {
                    ivRight.setBackgroundColor(headerLayout.getResources()
                            .getColor(R.color.goods_background1));
                } else {
                    ivRight.setBackgroundColor(headerLayout.getResources()
                            .getColor(R.color.goods_background2));
                }

                ((TextView) v.findViewById(R.id.tv_name_right)).setText(goods2
                        .getGoodsName());
                ((TextView) v.findViewById(R.id.tv_ename_right)).setText(goods2
                        .getGoodsDiscription());
                ((TextView) v.findViewById(R.id.tv_now_price_right))
                        .setText(FormatUtils.stripTrailingZeros(goods2
                                .getGoodsNowPrice()));
                TextView tx2 = ((TextView) v
                        .findViewById(R.id.tv_market_price_right));
                tx2.setText(FormatUtils.stripTrailingZeros(goods2
                        .getGoodsMarketPrice()));
                // 添加删除线
                tx2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                // 如果有奇数，那么右边的要隐藏
                rightLayout.setVisibility(View.INVISIBLE);
            }

            contentLayout.addView(v);

            // Loading is dismissed after each row, and also on failure, so the indicator goes away
            // once the first row is built.
            host.dismissLoading();

        } catch (Exception ex) {
            ex.printStackTrace();
            host.dismissLoading();
        }
    }

    // 打开商品详情
    void openGoodsDetail(String goodsId) {
        // Opens product detail with the id under IK_GOODS_ID, the same key the banner listener
        // uses for 5-character links.
        Bundle param = new Bundle();
        param.putString("IK_GOODS_ID", goodsId);
        host.openActivity(ProductDetailActivity.class, param);
    }

    // 设置广告中的View
    private void setupBanners(List<AppBannerModel> banners) {
        // Appends an AdvertItem to listAd and a page view to advertViews for each banner;
        // nothing is cleared here. An empty list adds no pages.
        int bannerCount = banners.size();
        // newAdvList holds only this call's items, so only the new pages are inflated while listAd
        // keeps the earlier ones.
        List<AdvertItem> newAdvList = new ArrayList<AdvertItem>();
        for (int i = 0; i < bannerCount; i++) {
            AdvertItem advertItem = new AdvertItem();
            AppBannerModel banner = banners.get(i);
            advertItem.url = banner.getUrl();
            advertItem.id = banner.getId();
            advertItem.picUrl = banner.getPicUrl();
            advertItem.title = null;
            advertItem.setLink(banner.getUrl());

            listAd.add(advertItem);
            newAdvList.add(advertItem);
        }

        int newItemCount = newAdvList.size();
        for (int i = 0; i < newItemCount; i++) {
            AdvertItem entity = newAdvList.get(i);
            View adView = inflater.inflate(R.layout.image_advert, null);
            ImageView adImage = (ImageView) host.findViewIn(adView,
                    R.id.vp_1);
            adImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            host.getImageLoader().displayImage(entity.picUrl, adImage);
            advertViews.add(adView);
            // The listener holds the item, so a tap follows that banner's own link.
            adImage.setOnClickListener(new BannerClickListener(this, entity));
        }

        // Calling createAdvertView again notifies the adapter, sets the pager height and rebuilds
        // the dots for the new page count.
        createAdvertView();// 更新广告展示
    }

    private void showGoodsPage(JSONObject response) {
        // Image URLs are built by joining serverAddress and specialPictureUrl; both prices go
        // through formatYuan.
        String serverAddress = response.optString("serverAddress");
        JSONArray goodsArr = response.optJSONArray("productGoodsList");
        int goodsLen = goodsArr.length();

        // totalPages comes from FormatUtils.pageCount of the response's count, which is read as 0
        // when absent.
        totalPages = FormatUtils.pageCount(response.optInt("count", 0));

        ArrayList<PopularGoods> allList = new ArrayList<PopularGoods>();
        for (int i = 0; i < goodsLen; i++) {
            PopularGoods popGoods = new PopularGoods();
            popGoods.setGoodsId(goodsArr.optJSONObject(i).optString(
                    "productGoodsId"));
            popGoods.setGoodsImg(serverAddress
                    + goodsArr.optJSONObject(i)
                    .optString("specialPictureUrl"));
            popGoods.setGoodsPrefix(goodsArr.optJSONObject(i).optString(
                    "namePrefix_string"));
            popGoods.setGoodsName(goodsArr.optJSONObject(i).optString(
                    "pdtName"));
            popGoods.setGoodsDiscription(goodsArr.optJSONObject(i)
                    .optString("pdtDname"));
            popGoods.setGoodsNowPrice(FormatUtils.formatYuan(goodsArr
                    .optJSONObject(i).optString("referencePrice"), 0));
            popGoods.setGoodsMarketPrice(FormatUtils.formatYuan(goodsArr
                    .optJSONObject(i).optString("marketPrice"), 0));
            allList.add(popGoods);
        }

        // Pairs items into rows: for 5 items i runs 0, 2, 4, giving (0,1), (2,3) and (4,null).
        for (int i = 0; i < goodsLen; i += 2) {
            if (i + 1 >= goodsLen) {
                addGoodsRow(allList.get(i), null, i);
            } else {
                addGoodsRow(allList.get(i), allList.get(i + 1), i);
            }
        }


        // An empty page adds no rows, so loading is dismissed here instead.
        if (goodsLen < 1) {
            host.dismissLoading();
        }

        // pageIndex advances after every page, including empty ones, and is the page the next
        // request asks for. For example, with 3 pages pageIndex is 4 after the third response, 4 >
        // 3, and the footer is shown.
        pageIndex++;

        if (pageIndex > totalPages) {
            if (null == footerView) {
                footerView = ViewFactory.createNoMoreTextView(host);
            }
            // Removing before adding keeps one footer, at the end.
            contentLayout.removeView(footerView);
            contentLayout.addView(footerView);// 所有商品显示完，则添加没有更多数据
            pullToRefreshScroll.setNeedFootLoaing(false);
            // noMoreGoods makes onPullUpToRefresh do nothing until pull-down clears it.
            noMoreGoods = true;
        }
    }

    @Override
    public void onError(JSONObject response, String url) {
        // Error responses are parsed by the same handler as successes.
        handleResponse(response, url);

        pullToRefreshScroll.onRefreshComplete();
    }

    @Override
    protected void onLoad() {
        loadIfVisible();
    }

    @Override
    public void onSuccess(JSONObject response, String url) {
        handleResponse(response, url);

        pullToRefreshScroll.onRefreshComplete();

    }

    private void handleResponse(JSONObject response, String url) {
        try {
            // Set on any response, including errors, so loadIfVisible will not restart the chain;
            // only pull-down clears it.
            responseReceived = true;

            // "3" is only the tag of the first request; its response is used solely to start the
            // category-info request.
            if ("3".equals(url)) {
                requestCategoryInfo();
            } else if (ApiConstants.CATEGORY_INFO.equals(url)) {
                // Only the first entry of result.categoryInfo is used. An empty or missing array
                // throws into the catch, which dismisses loading, and no banners or goods are
                // requested.
                CategoryInfo categoryInfo = (CategoryInfo) ViewUtils.parseJsonList(
                        response.optJSONObject("result").optJSONArray(
                                "categoryInfo"), CategoryInfo.class).get(0);
                setupBanners(categoryInfo.getAppBrandList());
                // Goods loading starts only after category info has been handled.
                requestGoodsPage();
            } else if (ApiConstants.GOODS_LIST.equals(url)) {
                // GOODS_LIST is the tag of the first page; later pages use goodsPageTag.
                if (!goodsLoaded) {
                    showGoodsPage(response);
                }
            } else if (goodsPageTag.equals(url)) {
                showGoodsPage(response);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            host.dismissLoading();
        } finally {
            pullToRefreshScroll.onRefreshComplete();
        }
    }

    /**
     * 数据初始化请求
     */
    private void requestHomeData() {
        // 以"3"为标记，响应后再请求分类信息
        GoodsListRequests.requestGoodsByCategory(categoryId, null, null, host, this, "3");
        host.showLoading();// 显示加载动画
    }

    /**
     * Appends 1 to the GOODS_LIST string. Later pages then reach handleResponse under a different
     * tag from the first page while calling the same endpoint.
     */
    private static final String goodsPageTag = ApiConstants.GOODS_LIST + 1;

    /**
     * 请求商品列表
     */
    private void requestGoodsPage() {
        // Asks for page pageIndex with categoryId as first class; the response is tagged
        // GOODS_LIST.
        GoodsListSearchParam param = new GoodsListSearchParam(10, pageIndex,
                -1, 4, null, 0);
        param.setFirstClass(categoryId);
        host.sendRequestWithCallback(ApiConstants.GOODS_LIST, param.toParam(),
                ApiConstants.GOODS_LIST, this);
    }

    @Override
    public void onPeriodicRefresh() {
        if (advertPager != null) {
            int currentItem = advertPager.getCurrentItem();
            // Wraps to the first page after the last. With 3 adverts, item 2 becomes -1 and the
            // pager moves to 0; with no adverts it keeps setting item 0.
            if (currentItem >= listAd.size() - 1) {
                currentItem = -1;
            }
            advertPager.setCurrentItem(currentItem + 1);// ViewPager的滚动
            if (dotImages != null) {
                if (dotImages.size() > 0) {
                    // Lights the dot for the new item and darkens the rest; dotImages must have at
                    // least listAd.size() entries.
                    for (int i = 0; i < listAd.size(); i++) {
                        if (currentItem + 1 == i) {
                            dotImages.get(i).setImageResource(
                                    R.drawable.dot_light);
                        } else {
                            dotImages.get(i).setImageResource(
                                    R.drawable.dot_dark);
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("HandlerLeak")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A retained rootView is detached from its old parent and returned, because Android will
        // not add a view that already has a parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(layoutId, container, false);
            headerLayout = (RelativeLayout) rootView
                    .findViewById(R.id.meLayout);
            initContent(headerLayout);

            // The id is the hash of the class name, so every instance of this class gets the same
            // id.
            rootView.setId(getClass().getName().hashCode());
            // viewReady is set before onLoad so the guard in loadIfVisible can pass.
            viewReady = true;
            onLoad();
        }
        return rootView;
    }

    // 刷新页面
    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ScrollView> refreshView) {
        // Clears every flag and list the load chain fills, so banners and goods are rebuilt from
        // empty.
        responseReceived = false;
        bannerReady = false;
        goodsShown = false;
        goodsLoaded = false;
        dotImages.clear();

        advertViews.clear();
        pageViews.clear();
        itemSizeList.clear();
        listAd.clear();
        tabNames.clear();
        tabIds.clear();

        // Paging restarts at 1, and pull-up is allowed again.
        pageIndex = 1;
        noMoreGoods = false;
        pullToRefreshScroll.setNeedFootLoaing(true);
        // 清除旧的商品行和底部提示，只保留广告
        contentLayout.removeViews(1, contentLayout.getChildCount() - 1);

        // Restarts at the category-info request, skipping the "3" request; setupBanners then
        // refills the cleared advert lists.
        requestCategoryInfo();
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ScrollView> refreshView) {
        // Does nothing after the last page. Otherwise it asks for pageIndex, which showGoodsPage
        // has already advanced.
        if (!noMoreGoods) {
            requestNextGoodsPage();
        }
    }

    private void requestNextGoodsPage() {
        GoodsListSearchParam param = new GoodsListSearchParam(10, pageIndex,
                -1, 4, null, 0);
        param.setFirstClass(categoryId);
        // Same query as requestGoodsPage, but tagged goodsPageTag, so handleResponse shows it
        // whatever goodsLoaded is.
        host.sendRequestWithCallback(ApiConstants.GOODS_LIST, param.toParam(),
                goodsPageTag, this);
    }

    // 请求分类信息
    private void requestCategoryInfo() {
        HashMap<String, String> param = new HashMap<String, String>();
        // The category is sent under the key id; the response is tagged CATEGORY_INFO.
        param.put("id", categoryId);
        host.sendRequestWithCallback(ApiConstants.CATEGORY_INFO, param,
                ApiConstants.CATEGORY_INFO, this);
    }

    // 初始化ScrollView的广告布局
    private View createAdvertView() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The first call inflates the pager and binds the adapter to advertViews. Later calls only
        // notify the adapter, so the list must already hold the new pages.
        if (advertView == null) {
            advertView = inflater.inflate(R.layout.activity_advert_unfix, null);
            advertPager = (ViewPager) advertView.findViewById(R.id.viewpager);
            adPagerAdapter = new ViewListPagerAdapter(advertViews, getActivity());
            advertPager.setAdapter(adPagerAdapter);
        } else {
            adPagerAdapter.notifyDataSetChanged();
        }

        // The pager fills the width, and its height is the display height divided by advertRatio.
        RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (int) (host.getDisplayHeight() / advertRatio));
        advertPager.setLayoutParams(para);

        advertPager.addOnPageChangeListener(this);
        // 创建页面下面的小点
        dotsLayout = (LinearLayout) advertView.findViewById(R.id.ll_dots);
        updateDots();
        return advertView;
    }

    /**
     * Rebuilds one dot per advertViews entry, lit at the pager's current item; clearing first
     * keeps dotImages in step with the pages.
     */
    private void updateDots() {
        // 创建页面下面的小点
        dotsLayout.removeAllViews();// 首次加载无影响
        dotImages.clear();
        ImageView temp = null;
        for (int i = 0; i < advertViews.size(); i++) {
            temp = new ImageView(getActivity());
            temp.setPadding(6, 6, 6, 6);
            temp.setVisibility(View.VISIBLE);
            int num = advertPager.getCurrentItem();
            if (num == i) {
                temp.setImageResource(R.drawable.dot_light);
            } else {
                temp.setImageResource(R.drawable.dot_dark);
            }
            // 将temp填入list，以便修改对应的图片
            dotImages.add(temp);
            // 将temp填入布局
            dotsLayout.addView(temp);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        if (itemSizeList.size() > advertCount) {
            int sizeIndex = advertCount;
        }

        for (int i = 0; i < advertCount; i++) {
            if (position == i) {
                dotImages.get(i).setImageResource(R.drawable.dot_light);
            } else {
                dotImages.get(i).setImageResource(R.drawable.dot_dark);
            }
        }
    }

    // 标志数据是否已经开始加载
    private boolean goodsShown = false;
    // 标志首次请求是否已响应
    private boolean responseReceived = false;

    private void loadIfVisible() {
        // Starts the load chain only when the fragment is visible, the view exists and no response
        // has yet been received.
        if (userVisible && viewReady && !responseReceived) {
            requestHomeData();
        }
    }

    /**
     * Page views shared with the pager adapter; setupBanners appends to them and pull-down clears
     * them.
     */
    private List<View> advertViews = new ArrayList<View>();

    private List<String> tabNames = new ArrayList<String>();
    private List<String> tabIds = new ArrayList<String>();

}
