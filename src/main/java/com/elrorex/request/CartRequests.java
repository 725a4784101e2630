/*
 * Sends cart-list and add-to-cart requests, identifying the user by access token or by cart ID.
 * The list fetch goes out silently, while the add request shows loading.
 */
package com.elrorex.request;

import com.elrorex.api.param.GoodsListGetParam;
import com.elrorex.api.param.ShoppingCartAddParam;
import com.elrorex.base.BaseActivity;
import com.elrorex.constant.ApiConstants;

public abstract class CartRequests extends RequestBase {

    /**
     * 获取购物车商品列表Action
     *
     * @param baseActivity Activity
     * @param requestFlag  请求标识
     */

    public static void requestCartList(BaseActivity baseActivity, String requestFlag) {
        GoodsListGetParam goodsListGetParam = new GoodsListGetParam();
        String token = baseActivity.getAccessToken();
        String cartId = baseActivity.getCarId();
        // Skips the request entirely when token and cart ID joined together are empty, for example
        // both "", so the caller then receives no response for this flag.
        if ((token + cartId).length() != 0) {
            goodsListGetParam.setAccessToken(token);
            goodsListGetParam.setCartID(cartId);
            baseActivity.sendRequestSilently(ApiConstants.CART_LIST, goodsListGetParam.toParam(), requestFlag, false);
        }
    }

    /**
     * 商品添加到购物车
     *
     * @param goodsId      商品ID
     * @param goodsNum     购买数量
     * @param token        accessToken
     * @param cartId       cartId
     * @param baseActivity activity
     */
    public static void addToCart(String goodsId, String goodsNum, String token, String cartId, BaseActivity baseActivity) {
        ShoppingCartAddParam param = new ShoppingCartAddParam();
        // A non-empty token takes precedence. The cart ID is sent only when the token is null or
        // empty, never both.
        if (token != null && token.length() != 0) {
            param.setAccessToken(token);
        } else {
            param.setCartID(cartId);
        }
        param.setDoType("1");
        param.setGoodsID(goodsId);
        param.setBuyCount(goodsNum);
        // The endpoint constant doubles as the request flag, so responses arrive tagged CART_ADD
        // rather than with a caller-chosen flag.
        baseActivity.sendRequestShowLoading(ApiConstants.CART_ADD, param.toParam(), ApiConstants.CART_ADD, false);
    }
}
