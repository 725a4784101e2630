/*
 * Sends goods queries and paged goods requests to the activity. Both paged methods target
 * GOODS_PAGE, but one reports through a callback with a caller-chosen loading flag, and the other
 * sends a fixed first page silently.
 */
package com.elrorex.request;

import com.elrorex.api.param.GoodsParam;
import com.elrorex.base.BaseActivity;
import com.elrorex.common.widget.JsonCallback;
import com.elrorex.constant.ApiConstants;

import java.util.HashMap;

/**
 * 商品相关请求
 */
public abstract class GoodsRequests extends RequestBase {

    /**
     * 发送商品查询请求
     *
     * @param baseActivity Activity
     * @param requestFlag  请求标识
     * @param params       参数
     */
    public static void postGoodsQuery(BaseActivity baseActivity, String requestFlag, HashMap<String, String> params) {
        // The caller's map is sent untouched; nothing is added to it here.
        baseActivity.sendRequest(ApiConstants.GOODS_QUERY, params, requestFlag);
    }

    /**
     * 请求某一页的商品
     *
     * @param baseActivity        activity
     * @param requestID           请求类型
     * @param nextPageNum         下一页页数
     * @param token               accesstoken
     * @param jsonCallback        callback
     * @param flag                请求标识
     * @param isShowImmediatePage 显示现有页面
     */
    public static void requestGoodsPage(String requestID, int nextPageNum, String token, BaseActivity baseActivity,
                                        String flag, boolean isShowImmediatePage, JsonCallback jsonCallback) {
        GoodsParam param = new GoodsParam();
        // A non-null requestID sends only the goods ID; otherwise only the token is sent. The two
        // are never combined.
        if (requestID != null) {
            param.setGoodsID(requestID);
        } else {
            param.setAccessToken(token);
        }
        // The page number is turned into text, so 3 becomes "3".
        param.setPageCount(nextPageNum + "");
        baseActivity.sendRequestWithLoading(ApiConstants.GOODS_PAGE, param.toParam(), flag, jsonCallback, isShowImmediatePage);
    }

    /**
     * Ignores nextPageNum and token: it always asks GOODS_PAGE for page "1" by goods ID and sends
     * silently with flag false.
     */
    public static void requestGoodsDetail(String requestID, int nextPageNum, String token, BaseActivity baseActivity,
                                          String flag) {
        GoodsParam param = new GoodsParam();
        param.setGoodsID(requestID);
        param.setPageCount("1");
        baseActivity.sendRequestSilently(ApiConstants.GOODS_PAGE, param.toParam(), flag, false);
    }
}
