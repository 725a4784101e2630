package com.elrorex.request;

import com.elrorex.api.param.CampaignInfoTypeParam;
import com.elrorex.base.BaseActivity;
import com.elrorex.common.widget.JsonCallback;
import com.elrorex.constant.ApiConstants;

import java.util.HashMap;

/**
 * Campaign相关请求
 */
public class CampaignRequests extends RequestBase {

    /**
     * 获取所有Campaign
     *
     * @param baseActivity activity
     * @param requestFlag  请求标识
     * @param jsonCallback callback
     */
    public static void requestCampaignAll(BaseActivity baseActivity, String requestFlag, JsonCallback jsonCallback) {
        // An empty map sends the request with no parameters and no access token.
        HashMap<String, String> param = new HashMap<>();
        baseActivity.sendRequestWithCallback(ApiConstants.CAMPAIGN_ALL, param, requestFlag, jsonCallback);
    }

    /**
     * 获取Campaign详细信息
     *
     * @param baseActivity activity
     * @param campaignId   CampaignID
     * @param requestFlag  请求标识
     * @param jsonCallback callback
     */
    public static void requestCampaignDetail(BaseActivity baseActivity, String campaignId, String requestFlag, JsonCallback jsonCallback) {
        HashMap<String, String> param = new HashMap<>();
        // The id is always sent as "0"; the campaignId argument does not reach the request.
        param.put("id", "0");
        baseActivity.sendRequestWithCallback(ApiConstants.CAMPAIGN_DETAIL, param, requestFlag, jsonCallback);
    }

    /**
     * 获取Campaign数据
     *
     * @param campaignType campaignType
     * @param baseActivity baseActivity
     */
    public static void requestCampaignType(String campaignType, BaseActivity baseActivity) {
        CampaignInfoTypeParam param = new CampaignInfoTypeParam();
        param.setCampaignType(campaignType);
        // The endpoint constant doubles as the request flag, so the response is matched by
        // ApiConstants.CAMPAIGN_BY_TYPE.
        baseActivity.sendRequestShowLoading(ApiConstants.CAMPAIGN_BY_TYPE, param.toParam(), ApiConstants.CAMPAIGN_BY_TYPE, false);
    }

    /**
     * 获取活动资讯(摘要)
     *
     * @param baseActivity Activity
     * @param requestFlag  请求标识
     * @param jsonCallback Callback
     */
    public static void requestCampaignSummary(BaseActivity baseActivity, String requestFlag, JsonCallback jsonCallback) {
        // No parameters and no access token are sent.
        HashMap<String, String> param = new HashMap<>();
        baseActivity.sendRequestWithCallback(ApiConstants.CAMPAIGN_SUMMARY, param, requestFlag, jsonCallback);
    }

    /**
     * 请求某一类型的Campaign
     *
     * @param baseActivity activity
     * @param campaignType campaignType
     * @param requestFlag  请求标识
     * @param jsonCallback callback
     */
    public static void requestCampaignsByType(BaseActivity baseActivity, String campaignType, String requestFlag, JsonCallback jsonCallback) {
        HashMap<String, String> param = new HashMap<>();
        param.put("campaignType", campaignType);
        // Same endpoint as requestCampaignType, but here the result goes to a callback under the
        // caller's flag, without a loading indicator.
        baseActivity.sendRequestWithCallback(ApiConstants.CAMPAIGN_BY_TYPE, param, requestFlag, jsonCallback);
    }

    /**
     * 参与Campaign
     *
     * @param baseActivity baseActivity
     * @param campaignCode campaignCode
     * @param requestFlag  请求标识
     * @param jsonCallback callback
     */
    public static void submitCampaignAction(BaseActivity baseActivity, String campaignCode, String requestFlag,
                                            JsonCallback jsonCallback) {
        HashMap<String, String> param = new HashMap<>();
        param.put("accessToken", baseActivity.getAccessToken());
        // The campaign code is sent under the key "doType".
        param.put("doType", campaignCode);
        baseActivity.sendRequestWithLoading(ApiConstants.CAMPAIGN_ACTION, param, requestFlag, jsonCallback, true);
    }

    /**
     * 获取一级分类封面
     *
     * @param baseActivity  baseActivity
     * @param requestFlag   请求标识
     * @param firstClassID  一级分类ID
     * @param jsonCallback  回调函数
     */
    public static void requestFirstClassCampaign(BaseActivity baseActivity, String requestFlag, String firstClassID,
                                                 JsonCallback jsonCallback) {
        HashMap<String, String> param = new HashMap<>();
        param.put("firstClassID", firstClassID);
        // firstClassID is the only parameter; no token is added.
        baseActivity.sendRequestWithLoading(ApiConstants.FIRST_CLASS_CAMPAIGN, param, requestFlag, jsonCallback, true);
    }
}
