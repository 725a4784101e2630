/*
 * Shows a searchable, sortable and filterable product list that pages through GOODS_LIST results
 * in a pull-to-refresh list, in list or grid mode. Clicks and listeners change searchWord,
 * sortKind, sortType, the selected brands or viewMode, then call resetAndLoad or loadGoods, which
 * build the request from those fields. onSuccess branches on the request tag. Search suggestions
 * refill the suggestions list that the autocomplete adapter shows. Product pages are paired into
 * two-item rows in goodsRows, and pageIndex moves forward. The flags showEmptyView and
 * emptyStateShown decide whether an empty result shows the empty-state header or the no-more
 * footer.
 */
package com.elrorex.component.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elrorex.api.model.CompositeKey;
import com.elrorex.api.model.PopularGoods;
import com.elrorex.api.param.GoodsListSearchParam;
import com.elrorex.base.BaseActivity;
import com.elrorex.base.KPMApplication;
import com.elrorex.component.adapter.GenericListAdapter;
import com.elrorex.component.pop.FilterPop;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.utils.FormatUtils;
import com.elrorex.utils.ViewFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductListActivity extends BaseActivity {

    private PullToRefreshListView refreshListView;
    private ProductListAdapter listAdapter;
    /**
     * Created only when the grid button is pressed in onClick, so it is null until then; every
     * notify on it is guarded by viewMode being "2".
     */
    private ProductListListAdapter gridAdapter;
    /**
     * The empty, network-error and footer views are created lazily on first need, then reused as
     * list headers or footers.
     */
    private View emptyView;// 无数据的界面
    private View netErrorView;// 网络错误的界面
    private View footerView;
    /** 排序控件集合 */
    private List<TextView> sortTabs;
    /** 每次加载数据条数 */
    private int pageSize = 10;
    /** 跳转的页面 */
    private int pageIndex = 1;
    // 筛选
    private TextView filterButton;
    private View anchorLine;
    /**
     * Built on the first showFilterPopup call and reused afterwards, so sortItems and brandItems
     * are passed to it only once.
     */
    FilterPop filterPopup;
    private RelativeLayout filterLayout;
    private GridLayout filterZone;
    public static int unusedCounter = 0;
    // 排序方式
    private int sortType = 0;
    public static int defaultSortFlag = 1;
    /**
     * The codes 4, 2 and 1 are set by the tv_rq, tv_xl and tv_jg tabs. Starting at 4 matches tv_rq
     * being highlighted in onCreate.
     */
    private int sortKind = 4;
    /** 搜索关键字 */
    AutoCompleteTextView searchInput;
    private GenericListAdapter<String> suggestionAdapter;
    /** 搜索关键字 */
    String searchWord = "";
    /** 分类ID */
    int categoryId = 0;
    /**
     * Each entry is one list row of two products; the second slot stays null when a page has an
     * odd count.
     */
    List<PopularGoods[]> goodsRows;
    /** 图片路径 */
    private String serverAddress;
    protected int itemWidth;
    /**
     * Holds either arrowUp or arrowDown. selectSortTab uses it to choose the price arrow drawable.
     */
    private String currentArrow = "↓";
    private String arrowUp = "↑";
    private String arrowDown = "↓";
    /** 是否显示空界面，标注第一次进入 */
    boolean showEmptyView = true;
    /** 空列表界面是否已经显示 */
    private boolean emptyStateShown = false;
    int suggestionLimit = 4;
    /**
     * This same list object is handed to suggestionAdapter, so onSuccess clears and refills it in
     * place and then notifies the adapter.
     */
    private final ArrayList<String> suggestions = new ArrayList<String>(suggestionLimit);
    private ImageView priceArrowUp;
    private ImageView priceArrowDown;
    private TextView priceTab;
    private TextView dateTab;
    private TextView salesTab;
    /** 筛选条件item */
    ArrayList<CompositeKey> sortItems = new ArrayList<CompositeKey>();
    ArrayList<CompositeKey> brandItems = new ArrayList<CompositeKey>();
    /** 列表和网格显示切换按钮 */
    private ImageButton listModeButton;
    private ImageButton gridModeButton;
    /**
     * "1" means list mode with listAdapter; "2" means grid mode with gridAdapter. Each check of
     * the active adapter uses this string.
     */
    private String viewMode = "1";
    /** 总页数 */
    private int totalPages = 0;
    /**
     * 品牌列表
     */
    final Set<CompositeKey> selectedBrands = new HashSet<CompositeKey>();
    /** 选中过的品牌 */
    final CompositeKey selectedBrand = new CompositeKey();

    /**
     * Requests the page at the current pageIndex without a loading dialog. It does not reset
     * paging, so it fetches the next page.
     */
    final void initDisplayOptions() {
        loadGoods(false);
    }

    /**
     * Moves the list to position 1 at once, then smooth-scrolls there. onSuccess calls this only
     * after a first page arrives.
     */
    private void scrollListToTop() {
        ((ListView) refreshListView.getRefreshableView()).setSelection(1);
        ((ListView) refreshListView.getRefreshableView()).smoothScrollToPosition(1);
    }

    /**
     * 初始化控件事件
     */
    private void initViews() {
        // The pull-to-refresh list is built in code and added to this container. The
        // PullToRefreshListView itself is read from the wrapper's tag below.
        LinearLayout llListviewContent = (LinearLayout) findView(R.id.ll_listview_content);
        View flContent = ViewFactory.createTopableListView(this);
        llListviewContent.addView(flContent);
        // 获取筛选元素
        this.filterLayout = (RelativeLayout) findViewById(R.id.ll_filter);
        this.filterZone = (GridLayout) findViewById(R.id.ll_filter_appendzone);
        this.filterButton = (TextView) findViewById(R.id.tv_sx);
        this.anchorLine = findView(R.id.line);
        // The applied-filter bar stays hidden until filters are added; btn_clear hides it again.
        filterLayout.setVisibility(View.GONE);
        refreshListView = (PullToRefreshListView) flContent.getTag();
        refreshListView.setMode(Mode.PULL_FROM_START);
        // Footer loading stays on until showListFooter or an empty result turns it off;
        // resetAndLoad turns it back on.
        refreshListView.setNeedFootLoaing(true);
        // listview 初始化
        goodsRows = new ArrayList<PopularGoods[]>();
        // List mode is the default, so only listAdapter exists at start-up, matching viewMode "1".
        listAdapter = new ProductListAdapter(this);
        listAdapter.notifyDataSetChanged();
        refreshListView.setAdapter(listAdapter);
        refreshListView.setOnRefreshListener(new ProductListRefreshListener(this));
        ((ListView) refreshListView.getRefreshableView()).setDivider(null);
        ((ListView) refreshListView.getRefreshableView()).setDividerHeight(0);
    }

    /**
     * 显示无更多数据的布局
     */
    private void showListFooter() {
        // The footer is created once and reused. Removing it before adding it stops it from
        // appearing twice after repeated last pages.
        if (footerView == null) {
            footerView = ViewFactory.createNoMoreTextView(this);
        }
        ((ListView) refreshListView.getRefreshableView()).removeFooterView(footerView);
        ((ListView) refreshListView.getRefreshableView()).addFooterView(footerView, null, false);
        // Marks the end of paging, so pulling at the bottom no longer triggers a load.
        refreshListView.setNeedFootLoaing(false);
        if (viewMode.equals("2")) {
            gridAdapter.notifyDataSetChanged();
        } else {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs before each GOODS_LIST result is applied, so the empty, error and footer views never
     * pile up from earlier responses.
     */
    private void clearHeaderAndFooter() {
        ((ListView) refreshListView.getRefreshableView()).removeHeaderView(emptyView);
        ((ListView) refreshListView.getRefreshableView()).removeHeaderView(netErrorView);
        ((ListView) refreshListView.getRefreshableView()).removeFooterView(footerView);
    }

    /**
     * reload
     */
    final void reloadGoodsQuietly() {
        // Restarts from page 1 without showing the loading dialog.
        resetAndLoad(false);
    }

    /**
     * 点击筛选显示和隐藏筛选layout
     */
    private void showFilterPopup() {
        // The first call builds the popup: it reads the on-screen position of anchorLine and adds
        // an in-stock item to sortItems. Later calls only toggle it.
        if(filterPopup == null){

            // getLocationOnScreen fills [x, y]; only the y value, location[1], is passed to
            // FilterPop.
            int[] location = new int[2];
            anchorLine.getLocationOnScreen(location);

            CompositeKey zero = new CompositeKey();

            CompositeKey in = new CompositeKey();
            in.setFirstKey("1");
            in.setSecondKey(getString(R.string.stock_in));
            in.setThirdKey("stock");

            // This add runs only on the branch that builds the popup, so the in-stock item enters
            // sortItems once.
            sortItems.add(in);

            filterPopup = new FilterPop(this, sortItems, brandItems, location[1],
                    new FilterConfirmClickListener(this));
            filterPopup.setFocusable(true);

            filterPopup.showAsDropDown(anchorLine, 0, 0);
        }
        else if(filterPopup != null && filterPopup.isShowing()){
            filterPopup.dismiss();
        }else{
            filterPopup.showAsDropDown(anchorLine, 0, 0);
        }

    }

    /**
     * Used for every new search, sort or filter. Going back to page 1 makes onSuccess clear
     * goodsRows. Setting showEmptyView lets an empty first page show the empty-state header.
     */
    void resetAndLoad(boolean isShowDailog) {
        pageIndex = 1;
        showEmptyView = true;
        refreshListView.setNeedFootLoaing(true);
        loadGoods(isShowDailog);
    }

    /**
     * 加载数据
     *
     * @param isShowDailog
     *            the is show dailog
     */
    private void loadGoods(boolean isShowDailog) {
        // With no brand chosen in selectedBrand, the category filter is dropped, so categoryId is
        // sent as 0.
        if (selectedBrand.getFirstKey() == null) {
            categoryId = 0;
        }
        GoodsListSearchParam param = new GoodsListSearchParam(pageSize, pageIndex, sortType, sortKind,
                searchWord, categoryId);
        // brandId is added only when at least one brand is selected. This also meets joinBrandIds'
        // need for a non-empty input.
        if (selectedBrands.size() > 0) {
            param.setBrandId(joinBrandIds(selectedBrands.toArray(new CompositeKey[] {}), ","));
        }
        // The GOODS_LIST tag sends the response to the product branch of onSuccess or onFailure.
        sendRequestShowLoading(ApiConstants.GOODS_LIST, param.toParam(), ApiConstants.GOODS_LIST, isShowDailog);
    }

    /**
     * Joins the brand ids.
     *
     * @param elements
     *            the elements
     * @param separator
     *            the separator
     * @return the string
     */
    public String joinBrandIds(CompositeKey[] elements, String separator) {
        // Appends each non-null key's first key followed by the separator, then cuts off the last
        // character. Example: keys "3" and "7" give "3,7," and then "3,7". This assumes a
        // one-character separator and at least one non-null key.
        StringBuilder builder = new StringBuilder();
        for (CompositeKey key : elements) {
            if (key != null) {
                builder.append(key.getFirstKey().toString());
                builder.append(separator);
            }
        }
        return builder.substring(0, builder.length() - 1);
    }

    /**
     * {@inheritDoc}.
     *
     * @param result
     *            the result
     * @param tag
     *            the tag
     */
    @Override
    public void onSuccess(JSONObject result, String tag) {
        try {
            if (tag.equals(ApiConstants.SEARCH_SUGGEST)) {
                // Suggestions are replaced, not merged. If "result" is missing, the list is left
                // empty and the adapter is not notified.
                suggestions.clear();
                JSONArray jsonArray = result.optJSONArray("result");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        suggestions.add(jsonArray.getJSONObject(i).getString("keyword"));
                    }
                    // If the only suggestion equals the word already searched, the dropdown is
                    // closed instead of showing the same text again.
                    if (suggestions.size() == 1 && suggestions.get(0).equals(searchWord)) {
                        this.searchInput.dismissDropDown();
                    } else {
                        suggestionAdapter.notifyDataSetChanged();
                    }
                }
            } else if (tag.equals(ApiConstants.GOODS_LIST)) {
                clearHeaderAndFooter();
                PopularGoods[] goods = null;

                // serverAddress is read from every product response and put in front of each
                // relative image path below.
                serverAddress = result.getString("serverAddress");
                brandItems.clear();
                // A first page replaces the list: rows are cleared and the adapter notified before
                // new rows are added.
                if (pageIndex == 1) {
                    goodsRows.clear();
                    if (viewMode.equals("2")) {
                        gridAdapter.notifyDataSetChanged();
                    } else {
                        listAdapter.notifyDataSetChanged();
                    }
                }

                // 品牌加载
                JSONArray brandList = result.getJSONArray("brandList");
                // brandItems was cleared above, so it is rebuilt from brandList on every product
                // response. Each entry gets the third key "brand".
                if(brandItems.size() == 0){
                    for (int i = 0; i < brandList.length(); i++) {
                        JSONObject brandInfo = brandList.getJSONObject(i);
                        CompositeKey item = new CompositeKey();
                        item.setFirstKey(brandInfo.optString("brandId"));
                        item.setSecondKey(brandInfo.optString("brandName"));
                        item.setThirdKey("brand");
                        brandItems.add(item);
                    }
                }
                // 初始化分页
                JSONArray array = result.getJSONArray("productGoodsList");
                int count = array.length();
                // On the first response after a reset, this creates the empty view if needed and
                // sets emptyStateShown. It stays true only while that page comes back with no
                // items.
                if (showEmptyView || emptyStateShown) {
                    if (emptyView == null) {
                        emptyView = ViewFactory.createDatalessOrderView(this, R.drawable.product_less,
                                R.string.message_product_not_found);
                    }
                    showEmptyView = false;
                    emptyStateShown = true;
                }
                // totalPages is worked out from the server's total item "count", which defaults to
                // 0, and decides when the no-more footer appears.
                totalPages = FormatUtils.pageCount(result.optInt("count", 0));
                if (count != 0) {
                    emptyStateShown = false;
                    // Odd positions start a new two-slot row; even positions fill slot 1 and add
                    // the row. Example for count 3: g1 starts a row, g2 completes [g1,g2], and g3,
                    // being last, is added as [g3,null]. With count 1, the single item is added
                    // right away.
                    for (int i = 1; i <= count; i++) {
                        JSONObject json = array.getJSONObject(i - 1);
                        PopularGoods g = new PopularGoods();
                        g.setGoodsId(json.getString("productGoodsId"));
                        // The image URL is the server address followed by the item's relative
                        // picture path.
                        g.setGoodsImg(serverAddress + json.getString("specialPictureUrl"));
                        g.setGoodsPrefix(json.getString("namePrefix_string"));
                        g.setGoodsName(json.getString("pdtName"));
                        g.setGoodsDiscription(json.getString("pdtDname"));
                        // 现在价格 referencePrice
                        g.setGoodsNowPrice(FormatUtils.stripTrailingZeros(FormatUtils.formatYuan(
                                json.getString("referencePrice"), 0)));
                        // 原价marketPrice
                        g.setGoodsMarketPrice(FormatUtils.stripTrailingZeros(FormatUtils.formatYuan(
                                json.getString("marketPrice"), 0)));
                        // 是否有货
                        g.setInStock(json.getInt("qty"));
                        g.setPdtEname(json.getString("pdtEname"));
                        // An even position always follows an odd one in the same page, so goods
                        // already holds that row's first item here.
                        if (i % 2 == 0) {
                            goods[1] = g;// 每行的第2个网格
                            goodsRows.add(goods);
                        } else if (i == count) {
                            goods = new PopularGoods[2];
                            goods[0] = g;
                            goodsRows.add(goods);
                        } else {
                            goods = new PopularGoods[2];
                            goods[0] = g;// 每行的第一个网格
                        }
                    }
                    // Only the adapter for the current view mode is notified.
                    if (viewMode.equals("2")) {
                        gridAdapter.notifyDataSetChanged();
                    } else {
                        listAdapter.notifyDataSetChanged();
                    }
                    this.refreshListView.onRefreshComplete();
                    if (pageIndex == 1) {
                        scrollListToTop();
                    }
                    // Once a page is applied, pageIndex points to the next page. Example: with
                    // totalPages 3, after page 3 it becomes 4, and the no-more footer is shown.
                    pageIndex++;
                    if (pageIndex > totalPages) {
                        showListFooter();
                    }
                } else {
                    // No items: an empty first page after a reset shows the empty-state header and
                    // stops footer loading. An empty later page only shows the no-more footer.
                    if (emptyStateShown) {
                        ((ListView) refreshListView.getRefreshableView()).addHeaderView(emptyView, null, false);
                        refreshListView.setNeedFootLoaing(false);
                    } else {
                        showListFooter();
                    }
                }
            }
        } catch (Exception e) {
            // Any missing or mistyped JSON field stops processing here. Rows added before the
            // failure stay in the list.
            e.printStackTrace();
        } finally {
            // Runs on success and on error, so the refresh indicator and loading dialog are always
            // cleared.
            this.refreshListView.onRefreshComplete();
            dismissLoading();
        }
    }

    /**
     * {@inheritDoc}.
     *
     * @param result
     *            the result
     * @param tag
     *            the tag
     */
    @Override
    public void onFailure(JSONObject result, String tag) {
        // Only product requests change the list. A failed suggestion request just ends the refresh
        // and the loading dialog.
        if (tag.equals(ApiConstants.GOODS_LIST)) {
            if (netErrorView == null) {
                netErrorView = ViewFactory.createDatalessSearchView(this, R.drawable.net_less,
                        R.string.net_less_pull_reflash);
            }
            clearHeaderAndFooter();
            // The error header appears only when nothing is loaded yet. Already shown products
            // stay visible, with no error view.
            if (goodsRows.size() == 0) {
                ((ListView) refreshListView.getRefreshableView()).addHeaderView(netErrorView, null, false);
                refreshListView.setNeedFootLoaing(false);
            }
        }
        this.refreshListView.onRefreshComplete();
        dismissLoading();
    }

    /**
     * 指定当前的排序顺序
     *
     * @param selectedTab
     *            当前的控件
     * @param order
     *            顺序
     */
    private void selectSortTab(View selectedTab, int order) {
        // order is 1 for the up arrow and -1 otherwise. Callers set sortKind before calling, and
        // the new sort is sent by resetAndLoad at the end.
        this.sortType = order;
        currentArrow = (sortType == 1 ? arrowUp : arrowDown);

        for (View v : sortTabs) {
            TextView tab = (TextView) v;
            String tabTitle = tab.getText().toString();
            // Every tab loses one trailing arrow character, if its title holds one, so titles go
            // back to plain text.
            if (tabTitle.contains(arrowUp) || tabTitle.contains(arrowDown)) {
                tab.setText(tabTitle.substring(0, (tabTitle.length() - 1)));
            }
            // Views are compared by identity, so the clicked view must be one of the three objects
            // added to sortTabs in onCreate.
            if (selectedTab == v) {
                tab.setBackgroundResource(R.drawable.base_tabpager_indicator_selected);
                tab.setTextColor(getResources().getColor(R.color.chinese_red));
                tab.setPadding(-40, 0, 0, 0);
                // Both branches show priceArrowUp and hide priceArrowDown; only the drawable, up
                // or down, changes with currentArrow.
                if (currentArrow.equals(arrowUp)) {
                    priceArrowUp.setVisibility(View.VISIBLE);
                    priceArrowDown.setVisibility(View.GONE);
                    priceArrowUp.setBackgroundResource(R.drawable.fliter_arrow_up);
                } else if (currentArrow.equals(arrowDown)) {
                    priceArrowUp.setVisibility(View.VISIBLE);
                    priceArrowDown.setVisibility(View.GONE);
                    priceArrowUp.setBackgroundResource(R.drawable.fliter_arrow_down);
                }
            } else {
                // Tabs that are not selected go back to a white background and black text.
                tab.setBackgroundColor(Color.WHITE);
                tab.setTextColor(Color.BLACK);
            }
        }
        // Any sort change starts again from page 1 and shows the loading dialog.
        resetAndLoad(true);
    }

    /**
     * 恢复价格箭头的默认状态
     *
     * @param sortType
     *            排序类型
     */
    public void updateSortArrows(int sortType) {
        // Called when switching to the popularity or sales sort. For 1 or 2 it puts back the
        // default price arrow and clears the tab padding set by selectSortTab; other values change
        // nothing.
        if (sortType == 1) {
            priceArrowDown.setVisibility(View.VISIBLE);
            priceArrowUp.setVisibility(View.GONE);
            priceArrowDown.setBackgroundResource(R.drawable.fliter_arrow_default);
            priceTab.setPadding(0, 0, 0, 0);
            dateTab.setPadding(0, 0, 0, 0);
            salesTab.setPadding(0, 0, 0, 0);
        } else if (sortType == 2) {
            priceArrowDown.setVisibility(View.VISIBLE);
            priceArrowUp.setVisibility(View.GONE);
            priceArrowDown.setBackgroundResource(R.drawable.fliter_arrow_default);
            priceTab.setPadding(0, 0, 0, 0);
            dateTab.setPadding(0, 0, 0, 0);
            salesTab.setPadding(0, 0, 0, 0);
        }

    }

    /**
     * {@inheritDoc}.
     *
     * @param arg0
     *            the arg0
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View arg0) {
        // Each sort tab reloads only when sortKind actually changes. The price tab also reloads on
        // repeat taps, to flip the direction.
        switch (arg0.getId()) {
        case R.id.ib_content:// 清除搜索
            searchInput.setText("");
            break;
        case R.id.btn_search:
            searchWord = searchInput.getText().toString();
            resetAndLoad(true);// 重新加载商品
            break;
        // Switching to this tab sends order -1, then puts the price arrow back to its default
        // look.
        case R.id.tv_rq:// 排序类型改变时才处理
            if (sortKind != 4) {
                sortKind = 4;// 按照排序类型
                selectSortTab(arg0, -1);
                updateSortArrows(1);
            }
            break;
        case R.id.tv_xl:// 排序类型改变时才处理
            if (sortKind != 2) {
                sortKind = 2;// 按照排序类型
                selectSortTab(arg0, -1);
                updateSortArrows(2);
            }
            break;
        case R.id.tv_jg:
            // First tap on the price tab, or any tap while sortType is not 1, sends 1. A repeat
            // tap while sortType is 1 sends -1. Taps therefore toggle 1, -1, 1 and so on.
            boolean neworder = sortKind != 1;
            sortKind = 1;// 按照排序类型
            selectSortTab(arg0, neworder || (sortType != 1) ? 1 : -1);
            break;
        case R.id.tv_sx:
            showFilterPopup();
            break;
        // Switches to grid mode with a new gridAdapter. It then requests the page at the current
        // pageIndex, with the loading dialog shown.
        case R.id.shitu1:
            viewMode = "2";
            listModeButton.setVisibility(View.GONE);
            gridModeButton.setVisibility(View.VISIBLE);
            gridAdapter = new ProductListListAdapter(this);
            gridAdapter.notifyDataSetChanged();
            this.refreshListView.setAdapter(gridAdapter);
            loadGoods(true);
            break;
        case R.id.shitu2:
            viewMode = "1";
            listModeButton.setVisibility(View.VISIBLE);
            gridModeButton.setVisibility(View.GONE);
            listAdapter = new ProductListAdapter(this);
            listAdapter.notifyDataSetChanged();
            this.refreshListView.setAdapter(listAdapter);
            loadGoods(true);
            break;
        // Clears every filter and hides the filter bar, but does not reload; the next search, sort
        // or refresh uses the cleared state.
        case R.id.btn_clear:
            filterZone.removeAllViews();
            selectedBrands.clear();
            selectedBrand.setFirstKey(null);
            categoryId = 0;
            filterLayout.setVisibility(View.GONE);
            break;
        // The clicked cell's tag must hold the product id, which is passed on as IK_GOODS_ID.
        case R.id.ll_c1:
        case R.id.ll_c2:
            Bundle bd2 = new Bundle();
            bd2.putString("IK_GOODS_ID", arg0.getTag().toString());
            openActivity(ProductDetailActivity.class, bd2);
            break;
        default:
            break;
        }
    }

    /**
     * {@inheritDoc}.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_product_list);
        super.setBackVisible(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The intent must carry extras, because getExtras() is dereferenced directly. A missing
        // IK_SEARCH_WORD falls back to "".
        searchWord = getIntent().getExtras().getString("IK_SEARCH_WORD", "");
        // One quarter of the screen width, for example 270 px on a 1080 px screen.
        itemWidth = KPMApplication.screenWidth / 4;

        this.priceArrowDown = (ImageView) findViewById(R.id.price_arrow_iv);
        this.priceArrowUp = (ImageView) findViewById(R.id.price_arrow_iv1);

        this.searchInput = (AutoCompleteTextView) findViewById(R.id.search_et_input);
        // 搜索图标
        Drawable drawable = getResources().getDrawable(R.drawable.search_icon);
        // Bounds 40 to 90 by 0 to 50 give a 50 × 50 icon, pushed 40 px in from the left edge of
        // the field.
        drawable.setBounds(40, 0, 90, 50);
        this.searchInput.setCompoundDrawables(drawable, null, null, null);
        this.searchInput.setOnEditorActionListener(new ProductListSearchEditorListener(this));
        final View inputClearButton = findViewById(R.id.ib_content);
        this.searchInput.addTextChangedListener(new ProductListSearchTextWatcher(this, inputClearButton));

        listModeButton = (ImageButton) findViewById(R.id.shitu1);
        gridModeButton = (ImageButton) findViewById(R.id.shitu2);

        // Backed by the suggestions list, which onSuccess fills, and limited by suggestionLimit.
        this.suggestionAdapter = new GenericListAdapter<String>(this, android.R.layout.simple_list_item_1,
                this.suggestions, suggestionLimit);
        this.searchInput.setAdapter(suggestionAdapter);
        // Suggestions are requested after a single typed character.
        this.searchInput.setThreshold(1);
        this.searchInput.setText(searchWord);

        // These three views are the ones selectSortTab compares by identity and resets.
        sortTabs = new ArrayList<TextView>();
        sortTabs.add((TextView) findViewById(R.id.tv_jg));
        sortTabs.add((TextView) findViewById(R.id.tv_xl));
        sortTabs.add((TextView) findViewById(R.id.tv_rq));
        this.priceTab = (TextView) findViewById(R.id.tv_jg);
        this.dateTab = (TextView) findViewById(R.id.tv_rq);
        this.salesTab = (TextView) findViewById(R.id.tv_xl);

        // The tv_rq tab starts highlighted, matching the initial sortKind of 4.
        dateTab.setBackgroundResource(R.drawable.base_tabpager_indicator_selected);
        dateTab.setTextColor(getResources().getColor(R.color.chinese_red));

        // initViews must come first so that refreshListView and listAdapter exist when the
        // response is handled.
        initViews();
        loadGoods(true);
    }
}
