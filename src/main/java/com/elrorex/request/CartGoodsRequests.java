package com.elrorex.request;

import com.elrorex.api.param.GoodsListGetParam;
import com.elrorex.api.param.GoodsParam;
import com.elrorex.api.param.ShoppingCartAddParam;
import com.elrorex.base.BaseActivity;
import com.elrorex.constant.ApiConstants;

import java.util.HashMap;

/**
 * 购物车商品相关处理实现类
 */
public abstract class CartGoodsRequests extends RequestBase {

    /**
     * 通过二维码获取商品ID
     *
     * @param productId    商品ID
     * @param baseActivity activity
     */
    public static void requestProductInfo(String productId, BaseActivity baseActivity) {
        // The raw product ID is sent under the key "productId"; the endpoint constant doubles as
        // the request flag.
        HashMap<String, String> param = new HashMap<>();
        param.put("productId", productId);
        baseActivity.sendRequestShowLoading(ApiConstants.PRODUCT_INFO, param, ApiConstants.PRODUCT_INFO, false);
    }

    /**
     * 获取某一节点的商品列表
     *
     * @param topId           顶点ID
     * @param baseActivity    Activity
     * @param requestFlag     请求标识
     */
    public static void requestTopGoods(String topId, BaseActivity baseActivity, String requestFlag) {
        GoodsListGetParam goodsListGetParam = new GoodsListGetParam();
        goodsListGetParam.setTopID(topId);
        // doType "4" asks for all goods under the node, matching the type codes in
        // requestTopGoodsList.
        goodsListGetParam.setDoType("4");
        baseActivity.sendRequestSilently(ApiConstants.GOODS_TOP_LIST, goodsListGetParam.toParam(), requestFlag, false);
    }

    /**
     * 加入购物车
     *
     * @param goodsId      商品ID
     * @param goodsNum     商品数量
     * @param baseActivity Activity
     * @param requestFlag  请求标识
     */
    public static void addGoodsToCart(String goodsId, String goodsNum, BaseActivity baseActivity, String requestFlag) {
        ShoppingCartAddParam param = new ShoppingCartAddParam();
        String accessToken = baseActivity.getAccessToken();
        // Sends the quantity through setGoodsNum, while CartRequests.addToCart uses setBuyCount
        // for the same purpose.
        param.setGoodsNum(goodsNum);
        param.setAccessToken(accessToken);
        param.setGoodsID(goodsId);
        baseActivity.sendRequestShowLoading(ApiConstants.CART_GOODS_ADD, param.toParam(), requestFlag, false);
    }

    /**
     * 修改商品的状态
     *
     * @param accessToken  accessToken
     * @param goodsId      goodsId
     * @param onOffFlag    true = 上架 false = 下架
     * @param baseActivity Activity
     * @param flag         请求标识
     */
    public static void updateGoodsStatus(String accessToken, String goodsId, boolean onOffFlag, BaseActivity baseActivity, String flag) {
        GoodsParam goodsParam = new GoodsParam();
        goodsParam.setAccessToken(accessToken);
        goodsParam.setGoodsID(goodsId);
        // The mapping is inverted relative to the flag: true (put on sale) sends "0" and false
        // (take off sale) sends "1".
        if (onOffFlag) {
            goodsParam.setDoType("0");
        } else {
            goodsParam.setDoType("1");
        }
        baseActivity.sendRequestShowLoading(ApiConstants.GOODS_STATUS_UPDATE, goodsParam.toParam(), flag, false);
    }

    /**
     * 通过商品二维码获取购物车商品信息
     *
     * @param qrCode       商品ID
     * @param baseActivity baseActivity
     * @param requestFlag  请求标识
     */
    public static void requestGoodsCartInfo(String qrCode, BaseActivity baseActivity, String requestFlag) {
        GoodsParam goodsParam = new GoodsParam();
        // The scanned code is sent as the goods ID, together with both the token and the cart ID.
        goodsParam.setGoodsID(qrCode);
        goodsParam.setAccessToken(baseActivity.getAccessToken());
        goodsParam.setCartID(baseActivity.getCarId());
        // This is the only call in this class that passes true as the last argument.
        baseActivity.sendRequestShowLoading(ApiConstants.GOODS_CART_INFO, goodsParam.toParam(), requestFlag, true);
    }
}
