/*
 * Builds and fills a scrolling home screen of stacked sections: an auto-advancing banner pager
 * with dots, a five-icon row, a sideways popular-goods grid, a count-down flash-sale grid, brand
 * rows, campaign images and a paged two-column product grid. Content loads through one chain of
 * requests in which each response handler draws its section and then sends the next request:
 * category info for banners, then POPULAR_GOODS, SECOND_KILL, TOP_INFO, CAMPAIGN_INFO and finally
 * the first PRODUCT_LIST page. The loading flag is set when the chain starts and cleared when a
 * product page or a category-info error is handled, or when a handler throws, and a pull-down
 * refresh is ignored until then. Errors from any API but IGNORED_ERROR_API go through the same
 * handlers, so a failed step usually leaves its section empty or hidden while the chain carries
 * on. Pull-up requests the product page at pageIndex, and lastPageLoaded switches the footer from
 * loading to a no-more message.
 */
package com.elrorex.component.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.elrorex.api.model.AdvertItem;
import com.elrorex.api.model.AppBannerModel;
import com.elrorex.api.model.CategoryInfo;
import com.elrorex.api.model.GoodsModel;
import com.elrorex.api.model.PopularGoods;
import com.elrorex.base.BaseFragment;
import com.elrorex.base.KPMApplication;
import com.elrorex.component.adapter.CharacteristicGoodsAdapter;
import com.elrorex.component.adapter.ProductGridAdapter;
import com.elrorex.component.adapter.SecondKillGridAdapter;
import com.elrorex.component.adapter.ViewListPagerAdapter;
import com.elrorex.component.customview.CornerImageFrame;
import com.elrorex.component.customview.ImageTextView;
import com.elrorex.component.customview.RushBuyCountDownTimerView;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.request.CampaignRequests;
import com.elrorex.utils.FormatUtils;
import com.elrorex.utils.PullRefreshHelper;
import com.elrorex.utils.ViewFactory;
import com.elrorex.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页碎片
 */
@SuppressLint({ "ValidFragment", "UseSparseArrays" })
public class HomeFragment2 extends BaseFragment implements
        OnPageChangeListener, View.OnClickListener,
        com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ScrollView> {
    // The display width minus 66 px is divided by this to size the square placeholder tile in
    // createGoodsView: a 1080 px display gives (1080 - 66) / 3 = 338 px.
    private double emptyItemDivisor = 3; // 首页列表每个Item占屏幕的1/几
    // Same rule for a real goods image: (1080 - 66) / 2.5 = 405.6, cast to 405 px.
    private double goodsItemDivisor = 2.5; // 首页列表每个Item占屏幕的1/几
    private double spareRatio1 = 1.1, spareRatio2 = 2, spareRatio3 = 1.97,
            spareRatio4 = 2, spareRatio5 = 7.11;
    // Display width divided by this gives the height of the banner pager and of each brand-row
    // header image, e.g. 1080 / 2.14 ≈ 504 px.
    private double bannerRatio = 2.14; // BANNER的宽高比
    // Height-to-width factor for campaign images in showCampaigns: a 1080 px screen gives images
    // 1080 px wide and about 504 px high.
    private double campaignRatio = 0.46742209631728043;

    // Stores the layout resource that onCreateView inflates as the root view on its first call.
    @SuppressLint("ValidFragment")
    public HomeFragment2(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    // Kept across onCreateView calls, so the built sections and loaded data survive when the
    // fragment's view is recreated.
    private View rootView = null;
    private int layoutResId;

    private RelativeLayout mainLayout;
    private LinearLayout contentLayout;
    private LinearLayout headerLayout, topInfoLayout, campaignLayout,
            productListLayout, popularityLayout;
    GridView popularityGrid; // 人气商品
    private GridView secondKillGrid; // 秒杀
    LinearLayout secondKillLayout; // 秒杀布局
    private GridLayout iconGrid;
    private SecondKillGridAdapter secondKillAdapter;
    private GridView productListGrid; // 产品列表

    private int spareCount = 0;
    // Assigned only on pull-down; the page size actually sent is the 10 written into the request
    // in requestProductPage.
    private int pageSize = 0; // 每页大小
    // Page number sent as cp in the next product-list request. It moves to 2 after a non-empty
    // first page and up by one after each later page, and pull-down resets it to 1.
    private int pageIndex = 1; // 初始页码
    // Derived from the response's count by FormatUtils.pageCount and compared with pageIndex to
    // set lastPageLoaded.
    private int pageCount = 0; // 总页数

    private View footView;

    // Filled in step with topMasterPicUrls, one entry per brand row, and read back by index in
    // showTopInfo.
    private List<String> topImageUrls = new ArrayList<String>();
    private List<String> topMasterPicUrls = new ArrayList<String>();

    // Set only in requestSecondKill, so it guards both the start of the chain and pull-down
    // refresh.
    private boolean loading = false; // 是否正在加载

    // Holds the products shown in the product grid. The first page replaces it, each later page
    // appends to it, and the whole list is passed to showProductList each time.
    private List<PopularGoods> popularGoods = new ArrayList<PopularGoods>();
    // Set once the sections exist in onCreateView; requestSecondKill does nothing before then,
    // since its handlers fill those sections.
    private boolean pageReady;
    private boolean lastPageLoaded = false; // 为true时已加载到最后一页

    // Created on the first createAdvertHeader call and reused afterwards, so later calls only
    // refresh the pager and the dots.
    View advertView;
    private LinearLayout dotsLayout;
    private List<ImageView> dotViews = new ArrayList<ImageView>(); // dots
    private List<View> advertViews = new ArrayList<View>(); // views of advert
    // advertItems and advertViews grow together in loadBanners, one entry per banner. This lets
    // onPeriodicRefresh use the size of one to step through the pages of the other, while
    // updateDots rebuilds dotViews from advertViews.
    private List<AdvertItem> advertItems = new ArrayList<AdvertItem>(); // list of advert items
    private ViewPager advertPager;
    private ViewListPagerAdapter advertAdapter;
    // The pull-to-refresh scroll view found in setupContent; the response handlers drive its
    // footer-loading flag and onRefreshComplete.
    com.handmark.pulltorefresh.library.PullToRefreshBase<ScrollView> refreshView;

    // Pull-down refresh. It resets paging and clears the banner and top-info state, then restarts
    // the chain at requestSecondKill. While a load is still running the refresh does nothing, and
    // that load completes the indicator. The popular and second-kill sections are not cleared
    // here; they are refilled when their responses arrive.
    @Override
    public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ScrollView> refreshView) {
        if (loading) {
            return;
        }
        pageIndex = 1;
        pageSize = 10;
        dotViews.clear();
        advertViews.clear();
        // Tells the pager its view list is now empty before new banners arrive; the dots are
        // rebuilt only when loadBanners calls createAdvertHeader.
        advertAdapter.notifyDataSetChanged();
        topImageUrls.clear();
        topMasterPicUrls.clear();
        advertItems.clear();
        campaignLayout.removeAllViews();// 中间轮播图
        topInfoLayout.removeAllViews();// 商品列表
        refreshView.setNeedFootLoaing(true); // 设置是否需要底部加载布局
        lastPageLoaded = false;
        // Detaches the no-more footer, so it comes back only if the last page is reached again
        // after this refresh.
        removeFootView();
        requestSecondKill();
    }

    @Override
    public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ScrollView> refreshView) {
        // Pull-up asks for the page at pageIndex; unlike pull-down it doesn't check loading.
        requestProductPage();
    }

    // Builds one tile for a brand row. A model whose ID and short name are both null gets the
    // placeholder layout at the 3-divisor size. Any other model gets a goods tile with its name,
    // sale price, struck-through old price and a square image at the 2.5 divisor.
    View createGoodsView(GoodsModel goodsModel, int position) {
        ViewGroup view;
        if (goodsModel.getGoodsID() == null
                && goodsModel.getGoodsSName() == null) {
            view = (RelativeLayout) RelativeLayout.inflate(host,
                    R.layout.item_goods_item_empty1, null);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    (int) ((host.getDisplayWidth() - 66) / emptyItemDivisor),
                    (int) ((host.getDisplayWidth() - 66) / emptyItemDivisor));
            host.findViewIn(view, R.id.ll_img).setLayoutParams(lp);
            view.setBackgroundColor(getResources().getColor(R.color.clear));
        } else {
            view = (LinearLayout) inflater.inflate(R.layout.item_goods_item,
                    null);
            view.setBackgroundColor(getResources().getColor(R.color.clear));

            TextView tvGoodsName = (TextView) view
                    .findViewById(R.id.home_subitem_text_goodsname);
            tvGoodsName.setText(goodsModel.getGoodsSName());

            TextView tvPrice = (TextView) view
                    .findViewById(R.id.home_subitem_text_nowprice);
            tvPrice.setText(ViewUtils.createStrikethroughPrice(
                    goodsModel.getGoodsSalePrice(), 0.7f, false, 0));

            TextView tvGoodsOldPrice = (TextView) view
                    .findViewById(R.id.home_subitem_text_oldprice);
            tvGoodsOldPrice.setText(ViewUtils.createStrikethroughPrice(
                    goodsModel.getGoodsOldPrice(), 1.0f, true, 0));

            ImageView goodsImage = (ImageView) view
                    .findViewById(R.id.home_subitem_image);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    (int) ((host.getDisplayWidth() - 66) / goodsItemDivisor),
                    (int) ((host.getDisplayWidth() - 66) / goodsItemDivisor));
            goodsImage.setLayoutParams(lp);

            // Even positions get goods_background1 and odd positions goods_background2, so
            // neighbouring tiles alternate.
            if (position % 2 == 0) {
                goodsImage.setBackgroundColor(getResources().getColor(
                        R.color.goods_background1));
            } else {
                goodsImage.setBackgroundColor(getResources().getColor(
                        R.color.goods_background2));
            }

            // 设置商品图片
            host.getImageLoader().displayImage(
                    goodsModel.getGoodsImage() + ".300x300.jpg", goodsImage,
                    host.getDisplayOptions());
            // 设置图片上的角标
            new CornerImageFrame(mainLayout.getContext(), goodsImage);

        }
        return view;
    }

    /**
     * 图标收集
     */
    private void initIcons(GridLayout iconGrid) {
        // Lays out the five shortcut tiles in one row of five columns on a transparent background.
        // Icons and titles are paired by index, so the two arrays must stay the same length.
        iconGrid.setBackgroundColor(0);
        iconGrid.setColumnCount(5);
        int paddingDp = ViewUtils.dpToPx(10f);

        int[] icons = {
                R.drawable.icon_home_fix_1,
                R.drawable.icon_home_fix_2,
                R.drawable.icon_home_fix_3,
                R.drawable.icon_home_fix_4,
                R.drawable.icon_home_fix_5 };
        int[] titles = {
                R.string.home_fix_1,
                R.string.home_fix_2,
                R.string.home_fix_3,
                R.string.home_fix_4,
                R.string.home_fix_5 };
        // Each tile's text is a fifth of the screen width, e.g. 1080 / 5 = 216 px.
        int widthPixels = KPMApplication.screenWidth / 5;
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
                widthPixels, LinearLayout.LayoutParams.WRAP_CONTENT);

        for (int i = 0; i < icons.length; i++) {
            ImageTextView v = new ImageTextView(host);
            v.setImage(icons[i]);
            // The title's string resource id doubles as the view id, giving each tile a distinct
            // id that its click listener receives along with the view.
            v.setId(titles[i]);
            v.setOnClickListener(new DiscountBannerClickListener(this));
            v.setPadding(0, paddingDp, 0, paddingDp);
            v.setText(getString(titles[i]));
            v.getTv().setLayoutParams(tvParams);
            iconGrid.addView(v);
        }
    }

    // Wraps a section in a transparent, flat CardView and appends it to contentLayout. showTopInfo
    // and showCampaigns later show or hide the section through getParent(), which is this card, so
    // the section must stay its direct child.
    private void addCardView(LinearLayout layout,
            LinearLayout.LayoutParams layoutParams) {
        CardView cardView = new CardView(getActivity());
        cardView.setCardBackgroundColor(getResources().getColor(R.color.clear));
        cardView.setCardElevation(0);
        cardView.setMaxCardElevation(0);
        cardView.setPadding(0, 0, 0, 0);
        cardView.addView(layout);
        layout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.addView(cardView, layoutParams);
    }

    /**
     * 主体内容
     */
    private void setupContent(RelativeLayout view) {
        // Builds every section once, in on-screen order: banner header, icons, popular goods,
        // flash sale, brand rows, campaigns, product list. The request handlers fill them later
        // through the fields set here, so this must run before any request is sent, which
        // pageReady enforces.
        contentLayout = PullRefreshHelper.createRefreshContent(view, null, this,
                com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START, true);
        contentLayout.setVisibility(View.VISIBLE);
        contentLayout.setBackgroundColor(getResources()
                .getColor(R.color.clear));

        // scroll view
        refreshView = (PullToRefreshScrollView) view
                .findViewById(R.id.custom_scrollview);
        refreshView.setNeedFootLoaing(true);

        // 1, 广告头部
        headerLayout = new LinearLayout(getActivity());
        // The first call creates the pager with an empty view list; loadBanners later fills
        // advertViews and calls createAdvertHeader again to refresh it.
        View headerView = createAdvertHeader();
        headerLayout.addView(headerView);
        contentLayout.addView(headerLayout);

        // 2, 图标
        iconGrid = new GridLayout(getActivity());
        initIcons(iconGrid);
        contentLayout.addView(iconGrid);

        // 3, 人气商品
        popularityLayout = new LinearLayout(getActivity());
        // With attachToRoot true, inflate returns popularityLayout itself, so findViewById
        // searches the newly inflated section for the grid; the flash-sale and product sections
        // below work the same way.
        popularityGrid = (GridView) inflater.inflate(
                R.layout.item_popularity, popularityLayout, true)
                .findViewById(R.id.gv_characteristic);
        contentLayout.addView(popularityLayout);

        // 4, 秒杀

        secondKillLayout = new LinearLayout(getActivity());
        secondKillGrid = (GridView) inflater.inflate(
                R.layout.activity_second_kill_view, secondKillLayout, true)
                .findViewById(R.id.gv_suggestion);
        contentLayout.addView(secondKillLayout);

        // 5，品牌列
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Brand rows and campaigns are wrapped in cards so their handlers can show or hide the
        // whole card.
        topInfoLayout = new LinearLayout(getActivity());
        addCardView(topInfoLayout, params);

        // 6，中间的轮播图
        campaignLayout = new LinearLayout(getActivity());
        addCardView(campaignLayout, params);

        // 7，产品列表
        productListLayout = new LinearLayout(getActivity());
        productListGrid = (GridView) inflater.inflate(
                R.layout.activity_home_product_list, productListLayout, true)
                .findViewById(R.id.gv_list);
        contentLayout.addView(productListLayout);

        removeFootView();
    }

    /**
     * 显示人气商品
     */
    private void showPopularGoods(List<PopularGoods> dataList) {
        // Makes the popular grid scroll sideways by giving it one row and a fixed total width.
        // Each item is two fifths of the screen after three 11 dp gaps: on a 1080 px screen at 3x
        // density, (1080 - 99) / 5 = 196 by integer division, times 2 gives 392 px.
        int len = dataList.size();
        int floatLen = getResources().getDisplayMetrics().widthPixels;
        float wwww = (float) ((floatLen - ViewUtils.dpToPx(11f) * 3) / 5) * 2;
        // One-element arrays let ColumnLayoutClickListener, constructed before gridViewWidth is
        // assigned, read values that are set after it was created.
        final int gridViewWidth[] = new int[1];
        final int itemWidth[] = new int[1];
        final int gridPadd[] = new int[1];
        itemWidth[0] = (int) wwww;
        gridPadd[0] = ViewUtils.dpToPx(5f);
        CharacteristicGoodsAdapter popularityAdapter = new CharacteristicGoodsAdapter(getActivity(), dataList);
        RelativeLayout show_all1 = (RelativeLayout) popularityLayout
                .findViewById(R.id.show_all1);
        // With more than eight goods, only eight columns are laid out, the adapter is disabled and
        // the show-all view is handed to ColumnLayoutClickListener with the full count. With eight
        // or fewer, there is one column per item and show-all is hidden.
        if (len > 8) {
            popularityGrid.setNumColumns(8);
            popularityAdapter.setEnabled(false);
            show_all1.setVisibility(View.VISIBLE);
            show_all1
                    .setOnClickListener(new ColumnLayoutClickListener(this,
                            show_all1, popularityAdapter, len, gridViewWidth, itemWidth,
                            gridPadd));
        } else {
            popularityLayout.findViewById(R.id.show_all1).setVisibility(
                    View.GONE);
            popularityGrid.setNumColumns(len);
        }
        if (!popularityAdapter.getEnabled()) {
            // Total width is columns × (item + 5 dp gap) − one gap + 20: eight columns of 392 px
            // with 15 px gaps give 407 × 8 − 15 + 20 = 3261 px.
            gridViewWidth[0] = (itemWidth[0] + gridPadd[0]) * 8 - gridPadd[0] + 20;
        } else {
            gridViewWidth[0] = (itemWidth[0] + gridPadd[0]) * len - gridPadd[0] + 20;
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                gridViewWidth[0], LinearLayout.LayoutParams.WRAP_CONTENT);
        popularityGrid.setLayoutParams(lp); // 设置GirdView布局参数,横向布局的关键

        popularityGrid.setColumnWidth(itemWidth[0]); // 设置列表项宽
        popularityGrid.setHorizontalSpacing(22); // 设置列表项水平间距
        popularityGrid.setStretchMode(GridView.NO_STRETCH);
        popularityGrid.setAdapter(popularityAdapter); // 设置GirdView适配器
        popularityGrid
                .setOnItemClickListener(new PopularGoodsItemClickListener(
                        this, dataList));
    }

    /**
     * 显示秒杀商品
     */
    private void showSecondKill(List<PopularGoods> dataList) {
        // Sizes three flash-sale columns after two 11 dp gaps and two 12 dp margins: at 1080 px
        // and 3x density, (1080 - 66 - 72) / 3 = 314 px per item.
        int floatLen = getResources().getDisplayMetrics().widthPixels;
        int c5 = (ViewUtils.dpToPx(11f) * 2);
        int LeftRightMargin = (ViewUtils.dpToPx(12f) * 2);
        int itemWidth = (floatLen - c5 - LeftRightMargin) / 3;
        int shownTitleHeight = 40; // 秒杀显示部分标题文字的高度
        // The grid gets a fixed height that covers every row. Each row is the item width plus 40
        // dp of title, and (size + 2) / 3 rounds the row count up, so seven goods give 3 × (314 +
        // 120) = 1302 px.
        int gridViewHeight = itemWidth
                + ViewUtils.dpToPx(shownTitleHeight);
        gridViewHeight = gridViewHeight * ((dataList.size() + 2) / 3);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, gridViewHeight);
        secondKillAdapter = new SecondKillGridAdapter(getActivity(), dataList,
                itemWidth);
        secondKillGrid.setLayoutParams(lp);
        secondKillGrid.setAdapter(secondKillAdapter);

        secondKillGrid
                .setOnItemClickListener(new PopularGoodsIdClickListener(
                        HomeFragment2.this, dataList));
    }

    /**
     * 显示产品列表
     */
    private void showProductList(List<PopularGoods> dataList) {
        // Two columns after three 11 dp gaps: at 1080 px and 3x density, (1080 - 99) / 2 = 490 px
        // per item.
        int floatLen = getResources().getDisplayMetrics().widthPixels;
        int LeftRightMargin = ViewUtils
                .dpToPx(11f);
        int c5 = (LeftRightMargin) * 3;
        int itemWidth = (floatLen - c5) / 2;
        int shownTitleHeight = 90; // 显示部分标题文字的高度
        int gridViewHeight = itemWidth
                + ViewUtils.dpToPx(shownTitleHeight);

        // (size + 1) / 2 rounds the row count up and each row is the item width plus 90 dp, so
        // five products give 3 × (490 + 270) = 2280 px. A new adapter is built on every call from
        // the whole accumulated list.
        gridViewHeight = gridViewHeight * ((dataList.size() + 1) / 2);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, gridViewHeight);

        ProductGridAdapter productListAdapter = new ProductGridAdapter(
                getActivity(), dataList, itemWidth);
        productListGrid.setLayoutParams(lp);
        productListGrid.setAdapter(productListAdapter);

        productListGrid.setOnItemClickListener(new PopularGoodsListClickListener(
                HomeFragment2.this, dataList));
    }

    // Adds one brand row per topInfo entry: a header image, a logo and a horizontal strip of goods
    // tiles. Any exception, such as a missing result or topInfo array, is printed and skips the
    // remaining rows. The caller still moves on to campaigns afterwards.
    private void showTopInfo(JSONObject json) {
        try {
            LayoutInflater topInfoItemInflater = getActivity()
                    .getLayoutInflater();
            JSONArray topInfos = json.optJSONObject("result").optJSONArray(
                    "topInfo");
            int n = topInfos.length();
            // The brand card is only ever made visible here; an empty list leaves its visibility
            // as it was.
            if (n > 0) {
                View parent = (View) topInfoLayout.getParent();
                parent.setVisibility(View.VISIBLE);
            }

            for (int i = 0; i < n; i++) {
                JSONObject topInfoItem = topInfos.optJSONObject(i);

                String topImage = topInfoItem.optString("topImage");
                topImageUrls.add(topImage);
                String topID = topInfoItem.optString("topID");
                String topName = topInfoItem.optString("topName");
                String masterPicUrl = topInfoItem.optString("masterPicUrl");
                topMasterPicUrls.add(masterPicUrl);

                View view = topInfoItemInflater.inflate(
                        R.layout.fragment_homepage_item, null);
                view.setOnClickListener( new EmptyClickListener(this));

                ImageView tv = (ImageView) view.findViewById(R.id.tv_name1);
                ImageView homeItemImage = (ImageView) view
                        .findViewById(R.id.home_item_image);
                homeItemImage
                        .setLayoutParams(new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                (int) (host.getDisplayWidth() / bannerRatio)));

                // get(i) matches the entry just added only while both URL lists start empty, which
                // pull-down refresh ensures by clearing them before the chain runs again.
                host.getImageLoader().displayImage(topMasterPicUrls.get(i),
                        homeItemImage, host.getListDisplayOptions());
                KPMApplication.imageLoader.displayImage(topImageUrls.get(i), tv);

                JSONArray goodsInfo = topInfoItem.optJSONArray("goodsInfo");
                List<GoodsModel> goodsModels = new ArrayList<GoodsModel>();

                for (int j = 0; j < goodsInfo.length(); j++) {
                    // getJSONObject throws on a non-object entry, which ends this row and all
                    // later ones through the catch below.
                    JSONObject goodsJson = goodsInfo.getJSONObject(j);
                    GoodsModel model = new GoodsModel();
                    model.setGoodsSalePrice(goodsJson
                            .optString("goodsSalePrice"));
                    model.setGoodsSName(goodsJson.optString("goodsSName"));
                    model.setGoodsID(goodsJson.optString("goodsID"));
                    model.setGoodsImage(goodsJson.optString("goodsImage"));
                    model.setGoodsOldPrice(goodsJson
                            .optString("goodsOldPrice"));

                    model.setCornerMark1(goodsJson.optString("cornerMark1"));
                    model.setCornerMark2(goodsJson.optString("cornerMark2"));
                    model.setCornerMark3(goodsJson.optString("cornerMark3"));
                    model.setCornerMark4(goodsJson.optString("cornerMark4"));

                    goodsModels.add(model);
                }

                // A blank model is appended after non-empty goods, so len counts one more than the
                // real goods. It becomes the trailing tile only in the branch for eight or more
                // goods.
                if (goodsModels.size() > 0) {
                    GoodsModel model = new GoodsModel();
                    goodsModels.add(model);
                }
                int len = goodsModels.size();

                LinearLayout goodsLayout = (LinearLayout) view
                        .findViewById(R.id.home_item_scrollview_content);
                RelativeLayout moreGoodsItemView = (RelativeLayout) RelativeLayout
                        .inflate(host, R.layout.item_goods_item_empty1, null);
                TextView tvShow = (TextView) moreGoodsItemView
                        .findViewById(R.id.show);

                // Up to seven real goods (len at most 8) are all shown, and stopping at len - 1
                // skips the blank. With eight or more, e.g. ten goods and len 11, only the first
                // eight are added, followed by the tile built from the blank at index len - 1.
                // Clicking that tile hands the strip and the full list to GoodsRowFiller.
                if (len <= 8) {
                    for (int j = 0; j < len - 1; j++) {
                        View itemView = createGoodsView(goodsModels.get(j), j);
                        final String goodsID = goodsModels.get(j).getGoodsID();
                        itemView.setOnClickListener( new ValidGoodsClickListener(this, goodsID));

                        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        itemParams.leftMargin = 28;// 里面item的间距
                        goodsLayout.addView(itemView, itemParams);
                    }
                } else {
                    View showView = createGoodsView(goodsModels.get(len - 1),
                            len - 1);
                    LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // This one LayoutParams object is shared by all nine views added in this
                    // branch.
                    itemParams.leftMargin = 28; // 里面item的间距

                    for (int k = 0; k < 8; k++) {
                        View itemView = createGoodsView(goodsModels.get(k), k);
                        final String goodsID = goodsModels.get(k).getGoodsID();
                        itemView.setOnClickListener( new ValidGoodsIdClickListener( this, goodsID));

                        goodsLayout.addView(itemView, itemParams);
                    }
                    goodsLayout.addView(showView, itemParams);

                    showView.setOnClickListener(new GoodsRowFiller(this, goodsLayout, len, goodsModels));
                }
                topInfoLayout.addView(view); // 品牌列和"..."都添加进去
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载广告轮播图
     */
    private void loadBanners(List<AppBannerModel> appBanners) {
        // Turns each banner into an AdvertItem kept in advertItems and builds one centre-cropped
        // image page per item, with clicks going to MatchUrlClickListener. Items are appended to
        // what is already there, so both lists must be cleared first on refresh, as pull-down
        // does. A null banner list throws, which onSuccess catches.
        int len = appBanners.size();
        List<AdvertItem> items = new ArrayList<AdvertItem>();
        for (int i = 0; i < len; i++) {
            AdvertItem item = new AdvertItem();
            AppBannerModel appBannerModel = appBanners.get(i);
            item.url = appBannerModel.getUrl();
            item.id = appBannerModel.getId();
            item.picUrl = appBannerModel.getPicUrl();
            item.title = null;
            item.parseUrl(appBannerModel.getUrl());

            advertItems.add(item); // 保存广告
            items.add(item);
        }

        int count = items.size();

        for (int i = 0; i < count; i++) {
            AdvertItem item = items.get(i);
            View advertView = inflater
                    .inflate(R.layout.image_advert, null);
            ImageView imageView = (ImageView) host.findViewIn(advertView, R.id.vp_1);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            host.getImageLoader().displayImage(item.picUrl, imageView);
            advertViews.add(advertView);
            imageView.setOnClickListener(new MatchUrlClickListener(this, item));
        }
        // Refreshes the existing pager and rebuilds the dots for the new page count; the returned
        // view is already in the header.
        createAdvertHeader();
    }

    // Fills the campaign card with one full-width image and two titles per campaignInfo entry, or
    // hides the whole card when the array is missing or empty. A missing result throws inside the
    // try and is only printed, which leaves the card as it was.
    private void showCampaigns(JSONObject result) {
        try {
            removeFootView();

            JSONArray campaignInfo = result.optJSONObject("result").optJSONArray(
                    "campaignInfo");
            int n = 0;
            // n is assigned inside the condition, and only when the array is present.
            if (campaignInfo == null || ((n = campaignInfo.length()) <= 0)) {
                View parent = (View) campaignLayout.getParent();
                ViewUtils.setGone(parent);
                return;
            } else
                ViewUtils.setVisible((View) campaignLayout.getParent());

            for (int i = 0; i < n; i++) {
                View view = inflater.inflate(
                        R.layout.fragment_homepage_item_center, null);
                ImageView homeItemImage = (ImageView) view
                        .findViewById(R.id.home_item_image2);
                TextView tv1 = (TextView) view.findViewById(R.id.tv_big_Title); // 主标题
                TextView tv2 = (TextView) view
                        .findViewById(R.id.tv_small_Title); // 副标题

                // 图片显示宽高比
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        screenWidth(),
                        (int) (screenWidth() * campaignRatio));
                homeItemImage.setLayoutParams(lp);
                // FIT_XY stretches each image to exactly the screen width and the campaignRatio
                // height.
                homeItemImage.setScaleType(ImageView.ScaleType.FIT_XY);

                final String url = campaignInfo.optJSONObject(i)
                        .optString("imageURL");
                final String id = campaignInfo.optJSONObject(i).optString("ID");
                final String titlestring = campaignInfo.optJSONObject(i).optString("title");
                final String descstring = campaignInfo.optJSONObject(i).optString("desc");
                tv1.setText(titlestring);
                tv2.setText(descstring);
                host.getImageLoader().displayImage(url, homeItemImage);

                // 这里跳转到具体内容去
                homeItemImage
                        .setOnClickListener(new DiscountBuyClickListener(HomeFragment2.this, titlestring, id, url));
                campaignLayout.addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Routes a response by its tag. Each branch draws its section and then sends the next request,
    // so this method fixes the order of the chain, and only the product-list branch ends it. The
    // finally block completes the refresh indicator and dismisses loading after every tag,
    // including steps that have just sent the next request.
    private void handleResponse(JSONObject json, String tag) {
        try {
            // CATEGORY_INFO reaches this method only through onError, since onSuccess handles its
            // success itself. No branch below matches it, so an error there ends the chain with
            // loading cleared.
            if (ApiConstants.PRODUCT_LIST.equals(tag)
                    || ApiConstants.CATEGORY_INFO.equals(tag)) {
                loading = false;
            }
            if (ApiConstants.POPULAR_GOODS.equals(tag)) {
                // 人气商品
                parsePopularGoods(json);
                requestPopularGoods();
            } else if (ApiConstants.SECOND_KILL.equals(tag)) {
                // 处理秒杀
                parseSecondKill(json);
                requestTopInfo();
            } else if (ApiConstants.TOP_INFO.equals(tag)) {
                // 品牌列
                showTopInfo(json);

                requestCampaigns();
            } else if (ApiConstants.CAMPAIGN_INFO.equals(tag)) {
                // 活动列
                showCampaigns(json);

                requestProductPage();
            } else if (ApiConstants.PRODUCT_LIST.equals(tag)) {
                // 产品列表
                String goodsImgUrl = json
                        .optString("serverAddress");
                int count = json.optInt("count", 0);
                pageCount = FormatUtils.pageCount(count);

                JSONArray productGoodsList = json
                        .optJSONArray("productGoodsList");
                // pageIndex is 1 only for the first request after creation or after pull-down;
                // every later page appends.
                if (pageIndex != 1) { // 翻到第2或更多页
                    List<PopularGoods> list = ViewUtils.parseJsonList(
                            productGoodsList, PopularGoods.class);
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setGoodsImgUrl(
                                goodsImgUrl
                                        + list.get(i)
                                                .getSpecialPictureUrl());
                    }
                    popularGoods.addAll(list);
                    showProductList(popularGoods);
                    // lastPageLoaded becomes true once pageIndex runs past pageCount, which means
                    // the last page has been loaded. The check runs before the increment, so with
                    // pageCount 3 the flag sets while page 4 is being handled.
                    if (pageIndex > pageCount)
                        lastPageLoaded = true;

                    ++pageIndex;
                } else {
                    // 第一页数据用覆盖方式
                    popularGoods = ViewUtils.parseJsonList( productGoodsList, PopularGoods.class);
                    // An empty first page hides the product section and leaves pageIndex at 1, so
                    // the next pull-up asks for page 1 again.
                    if (popularGoods != null && popularGoods.size() > 0) {
                        for (int i = 0; i < popularGoods.size(); i++) {
                            popularGoods.get(i).setGoodsImgUrl(goodsImgUrl + popularGoods.get(i).getSpecialPictureUrl());
                        }
                        productListLayout.setVisibility(View.VISIBLE);
                        showProductList(popularGoods);
                        ++pageIndex;

                    } else {
                        productListLayout.setVisibility(View.GONE);
                    }
                }

                // Once the last page is reached, pull-up loading is switched off and the no-more
                // footer goes to the end of contentLayout; otherwise footer loading stays on.
                if (lastPageLoaded) {
                    refreshView.setNeedFootLoaing(false);
                    // 为避免出现多个底部提示,此处先删除再添加
                    if (footView == null) {
                        footView = ViewFactory.createNoMoreTextView(host);
                    }
                    contentLayout.removeView(footView);
                    contentLayout.addView(footView);
                } else {
                    refreshView.setNeedFootLoaing(true);
                }
                refreshView.onRefreshComplete();
                host.dismissLoading();
            }
        } catch (Exception e) {

            // A throwing branch skips the next request in the chain, so loading is cleared here to
            // let a later pull-down start it again.
            e.printStackTrace();
            loading = false;
            host.dismissLoading();
        } finally {
            refreshView.onRefreshComplete();
            host.dismissLoading();
        }
    }

    // Creates the banner header on first use and otherwise notifies the adapter that advertViews
    // changed. Each call resets the pager height to display width / bannerRatio and rebuilds the
    // dots.
    private View createAdvertHeader() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        if (advertView == null) {
            advertView = inflater.inflate(R.layout.activity_advert_unfix,
                    null);
            advertPager = (ViewPager) advertView.findViewById(R.id.viewpager);
            advertAdapter = new ViewListPagerAdapter(advertViews, getActivity());
            advertPager.setAdapter(advertAdapter);
        } else {
            advertAdapter.notifyDataSetChanged();
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) ( host.getDisplayWidth() / bannerRatio ));
        advertPager.setLayoutParams(params);

        advertPager.addOnPageChangeListener(this);

        dotsLayout = (LinearLayout) advertView.findViewById(R.id.ll_dots);
        updateDots();
        return advertView;
    }

    // Rebuilds one dot per advert page with the pager's current page lit. A single page has its
    // dot hidden, and with no pages no dots are added.
    private void updateDots() {
        dotsLayout.removeAllViews();
        dotViews.clear();
        for (int i = 0; i < advertViews.size(); i++) {
            ImageView dot = new ImageView(getActivity());
            dot.setPadding(6, 6, 6, 6);
            dot.setVisibility(View.VISIBLE);
            if (advertPager.getCurrentItem() == i) {
                dot.setImageResource(R.drawable.dot_light);
            } else {
                dot.setImageResource(R.drawable.dot_dark);
            }
            dotViews.add(dot);
            dotsLayout.addView(dot);
        }
        if (advertViews.size() == 1) {
            dotViews.get(0).setVisibility(View.GONE);
        }
    }

    // Builds the product-list query for 10 items per page with pageIndex as cp. For page 2 it
    // appends ?pp=10&cp=2&sortType=-1&sortField=4&classification=0&stock=1 to PRODUCT_LIST, which
    // also serves as the response tag.
    private void requestProductPage() {
        String format = ("?pp="
                + 10
                + "&cp=%s&sortType=-1&sortField="
                + 4
                + "&classification="
                + "0"
                + "&stock="
                + 1);
        String url = ApiConstants.PRODUCT_LIST + String.format(format, pageIndex);

        host.showLoading(HomeFragment2.this);
        host.sendRequestWithCallback(url, null, ApiConstants.PRODUCT_LIST, this);
    }

    @Override
    protected void onLoad() {
        // Starts the request chain; requestSecondKill decides whether it may run.
        requestSecondKill();
    }

    // Opens the chain with a CATEGORY_INFO request for id 0, whose success onSuccess handles. It
    // runs only while the fragment is visible to the user, its sections are built and no chain is
    // already running.
    private void requestSecondKill() {
        if (!userVisible || !pageReady || loading) {
            return;
        }
        loading = true;
        host.showLoading(this);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", "0");
        host.sendRequestWithCallback(ApiConstants.CATEGORY_INFO, params, ApiConstants.CATEGORY_INFO, this);
    }

    // Sends the SECOND_KILL request with doType 1; handleResponse passes the response to
    // parseSecondKill.
    private void requestPopularGoods() {
        host.showLoading(this);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("doType", "1");

        host.sendRequestWithCallback(ApiConstants.SECOND_KILL_URL, params, ApiConstants.SECOND_KILL, this);
    }

    // Sends the TOP_INFO request; its response builds the brand rows and then requests campaigns.
    private void requestTopInfo() {
        host.showLoading(HomeFragment2.this);

        host.sendRequestWithCallback(ApiConstants.TOP_INFO, null, ApiConstants.TOP_INFO, this);
    }

    // Asks for campaign type 020012 under the POPULAR_GOODS tag; its response fills the popular
    // grid and then sends the SECOND_KILL request.
    private void requestCategories() {
        host.showLoading(this);
        CampaignRequests.requestCampaignsByType( host, "020012", ApiConstants.POPULAR_GOODS, this);
    }

    // Asks for campaign type 020013 under the CAMPAIGN_INFO tag; its response fills the campaign
    // card and then requests the first product page.
    private void requestCampaigns() {
        host.showLoading(this);
        CampaignRequests.requestCampaignsByType( host, "020013", ApiConstants.CAMPAIGN_INFO, this);
    }

    private int screenWidth() {
        DisplayMetrics d1 = getResources().getDisplayMetrics();
        return d1.widthPixels;
    }

    // Advances the banner pager by one page and wraps from the last page to the first, so three
    // banners go 0, 1, 2, 0. With no banners, size − 1 is −1 and the pager stays at page 0. The
    // dots are relit here for the new page as well as in onPageSelected.
    @Override
    public void onPeriodicRefresh() {
        if (advertPager != null) {
            int currentItem = advertPager.getCurrentItem();
            if (currentItem >= advertItems.size() - 1) {
                currentItem = -1;
            }

            advertPager.setCurrentItem(currentItem + 1);
            if (dotViews != null && dotViews.size() > 0) {
                for (int i = 0; i < advertItems.size(); i++) {
                    if ((currentItem + 1) == i) {
                        dotViews.get(i).setImageResource(R.drawable.dot_light);
                    } else {
                        dotViews.get(i).setImageResource(R.drawable.dot_dark);
                    }
                }
            }
        }
    }

    /**
     * 因为底部有继续加载，卡判是否要去掉添加的"..."
     */
    protected void removeFootView() {
        // Removes the no-more footer from contentLayout; handleResponse adds it back at the end
        // once the last page has loaded.
        contentLayout.removeView(footView);
    }

    /**
     * 人气商品列表数据
     */
    protected void parsePopularGoods(JSONObject json) {
        // Shows the popular section only when result holds a goodsList, and prefixes each item's
        // image URL with serverAddress. The loop indexes the parsed list by the JSON array's
        // length, so parseJsonList must return one item per element. Exceptions here aren't caught
        // locally, so handleResponse then skips the next request.
        if (json.optJSONObject("result") == null) {
            popularityLayout.setVisibility(View.GONE);
        } else {
            String goodsImgUrl = json.optJSONObject("result").optString(
                    "serverAddress");
            JSONArray goodsList = json.optJSONObject("result").optJSONArray(
                    "goodsList");
            if (goodsList != null) {
                popularityLayout.setVisibility(View.VISIBLE);

                List<PopularGoods> list = ViewUtils.parseJsonList(goodsList,
                        PopularGoods.class);
                int len = goodsList.length();
                for (int i = 0; i < len; i++) {
                    list.get(i).setGoodsImgUrl(
                            goodsImgUrl + list.get(i).getGoodsImgUrl());
                }
                showPopularGoods(list);
            } else {
                popularityLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 秒杀列表数据
     */
    protected void parseSecondKill(JSONObject json) {
        // Shows the flash-sale section with a count-down started from the first item's
        // goodsDisBalance. Its own catch keeps a failure here, such as a null goodsInfo, from
        // stopping the chain, because handleResponse still sends TOP_INFO next.
        try {
            if (json.optJSONObject("result") == null) {
                secondKillLayout.setVisibility(View.GONE);
            } else {
                JSONArray goodsInfo = json.optJSONObject("result").optJSONArray(
                        "goodsInfo");
                int len = goodsInfo.length();
                LinearLayout customView = secondKillLayout; // 秒杀布局已在setupContent中填充
                ImageView imageTitle = (ImageView) customView
                        .findViewById(R.id.ms_title);
                RushBuyCountDownTimerView timerView = (RushBuyCountDownTimerView) customView
                        .findViewById(R.id.timeView);

                if (len > 0) {
                    secondKillLayout.setVisibility(View.VISIBLE);
                    List<PopularGoods> list = ViewUtils.parseJsonList(goodsInfo,
                            PopularGoods.class);

                    // goodsDisBalance is read as six characters, two each for hours, minutes and
                    // seconds, so "013005" gives 1 h 30 min 5 s. A shorter value throws here after
                    // the section has already been made visible.
                    String countH = list.get(0).getGoodsDisBalance()
                            .substring(0, 2);
                    String countM = list.get(0).getGoodsDisBalance()
                            .substring(2, 4);
                    String countS = list.get(0).getGoodsDisBalance()
                            .substring(4, 6);

                    // A part that isn't a number stops parsing at that point: earlier parts keep
                    // their values and later ones stay 0.
                    int h = 0, m = 0, s = 0;
                    try {
                        h = Integer.parseInt(countH);
                        m = Integer.parseInt(countM);
                        s = Integer.parseInt(countS);
                    } catch (NumberFormatException e) {
                    }
                    timerView.setTime(0, 0, h, m, s);
                    timerView.start();
                    timerView
                            .setCountDownTimerListener(new RushBuyFinishListener(
                                    this, timerView));
                    showSecondKill(list);

                } else {
                    secondKillLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            host.dismissLoading();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // On later calls the kept rootView is detached from its old parent and returned unchanged,
        // with no reload. Only the first call inflates it, builds the sections, sets pageReady and
        // starts loading.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();// 获得它的父控件
            if (parent != null) {
                parent.removeView(rootView);// 在父控件中解除它
            }
        } else {
            rootView = inflater.inflate(layoutResId, container, false);
            mainLayout = (RelativeLayout) rootView.findViewById(R.id.meLayout);
            setupContent(mainLayout);

            // The id comes from the hash of the class name, so it is the same for every instance
            // of this class.
            rootView.setId(this.getClass().getName().hashCode());
            pageReady = true;
            onLoad();
        }
        return rootView;
    }

    /*****************************************
     * OnPageChangeListener
     ***************************************/

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // Lights the dot for the selected page. dotViews is empty after a pull-down until the dots
        // are rebuilt, so this does nothing in that window.
        int len = dotViews.size();
        for (int i = 0; i < len; i++) {
            if (arg0 == i) {
                dotViews.get(i).setImageResource(R.drawable.dot_light);
            } else {
                dotViews.get(i).setImageResource(R.drawable.dot_dark);
            }
        }
    }

    @Override
    public void onError(JSONObject object, String apiName) {
        try {
            // Errors from every API except IGNORED_ERROR_API go through the same handling as
            // successes, so a failed step still moves the chain on wherever its branch allows.
            if (!apiName.equals(ApiConstants.IGNORED_ERROR_API)) {
                handleResponse(object, apiName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSuccess(JSONObject object, String apiName) {
        try {
            // The first category's brand list becomes the banners, then the chain moves on. An
            // empty or missing categoryInfo loads no banners, and the chain still moves on.
            if (ApiConstants.CATEGORY_INFO.equals(apiName)) {
                JSONArray categories = object.optJSONObject("result")
                        .optJSONArray("categoryInfo");
                List<CategoryInfo> infos = categories == null ? null
                        : ViewUtils.parseJsonList(categories, CategoryInfo.class);
                if (infos != null && infos.size() > 0) {
                    CategoryInfo categoryInfo = infos.get(0);
                    loadBanners(categoryInfo.getAppBrandList());
                }

                requestCategories();

            } else {
                handleResponse(object, apiName);
            }
        } catch (Exception e) {
            // A failure here, such as a response without result, stops the chain before
            // requestCategories, so loading is cleared and the refresh indicator closed to allow a
            // retry.
            e.printStackTrace();
            loading = false;
            refreshView.onRefreshComplete();
        } finally {
            host.dismissLoading();
        }
    }
}
