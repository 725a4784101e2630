/*
 * Wraps the share-star, account and paging requests. Each method fills a parameter object or map,
 * usually with the activity's current access token, and hands it to one of the activity's send
 * methods. Methods differ mainly in endpoint and in delivery style: plain sendRequest, a
 * JsonCallback, or a loading indicator. Page numbers arrive as ints and are sent as text.
 */
package com.elrorex.request;

import com.elrorex.api.param.BaseParam;
import com.elrorex.api.param.GoodsParam;
import com.elrorex.api.param.ShareStarParam;
import com.elrorex.api.param.ShoppingCartAddParam;
import com.elrorex.base.BaseActivity;
import com.elrorex.common.widget.JsonCallback;
import com.elrorex.constant.ApiConstants;

import java.util.HashMap;

/**
 * 分享之星相关请求
 */
public final class ShareStarRequests extends RequestBase {
    /**
     * 商品操作请求
     *
     * @param baseActivity     Activity
     * @param goodsActionParam param
     * @param requestFlag      标识
     */
    public static void requestGoodsAction(BaseActivity baseActivity, GoodsParam goodsActionParam, String requestFlag) {
        // The caller's param is sent as given, so any token it needs must already be set before
        // this call.
        baseActivity.sendRequest(ApiConstants.GOODS_ACTION, goodsActionParam.toParam(), requestFlag);
    }

    /**
     * Writes the activity's token into the caller's own param object before sending, so that
     * object keeps the token afterwards.
     */
    public static void requestShareStar(BaseActivity baseActivity, ShareStarParam shareStarParam, String requestFlag) {
        shareStarParam.setAccessToken(baseActivity.getAccessToken());
        baseActivity.sendRequest(ApiConstants.SHARE_STAR, shareStarParam.toParam(), requestFlag);
    }

    /**
     * 账号信息数据
     *
     * @param activity    Activity
     * @param requestFlag 标识
     */
    public static void requestAccountInfo(BaseActivity activity, String requestFlag) {
        // Sends only the access token.
        BaseParam accountParam = new BaseParam();
        accountParam.setAccessToken(activity.getAccessToken());
        activity.sendRequest(ApiConstants.ACCOUNT_INFO, accountParam.toParam(), requestFlag);
    }

    /**
     * Same token and page count as requestAccountPageWithCallback, but this one goes to
     * ACCOUNT_PAGE through plain sendRequest.
     */
    public static void requestAccountPage(BaseActivity activity, String requestFlag, int nextPageNum) {
        BaseParam accountParam = new BaseParam();
        accountParam.setAccessToken(activity.getAccessToken());
        // The page number is converted to text, so 2 becomes "2".
        accountParam.setPageCount(nextPageNum + "");
        activity.sendRequest(ApiConstants.ACCOUNT_PAGE, accountParam.toParam(), requestFlag);
    }

    /**
     * 获取账户页数据
     *
     * @param activity     Activity
     * @param requestFlag  请求标识
     * @param nextPageNum  加载第几页
     * @param jsonCallback JsonCallback
     */
    public static void requestAccountPageWithCallback(BaseActivity activity, String requestFlag, int nextPageNum,
                                                      JsonCallback jsonCallback) {
        // Responses for this request go to the supplied JsonCallback, and the request targets
        // ACCOUNT_LIST.
        BaseParam param = new BaseParam();
        param.setAccessToken(activity.getAccessToken());
        param.setPageCount(nextPageNum + "");
        activity.sendRequestWithCallback(ApiConstants.ACCOUNT_LIST, param.toParam(), requestFlag, jsonCallback);
    }

    /**
     * 分享之星账户
     *
     * @param activity     Activity
     * @param requestFlag  请求标识
     * @param nextPageNum  页数
     * @param isRefreshing 是否正在刷新
     */
    public static void requestAccountPageFlag(BaseActivity activity, String requestFlag, int nextPageNum, boolean isRefreshing) {
        BaseParam param = new BaseParam();
        param.setAccessToken(activity.getAccessToken());
        param.setPageCount(nextPageNum + "");
        // isRefreshing is passed as the boolean argument of sendRequestShowLoading.
        activity.sendRequestShowLoading(ApiConstants.SHARE_STAR_ACCOUNT, param.toParam(), requestFlag, isRefreshing);
    }

    /**
     * 申请分享之星
     *
     * @param activity    Activity
     * @param bankKind    账户类型ID
     * @param bankAccount 银行账号
     * @param bankName    银行名称
     * @param applyCount  申请金额
     * @param requestFlag 请求标识
     */
    public static void applyShareStar(BaseActivity activity, String bankKind, String bankAccount, String bankName,
                                      String applyCount, String requestFlag) {
        // The bank fields and the amount are sent as the caller's strings, without checks here.
        ShareStarParam param = new ShareStarParam();
        param.setAccessToken(activity.getAccessToken());
        param.setBankKind(bankKind);
        param.setBankAccount(bankAccount);
        param.setBankName(bankName);
        param.setApplyCount(applyCount);
        activity.sendRequest(ApiConstants.SHARE_STAR_APPLY, param.toParam(), requestFlag);
    }

    /**
     * 主动换token
     *
     * @param accountActivity Activity
     * @param requestFlag     请求标识
     */
    public static void requestAccountToken(BaseActivity accountActivity, String requestFlag) {
        // Sends the current token to ACCOUNT_TOKEN; any handling of the result is left to the
        // activity.
        HashMap<String, String> param = new HashMap<>();
        param.put("accessToken", accountActivity.getAccessToken());
        accountActivity.sendRequest(ApiConstants.ACCOUNT_TOKEN, param, requestFlag);
    }

    public static void requestCartPage(BaseActivity activity, String requestFlag, int nextPageNum,
                                       JsonCallback jsonCallback) {
        // 参数设置
        ShoppingCartAddParam param = new ShoppingCartAddParam();
        // Reuses the cart-add parameter type only to carry the token and page count to CART_PAGE.
        param.setAccessToken(activity.getAccessToken());
        param.setPageCount(nextPageNum + "");
        activity.sendRequestWithCallback(ApiConstants.CART_PAGE, param.toParam(), requestFlag, jsonCallback);
    }

    /**
     * 账户验证
     *
     * @param activity    Activity
     * @param requestFlag 请求标识
     */
    public static void requestAccountVerify(BaseActivity activity, String requestFlag) {
        // Sends only the access token to ACCOUNT_VERIFY.
        BaseParam param = new BaseParam();
        param.setAccessToken(activity.getAccessToken());
        activity.sendRequest(ApiConstants.ACCOUNT_VERIFY, param.toParam(), requestFlag);
    }
}
