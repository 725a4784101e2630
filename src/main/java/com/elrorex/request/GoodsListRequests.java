package com.elrorex.request;

import android.support.annotation.Nullable;

import com.elrorex.api.param.GoodsListGetByCategoryParam;
import com.elrorex.base.BaseActivity;
import com.elrorex.common.widget.JsonCallback;
import com.elrorex.constant.ApiConstants;

import java.util.HashMap;

/**
 * 商品列表相关接口实现类
 */
public final class GoodsListRequests extends RequestBase {

    /**
     * 带分页获取商品列表
     *
     * @param baseActivity activity
     * @param jsonCallback callback
     * @param flag         请求标识
     * @param pageNumber   页数
     * @param pageCount    加载的条目数
     */
    public static void requestPagedList(BaseActivity baseActivity, JsonCallback jsonCallback, String flag, String pageNumber,
                                        String pageCount) {
        // The map entries are crossed over: the pageNumber argument goes under "pageCount" and
        // pageCount under "pageNumber". Callers must pass the values in the order the server
        // expects under these keys.
        HashMap<String, String> param = new HashMap<>();
        param.put("pageCount", pageNumber);
        param.put("pageNumber", pageCount);
        baseActivity.sendRequestWithLoading(ApiConstants.GOODS_PAGED_LIST, param, flag, jsonCallback, true);
    }

    /**
     * 获取某一节点的商品列表
     *
     * @param topId           顶点ID
     * @param type            获取方式,1-置顶商品,2-特点商品,3-热销商品 4：所有
     * @param pageNum         页数
     * @param baseActivity    Activity
     * @param callBack        回调函数
     * @param requestTypeFlag 请求标识
     * @param id              商品分类ID
     */
    public static void requestTopGoodsList(@Nullable String topId, String type, int pageNum, BaseActivity baseActivity,
                                           JsonCallback callBack, String requestTypeFlag, @Nullable String id) {
        HashMap<String, String> param = new HashMap<>();
        // topId and id are @Nullable and may be stored as null values in the map.
        param.put("topID", topId);
        param.put("pageCount", pageNum + "");
        // type selects the list: 1 pinned, 2 featured, 3 best-selling, 4 all.
        param.put("doType", type);
        param.put("ID", id);
        baseActivity.sendRequestWithLoading(ApiConstants.GOODS_TOP_LIST, param, requestTypeFlag, callBack, true);
    }

    /**
     * 请求某一节点商品列表
     *
     * @param firstClass    一级分类ID
     * @param secondClass   二级分类ID
     * @param thirdClass    三级分类ID
     * @param baseActivity  Activity
     * @param jsonCallback  回调函数
     * @param requestFlag   请求标识
     */
    public static void requestGoodsByCategory(String firstClass, String secondClass, String thirdClass, BaseActivity baseActivity,
                                              JsonCallback jsonCallback, String requestFlag) {
        // 参数设置
        GoodsListGetByCategoryParam param = new GoodsListGetByCategoryParam();
        // All three category levels are set as given; nulls are passed through to the param object
        // unchanged.
        param.setFirstClass(firstClass);
        param.setSecondClass(secondClass);
        param.setThirdClass(thirdClass);
        baseActivity.sendRequestWithCallback(ApiConstants.GOODS_BY_CATEGORY, param.toParam(), requestFlag, jsonCallback);
    }
}
