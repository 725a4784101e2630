/*
 * Shopping cart screen that lists cart items grouped by warehouse, one SwipeListView per
 * warehouse, stacked inside a pull-to-refresh scroll view. Every onResume sends SHOP_CART_LIST.
 * onSuccess rebuilds the warehouse views only when the result differs from the last one drawn, and
 * otherwise keeps the current views. Per-warehouse state lives in the parallel lists cartItems,
 * totals and counts, whose index i matches the index given to warehouse i's ShopCartAdapter. A
 * CART_SETTLE reply opens the order confirmation screen.
 */
package com.elrorex.component.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.elrorex.api.model.ShopCartInfoModel;
import com.elrorex.api.model.WarehouseModel;
import com.elrorex.api.param.BaseParam;
import com.elrorex.base.BaseActivity;
import com.elrorex.component.adapter.ShopCartAdapter;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.utils.ViewFactory;
import com.elrorex.utils.ViewUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShoppingCarActivity extends BaseActivity {
    /**
     * A logged-in user is identified by access token. When getAccessToken() returns an empty
     * string, the locally kept cart id is sent instead. Both paths use the same endpoint and tag.
     */
    final void initDisplayOptions() {
        BaseParam param = new BaseParam();
        if (!getAccessToken().equals("")) {
            param.setAccessToken(getAccessToken());
            sendRequest(ApiConstants.SHOP_CART_LIST, param.toParam(), ApiConstants.SHOP_CART_LIST);
        } else {
            param.setCartID(getCarId());
            sendRequest(ApiConstants.SHOP_CART_LIST, param.toParam(), ApiConstants.SHOP_CART_LIST);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so changes made elsewhere appear; a result
        // identical to the last one is not redrawn.
        initDisplayOptions();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        setContentLayout(R.layout.activity_shoppingcar);
        titleView = (TextView) findViewById(R.id.head_title_text);
        titleView.setText(getString(R.string.shoppingcar) + "(0)");
        setBackVisible(true);
        rootLayout = (RelativeLayout) findViewById(R.id.ll_main);
        // ViewFactory returns the outer view with the PullToRefreshScrollView in its tag.
        // warehouseContainer, added inside it, is the single parent for the warehouse, empty and
        // error views.
        View scrollView = ViewFactory.createScrollViewNoTop(this);
        refreshView = (PullToRefreshScrollView) scrollView.getTag();
        warehouseContainer = new LinearLayout(context);
        warehouseContainer.setOrientation(LinearLayout.VERTICAL);
        ((ScrollView) refreshView.getRefreshableView()).addView(warehouseContainer);
        // Only pulling down from the top starts a refresh.
        refreshView.setMode(Mode.PULL_FROM_START);
        refreshView.setBackgroundColor(getResources().getColor(R.color.shopCar_bg));
        warehouseContainer.setBackgroundColor(getResources().getColor(R.color.shopCar_bg));

        totalPriceView = (TextView) findViewById(R.id.tv_total);
        settleButton = (Button) findViewById(R.id.btn_js);

        refreshView.setOnRefreshListener(new CartRefreshListener(this));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        rootLayout.addView(scrollView, layoutParams);
    }


    TextView titleView;
    /**
     * The last cart result drawn. It is compared as text to skip redundant rebuilds, and reset to
     * null on failure so the next success always redraws.
     */
    private JSONObject lastCartJson;
    LinearLayout warehouseContainer;
    private PullToRefreshScrollView refreshView;
    TextView totalPriceView;
    private Button settleButton;
    private RelativeLayout rootLayout;
    List<WarehouseModel> warehouses = new ArrayList<WarehouseModel>();
    /**
     * These three lists are created lazily in addWarehouseView and replaced in onSuccess before
     * each rebuild; entry i of each belongs to warehouse i.
     */
    List<List<ShopCartInfoModel>> cartItems;
    List<BigDecimal> totals;
    List<Integer> counts;
    private View netErrorView;
    LinearLayout emptyView;
    ArrayList<String> selectedIds;

    private void refreshWarehouses() {
        // Views are cleared before they are re-added so that they stay aligned with the freshly
        // reset lists; addWarehouseView appends one entry per warehouse in list order.
        warehouseContainer.removeAllViews();
        for (int i = 0; i < warehouses.size(); i++) {
            addWarehouseView(i, warehouses.get(i));
        }
    }

    private int getScreenWidth() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    private void addWarehouseView(int i, WarehouseModel model) {
        LayoutInflater inflater = this.getLayoutInflater();

        SwipeListView listView = (SwipeListView) inflater.inflate(
                R.layout.item_shoppcar_swlistview, null);

        // Example: on a 1080-pixel-wide screen where dpToPx(80) gives 240, the left offset is 840,
        // so a swiped row leaves 80 dp exposed.
        int mOffsetRight = getScreenWidth()
                - ViewUtils.dpToPx(80.0F);
        listView.setOffsetLeft(mOffsetRight);
        View headView = inflater.inflate(R.layout.item_shoppcar_head, null);
        listView.addHeaderView(headView);

        TextView title = (TextView) listView.findViewById(R.id.tv_title);
        title.setText(model.getWarehouseName());
        CheckBox titleCheck = (CheckBox) listView.findViewById(R.id.cb_all);

        // A tap anywhere on the header goes to a listener that holds that header's select-all
        // checkbox.
        headView.setOnClickListener(new CheckBoxProxyClickListener(this,
                titleCheck));

        if (cartItems == null)
            cartItems = new ArrayList<List<ShopCartInfoModel>>();
        List<ShopCartInfoModel> items = model.getShopCartInfo();

        if (totals == null)
            totals = new ArrayList<BigDecimal>();

        if (counts == null)
            counts = new ArrayList<Integer>();

        // Each warehouse starts with a zero total and a zero count at its own index, which its
        // adapter reaches through the index i passed below.
        totals.add(new BigDecimal(0.0));
        counts.add(0);

        final ShopCartAdapter adapter = new ShopCartAdapter(items, listView,
                this, titleCheck, totalPriceView, settleButton, i,
                warehouseContainer);

        cartItems.add(items);

        adapter.summaryListener = new CartAmountChangeListener(this);

        // This is set again for each warehouse; every call installs a new
        // CartCheckoutClickListener on this activity, and the last one stays.
        settleButton.setOnClickListener(new CartCheckoutClickListener(this));

        listView.setAdapter(adapter);
        listView.setSwipeListViewListener(new CartSwipeCloseListener(this, listView, model));

        warehouseContainer.addView(listView);
    }


    @Override
    public void onFailure(JSONObject json, String tag) {
        if (tag.equals(ApiConstants.SHOP_CART_LIST)) {
            // lastCartJson is cleared so that the next successful load always rebuilds, even if
            // its data matches what was shown before the error.
            warehouseContainer.removeAllViews();
            lastCartJson = null;
            // The error view is built once and reused on later failures.
            if (netErrorView == null)
                netErrorView = ViewFactory.createDatalessView(this,
                        R.drawable.net_less, R.string.net_less_pull_reflash);
            ((RelativeLayout) findViewById(R.id.ll_js)).setVisibility(View.GONE);
            netErrorView.setBackgroundResource(R.color.shopCar_bg);
            warehouseContainer.addView(netErrorView);
        }
        dismissLoading();
        refreshView.onRefreshComplete();
    }

    @Override
    public void onSuccess(JSONObject json, String tag) {
        try {
            if (tag.equals(ApiConstants.CART_SETTLE)) {
                Bundle bundle = new Bundle();
                // optString yields the result's text whether it was sent as a nested object or as
                // a string. It is parsed again and passed in full to OrderConfrimActivity under
                // "IK_COMMON".
                JSONObject object = new JSONObject(json.optString("result"));
                bundle.putString("IK_COMMON", object.toString());

                // 如果返回的商品中和跳转进来的商品对比，如果有相同的，加标记

                JSONArray array = object.getJSONArray("goodsInfo");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject goodsObject = array.getJSONObject(i);
                    // Any goods entry whose goodsID equals HomeActivity.lastGoodsId adds the
                    // "QR_Type" extra. Several matches set the same value, and a null lastGoodsId
                    // never matches.
                    if (HomeActivity.lastGoodsId != null &&
                            goodsObject.optString("goodsID").equals(
                                    HomeActivity.lastGoodsId)) {
                        bundle.putString("QR_Type", "Android-1");
                    }
                }

                openActivity(OrderConfrimActivity.class, bundle);
            } else if (tag.equals(ApiConstants.SHOP_CART_LIST)) {
                JSONObject result = json.getJSONObject("result");

                // For an unchanged result, the method returns early. The finally block still runs,
                // completing the refresh and passing the container to waitForLayout.
                if (null == lastCartJson
                        || !lastCartJson.toString().equals(result.toString())) {

                } else {
                    dismissLoading();
                    return;
                }

                lastCartJson = result;
                JSONArray array = result
                        .optJSONArray("warehouse");
                warehouses = ViewUtils.parseJsonList(array,
                        WarehouseModel.class);

                // An empty warehouse list replaces all content with the empty-cart view, hides the
                // settle bar and resets the title count to 0.
                if (warehouses.size() == 0) {
                    warehouseContainer.removeAllViews();
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
                    if (emptyView == null)
                        emptyView = ViewFactory.createDatalessLinearView(
                                this, R.drawable.less_car, R.string.car_less);
                    emptyView.setBackgroundColor(getResources().getColor(R.color.shopCar_bg));
                    warehouseContainer.addView(emptyView, params);
                    ((RelativeLayout) findViewById(R.id.ll_js)).setVisibility(View.GONE);
                    titleView.setText(getString(R.string.shoppingcar) + "(0)");

                } else {
                    // Fresh lists, so that indices restart at 0 for the new set of warehouses.
                    cartItems = new ArrayList<List<ShopCartInfoModel>>();
                    totals = new ArrayList<BigDecimal>();
                    counts = new ArrayList<Integer>();
                    refreshWarehouses();
                    ((RelativeLayout) findViewById(R.id.ll_js)).setVisibility(View.VISIBLE);

                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            refreshView.onRefreshComplete();
            // Cart-list replies, including unchanged ones, go to waitForLayout rather than calling
            // dismissLoading here; every other tag dismisses the loading state directly.
            if (tag.equals(ApiConstants.SHOP_CART_LIST)) {
                waitForLayout(warehouseContainer);
            } else {
                dismissLoading();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

}
