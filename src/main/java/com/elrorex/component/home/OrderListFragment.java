/*
 * Shows one tab of the user's orders as a paged pull-to-refresh list, and sends order actions to
 * the server. onCreateView builds the view once and calls refreshOrders, which resets to page 1
 * and calls requestOrders. The host sends each request and reports back to onSuccess or onError,
 * and loadOrders turns a list response into one inflated row per order. pageNumber and endFlag
 * hold the paging state between calls: each non-empty page advances pageNumber, and pull-up asks
 * for more only while endFlag is 0. Cancel, receipt and other order actions are sent the same way
 * and reload from page 1 on success.
 */
package com.elrorex.component.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.elrorex.api.model.GoodsModel;
import com.elrorex.api.model.OrderListModel;
import com.elrorex.base.BaseFragment;
import com.elrorex.component.activity.ExpressDetailActivity;
import com.elrorex.component.pop.OrderConfirmPopup;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.utils.FormatUtils;
import com.elrorex.utils.PullRefreshHelper;
import com.elrorex.utils.ViewFactory;
import com.elrorex.utils.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles its own pull gestures through OnRefreshListener2, and receives request results through
 * the overridden onSuccess and onError.
 */
@SuppressLint("ValidFragment")
public class OrderListFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener2<ScrollView> {

    // 列表类型 0-5，决定请求参数 getType
    private int listType;
    // 顶部下拉刷新控件
    private PullToRefreshScrollView pullToRefreshView;
    // 内容整个页面
    private RelativeLayout mainLayout;
    /**
     * Built once and kept: later onCreateView calls detach and return this same view, so rows
     * already loaded remain when the view is recreated.
     */
    View contentView;
    // 主页面
    LinearLayout           listContainer;
    /**
     * Set from the server's endFlg on each loaded page; 1 marks the last page and stops
     * onPullUpToRefresh from requesting more, and a missing value reads as 0.
     */
    private int            endFlag     = 0;

    /**
     * Captured in the first onCreateView call and used to inflate each goods row in loadOrders.
     */
    private LayoutInflater layoutInflater;

    /**
     * Created on the first failed page-1 list request and then reused; loadOrders removes it
     * before adding rows.
     */
    View                   networkErrorView;

    // 当前页
    private int            pageNumber  = 1;
    OrderConfirmPopup      popupWindow;

    /**
     * Placeholder for an empty first page, created once and removed at the start of each
     * loadOrders call.
     */
    private View           noOrderView;

    @SuppressLint("ValidFragment")
    public OrderListFragment(int listType) {
        // Only values 0 to 5 map to a getType in requestOrders; any other value sends the list
        // request without one.
        this.listType = listType;
    }

    /**
     * 显示我的订单中每个订单的信息
     * 
     * @param parentView
     * @param result
     */
    private void loadOrders(LinearLayout parentView, JSONObject result) {
        // Appends the rows for one page, and callers clear the container first for page 1. Any
        // exception, such as a missing result object, ends the method and keeps only the rows
        // added up to that point.
        try {
            // 清除无订单和网络不好的页面
            this.listContainer.removeView(noOrderView);
            this.listContainer.removeView(networkErrorView);
            // endFlg is read before any rows are built because the loop uses it to mark the last
            // row of the final page.
            endFlag = result.optJSONObject("result").optInt("endFlg", 0);
            JSONArray orderArray = result.optJSONObject("result")
                    .optJSONArray("orderInfo");
            // json格式转换为ModelList
            List<OrderListModel> orders = ViewUtils.parseJsonList(orderArray, OrderListModel.class);
            // A missing orderInfo array is expected to come back from parseJsonList as a list; a null
            // list would throw here and be swallowed.
            int count = orders.size();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    // Each order gets its own item_orderinfo row, and every button in it captures
                    // this order's index, model or ID TextView.
                    LinearLayout orderLayout = (LinearLayout) View.inflate(
                            getActivity(), R.layout.item_orderinfo, null);

                    // 订单编码
                    final TextView tvOrderId = (TextView) orderLayout
                            .findViewById(R.id.tv_order_id);
                    tvOrderId.setText(orders.get(i).getOrderID());
                    LinearLayout llOrderContent = (LinearLayout) orderLayout
                            .findViewById(R.id.ll_order_content);
                    // The listener keeps the whole list plus index i, so tapping this row opens
                    // the order at index i.
                    llOrderContent
                            .setOnClickListener(new OrderDetailClickListener(this, orders, i));
                    // 下单时间
                    TextView tvDate = (TextView) orderLayout
                            .findViewById(R.id.tv_datetime);
                    tvDate.setText(FormatUtils.formatTimestamp(orders.get(i).getOrderDatetime()));

                    // 订单状态
                    TextView tvStatus = (TextView) orderLayout
                            .findViewById(R.id.tv_status);
                    tvStatus.setText(orders.get(i).getOrderStatusName());

                    // 商品明细部分
                    LinearLayout llContent = (LinearLayout) orderLayout
                            .findViewById(R.id.ll_content);
                    // Goods come from the raw JSON at index i, so this assumes the parsed model
                    // list keeps the order and length of orderArray.
                    JSONArray goodsArray = orderArray.optJSONObject(i).optJSONArray(
                            "goodsInfo");
                    List<GoodsModel> goods = ViewUtils.parseJsonList(goodsArray,
                            GoodsModel.class);

                    int goodsCount = goods.size();
                    int sum = 0;
                    for (int g = 0; g < goodsCount; g++) {
                        RelativeLayout goodsLayout = (RelativeLayout) layoutInflater
                                .inflate(R.layout.item_orderinfo_sub, null);
                        // 商品图片
                        ImageView ivGoodsImage = (ImageView) goodsLayout
                                .findViewById(R.id.iv_goodsimage);
                        // The image is square and sized from the screen height: a 1920-pixel
                        // display gives 480 by 480 pixels.
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                host.getDisplayHeight() / 4,
                                host.getDisplayHeight() / 4);
                        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        ivGoodsImage.setLayoutParams(lp);

                        // A tapped goods row is handled by order index i, not by goods item, so
                        // every goods row of one order leads to the same order.
                        goodsLayout.setOnClickListener(new OrderDetailsClickListener(this, orders, i));
                        host.getImageLoader().displayImage(goods.get(g)
                                .getGoodsImage(), ivGoodsImage, host.getDisplayOptions());
                        // 商品名称
                        TextView tvName = (TextView) goodsLayout
                                .findViewById(R.id.tv_goodsname);
                        tvName.setText(goods.get(g).getGoodsName());

                        // 现价
                        TextView tvPrice = (TextView) goodsLayout
                                .findViewById(R.id.tv_nowprice);
                        tvPrice.setText(FormatUtils.formatYuan(goods.get(g).getGoodsSalePrice(), 0));

                        // 原价
                        TextView tvOldPrice = (TextView) host.findViewIn(
                                goodsLayout, R.id.tv_oldprice);
                        // The old price is drawn struck through so it reads as the price before
                        // the sale price.
                        host.setStrikeThrough(tvOldPrice);
                        tvOldPrice.setText(FormatUtils.formatYuan(goods.get(g).getGoodsOldPrice(), 0));

                        // 商品数量
                        TextView tvCount = (TextView) goodsLayout
                                .findViewById(R.id.tv_count);
                        // The count string is shown here and added to sum. It must parse as an
                        // integer: a non-numeric value throws to the outer catch, and no later
                        // orders are rendered.
                        tvCount.setText(FormatUtils.prefixWithX(goods.get(g).getGoodsNum()));
                        // 合计
                        sum = sum + Integer.parseInt(goods.get(g).getGoodsNum());
                        llContent.addView(goodsLayout);
                    }

                    TextView tvSummary = (TextView) orderLayout
                            .findViewById(R.id.tv_sum);
                    // This is the total number of items, not the number of goods lines; counts of
                    // 2 and 3 give 5.
                    tvSummary.setText(FormatUtils.formatItemCount(String.valueOf(sum)));

                    ((TextView) orderLayout.findViewById(R.id.tv_price)).setText(FormatUtils.formatYuanWithCents(
                            orders.get(i).getTotalPaid(), 1));
                    TextView fare = (TextView) orderLayout.findViewById(R.id.tv_fare);
                    // A noFreightFlg of "1" shows the R.string.by text instead of an amount; any
                    // other value, null included, fills the myorder_fare template with the freight
                    // amount.
                    if ("1".equals(orders.get(i).getNoFreightFlg())) {
                        fare.setText(R.string.by);
                    } else {
                        fare.setText(String.format(
                                getResources().getString(
                                        R.string.myorder_fare),
                                FormatUtils.formatYuanWithCents(orders.get(i).getOrderFreightAmount(),
                                        1)));
                    }

                    // The four receive fields are joined with no separator, and string
                    // concatenation turns a null field into the text "null".
                    final String address = orders.get(i).getReceivePro()
                            + orders.get(i).getReceiveCity()
                            + orders.get(i).getReceiveStreet()
                            + orders.get(i).getReceiveDetail();

                    final String totalPaid = orders.get(i).getTotalPaid();
                    final String receiveName = orders.get(i).getReceiveName();
                    final String receiveMobile = orders.get(i).getReceiveMobile();
                    final String orderId = orders.get(i).getOrderID();
                    // protocolHtmlUrl belongs to the whole page, not to one order; it is read
                    // again for each order and handed to the pay listener.
                    final String protocolUrl = result.getJSONObject("result")
                            .optString("protocolHtmlUrl");
                    final OrderListModel expressInfo = orders.get(i);
                    final TextView tvPay = (TextView) orderLayout
                            .findViewById(R.id.tv_myorder_list_pay);
                    // The pay listener gets every value it needs as captured finals, so it does
                    // not depend on the loop variable.
                    tvPay.setOnClickListener(new PaymentClickListener(this, address, orderId,
                            totalPaid, expressInfo, receiveName, receiveMobile,
                            protocolUrl));
                    final TextView tvCancel = (TextView) orderLayout
                            .findViewById(R.id.tv_myorder_list_cancel);
                    // The cancel, receipt, return and cancel-return listeners get the order-ID
                    // TextView instead of a string, so they read the ID from the row.
                    tvCancel.setOnClickListener(new CancelOrderClickListener(this, tvOrderId));

                    final TextView tvExpress = (TextView) orderLayout
                            .findViewById(R.id.tv_myorder_list_express);
                    final OrderListModel expressBody = orders.get(i);
                    // Without an express ID the express button is hidden here and gets no
                    // listener.
                    if (FormatUtils.isEmpty(expressBody.getExpressID())) {
                        tvExpress.setVisibility(View.GONE);
                    } else {
                        tvExpress
                                .setOnClickListener(new ConfirmOrderClickListener(
                                        this, expressBody));
                    }
                    final TextView tvDetail = (TextView) orderLayout
                            .findViewById(R.id.tv_myorder_list_detail);
                    tvDetail.setOnClickListener(new OrderItemClickListener(this, orders, i));
                    final TextView tvReceive = (TextView) orderLayout
                            .findViewById(R.id.tv_myorder_list_receive);
                    tvReceive
                            .setOnClickListener(new ConfirmReceiptClickListener(
                                    this, tvOrderId));

                    // 申请退货
                    ((TextView) orderLayout
                            .findViewById(R.id.tv_myorder_list_return))
                            .setOnClickListener(new ApplyRevertClickListener(
                                    this, tvOrderId));

                    // 取消退货
                    final TextView tvcanelReturn = (TextView) orderLayout
                            .findViewById(R.id.tv_myorder_list_cancelreturn);
                    tvcanelReturn
                            .setOnClickListener(new CancelRevertClickListener(
                                    this, tvOrderId));

                    final TextView tvComment = (TextView) orderLayout
                            .findViewById(R.id.tv_myorder_list_comment);
                    tvComment
                            .setOnClickListener(new ShareOrderClickListener(this, orders, i));

                    // 按订单状态显示操作按钮
                    String orderType = orders.get(i).getOrderStatus();
                    // Only the buttons listed for a status are made visible, and the rest keep
                    // their earlier visibility. Status 0 offers pay and cancel, 3 offers receipt
                    // and express, 4 and 5 offer comment, 6 offers cancel-return, and an unlisted
                    // status changes nothing.
                    if ("0".equals(orderType)) {
                        tvPay.setVisibility(View.VISIBLE);
                        tvCancel.setVisibility(View.VISIBLE);
                        tvDetail.setVisibility(View.VISIBLE);
                    } else if ("1".equals(orderType)) {
                        tvDetail.setVisibility(View.VISIBLE);
                    } else if ("2".equals(orderType)) {
                        tvDetail.setVisibility(View.VISIBLE);
                    } else if ("3".equals(orderType)) {
                        tvReceive.setVisibility(View.VISIBLE);
                        tvExpress.setVisibility(View.VISIBLE);
                        tvDetail.setVisibility(View.VISIBLE);
                    } else if ("4".equals(orderType)) {
                        tvDetail.setVisibility(View.VISIBLE);
                        tvComment.setVisibility(View.VISIBLE);
                    } else if ("5".equals(orderType)) {
                        tvDetail.setVisibility(View.VISIBLE);
                        tvComment.setVisibility(View.VISIBLE);
                    } else if ("6".equals(orderType)) {
                        tvcanelReturn.setVisibility(View.VISIBLE);
                        tvDetail.setVisibility(View.VISIBLE);
                    } else if ("7".equals(orderType)) {
                        tvDetail.setVisibility(View.VISIBLE);
                    }
                    // On the final page (endFlag 1), only the last row shows the no-more label,
                    // and foot loading is switched off so no further page is offered.
                    if (endFlag == 1 && i == count - 1) {
                        TextView tv = (TextView) orderLayout
                                .findViewById(R.id.tv_nomoreorder);
                        tv.setVisibility(View.VISIBLE);
                        pullToRefreshView.setNeedFootLoaing(false);
                    }
                    parentView.addView(orderLayout);
                }
                // Advanced only after a non-empty page, so the next pull-up asks for the following
                // page; an empty page leaves it unchanged.
                pageNumber++;
                // 不存在我的订单-暂无内容
            } else {
                // 第一页时
                if (pageNumber <= 1) {
                    // An empty first page shows the shared placeholder instead of rows and
                    // disables foot loading; an empty later page adds the end marker below.
                    if (this.noOrderView == null) {
                        this.noOrderView = ViewFactory.createDatalessView(host, R.drawable.product_less,
                                R.string.myorder_no_order);
                    }
                    this.listContainer.addView(this.noOrderView);
                    pullToRefreshView.setNeedFootLoaing(false);
                    // 其他页
                } else {
                    // An order row layout is inflated as the end marker, showing only the
                    // no-more label.
                    View endView = View.inflate(getActivity(), R.layout.item_orderinfo, null);
                    LinearLayout llOrder = (LinearLayout) (endView
                            .findViewById(R.id.ll_order_item));
                    llOrder.setVisibility(View.GONE);

                    TextView tvNoMore = (TextView) (endView
                            .findViewById(R.id.tv_nomoreorder));
                    tvNoMore.setVisibility(View.VISIBLE);
                    parentView.addView(endView);
                    pullToRefreshView.setNeedFootLoaing(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("ResourceAsColor")
    private void initPullView(RelativeLayout mainLayout) {
        // createRefreshContent returns the LinearLayout that rows are added to, enables only
        // pull-from-start, and registers this fragment as the refresh listener.
        this.listContainer = PullRefreshHelper.createRefreshContent(mainLayout, null, this, Mode.PULL_FROM_START);
        host.findViewIn(mainLayout, R.id.backtotop).setVisibility(View.GONE);
        this.pullToRefreshView = (PullToRefreshScrollView) mainLayout.findViewById(R.id.custom_scrollview);
        // Foot loading starts enabled; loadOrders and onError switch it off when there is nothing
        // more to load, and refreshOrders and onCreateView switch it back on.
        pullToRefreshView.setNeedFootLoaing(true);
        this.listContainer.setBackgroundColor(getResources().getColor(R.color.white));
        ((ScrollView) pullToRefreshView.getRefreshableView())
                .setBackgroundColor(getResources().getColor(R.color.white));
        mainLayout.setBackgroundColor(getResources().getColor(R.color.white));
    }

    private void openExpressDetail(OrderListModel goodsInfo) {
        // Passes the order under the same IK_COMMON key that the detail and share listeners use.
        Bundle data = new Bundle();
        data.putSerializable("IK_COMMON", goodsInfo);
        host.openActivity(ExpressDetailActivity.class, data);
    }

    // 供同包的物流按钮监听打开物流详情
    static void startExpressDetail(OrderListFragment fragment, OrderListModel model) {
        fragment.openExpressDetail(model);
    }

    // 弹窗选项回调，按选项对当前订单执行操作
    @Override
    public void onTabSelected(int actionType) {
        this.pullToRefreshView.l();
        // Every option acts on selectedOrderId, which must already hold the target order's ID: 0
        // confirms receipt, 1 and 2 send requestOrderAction with doType 0 and 1, and 3 cancels.
        if (actionType == 0) {
            this.confirmReceipt(selectedOrderId);
        } else if (actionType == 1) {
            requestOrderAction(selectedOrderId, 0);
        } else if (actionType == 2) {
            requestOrderAction(selectedOrderId, 1);
        } else if (actionType == 3) {
            cancelOrder(selectedOrderId);
        }
    }

    // 订单编号
    String selectedOrderId = "";

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        refreshOrders();
    }

    public void cancelOrder(String orderId) {
        // Registering the callback first sends the response to this fragment's onSuccess or
        // onError, and the API name doubles as the tag that onSuccess dispatches on.
        host.setCallback(this);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accessToken", host.getAccessToken());
        params.put("orderID", orderId);
        host.sendRequest(ApiConstants.CANCEL_ORDER, params,
                ApiConstants.CANCEL_ORDER);
    }

    public void requestOrderAction(String orderUid, int type) {
        // Same request shape as cancelOrder plus doType, which onTabSelected sets to 0 or 1.
        host.setCallback(this);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accessToken", host.getAccessToken());
        params.put("orderID", orderUid);
        params.put("doType", String.valueOf(type));
        host.sendRequest(ApiConstants.ORDER_ACTION, params,
                ApiConstants.ORDER_ACTION);
    }

    // 查询当前Fragment是否已执行onCreateView
    private boolean initialized = false;

    /**
     * Nothing is sent until the view exists and the page is visible to the user. isInit goes to
     * the host's loading call: true when refreshing, false when pulling up.
     */
    public void requestOrders(boolean isInit) {
        if (userVisible && initialized) {
            host.setCallback(this);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("accessToken", host.getAccessToken());

            // List types 0 to 4 map to getType 01 to 05, and type 5 maps to 08.
            if (listType == 0) {
                params.put("getType", "01");
            } else if (listType == 1) {
                params.put("getType", "02");
            } else if (listType == 2) {
                params.put("getType", "03");
            } else if (listType == 3) {
                params.put("getType", "04");
            } else if (listType == 4) {
                params.put("getType", "05");
            } else if (listType == 5) {
                params.put("getType", "08");
            }

            // The current local time as a 14-digit yyyyMMddHHmmss string.
            params.put("searchDataTime",
                    String.valueOf(new SimpleDateFormat("yyyyMMddHHmmss",
                            Locale.getDefault()).format(new Date())));
            // pageCount carries pageNumber: 1 after a refresh, then one higher after each
            // non-empty page.
            params.put("pageCount",
                    String.valueOf(pageNumber));
            host.sendRequestWithLoading(ApiConstants.ORDER_LIST,
                    params, ApiConstants.ORDER_LIST, this, isInit);
        }
    }

    private int offset = 0;

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // More pages are requested only while the last list response reported endFlg 0; otherwise
        // nothing is sent.
        if (this.endFlag == 0) {
            requestOrders(false);
        }
    }

    public void confirmReceipt(String orderId) {
        host.setCallback(this);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accessToken", host.getAccessToken());
        params.put("orderID", orderId);
        host.sendRequest(ApiConstants.CONFIRM_RECEIPT, params,
                ApiConstants.CONFIRM_RECEIPT);
    }

    @Override
    public void onError(JSONObject error, String api) {
        // 网络错误信息
        if (ApiConstants.ORDER_LIST.equals(api)) {
            // Only a failed first page replaces the list with the error view; when a later page
            // fails, the rows already shown stay in place.
            if (this.pageNumber == 1) {
                this.listContainer.removeAllViews();
                if (this.networkErrorView == null) {
                    this.networkErrorView = ViewFactory.createDatalessView(host,
                            R.drawable.net_less, R.string.net_less_pull_reflash);
                }
                this.listContainer.addView(this.networkErrorView);
                pullToRefreshView.setNeedFootLoaing(false);
            }
        }
        // Runs for every failed API, ending the pull animation and the host's loading display.
        this.pullToRefreshView.onRefreshComplete();
        host.dismissLoading();
    }

    @Override
    protected void onLoad() {
        refreshOrders();
    }

    @Override
    public void onSuccess(JSONObject result, String api) {
        try {
            if (ApiConstants.ORDER_LIST.equals(api)) {
                // A first page replaces the current rows, and loadOrders appends later pages below
                // them.
                if (this.pageNumber == 1) {
                    this.listContainer.removeAllViews();
                }
                loadOrders(this.listContainer, result);
                host.dismissLoading();
            } else if (ApiConstants.CANCEL_ORDER.equals(api)) {
                // A successful order action reloads from page 1 so the row shows the new status.
                refreshOrders();
            } else if (ApiConstants.CONFIRM_RECEIPT.equals(api)) {
                refreshOrders();
            } else if (ApiConstants.ORDER_ACTION.equals(api)) {
                refreshOrders();
            }
        } catch (Exception e) {
            e.printStackTrace();
            host.dismissLoading();
        } finally {
            // Ends the pull animation after every response, including action APIs and a list
            // response that threw.
            this.pullToRefreshView.onRefreshComplete();
        }
    }

    public void refreshOrders() {
        // Does nothing until onCreateView has run and the fragment is visible, so the paging state
        // stays as it was.
        if (userVisible && initialized) {
            this.offset = 0;
            // Resets paging so the request asks for page 1 and onSuccess clears the old rows
            // first.
            this.pageNumber = 1;
            pullToRefreshView.setNeedFootLoaing(true);
            requestOrders(true);
        }
    }

    public void stopRefresh() {
        pullToRefreshView.l();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A repeat onCreateView reuses the kept view, which must first be detached from its old
        // parent because a View that has a parent cannot be added to another.
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(this.contentView);
            }
            if (pullToRefreshView != null) {
                pullToRefreshView.setNeedFootLoaing(true);
            }
        } else {
            this.layoutInflater = inflater;
            this.contentView = inflater.inflate(R.layout.fragment_base, container, false);
            this.mainLayout = (RelativeLayout) contentView.findViewById(R.id.meLayout);
            initPullView(this.mainLayout);
            // The view ID is taken from the hash code of the class name.
            contentView.setId(getClass().getName().hashCode());
            // Set before onLoad because refreshOrders sends nothing until initialized is true.
            initialized = true;
            onLoad();
            // The loading display shown here is dismissed by onSuccess for the list response or by
            // onError.
            host.showLoading();
        }
        return contentView;
    }
}
