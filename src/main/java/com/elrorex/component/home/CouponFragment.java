/*
 * Shows one type of coupon in a pull-to-refresh list and, for type 1, an input for exchanging a
 * coupon code. The first onCreateView builds the list container, marks the view created and calls
 * onLoad. The list is requested only while the fragment is visible, the view exists and nothing
 * has loaded yet. List and exchange responses both feed showCoupons, and failures replace the list
 * with a network-error placeholder. Pull-down clears dataLoaded and the rows so the same guarded
 * request runs again.
 */
package com.elrorex.component.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elrorex.base.BaseFragment;
import com.elrorex.common.widget.ClearButtonWatcher;
import com.elrorex.common.widget.InputButtonWatcher;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.utils.PullRefreshHelper;
import com.elrorex.utils.ViewFactory;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

// 优惠券界面
@SuppressLint("ValidFragment")
public class CouponFragment extends BaseFragment
        implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

    /**
     * Built once and reused; later onCreateView calls detach it and return it.
     */
    private View contentView;

    private RelativeLayout contentLayout;

    private LinearLayout listLayout;

    /**
     * Set when a list response arrives; while it is true loadCoupons sends nothing. Only pull-down
     * clears it.
     */
    private boolean dataLoaded = false;

    /**
     * Becomes true once listLayout exists, and is one of the guards in loadCoupons.
     */
    private boolean viewCreated = false;

    /**
     * 优惠券类型，1时显示兑换输入框
     */
    private int couponType;

    /**
     * Context given at construction, used for the exchange hint toasts.
     */
    Context context2;

    // 兑换优惠券等
    EditText couponCodeInput;
    private TextView exchangeButton;

    /**
     * 网络错误的占位视图
     */
    private View netErrorView;

    /**
     * 无更多信息的占位视图
     */
    private View emptyView;

    /**
     * couponType is sent as getType and also picks the row backgrounds; only type 1 adds the
     * exchange header.
     */
    public CouponFragment(int couponType, Context context2) {
        this.couponType = couponType;
        this.context2 = context2;

    }

    private void initContent(RelativeLayout meLayout) {
        // Creates the pull-from-start refresh area inside meLayout, with this fragment as the
        // refresh listener. It keeps the inner layout that receives every row, and hides the
        // back-to-top button.
        listLayout = PullRefreshHelper.createRefreshContent(meLayout, null, this,
                PullToRefreshBase.Mode.PULL_FROM_START);
        host.findViewIn(meLayout, R.id.backtotop).setVisibility(View.GONE);
    }

    //优惠券兑换
    final void exchangeCoupon() {
        // Sends the typed code with the access token. The response is tagged COUPON_EXCHANGE, and
        // onSuccess passes it to showCoupons, which rebuilds the list from that response's
        // result.preInfo.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accessToken", host.getAccessToken());
        params.put("userPreCode", String.valueOf(couponCodeInput.getText()));
        host.sendRequest(ApiConstants.COUPON_EXCHANGE, params, ApiConstants.COUPON_EXCHANGE);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Clearing the flag first lets loadCoupons pass its guard; the old rows are dropped before
        // the new response arrives.
        dataLoaded = false;
        listLayout.removeAllViews();
        loadCoupons();
        // The refresh indicator is ended right after the request call, not in a response callback.
        refreshView.onRefreshComplete();
    }


    public void showCoupons(JSONObject response) {
        try {
            // If result or preInfo is missing, the exception is caught below; nothing is added and
            // loading is still dismissed.
            JSONArray coupons = response.optJSONObject("result").optJSONArray(
                    "preInfo");

            int couponLen = coupons.length();

            // A non-empty array replaces all current rows. The empty branch adds to whatever is
            // left, which onSuccess has already cleared of placeholders for a list response.
            if (couponLen > 0) {
                listLayout.removeAllViews();

                /*判断优惠券的种类*/
                if (couponType == 1) {
                    View v = getActivity().getLayoutInflater().inflate(
                            R.layout.item_mycoupon_duihuang, null);

                    // couponCodeInput is replaced by the newly inflated field, so the exchange
                    // listeners read the header shown now.
                    couponCodeInput = ((EditText) v.findViewById(R.id.et_coupon));
                    couponCodeInput.addTextChangedListener(new ClearButtonWatcher(v.findViewById(R.id.ib_coupon), couponCodeInput));
                    couponCodeInput.addTextChangedListener(new InputButtonWatcher(v.findViewById(R.id.tv_exchange)));
                    // 兑换优惠券按钮
                    exchangeButton = (TextView) v.findViewById(R.id.tv_exchange);
                    exchangeButton.setOnClickListener(new CouponExchangeClickListener(this));
                    listLayout.addView(v);
                }


                for (int i = 0; i < couponLen; i++) {
                    View v = getActivity().getLayoutInflater().inflate(
                            R.layout.item_commencoupon, null);
                    //背景布局
                    RelativeLayout ll = (RelativeLayout) findView(v,
                            R.id.ll_all);

                    // For type 1 the background depends on preDiscountType: "0" gives
                    // couponstyle2, "1" gives couponstyle1, and any other value keeps the layout's
                    // own background. Types 2 and 3 use the used and expired styles; other types
                    // are left unchanged.
                    if (couponType == 1) {
                        if (coupons.optJSONObject(i).optString("preDiscountType")
                                .equals("0")) {
                            ll.setBackground(getResources().getDrawable(
                                    R.drawable.couponstyle2));
                        } else if (coupons.optJSONObject(i)
                                .optString("preDiscountType").equals("1")) {
                            ll.setBackground(getResources().getDrawable(
                                    R.drawable.couponstyle1));
                        }

                    } else if (couponType == 2) {
                        ll.setBackground(getResources().getDrawable(
                                R.drawable.couponstyleused2));
                    } else if (couponType == 3) {
                        ll.setBackground(getResources().getDrawable(
                                R.drawable.couponstyleexpired));
                    }
                    // Each row shows preAmount, preDeadLine, preName, preExplain and preRole as
                    // given; optString yields an empty string for a missing key.
                    TextView tv_expire = ((TextView) findView(v,
                            R.id.tv_coupon_expire));

                    ((TextView) findView(v, R.id.tv_coupon_amount))
                            .setText(coupons.optJSONObject(i).optString(
                                    "preAmount"));
                    ((TextView) findView(v, R.id.tv_coupon_expire))
                            .setText(coupons.optJSONObject(i).optString(
                                    "preDeadLine"));
                    ((TextView) findView(v, R.id.tv_coupon_ma)).setText(coupons
                            .optJSONObject(i).optString("preName"));
                    ((TextView) findView(v, R.id.tv_coupon_detail))
                            .setText(coupons.optJSONObject(i).optString(
                                    "preExplain"));
                    ((TextView) findView(v, R.id.tv_explain)).setText(coupons
                            .optJSONObject(i).optString("preRole"));
                    listLayout.addView(v);
                }


            } else {

                //请求优惠券无结果
                if (couponType == 1) {
                    View v = getActivity().getLayoutInflater().inflate(
                            R.layout.item_mycoupon_duihuang, null);

                    couponCodeInput = ((EditText) v.findViewById(R.id.et_coupon));
                    couponCodeInput.addTextChangedListener(new ClearButtonWatcher(v.findViewById(R.id.ib_coupon), couponCodeInput));
                    couponCodeInput.addTextChangedListener(new InputButtonWatcher(v.findViewById(R.id.tv_exchange)));
                    // 兑换优惠券按钮
                    exchangeButton = (TextView) v.findViewById(R.id.tv_exchange);
                    exchangeButton.setOnClickListener(new CouponExchangeFallbackClickListener(this));
                    listLayout.addView(v);
                }
                // The empty placeholder is created once and reused. The switch has only a default
                // case, so every coupon type gets the same image and text.
                if (null == emptyView) {
                    int imageId = 0;
                    int textId = 0;
                    switch (couponType) {
                        default:
                            imageId = R.drawable.less_coupon;
                            textId = R.string.no_same_species_coupon;
                            break;

                    }
                    emptyView = ViewFactory.createDatalessCouponView(host, imageId,
                            textId);

                }
                listLayout.addView(emptyView);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Dismissing in finally hides the indicator even when the response is malformed.
            host.dismissLoading();
        }

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

    }

    @Override
    public void onError(JSONObject response, String url) {
        // 异常情况下添加占位图
        if (null == netErrorView) {
            // The error placeholder is cached. It replaces every row, including the type 1
            // exchange header, until a list response removes it.
            netErrorView = ViewFactory.createDatalessView(host,
                    R.drawable.net_less,
                    R.string.net_less_pull_reflash);
        }
        listLayout.removeAllViews();
        listLayout.addView(netErrorView);
        host.dismissLoading();
    }

    @Override
    protected void onLoad() {
        loadCoupons();
    }

    @Override
    public void onSuccess(JSONObject response, String url) {
        try {
            // An exchange response goes straight to showCoupons, without setting dataLoaded or
            // removing placeholders.
            if (ApiConstants.COUPON_EXCHANGE.equals(url)) {
                showCoupons(response);
            } else if (ApiConstants.COUPON_LIST.equals(url)) {
                // Marking the data loaded before rendering stops loadCoupons from requesting again
                // until pull-down. The placeholders are then removed so a fresh list does not sit
                // under an old error or empty view.
                dataLoaded = true;
                // 显示优惠券列表界面
                listLayout.removeView(netErrorView);
                listLayout.removeView(emptyView);

                showCoupons(response);
            }

            host.dismissLoading();
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    public void loadCoupons() {
        // All three must hold: userVisible from the base fragment, viewCreated from onCreateView,
        // and dataLoaded cleared. Otherwise the call does nothing.
        if (userVisible && viewCreated && !dataLoaded) {
            host.setCallback(this);

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("accessToken", host.getAccessToken());
            // 优惠券类型
            params.put("getType", String.valueOf(couponType));
            host.sendRequest(ApiConstants.COUPON_LIST, params, ApiConstants.COUPON_LIST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A retained view is detached from its old parent before it is returned again, because
        // Android refuses to add a view that already has a parent.
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        } else {
            contentView = inflater.inflate(R.layout.fragment_base, container,
                    false);
            contentLayout = (RelativeLayout) contentView
                    .findViewById(R.id.meLayout);
            initContent(contentLayout);
            // viewCreated must be set before onLoad, or the guard in loadCoupons would skip the
            // first request.
            viewCreated = true;

            onLoad();
        }

        return contentView;
    }


}
