/*
 * Builds parameter maps for the address and delivery endpoints and passes each one to the
 * activity's sendRequest, forwarding the caller's request flag unchanged. Access tokens are read
 * from the activity at call time. The form-submit path is the one exception: it sends the caller's
 * map exactly as given.
 */
package com.elrorex.request;

import com.elrorex.api.param.AddressParam;
import com.elrorex.base.BaseActivity;
import com.elrorex.constant.ApiConstants;

import java.util.HashMap;

/**
 * 地址相关请求
 */
public final class AddressRequests extends RequestBase {

    /**
     * 配送地址列表
     *
     * @param baseActivity Activity
     * @param requestFlag  请求标识
     */
    public static void requestAddressList(BaseActivity baseActivity, String requestFlag) {
        AddressParam param = new AddressParam();
        param.setAccessToken(baseActivity.getAccessToken());
        // The list and default-address requests send identical parameters (this token plus getType
        // "1") and differ only in the endpoint they target.
        param.setGetType("1");
        baseActivity.sendRequest(ApiConstants.ADDRESS_LIST, param.toParam(), requestFlag);
    }

    /**
     * 按商品查询配送区域⇒配送公司
     *
     * @param baseActivity   Activity
     * @param requestFlag    请求标识
     * @param defaultAddress 默认地址ID
     * @param areaId         区域ID
     * @param goodsId        商品ID
     */
    public static void requestDeliveryArea(BaseActivity baseActivity, String requestFlag, String defaultAddress, String areaId, String goodsId) {
        // Keys are written as raw strings here. The defaultAddress argument travels under
        // defDelFlg, the same key that saveAddress uses for its default flag.
        HashMap<String, String> params = new HashMap<>();
        params.put("accessToken", baseActivity.getAccessToken());
        params.put("deliverAreaID", areaId);
        params.put("goodsID", goodsId);
        params.put("defDelFlg", defaultAddress);
        // Shares the DELIVERY_INFO endpoint with saveAddress; this call sends area and goods IDs,
        // while saveAddress sends address, company, warehouse and shop IDs.
        baseActivity.sendRequest(ApiConstants.DELIVERY_INFO, params, requestFlag);
    }

    /**
     * 配送地址保存请求
     */
    public static void saveAddress(BaseActivity baseActivity, String requestFlag, String isAddressDefault, String deliveryCompanyCode,
                                   String addressId, String wareHouse, String shopId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("accessToken", baseActivity.getAccessToken());
        params.put("addressID", addressId);
        params.put("defDelFlg", isAddressDefault);
        params.put("delCompCode", deliveryCompanyCode);
        params.put("wareHouseID", wareHouse);
        params.put("shopID", shopId);

        baseActivity.sendRequest(ApiConstants.DELIVERY_INFO, params, requestFlag);
    }

    /**
     * 提交地址表单
     *
     * @param baseActivity Activity
     * @param flag         请求标识
     * @param params       参数
     */
    public static void postFormRequest(BaseActivity baseActivity, String flag, HashMap<String, String> params) {
        // No access token is added here, so the caller's map must already hold every field the
        // submit endpoint needs.
        baseActivity.sendRequest(ApiConstants.ADDRESS_SUBMIT, params, flag);
    }

    /**
     * 获取默认配送地址
     *
     * @param activity    Activity
     * @param flag 请求标识
     */
    public static void requestDefaultAddress(BaseActivity activity, String flag) {
        AddressParam param = new AddressParam();
        param.setAccessToken(activity.getAccessToken());
        param.setGetType("1");
        activity.sendRequest(ApiConstants.ADDRESS_DEFAULT, param.toParam(), flag);
    }
}
