/*
 * Shows the user's personal centre: avatar, name, order-status shortcuts with count badges, and
 * entries for coupons, addresses, favourites, shared orders, settings and customer service. The
 * view tree is built once in onCreateView and reused, being detached from its old parent when the
 * fragment's view is recreated. onResume switches between the logged-out and logged-in layouts;
 * when a token is present it, like onHiddenChanged, triggers requestUserInfo, which fetches order
 * counts and, unless the share-star status is already 2, the share-star account. onSuccess
 * dispatches on the api name, either updating the five badges from "orderCount1" to "orderCount5"
 * or recording share-star state, and always dismisses the loading indicator.
 */
package com.elrorex.component.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elrorex.api.model.GoodsModel;
import com.elrorex.base.BaseFragment;
import com.elrorex.component.activity.AddressListActivity;
import com.elrorex.component.activity.FavoriteActivity2;
import com.elrorex.component.activity.LoginActivity;
import com.elrorex.component.activity.MyCouponActivity;
import com.elrorex.component.activity.MyOrderActivity;
import com.elrorex.component.activity.MySettingActivity;
import com.elrorex.component.activity.MyShareOrderActivity;
import com.elrorex.component.activity.ShareStarActivity;
import com.elrorex.component.activity.ShareStarAgreementActivity;
import com.elrorex.component.customview.BadgeView;
import com.elrorex.component.customview.CircleImageView;
import com.elrorex.component.pop.CouponPopup;
import com.elrorex.component.pop.SharePopup;
import com.elrorex.constant.ApiConstants;
import com.elrorex.constant.MainTab;
import com.elrorex.constant.OrderFilter;
import com.elrorex.kpm.R;
import com.elrorex.request.ShareStarRequests;
import com.elrorex.utils.FormatUtils;
import com.elrorex.utils.PullRefreshHelper;
import com.elrorex.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class PersonCenterFragment extends BaseFragment implements View.OnClickListener {
    private CircleImageView avatarView;
    CircleImageView avatarLogged;
    CircleImageView avatarUnlogin;
    LinearLayout headerLayout;
    private View rootView;
    private List<String> orderList;
    private SharePopup customerServicePopup;
    private GoodsModel goods;
    private CouponPopup couponPopup;
    private RelativeLayout unloginLayout;
    private LinearLayout loginLayout;
    private Button loginButton;
    private TextView usernameView;
    private BadgeView payingBadge, unsentBadge, unreceivedBadge, uncommentBadge, returnBadge;
    private ImageView iv_paying_img, iv_sending_img, iv_confirming_img, iv_communing_img, iv_returning_img;
    private RelativeLayout iv_paying_out, iv_sending_out, iv_confirming_out, iv_communing_out, iv_returning_out;
    /**
     * Set by createTopBar in onCreateView before initViews runs, so initViews receives it already
     * filled in.
     */
    private RelativeLayout topBar = null;

    @SuppressLint("ValidFragment")
    public PersonCenterFragment() {
        super();
    }

    private void initViews(RelativeLayout topLayout, LayoutInflater inflater) {
        // Pull-to-refresh is disabled, so the returned layout only serves as a container for the
        // inflated personal-centre content.
        headerLayout = PullRefreshHelper.createRefreshContent(topLayout, topBar, null, PullToRefreshBase.Mode.DISABLED);
        // The back-to-top control that comes with the refresh content is hidden on this page.
        host.findViewIn(topLayout, R.id.backtotop).setVisibility(View.GONE);
        headerLayout.addView(View.inflate(context, R.layout.fragment_personcenter_layout, null));
        avatarView = (CircleImageView) headerLayout.findViewById(R.id.personcenter_image_head);
        // avatarView must be assigned on the line above before loadAvatar runs, because loadAvatar
        // writes straight into it.
        loadAvatar();
        iv_paying_img = (ImageView) headerLayout.findViewById(R.id.iv_paying);
        iv_paying_out = (RelativeLayout) headerLayout.findViewById(R.id.iv_paying_out);
        iv_sending_img = (ImageView) headerLayout.findViewById(R.id.iv_sending);
        iv_sending_out = (RelativeLayout) headerLayout.findViewById(R.id.iv_sending_out);
        iv_confirming_img = (ImageView) headerLayout.findViewById(R.id.iv_confirming);
        iv_confirming_out = (RelativeLayout) headerLayout.findViewById(R.id.iv_confirming_out);
        iv_communing_img = (ImageView) headerLayout.findViewById(R.id.iv_communing);
        iv_communing_out = (RelativeLayout) headerLayout.findViewById(R.id.iv_communing_out);
        iv_returning_img = (ImageView) headerLayout.findViewById(R.id.iv_returning);
        iv_returning_out = (RelativeLayout) headerLayout.findViewById(R.id.iv_returning_out);
        unloginLayout = (RelativeLayout) headerLayout.findViewById(R.id.rl_unlogined);
        loginLayout = (LinearLayout) headerLayout.findViewById(R.id.ll_logined);

        // This uses the same id as avatarView, so avatarLogged and avatarView are one view;
        // onResume shows or hides it as the logged-in avatar.
        avatarLogged = (CircleImageView) headerLayout.findViewById(R.id.personcenter_image_head);
        usernameView = (TextView) headerLayout.findViewById(R.id.tv_username);
        loginButton = (Button) headerLayout.findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
        avatarUnlogin = (CircleImageView) headerLayout.findViewById(R.id.personcenter_image_head_unlogin);
        avatarUnlogin.setOnClickListener(this);

        headerLayout.findViewById(R.id.rl_myorder).setOnClickListener(this);
        headerLayout.findViewById(R.id.ll_youhui).setOnClickListener(this);
        headerLayout.findViewById(R.id.rl_setting).setOnClickListener(this);
        headerLayout.findViewById(R.id.ll_addressmanager).setOnClickListener(this);
        headerLayout.findViewById(R.id.rl_customer_service).setOnClickListener(this);
        headerLayout.findViewById(R.id.ll_my_favorite).setOnClickListener(this);
        // The five order-status rows share this fragment as listener, and onClick maps each id to
        // its OrderFilter value.
        for (int id : new int[] {R.id.ll_paying, R.id.ll_sending, R.id.ll_confirming, R.id.ll_communing, R.id.ll_returning}) {
            headerLayout.findViewById(id).setOnClickListener(this);
        }
        headerLayout.findViewById(R.id.ll_share_order).setOnClickListener(this);
    }

    /**
     * The popup is built once, with the path from the first call; later calls show that same
     * instance centred over rootView.
     */
    private void showLoadingPopup(String path) {
        if (null == couponPopup) {
            couponPopup = new CouponPopup(getActivity(),path);
        }
        couponPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * Updates one badge per order status. Each badge is created lazily on its status container and
     * given a fixed id, and is only changed when the server sends a non-empty count.
     */
    private void updateOrderBadges(JSONObject json) {
        try {
            if (payingBadge == null) {
                payingBadge = new BadgeView(getActivity(), iv_paying_out);
                payingBadge.setId(R.id.badge_paying);
            }
            // Worked cases: "orderCount1" = "3" sets the text to "3" and shows it; "0" hides it;
            // text that is not a number passes the emptiness check but optInt falls back to 0, so
            // it hides; a missing key yields an empty string and leaves the badge as it was.
            if (!FormatUtils.isEmpty(json.optJSONObject("result").optString("orderCount1"))) {
                if (json.optJSONObject("result").optInt("orderCount1", 0) > 0) {
                    payingBadge.setText(json.optJSONObject("result").optString("orderCount1"));
                    payingBadge.show();
                } else {
                    payingBadge.hide();
                }
            }
            if (unsentBadge == null) {
                unsentBadge = new BadgeView(getActivity(), iv_sending_out);
                unsentBadge.setId(R.id.badge_unsent);
            }
            if (!FormatUtils.isEmpty(json.optJSONObject("result").optString("orderCount2"))) {
                if (json.optJSONObject("result").optInt("orderCount2", 0) > 0) {
                    unsentBadge.setText(json.optJSONObject("result").optString("orderCount2"));
                    unsentBadge.show();
                } else {
                    unsentBadge.hide();
                }
            }
            if (unreceivedBadge == null) {
                unreceivedBadge = new BadgeView(getActivity(), iv_confirming_out);
                unreceivedBadge.setId(R.id.badge_unreceived);
            }
            if (!FormatUtils.isEmpty(json.optJSONObject("result").optString("orderCount3"))) {
                if (json.optJSONObject("result").optInt("orderCount3", 0) > 0) {
                    unreceivedBadge.setText(json.optJSONObject("result").optString("orderCount3"));
                    unreceivedBadge.show();
                } else {
                    unreceivedBadge.hide();
                }
            }
            if (uncommentBadge == null) {
                uncommentBadge = new BadgeView(getActivity(), iv_communing_out);
                uncommentBadge.setId(R.id.badge_uncomment);
            }
            if (!FormatUtils.isEmpty(json.optJSONObject("result").optString("orderCount4"))) {
                if (json.optJSONObject("result").optInt("orderCount4", 0) > 0) {
                    uncommentBadge.setText(json.optJSONObject("result").optString("orderCount4"));
                    uncommentBadge.show();
                } else {
                    uncommentBadge.hide();
                }
            }
            if (returnBadge == null) {
                returnBadge = new BadgeView(getActivity(), iv_returning_out);
                returnBadge.setId(R.id.badge_return);
            }
            if (!FormatUtils.isEmpty(json.optJSONObject("result").optString("orderCount5"))) {
                if (json.optJSONObject("result").optInt("orderCount5", 0) > 0) {
                    returnBadge.setText(json.optJSONObject("result").optString("orderCount5"));
                    returnBadge.show();
                } else {
                    returnBadge.hide();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing when the host reports no login. The fragment registers itself as the host's
     * callback before sending, so the responses arrive at this fragment's onSuccess and onError.
     */
    private void requestUserInfo() {
        if (host.isLoggedIn()) {
            super.host.setCallback(this);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("accessToken", host.getAccessToken());
            map.put("getType", "01");
            // ORDER_COUNT serves as both endpoint and tag; onSuccess passes any tag other than the
            // two share-star names to updateOrderBadges.
            super.host.sendRequest(ApiConstants.ORDER_COUNT, map, ApiConstants.ORDER_COUNT);
            // Status 2 is the state handleShareStarStatus treats as open to ShareStarActivity; in
            // that state the account request is skipped.
            if (2 != host.getShareStar()) {
                ShareStarRequests.requestAccountToken(host, ApiConstants.SHARE_STAR_ACCOUNT);
            }
        }
    }

    private String shareStarUrl;
    private String shareStarMessage;
    /**
     * Set by either share-star success in onSuccess; it lets handleShareStarStatus act even when
     * the status is not 2.
     */
    boolean isShareStarApplied = false;

    /**
     * Acts only after a share-star account response or when the status is already 2. Status 0
     * opens the agreement screen with shareStarUrl under IK_COMMON, 1 shows the waiting dialog, 3
     * shows shareStarMessage in a dialog, and 2 opens ShareStarActivity; any other value does
     * nothing.
     */
    private void handleShareStarStatus() {
        int status = host.getShareStar();
        if (isShareStarApplied || status == 2) {
            if (status == 0) {
                Bundle bundle = new Bundle();
                bundle.putString("IK_COMMON", shareStarUrl);
                host.openActivity(ShareStarAgreementActivity.class, bundle);
            } else if (status == 1) {
                host.showDialogWithButton(getString(R.string.tip),
                        getString(R.string.apply_now_wait_msg), getString(R.string.knowed));
            } else if (status == 3) {
                host.showDialogWithButton(getString(R.string.tip),shareStarMessage, getString(R.string.knowed));
            } else if (status == 2) {
                host.openActivityPlain(ShareStarActivity.class);
            }
        }
    }


    /**
     * A blank head-image URL falls back to the bundled default picture; otherwise the host's image
     * loader fills the avatar from the URL.
     */
    private void loadAvatar() {
        final String headImgUrl = host.getHeadImage();
        if (ViewUtils.isBlank(headImgUrl)) {
            avatarView.setImageResource(R.drawable.user_image);
        } else {
            host.getImageLoader().displayImage(headImgUrl, avatarView);
        }
    }

    @Override
    public void onError(JSONObject json, String apiName) {
        // Only a share-star failure clears the loading indicator; errors under other api names are
        // ignored here.
        if (ApiConstants.SHARE_STAR_ACCOUNT.equals(apiName)) {
            host.dismissLoading();
        }
    }

    @Override
    public void onSuccess(JSONObject json, String apiName) {
        try {
            // The plain SHARE_STAR_ACCOUNT tag only records that the account was fetched, while
            // the same tag with "1" appended also runs handleShareStarStatus; every other tag is
            // read as an order-count reply.
            if (ApiConstants.SHARE_STAR_ACCOUNT.equals(apiName)) {
                isShareStarApplied = true;
            } else if ((ApiConstants.SHARE_STAR_ACCOUNT + "1").equals(apiName)) {
                isShareStarApplied = true;
                handleShareStarStatus();
            } else {
                updateOrderBadges(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including an exception, so the loading indicator never stays up
            // after a successful response.
            host.dismissLoading();
        }
    }

    @Override
    public void onClick(View v) {
        // One bundle per click; only the order entries fill it, with ORDER_STATUS set to the
        // ordinal of the matching OrderFilter value.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_my_favorite:
                // Entries guarded by checkLogin open their screen only when it returns true; the
                // two login targets open LoginActivity directly without that check.
                if (host.checkLogin()) {
                    host.openActivityPlain(FavoriteActivity2.class);
                }
                break;
            case R.id.ll_share_order:
                if (host.checkLogin()) {
                    host.openActivityPlain(MyShareOrderActivity.class);
                }
                break;
            case R.id.personcenter_image_head_unlogin:
                host.openActivityPlain(LoginActivity.class);
                break;
            case R.id.btn_login:
                host.openActivityPlain(LoginActivity.class);
                break;
            case R.id.rl_myorder:
                if (host.checkLogin()) {
                    // ALL opens the full order list; the five status rows below pass UNPAID,
                    // UNSENT, UNRECEIVED, UNCOMMENT and RETURNSERVICE in the same way.
                    bundle.putInt("ORDER_STATUS", OrderFilter.ALL.ordinal());
                    host.openActivity(MyOrderActivity.class, bundle);
                }
                break;
            case R.id.ll_paying:
                if (host.checkLogin()) {
                    bundle.putInt("ORDER_STATUS", OrderFilter.UNPAID.ordinal());
                    host.openActivity(MyOrderActivity.class, bundle);
                }
                break;
            case R.id.ll_sending:
                if (host.checkLogin()) {
                    bundle.putInt("ORDER_STATUS", OrderFilter.UNSENT.ordinal());
                    host.openActivity(MyOrderActivity.class, bundle);
                }
                break;
            case R.id.ll_confirming:
                if (host.checkLogin()) {
                    bundle.putInt("ORDER_STATUS", OrderFilter.UNRECEIVED.ordinal());
                    host.openActivity(MyOrderActivity.class, bundle);
                }
                break;
            case R.id.ll_communing:
                if (host.checkLogin()) {
                    bundle.putInt("ORDER_STATUS", OrderFilter.UNCOMMENT.ordinal());
                    host.openActivity(MyOrderActivity.class, bundle);
                }
                break;
            case R.id.ll_returning:
                if (host.checkLogin()) {
                    bundle.putInt("ORDER_STATUS", OrderFilter.RETURNSERVICE.ordinal());
                    host.openActivity(MyOrderActivity.class, bundle);
                }
                break;
            case R.id.ll_youhui:
                if (host.checkLogin()) {
                    host.openActivityPlain(MyCouponActivity.class);
                }
                break;
            case R.id.ll_addressmanager:
                if (host.checkLogin()) {
                    host.openActivityPlain(AddressListActivity.class);
                }
                break;
            case R.id.rl_customer_service:
                // A new popup is built on each tap, using the goods field and a bundle with
                // IK_GOODS_ID set to "111", and is anchored at the bottom centre of the header; no
                // login is required.
                Bundle bundle1 = new Bundle();
                bundle1.putString("IK_GOODS_ID", "111");
                customerServicePopup = new SharePopup(host, goods, bundle1);
                customerServicePopup.showAtLocation(headerLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.rl_setting:
                if (host.checkLogin()) {
                    host.openActivityPlain(MySettingActivity.class);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A view can have only one parent, so the cached rootView is detached from its previous
        // container before being returned again; the layout is not rebuilt and no request is sent
        // on this path.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        } else {
            orderList = new ArrayList<String>();
            // First creation builds the whole tree once. The top bar must exist before initViews,
            // and requestUserInfo runs last so the badge containers are already found.
            rootView = inflater.inflate(R.layout.fragment_base, container, false);
            RelativeLayout topLayout = (RelativeLayout) rootView.findViewById(R.id.meLayout);
            topBar = createTopBar(topLayout, MainTab.CENTER.ordinal(), getActivity());
            initViews(topLayout, inflater);
            requestUserInfo();
        }
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes counts when the fragment is shown again through show or hide transactions, but
        // only when an access token exists.
        if (!hidden && !FormatUtils.isEmpty(host.getAccessToken())) {
            requestUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty access token selects the logged-out layout: login button, logged-out avatar and
        // panel visible, logged-in views hidden.
        if (FormatUtils.isEmpty(host.getAccessToken())) {
            loginButton.setVisibility(View.VISIBLE);
            avatarUnlogin.setVisibility(View.VISIBLE);
            unloginLayout.setVisibility(View.VISIBLE);
            avatarLogged.setVisibility(View.GONE);
            usernameView.setVisibility(View.GONE);
            loginLayout.setVisibility(View.GONE);
            // Badges exist only after a first order-count reply, so each is checked for null
            // before hiding.
            if (payingBadge != null) {
                payingBadge.hide();
            }
            if (unsentBadge != null) {
                unsentBadge.hide();
            }
            if (unreceivedBadge != null) {
                unreceivedBadge.hide();
            }
            if (uncommentBadge != null) {
                uncommentBadge.hide();
            }
            if (returnBadge != null) {
                returnBadge.hide();
            }
        } else {
            // With a token, counts are requested again and the logged-in layout is refreshed with
            // the current avatar and user name.
            requestUserInfo();
            loginButton.setVisibility(View.GONE);
            avatarUnlogin.setVisibility(View.GONE);
            unloginLayout.setVisibility(View.GONE);
            avatarLogged.setVisibility(View.VISIBLE);
            usernameView.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.VISIBLE);
            loadAvatar();
            usernameView.setText(host.getUserName());
            String couponMsg = host.getPreImage();
            // The stored path is shown in the coupon popup and then cleared through the host, so
            // the popup appears once and not on every resume.
            if (!FormatUtils.isEmpty(couponMsg) && couponMsg.length() > 0) {
                showLoadingPopup(couponMsg);
                host.clearPreImage();
            }
        }

    }


}
