package com.elrorex.request;

import com.elrorex.api.param.OrderParam;
import com.elrorex.base.BaseActivity;
import com.elrorex.common.widget.JsonCallback;
import com.elrorex.constant.ApiConstants;

import java.util.HashMap;
import java.util.List;

/**
 * 订单相关请求
 */
public final class OrderRequests extends RequestBase {

    /**
     * 请求订单详情
     *
     * @param baseActivity Activity
     * @param orderID      订单ID
     * @param requestFlag  请求标识
     */
    public static void requestOrderDetail(BaseActivity baseActivity, String orderID, String requestFlag) {
        OrderParam param = new OrderParam();
        param.setAccessToken(baseActivity.getAccessToken());
        // The order is looked up by ID under the current user's access token.
        param.setOrderID(orderID);
        baseActivity.sendRequest(ApiConstants.ORDER_DETAIL, param.toParam(), requestFlag);
    }

    /**
     * 请求支付数据
     *
     * @param baseActivity  baseActivity
     * @param securityToken securityToken
     * @param orderId       orderId
     * @param jsonCallback  JsonCallback
     * @param requestFlag   请求标识
     */
    public static void requestOrderPayment(BaseActivity baseActivity, String securityToken, String orderId, JsonCallback jsonCallback,
                                           String requestFlag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("accessToken", baseActivity.getAccessToken());
        params.put("securityToken", securityToken);
        params.put("orderID", orderId);
        // The channel is fixed to "Android" for every payment request.
        params.put("channel", "Android");
        baseActivity.sendRequestWithCallback(ApiConstants.ORDER_PAYMENT, params, requestFlag, jsonCallback);
    }

    /**
     * 创建订单
     *
     * @param baseActivity Activity
     * @param goodsId      商品编号
     * @param goodsNum     购买数量
     * @param area         收货区域ID
     * @param address      配送地址ID
     * @param delCompCode  配送公司编号
     * @param requestFlag  请求标识
     */
    public static void createOrder(BaseActivity baseActivity, String goodsId, String goodsNum, String area, String address,
                                   String delCompCode, String requestFlag) {
        OrderParam param = new OrderParam();
        param.setAccessToken(baseActivity.getAccessToken());
        param.setGoodsID(goodsId);
        param.setGoodsNum(goodsNum);
        // The area is set only when it is non-null, so a null area leaves PreID unset instead of
        // sending an empty value.
        if (area != null) {
            param.setPreID(area);
        }
        param.setAddressID(address);
        param.setDelCompCode(delCompCode);
        baseActivity.sendRequest(ApiConstants.ORDER_CREATE, param.toParam(), requestFlag);
    }

    /**
     * 购物车下单
     *
     * @param baseActivity          Activity
     * @param cartDtlNoList         购物车明细id集合
     * @param requestFlag           请求标识
     */
    public static void createOrderFromCart(BaseActivity baseActivity, List<String> cartDtlNoList, String requestFlag) {
        // An empty list sends nothing and gives no callback, so callers must not wait for a
        // response in that case. A null list throws NullPointerException.
        if (cartDtlNoList.size() != 0) {
            OrderParam param = new OrderParam();
            param.setAccessToken(baseActivity.getAccessToken());
            param.setCartDetailNo(cartDtlNoList);
            baseActivity.sendRequest(ApiConstants.ORDER_FROM_CART, param.toParam(), requestFlag);
        }
    }

    /**
     * 购物车立即购买
     *
     * @param baseActivity          Activity
     * @param cartDtlNoList         购物车明细id集合
     * @param area                  收货区域ID
     * @param address               配送地址ID
     * @param deliveryCompanyCode   配送公司编号
     * @param requestFlag           请求标识
     */
    public static void createCartOrder(BaseActivity baseActivity, List<String> cartDtlNoList, String area, String address,
                                       String deliveryCompanyCode, String requestFlag) {
        // Unlike createOrderFromCart, there is no empty-list check here; the list is passed
        // through as given.
        OrderParam param = new OrderParam();
        param.setAccessToken(baseActivity.getAccessToken());
        param.setCartDetailNo(cartDtlNoList);
        // A null area leaves PreID unset, as in createOrder.
        if (area != null) {
            param.setPreID(area);
        }
        param.setAddressID(address);
        param.setDelCompCode(deliveryCompanyCode);
        baseActivity.sendRequest(ApiConstants.ORDER_CART_BUY, param.toParam(), requestFlag);
    }

    /**
     * 请求交易
     *
     * @param baseActivity  baseActivity
     * @param securityToken securityToken
     * @param orderID       orderID
     * @param jsonCallback  JsonCallback
     * @param requestFlag   请求标识
     */
    public static void requestOrderTrade(BaseActivity baseActivity, String securityToken, String orderID, JsonCallback jsonCallback,
                                         String requestFlag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("accessToken", baseActivity.getAccessToken());
        params.put("securityToken", securityToken);
        params.put("orderID", orderID);
        // Trade requests tag the platform under "tradeType", whereas payment requests use
        // "channel"; both carry "Android".
        params.put("tradeType", "Android");
        baseActivity.sendRequestWithCallback(ApiConstants.ORDER_TRADE, params, requestFlag, jsonCallback);
    }

}
