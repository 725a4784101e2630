/*
 * Drives the order confirmation screen: onCreate parses the JSON from the IK_COMMON extra to show
 * the address, delivery options, coupons, goods and totals, and later server replies redraw those
 * parts. Each request goes out with a tag, and onSuccess and onFailure branch on that tag. That
 * lets chains run through one dispatcher, such as delivery change → DELIVERY_INFO → ORDER_TOTAL,
 * or cart submit → CART_ORDER_SUBMIT → ORDER_DETAIL → payment popup. The directBuy flag, set once
 * from the IK_FLAG extra, picks between requests built from the first goods entry and requests
 * built from cartDetailNos. selectedCouponId, addressId, delCompCode and the checkbox lists are
 * shared state that the request builders read at call time.
 */
package com.elrorex.component.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrorex.api.model.AddressModel;
import com.elrorex.api.model.CompositeKey;
import com.elrorex.api.model.CouponModel;
import com.elrorex.api.model.EcommerceItemModel;
import com.elrorex.api.model.EcommerceOrderModel;
import com.elrorex.api.model.ExpInfoModel;
import com.elrorex.api.model.GoodsModel;
import com.elrorex.api.model.PaymentMethodGroup;
import com.elrorex.api.model.PaymentMethodInfo;
import com.elrorex.api.param.OrderParam;
import com.elrorex.base.BaseActivity;
import com.elrorex.component.customview.JustifyTextView;
import com.elrorex.component.pop.AreaNoHeadPop;
import com.elrorex.component.pop.CouponPop;
import com.elrorex.component.pop.OrderConfirmPopup;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.request.AddressRequests;
import com.elrorex.request.CartGoodsRequests;
import com.elrorex.request.OrderRequests;
import com.elrorex.utils.FormatUtils;
import com.elrorex.utils.IntentUtils;
import com.elrorex.utils.IpUtils;
import com.elrorex.utils.ToastUtils;
import com.elrorex.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单确认
 */
public class OrderConfrimActivity extends BaseActivity {

    /**
     * Reply tag for the coupon-and-total refresh; the appended suffix keeps it apart from
     * ORDER_CONFIRM_INFO, so onSuccess and onFailure route the two replies to different branches.
     */
    static final String preInfoAction = ApiConstants.ORDER_CONFIRM_INFO + "1";
    /**
     * Coupon id sent with each ORDER_TOTAL request; showCoupons sets it to the first listed
     * coupon, selectCoupon replaces it, and it is null after a coupon is unchecked.
     */
    String selectedCouponId;
    TextView expressCompanyText;
    TextView expressContentText;
    String addressId;
    TextView goodsCountText;
    /**
     * Number of pieces across the goods rows: summed from goodsNum in showGoods, adjusted when a
     * goods checkbox changes, and shown in the footer through the count_product format string.
     */
    int goodsCount = 0;

    /**
     * Cart detail numbers sent with cart requests; filled from goodsInfo on creation and kept free
     * of duplicates by GoodsCheckChangeListener. The submit button refuses to act while it is
     * empty.
     */
    List<String> cartDetailNos;
    /**
     * Checkboxes of the coupon rows on screen; showCoupons clears and rebuilds it, so before a
     * rebuild its size is the number of rows shown last time.
     */
    List<CheckBox> couponCheckBoxes = new ArrayList<CheckBox>();
    List<ExpInfoModel> expInfoList;

    private List<CheckBox> goodsCheckBoxes = new ArrayList<CheckBox>();
    private TextView goodsTotalPriceText, dutyText, expressFeeText, orderTotalText, orderPriceAllText, couponDiscountText;
    private OrderConfirmPopup paymentPopup;
    private View expressPanel;
    AreaNoHeadPop expressPopup;
    /**
     * Delivery choices for the express popup, each keyed by company code and name with the
     * delivery content as its value; rebuilt by showExpressInfo.
     */
    private ArrayList<CompositeKey> expressCompanies;
    private String wareHouseId;
    private TextView couponTipText;
    CouponPop couponPopup;
    CheckBox couponCheckBox;
    private String shopId;
    private List<GoodsModel> goodsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentLayout(R.layout.activity_order_confrim);
        ((TextView) findView(R.id.head_title_text)).setText(getString(R.string.js));
        super.setBackVisible(true);

        Intent intent = getIntent();
        // Direct purchase when IK_FLAG equals DIRECT_BUY; the flag is read only here and decides
        // every later request path.
        directBuy = ApiConstants.DIRECT_BUY.equals(intent.getStringExtra("IK_FLAG"));
        String jsonString = intent.getStringExtra("IK_COMMON");
        // A QR_Type extra, when present, replaces the default channel; successful order replies
        // reset it to Android.
        if (intent.getStringExtra("QR_Type") != null) {
            channel = intent.getStringExtra("QR_Type");
        }

        cartDetailNos = new ArrayList<String>();
        expressCompanyText = ((TextView) findView(R.id.tv_express_company));
        expressContentText = ((TextView) findView(R.id.tv_express_content));
        orderPriceAllText = ((TextView) findView(R.id.order_priceAll));
        couponTipText = ((TextView) findView(R.id.tv_yhqts));
        expressPanel = findView(R.id.ll_express_p);
        // Stays hidden until showAddress or showExpressInfo finds an address and delivery options.
        ViewUtils.setGone(expressPanel);
        // Any parse failure stops setup at that step and is only printed, so the views handled
        // after the failing step keep their inflated state.
        try {
            // The same JSON carries the address fields at top level, so it is parsed both as an
            // AddressModel and as a raw object.
            AddressModel address = ViewUtils.parseJson(jsonString, AddressModel.class);
            showAddress(address);

            JSONObject json = new JSONObject(jsonString);
            JSONArray array = json.getJSONArray("goodsInfo");
            wareHouseId = json.optString("wareHouseID");
            shopId = json.optString("shopID");
            // Runs before the goods and coupons are drawn; it sets the default delCompCode from
            // the first delivery option.
            showExpressInfo(json);
            // Every goodsInfo entry starts selected: its cartDetailNo goes into the list that cart
            // requests send.
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                cartDetailNos.add(item.getString("cartDetailNo"));
            }
            List<CouponModel> coupons = ViewUtils.parseJsonList(json.getJSONArray("preInfo"), CouponModel.class);
            // false: the first render shows no exchange toast.
            showCoupons(coupons, false);
            goodsList = ViewUtils.parseJsonList(json.getJSONArray("goodsInfo"), GoodsModel.class);
            // Must run before showGoodsTotal, because it sums the goodsCount that the footer
            // shows.
            showGoods(goodsList);
            orderPriceAllText.setText(FormatUtils.formatYuanWithCents(json.optString("orderTotalAmount"), 1));
            // Binds the footer views and fills them; showOrderTotal writes to those views, so no
            // total can be shown before this call.
            showGoodsTotal(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Width in pixels; coupon rows use eight tenths of it.
     */
    final int getScreenWidth() {
        return this.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Full coupon list for the show-all popup; only assigned when more than three coupons arrive.
     */
    List<CouponModel> couponList;
    LinearLayout discountLayout;

    /**
     * Rebuilds the coupon strip. With isSelected true (a refresh after a goods change or exchange)
     * it first compares the new count with the rows shown before: no growth gives the can-not-use
     * toast, growth gives the success toast. For example, three rows before and four coupons now
     * gives the success toast. At most three rows are drawn; the first is checked and becomes
     * selectedCouponId.
     */
    private void showCoupons(List<CouponModel> coupons, boolean isSelected) {
        discountLayout = (LinearLayout) findView(R.id.ll_goods_discount);
        discountLayout.removeAllViews();
        if (isSelected) {
            if (coupons.size() == 0 || coupons.size() <= couponCheckBoxes.size()) {
                ToastUtils.show(context, getString(R.string.message_exchange_success_but_can_not_use));
            } else {
                if (coupons.size() > 0 && coupons.size() > couponCheckBoxes.size()) {
                    ToastUtils.show(context, getString(R.string.message_exchange_success));
                }
            }
        }
        // Must follow the toast check above, which reads the old size.
        couponCheckBoxes.clear();
        LinearLayout.LayoutParams len = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Integer math: on a 1080-pixel screen, 1080 / 10 * 8 = 864 pixels per row.
        LinearLayout.LayoutParams len2 = new LinearLayout.LayoutParams(getScreenWidth() / 10 * 8, LinearLayout.LayoutParams.WRAP_CONTENT);
        // With no coupons only the tip hides; selectedCouponId keeps its previous value.
        if (coupons == null || coupons.size() == 0) {
            couponTipText.setVisibility(View.GONE);
        } else {
            couponTipText.setVisibility(View.VISIBLE);
            // Up to three coupons are all drawn; four or more draw the first three plus a show-all
            // entry.
            if (coupons.size() < 4) {

                for (int i = 0; i < coupons.size(); i++) {
                    final CouponModel itemModel = coupons.get(i);
                    View itemView = getLayoutInflater().inflate(R.layout.item_coupon, null);
                    RelativeLayout ll_all = (RelativeLayout) findViewIn(itemView, R.id.ll_all);
                    // Discount type 1 picks the first coupon background, any other type picks the
                    // second.
                    if (itemModel.getPreDiscountType().equals("1")) {
                        ll_all.setBackgroundResource(R.drawable.couponstyle1);
                    } else {
                        ll_all.setBackgroundResource(R.drawable.couponstyle2);
                    }
                    ((TextView) findViewIn(itemView, R.id.tv_coupon_expire)).setText(itemModel.getPreDeadLine());
                    ((TextView) findViewIn(itemView, R.id.tv_coupon_amount)).setText(itemModel.getPreAmount());
                    ((TextView) findViewIn(itemView, R.id.tv_coupon_ma)).setVisibility(View.GONE);
                    ((TextView) findViewIn(itemView, R.id.tv_coupon_detail)).setText(itemModel.getPreRole());
                    ((TextView) findViewIn(itemView, R.id.tv_explain)).setText(itemModel.getPreExplain());
                    // tag_first holds the coupon id and tag_second its amount, on both the row and
                    // its checkbox; selectCoupon and submitOrder read tag_first.
                    itemView.setTag(R.id.tag_first, itemModel.getPreID());
                    itemView.setTag(R.id.tag_second, itemModel.getPreAmount());
                    couponCheckBox = (CheckBox) findViewIn(itemView, R.id.cb_coupon);
                    // Only the first row starts checked and visible; the other checkboxes keep
                    // their layout state.
                    if (i == 0) {
                        couponCheckBox.setChecked(true);
                        couponCheckBox.setVisibility(View.VISIBLE);
                        selectedCouponId = itemModel.getPreID();
                    }
                    couponCheckBox.setTag(R.id.tag_first, itemModel.getPreID());
                    couponCheckBox.setTag(R.id.tag_second, itemModel.getPreAmount());
                    couponCheckBoxes.add(couponCheckBox);
                    discountLayout.addView(itemView, len2);
                }
            } else {
                for (int i = 0; i < 3; i++) {
                    final CouponModel itemModel = coupons.get(i);
                    View itemView = getLayoutInflater().inflate(R.layout.item_coupon, null);
                    RelativeLayout ll_all = (RelativeLayout) findViewIn(itemView, R.id.ll_all);
                    if (itemModel.getPreDiscountType().equals("1")) {
                        ll_all.setBackgroundResource(R.drawable.couponstyle1);
                    } else {
                        ll_all.setBackgroundResource(R.drawable.couponstyle2);
                    }
                    ((TextView) findViewIn(itemView,R.id.tv_coupon_expire)).setText(itemModel.getPreDeadLine());
                    ((TextView) findViewIn(itemView,R.id.tv_coupon_amount)).setText(itemModel.getPreAmount());
                    ((TextView) findViewIn(itemView,R.id.tv_coupon_ma)).setVisibility(View.GONE);
                    ((TextView) findViewIn(itemView,R.id.tv_coupon_detail)).setText(itemModel.getPreRole());
                    ((TextView) findViewIn(itemView,R.id.tv_explain)).setText(itemModel.getPreExplain());
                    itemView.setTag(R.id.tag_first, itemModel.getPreID());
                    itemView.setTag(R.id.tag_second, itemModel.getPreAmount());
                    couponCheckBox = (CheckBox) findViewIn(itemView,R.id.cb_coupon);
                    if (i == 0) {
                        couponCheckBox.setChecked(true);
                        couponCheckBox.setVisibility(View.VISIBLE);
                        selectedCouponId = itemModel.getPreID();
                    }
                    couponCheckBox.setTag(R.id.tag_first, itemModel.getPreID());
                    couponCheckBox.setTag(R.id.tag_second, itemModel.getPreAmount());
                    couponCheckBoxes.add(couponCheckBox);
                    // Kept so the show-all popup can list every coupon, not just the three rows.
                    this.couponList = coupons;

                    discountLayout.addView(itemView, len2);
                    // After the third row, a show-all cell two fifths of the display height wide
                    // is added, and tapping it opens the coupon popup.
                    if (i == 2) {
                        LinearLayout moreLayout = (LinearLayout) View.inflate(this,
                                R.layout.item_goods_detail_adv3, null);
                        LinearLayout.LayoutParams pm = new LinearLayout.LayoutParams(
                                getDisplayHeight() / 5 * 2,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        moreLayout.setGravity(Gravity.CENTER);
                        discountLayout.addView(moreLayout, pm);
                        moreLayout.findViewById(R.id.show_all)
                                .setOnClickListener(
                                        new OrderConfrimActivity.CouponRefreshListener());
                    }
                }
            }
        }

    }

    String defaultCode = "0";

    /**
     * Asks the server to store the delivery choice for the address with the current warehouse and
     * shop; the DELIVERY_INFO reply redraws the delivery options and then requests new totals.
     */
    final void requestDelivery(String addressType, String addressId,
                                 String delCompCode) {
        AddressRequests
                .saveAddress(this, ApiConstants.DELIVERY_INFO, addressType, delCompCode,
                        addressId, wareHouseId, shopId);
    }

    /**
     * Opens the full coupon popup from the show-all cell.
     */
    class CouponRefreshListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            showCouponPopup(couponList);
        }

    }

    /**
     * The popup is built once with the list given on first open; later calls only show it again,
     * so a refreshed list does not reach an existing popup.
     */
    void showCouponPopup(List<CouponModel> coupons) {
        if (couponPopup == null) {
            couponPopup = new CouponPop(this, coupons, new CouponSelectListener(this));
        }
        ViewUtils.showPopup(couponPopup, this);
    }

    /**
     * Code of the chosen delivery company, sent with total and submit requests; defaults to the
     * first option in showExpressInfo and is cleared in onResume when the address changes.
     */
    String delCompCode;

    /**
     * With no address id, the address block and delivery panel hide and the add-new-address prompt
     * shows; addressId keeps its old value in that case. Otherwise it shows name, phone and full
     * address and stores addressId.
     */
    private void showAddress(AddressModel address) {
        if (address == null || address.getAddressID() == null || address.getAddressID().length() <= 0) {
            findView(R.id.ll_address_top).setVisibility(View.GONE);
            findView(R.id.al).setVisibility(View.GONE);
            RelativeLayout rl = (RelativeLayout) findView(R.id.ll_address_bottom);
            TextView addnew = (TextView) findView(R.id.order_confrim_none);
            addnew.setVisibility(View.VISIBLE);
            addnew.setText(R.string.add_new_address);

            rl.setVisibility(View.GONE);
            expressPanel.setVisibility(View.GONE);
            ((ImageView) findView(R.id.al)).setVisibility(View.GONE);
            return;
        }
        TextView name = (TextView) findView(R.id.order_confrim_contact_name);
        String addr = address.getReceiveDetail();
        // Province, city and street are prefixed only when a province is present; every space is
        // then removed from the joined text.
        if (address.getReceivePro() != null) {
            addr = address.getReceivePro() + address.getReceiveCity() + address.getReceiveStreet() + addr;
        }
        name.setText(address.getReceiveName());
        addr = addr.replace(" ", "");
        findView(R.id.ll_address_bottom).setVisibility(View.VISIBLE);
        ((JustifyTextView) findView(R.id.order_confrim_contact_address)).setText(addr);
        ((TextView) findView(R.id.order_confrim_contact_tel)).setText(address.getReceiveMobile());
        this.addressId = address.getAddressID();
        findView(R.id.ll_address_top).setVisibility(View.VISIBLE);
        expressPanel.setVisibility(View.VISIBLE);
        ((TextView) findView(R.id.order_confrim_none)).setVisibility(View.GONE);
        ((ImageView) findView(R.id.al)).setVisibility(View.VISIBLE);
    }

    /**
     * Draws one row per goods entry and rebuilds orderModel.itemList from the same list, so the
     * order model matches what was drawn. goodsNum must be an integer string here; "2" adds 2 to
     * goodsCount.
     */
    private void showGoods(List<GoodsModel> goods) {
        LinearLayout llGoodsDetail = (LinearLayout) findView(R.id.ll_goods_detail);
        EcommerceOrderModel order = this.orderModel;
        ArrayList<EcommerceItemModel> arrayList = new ArrayList<EcommerceItemModel>();
        order.itemList = arrayList;

        for (int i = 0; i < goods.size(); i++) {
            final GoodsModel item = goods.get(i);
            arrayList.add(new EcommerceItemModel(item));

            goodsCount += Integer.parseInt(item.getGoodsNum());
            View goodsView = getLayoutInflater().inflate(R.layout.item_order_confirm, null);
            CheckBox checkBox = (CheckBox) findViewIn(goodsView,R.id.cb_goods);
            String productID = item.getCartDetailNo();
            ((RelativeLayout) findViewIn(goodsView,R.id.rl_row1)).setOnClickListener(new OrderGoodsClickListener(item));
            checkBox.setTag(productID);
            this.goodsCheckBoxes.add(checkBox);
            checkBox.setOnCheckedChangeListener(new GoodsCheckChangeListener(item, productID));

            ImageView photo = (ImageView) findViewIn(goodsView,R.id.item_image);
            this.getImageLoader().displayImage(item.getGoodsImage(), photo, this.getDisplayOptions());
            photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ((JustifyTextView) findViewIn(goodsView,R.id.item_text_goodsname)).setText(item.getGoodsName());
            ((TextView) findViewIn(goodsView,R.id.item_text_singleprice)).setText(FormatUtils.formatYuanWithCents(item.getGoodsSalePrice(), 0));
            ((TextView) findViewIn(goodsView,R.id.item_text_count)).setText("×" + item.getGoodsNum());
            llGoodsDetail.addView(goodsView);
        }

    }

    /**
     * Adds the price footer, binds its views and fills them from json; a second call would add
     * another footer, and the fields would then point at the newest one.
     */
    private void showGoodsTotal(JSONObject json) {
        LinearLayout bottomTextLayout = (LinearLayout) findView(R.id.ll_goods_total);
        View footView = getLayoutInflater().inflate(R.layout.item_order_confirm_foot, null);
        bottomTextLayout.addView(footView);
        goodsTotalPriceText = (TextView) findViewIn(footView,R.id.item_goods_total_price);
        dutyText = (TextView) findViewIn(footView,R.id.item_goods_duty);
        expressFeeText = (TextView) findViewIn(footView,R.id.item_goods_express);
        orderTotalText = (TextView) findViewIn(footView,R.id.item_order_total);//实际支付

        couponDiscountText = (TextView) findViewIn(footView,R.id.item_goods_coupon);
        goodsCountText = (TextView) findViewIn(footView,R.id.tv_goodscount);
        goodsCountText.setText(String.format(getString(R.string.count_product), goodsCount));
        this.showOrderTotal(json);
    }

    /**
     * Opens the goods page for the row's goods id.
     */
    class OrderGoodsClickListener implements View.OnClickListener{
        private GoodsModel item;

        public OrderGoodsClickListener(GoodsModel item) {
            this.item=item;
        }

        public void onClick(final View v) {
            IntentUtils.openGoodsIntent(v.getContext(), item.getGoodsID());
        }
    }

    /**
     * Keeps cartDetailNos and goodsCount in step with a goods checkbox. Each real change
     * re-requests coupons and totals under preInfoAction. The indexOf checks turn a repeated check
     * or uncheck into a no-op, so pieces are never counted twice. For example, unchecking a row
     * with goodsNum 3 when goodsCount is 5 leaves 2.
     */
    class GoodsCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
        private GoodsModel item;
        private String cartDetailNo;

        public GoodsCheckChangeListener(GoodsModel item, String cartDetailNo) {
            this.item = item;
            this.cartDetailNo = cartDetailNo;
        }

        public void onCheckedChanged(final CompoundButton buttonView,
                                     final boolean isChecked) {
            if (isChecked) {
                if (cartDetailNos.indexOf(cartDetailNo) < 0) {
                    cartDetailNos.add(cartDetailNo);
                    // goodsNum is parsed as a double here, and the compound assignment converts
                    // the sum back to int.
                    goodsCount += Double.parseDouble(item.getGoodsNum());
                    requestSubmit(preInfoAction);
                }
            } else {
                if (cartDetailNos.indexOf(cartDetailNo) > -1) {
                    cartDetailNos.remove(cartDetailNo);
                    goodsCount -= Double.parseDouble(item.getGoodsNum());
                    requestSubmit(preInfoAction);
                }
            }
            // The count text refreshes on every callback, even a no-op one.
            goodsCountText.setText(String.format(
                    getString(R.string.count_product), goodsCount));
        }
    }

    /**
     * Keeps a single coupon: checking one unchecks every other box and takes its id from
     * tag_first, while unchecking clears the id. Either way initDisplayOptions then requests new
     * totals under ORDER_TOTAL.
     */
    void selectCoupon(final CheckBox checkBox) {
        if (checkBox.isChecked()) {
            for (CheckBox cb : couponCheckBoxes) {
                if (!cb.equals(checkBox)) {
                    cb.setChecked(false);
                } else {
                    selectedCouponId = (String) checkBox.getTag(R.id.tag_first);
                    this.initDisplayOptions();
                }
            }
        } else {
            selectedCouponId = null;
            this.initDisplayOptions();
        }
    }

    /**
     * Reads expInfo into delivery options; the first becomes the shown company and the default
     * delCompCode. With the array absent or empty, the panel hides and delCompCode keeps its
     * earlier value.
     */
    private void showExpressInfo(JSONObject json) {
        JSONArray expressPanelArray = json.optJSONArray("expInfo");
        // Dropping the popup makes the next express tap build it from the new list.
        expressPopup = null;
        if(expressPanelArray != null) {
            expInfoList = ViewUtils.parseJsonList(expressPanelArray, ExpInfoModel.class);
            if(expInfoList.size() > 0) {
                expressCompanyText.setText(expInfoList.get(0).getDelCompName());
                expressContentText.setText(expInfoList.get(0).getExpContent());

                expressCompanies = new ArrayList<CompositeKey>();
                delCompCode = expInfoList.get(0).getDelCompCode();
                for(ExpInfoModel em : expInfoList) {
                    CompositeKey key = new CompositeKey(em.getDelCompCode(), em.getDelCompName());
                    key.setValue(em.getExpContent());
                    expressCompanies.add(key);
                }
                expressPanel.setVisibility(View.VISIBLE);
            } else {
                expressPanel.setVisibility(View.GONE);
            }
        } else {
            expressPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Routes each reply by its request tag. Order replies chain: CART_ORDER_SUBMIT fetches
     * ORDER_DETAIL by the new order id, and ORDER_DETAIL or DIRECT_ORDER_RESULT opens the payment
     * popup. An exception in any branch is dropped, and the finally block always hides the loading
     * view.
     */
    @Override
    public void onSuccess(JSONObject json, String tag) {
        try {
            if (tag.equals(ApiConstants.DELIVERY_INFO)) {
                JSONObject result = json.optJSONObject("result");
                // A new delivery choice can change freight, so totals are requested again right
                // after.
                showExpressInfo(result);
                this.initDisplayOptions();
            } else if (tag.equals(ApiConstants.CART_ORDER_SUBMIT)) {
                this.channel = "Android";
                JSONObject result = json.getJSONObject("result");
                OrderParam orderDetailParam = new OrderParam();
                orderDetailParam.setpOrderNo(result.optString("orderID"));
                sendRequest(ApiConstants.ORDER_DETAIL, orderDetailParam.toParam(), ApiConstants.ORDER_DETAIL);
            }else if(tag.equals(ApiConstants.DIRECT_ORDER_RESULT)){
                this.channel = "Android";
                final JSONObject result = json.getJSONObject("result");
                // Address parts are joined with no separator; the group fields carry address,
                // name, phone, order id and amount into the popup.
                String sendAddr = result.optString("receivePro") + result.optString("receiveCity") + result.optString("receiveStreet") + result.optString("receiveDetail");

                PaymentMethodGroup paymentMethod = new PaymentMethodGroup();
                paymentMethod.setGroupIcon(sendAddr);
                paymentMethod.setGroupTitle(result.optString("receiveName"));
                paymentMethod.setGroupDesc(result.optString("receiveMobile"));
                paymentMethod.setGroupHint(result.optString("orderID"));
                // Direct orders show totalPaid where cart orders use orderAmount; the last
                // constructor argument is false here and true in the cart branch.
                paymentMethod.setGroupTip(result.optString("totalPaid"));
                List<PaymentMethodInfo> list = ViewUtils.parseJsonList(result.optJSONArray("paymentMethodInfo"), PaymentMethodInfo.class);
                paymentMethod.setPaymentMethods(list);
                // The popup is created on the first order reply only; later replies show that same
                // popup with its first data.
                if (paymentPopup == null) {
                    paymentPopup = new OrderConfirmPopup(this, paymentMethod, result.optString("protocolHtmlUrl"), this.orderModel,false);
                }
                paymentPopup.showAtLocation((View) findView(R.id.ll_content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }else if (tag.equals(ApiConstants.ORDER_DETAIL)) {
                this.channel = "Android";
                final JSONObject result = json.getJSONObject("result");
                String sendAddr = result.optString("receivePro") + result.optString("receiveCity") + result.optString("receiveStreet") + result.optString("receiveDetail");

                PaymentMethodGroup paymentMethod = new PaymentMethodGroup();
                paymentMethod.setGroupIcon(sendAddr);
                paymentMethod.setGroupTitle(result.optString("receiveName"));
                paymentMethod.setGroupDesc(result.optString("receiveMobile"));
                paymentMethod.setGroupHint(result.optString("orderID"));
                paymentMethod.setGroupTip(result.optString("orderAmount"));

                List<PaymentMethodInfo> list = ViewUtils.parseJsonList(result.optJSONArray("paymentMethodInfo"), PaymentMethodInfo.class);
                paymentMethod.setPaymentMethods(list);

                if (paymentPopup == null) {
                    paymentPopup = new OrderConfirmPopup(this, paymentMethod, result.optString("protocolHtmlUrl"), this.orderModel,true);
                }
                paymentPopup.showAtLocation((View) findView(R.id.ll_content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            } else if (tag.equals(ApiConstants.ORDER_TOTAL)) {
                this.showOrderTotal(json.getJSONObject("result"));

            } else if (tag.equals(ApiConstants.ORDER_CONFIRM_INFO)) {
                // Confirm info is followed by a coupon-and-total refresh through requestSubmit.
                requestSubmit(preInfoAction);
            } else if (tag.equals(preInfoAction)) {
                JSONObject result = json.getJSONObject("result");
                List<CouponModel> coupons = ViewUtils.parseJsonList(result.getJSONArray("preInfo"), CouponModel.class);
                // true: the toast compares the new coupon count with the rows shown before.
                showCoupons(coupons, true);
                this.showOrderTotal(result);
            } else {
                if (tag.equals("ORDER_UPDARE")) {
                }
            }
        } catch (Exception e) {
        } finally {
            dismissLoading();
        }
    }

    /**
     * Totals and items handed to the payment popup; itemList comes from showGoods, the amounts
     * from showOrderTotal.
     */
    private EcommerceOrderModel orderModel = new EcommerceOrderModel();
    private String totalRate = "0";

    /**
     * Fills the footer price lines and the bottom total, then copies the amounts into orderModel.
     * Flags must arrive as the string "1", because a numeric 1 is an Integer and does not equal
     * it. Waived duty or freight is struck through in gray and stored negative, so
     * orderTotalFeight 10 with noFreightFlg "1" gives shipping -10.0.
     */
    private void showOrderTotal(final JSONObject data) {
        // opt(...).toString() needs the key present; a missing key throws, which onSuccess
        // swallows and onCreate prints.
        goodsTotalPriceText.setText(FormatUtils.formatYuanWithCents(data.opt("orderTotalGoodsAmount").toString(),1));
        this.totalRate = data.opt("orderTotalRate").toString();
        dutyText.setText(FormatUtils.formatYuanWithCents(totalRate, 1));

        if ("1".equals(data.opt("noRateFlg"))) {
            this.setStrikeThrough(dutyText);
            dutyText.setTextColor(Color.GRAY);
        } else {
            // Clearing all paint flags removes a strike-through left by an earlier reply.
            dutyText.getPaint().setFlags(0);
            dutyText.setTextColor(Color.BLACK);
        }

        expressFeeText.setText(FormatUtils.formatYuanWithCents(data.opt("orderTotalFeight").toString(),1));
        if ("1".equals(data.opt("noFreightFlg"))) {
            this.setStrikeThrough(expressFeeText);
            expressFeeText.setTextColor(Color.GRAY);
            // Waived freight also replaces the delivery text with the free-shipping string.
            expressContentText.setText(getString(R.string.baoyou));
        } else {
            expressFeeText.getPaint().setFlags(0);
            expressFeeText.setTextColor(Color.BLACK);
        }

        couponDiscountText.setText("-" + FormatUtils.formatYuanWithCents(data.optString("orderTotalPreAmount"),1));
        orderTotalText.setText(FormatUtils.formatYuanWithCents(data.optString("orderTotalAmount"),1));
        orderPriceAllText.setText(FormatUtils.formatYuanWithCents(data.optString("orderTotalAmount"),1));

        // 得到购物车里总计：可以在ui中显示
        orderModel.discount = Double.parseDouble(data.optString("orderTotalPreAmount"));
        // Like the discount above, each amount must be a numeric string; an empty one throws, and
        // the fields after it keep their old values.
        orderModel.grandTotal = Double.parseDouble(data.optString("orderTotalAmount"));
        orderModel.tax = Double.parseDouble(data.optString("orderTotalRate"));
        orderModel.shipping = Double.parseDouble(data.optString("orderTotalFeight"));
        orderModel.subTotal = Double.parseDouble(data.optString("orderTotalGoodsAmount"));
        // The signs flip only after all five parses succeed.
        if ("1".equals(data.opt("noFreightFlg"))) {
            orderModel.shipping *= -1;
        }
        if ("1".equals(data.opt("noRateFlg"))) {
            orderModel.tax *= -1;
        }

    }

    @Override
    public void onFailure(JSONObject error, String tag) {
        // Each failed request gets a retry dialog whose listener reissues the matching request. A
        // delivery failure retries the delivery request for the current address.
        if (tag.equals(ApiConstants.ORDER_TOTAL)) {
            // This retry goes through initDisplayOptions, which resends ORDER_TOTAL.
            this.showErrorDialog(new OrderConfirmCancelListener(), null, error,
                    true);
        } else if (tag.equals(preInfoAction)) {
            // This retry also goes through initDisplayOptions, so it sends ORDER_TOTAL, not
            // preInfoAction.
            this.showErrorDialog(new OrderConfirmConstantDialogListener(), null,
                    error, true);
        } else if (tag.equals("ORDER_UPDARE")) {
            this.showErrorDialog(new OrderConfirmUpdateDialogListener(), null,
                    error, true);
        } else if (tag.equals(ApiConstants.DELIVERY_INFO)) {
            this.showErrorDialog(new OrderConfirmPayListener(), null,
                    error, true);

        }
        // Tags without a branch get no dialog, but the loading view hides for every failure.
        dismissLoading();

    }

    /**
     * Read only by the request builders; false unless IK_FLAG says direct purchase.
     */
    private boolean directBuy;

    /**
     * Requests the coupon-and-total refresh with the given reply tag. Direct purchase sends the
     * first goods entry's id and number through the add-to-cart request, so it reads only
     * goodsList index 0. A cart order sends cartDetailNos.
     */
    private void requestSubmit(String tag) {
        if (this.directBuy) {
            CartGoodsRequests.addGoodsToCart(goodsList.get(0).getGoodsID(),
                    goodsList.get(0).getGoodsNum(), this,
                    tag);
        } else {
            OrderRequests.createOrderFromCart(this, cartDetailNos, tag);
        }
    }

    /**
     * Requests order totals under ORDER_TOTAL using the current coupon, address and delivery
     * company; onSuccess hands the reply to showOrderTotal.
     */
    protected void initDisplayOptions() {
        if (this.directBuy) {
            OrderRequests.createOrder(this,
                    goodsList.get(0).getGoodsID(), goodsList.get(0)
                            .getGoodsNum(),
                    selectedCouponId, addressId, delCompCode,
                    ApiConstants.ORDER_TOTAL);
        } else {
            OrderRequests.createCartOrder(this, cartDetailNos,
                    selectedCouponId, addressId, delCompCode,
                    ApiConstants.ORDER_TOTAL);
        }
    }

    /**
     * Retry for ORDER_UPDARE failures, resending requestSubmit under the same tag; that tag's
     * success branch does nothing.
     */
    class OrderConfirmUpdateDialogListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            requestSubmit("ORDER_UPDARE");
        }
    }

    class OrderConfirmConstantDialogListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            initDisplayOptions();
        }
    }

    /**
     * Retries the delivery request with defaultCode for the current address and delivery company.
     */
    class OrderConfirmPayListener implements DialogInterface.OnClickListener{

        @Override
        public void onClick(DialogInterface dialog, int which) {
            requestDelivery(defaultCode, addressId, delCompCode);
        }
    }

    class OrderConfirmCancelListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            initDisplayOptions();
        }

    }

    /**
     * A content change carrying btn_ok submits directly, without the empty-selection check that
     * onClick applies.
     */
    @Override
    public void onContentChange(int tag) {
        super.onContentChange(tag);
        switch (tag) {
            case R.id.btn_ok:
                submitOrder();
                break;
        }

    }

    /**
     * Channel sent with submits; Android by default, replaced by QR_Type on creation and reset
     * after each order reply.
     */
    private String channel = "Android";

    /**
     * Builds the submit parameters from screen state. The coupon id comes from the checked coupon
     * boxes (the last checked one if several), not from selectedCouponId. Direct purchase submits
     * the first goods entry and expects DIRECT_ORDER_RESULT. A cart order submits cartDetailNos
     * under CART_ORDER_SUBMIT, which then leads to ORDER_DETAIL.
     */
    private void submitOrder() {
        OrderParam order = new OrderParam();
        order.setAccessToken(getAccessToken());
        String couponID = null;
        for (CheckBox cb : couponCheckBoxes) {
            if (cb.isChecked()) {
                couponID = (String) cb.getTag(R.id.tag_first);
            }
        }
        order.setPreID(couponID);
        // The device IP address goes with the order.
        order.setSpbillCreateIP(IpUtils.getIpAddress2(this));
        order.setAddressID(addressId);
        order.setDelCompCode(delCompCode);
        if (this.directBuy) {
            order.setGoodsID(goodsList.get(0).getGoodsID());
            order.setGoodsNum(goodsList.get(0).getGoodsNum());
            order.setChannel(this.channel);
            this.channel.equals("Android-1");
            sendRequest(ApiConstants.DIRECT_ORDER_SUBMIT, order.toParam(),
                    ApiConstants.DIRECT_ORDER_RESULT);
        } else {
            order.setCartDetailNos(cartDetailNos);
            order.setChannel(this.channel);
            sendRequest(ApiConstants.CART_ORDER_SUBMIT, order.toParam(),
                    ApiConstants.CART_ORDER_SUBMIT);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_address:
                this.openActivityPlain(AddressListActivity.class);
                break;
            case R.id.btn_ok:
                // Submitting with no selected goods only shows a toast.
                if (cartDetailNos.size() == 0) {
                    ToastUtils.show(context,
                            this.getString(R.string.message_pick_product));
                    return;
                }
                submitOrder();
                break;
            case R.id.tv_exchange:
                this.showTip(context, "兑换优惠券", new OrderSubmitDialogListener(this));
                break;
            case R.id.ll_express:
                // Built once per delivery list; showExpressInfo nulls it when the list changes.
                if (expressPopup == null) {
                    expressPopup = new AreaNoHeadPop(this, expressCompanies);
                    expressPopup.updateItem(1, new ExpressCompanyClickListener(this));
                }
                ViewUtils.showPopup(expressPopup, this);
                break;

            case R.id.rl_coupon:
                // A row tap hides every coupon box, toggles the box inside the tapped row and
                // shows it again only if it ends checked, then applies the selection.
                for (CheckBox cb : couponCheckBoxes) {
                    cb.setVisibility(View.GONE);
                }
                couponCheckBox = (CheckBox) findViewIn(v,R.id.cb_coupon);
                couponCheckBox.setChecked(!couponCheckBox.isChecked());
                if (!couponCheckBox.isChecked()) {
                    couponCheckBox.setVisibility(View.GONE);
                } else {
                    couponCheckBox.setVisibility(View.VISIBLE);
                }
                selectCoupon(couponCheckBox);
                break;
            case R.id.cb_coupon:
                selectCoupon((CheckBox) v);
                break;
        }

    }

    /**
     * Applies an address handed back in bundle once, then clears bundle so later resumes skip it.
     * A different address id drops delCompCode and asks for delivery options for the new address;
     * the DELIVERY_INFO reply then refreshes totals.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (bundle != null) {
            AddressModel address = (AddressModel) bundle.getSerializable("IK_COMMON");
            // Delivery is re-requested when no address was set yet or the id differs; the same
            // address is only redrawn.
            if (addressId == null || !addressId.equals(address.getAddressID())) {
                delCompCode = null;
                requestDelivery(defaultCode,
                        address.getAddressID(), delCompCode);
            }
            // showAddress stores the new addressId that later total and submit requests send.
            showAddress(address);
            bundle = null;
        }
    }

}
