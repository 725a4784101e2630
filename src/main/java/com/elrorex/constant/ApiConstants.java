/*
 * Gathers server paths and request tags as string constants, plus two helpers for a password
 * digest and a parcel-tracking page address. Interface fields are implicitly public static final,
 * so each alias is a compile-time constant holding the same interned string as the name it copies,
 * equal by both equals and ==. Values starting with '/' are paths; the camel-case words further
 * down are tags.
 */
package com.elrorex.constant;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Endpoint paths (relative to AppConfig.getServerUrl()) and request tags. One operation known under
 * several names shares one path; a tag that one class sends and another checks holds one value.
 * No path is a prefix of another, since HomeActivity and ShareOrderActivity route tags by prefix.
 */
public interface ApiConstants {
    /**
     * This value has no slash, so it is not a server path.
     */
    String DEFAULT_API_CACHE = "api_cache";

    // 用户
    String LOGIN = "/api/user/login";
    String BIND_OPEN_ID = "/api/user/bind-openid";
    String CART_VERIFICATION = "/api/user/wechat-login";
    String ACTION_SEND_CODE = "/api/user/send-code";
    /**
     * Sending an ID code and sending a verify code both use the send-code path, so changing
     * ACTION_SEND_CODE moves all three names.
     */
    String SEND_ID_CODE = ACTION_SEND_CODE;
    String SEND_VERIFY_CODE = ACTION_SEND_CODE;
    String ACTION_REGISTER = "/api/user/register";
    String REGISTER = ACTION_REGISTER;
    String ACTION_RESET_PASSWORD = "/api/user/reset-password";
    /**
     * Updating a password and resetting one use the same endpoint.
     */
    String UPDATE_PASSWORD = ACTION_RESET_PASSWORD;
    String BIND_PHONE = "/api/user/bind-phone";
    String LOGOUT = "/api/user/logout";
    String USER_INFO_UPDATE = "/api/user/update-info";
    String PICTURE_UPLOAD_WITH_TOKEN = "/api/user/avatar";
    String CHECK_VERSION = "/api/app/version";
    String SEARCH_KEYWORD = "/api/search/hot-words";
    String PICTURE_UPLOAD = "/api/picture/upload";

    // 地址
    String ADDRESS_LIST = "/api/address/list";
    String ADDRESS_DEFAULT = "/api/address/default";
    String ADDRESS_SUBMIT = "/api/address/save";
    String ADDRESS_DELETE_API = "/api/address/delete";
    String DELETE_ADDRESS = ADDRESS_DELETE_API;
    String AREA_LIST = "/api/area/list";
    /**
     * GET_AREA_INFO and AREA_LIST are two names for one path.
     */
    String GET_AREA_INFO = AREA_LIST;
    String DELIVERY_INFO = "/api/delivery/info";

    // 分类、活动、商品
    String CAMPAIGN_ALL = "/api/campaign/all";
    String CAMPAIGN_BY_TYPE = "/api/campaign/by-type";
    String CAMPAIGN_DETAIL = "/api/campaign/detail";
    String CAMPAIGN_SUMMARY = "/api/campaign/summary";
    String CAMPAIGN_ACTION = "/api/campaign/action";
    String FIRST_CLASS_CAMPAIGN = "/api/campaign/first-class";
    String CATEGORY_INFO = "/api/category/info";
    String CATEGORY_THIRD = "/api/category/third";
    String BRAND_INFO = "/api/brand/info";
    String BRAND_GOODS = "/api/brand/goods";
    String GOODS_LIST = "/api/goods/list";
    /**
     * PRODUCT_LIST, TOP_GOODS_LIST, TOP_GOODS_TYPE and METHOD_PAGE_LOAD all equal this path, so
     * responses tagged with any of them cannot be told apart by the tag alone.
     */
    String PRODUCT_LIST = GOODS_LIST;
    String GOODS_SEARCH = "/api/goods/suggest";
    /**
     * GOODS_LIST_SEARCH, ACTION_SEARCH_KEYWORDS and SEARCH_SUGGEST all resolve to the suggest
     * path, not to the hot-words path of SEARCH_KEYWORD.
     */
    String GOODS_LIST_SEARCH = GOODS_SEARCH;
    String GOODS_TOP_LIST = "/api/goods/top-list";
    String GOODS_PAGED_LIST = "/api/goods/paged-list";
    String GOODS_BY_CATEGORY = "/api/goods/by-category";
    String METHOD_GOODS_RANK_LIST = "/api/goods/rank-list";
    String RANKING_LIST = "/api/goods/ranking";
    /**
     * GOODS_INFO below is an alias of this path.
     */
    String GOODS_CART_INFO = "/api/goods/info";
    /**
     * GOODS_SPECS below is an alias of this path.
     */
    String PRODUCT_INFO = "/api/goods/specs";
    String GOODS_PAGE = "/api/goods/evaluations";
    String GOODS_QUERY = "/api/evaluation/submit";
    String TOP_INFO = "/api/goods/top-info";
    String SECOND_KILL_URL = "/api/goods/second-kill";
    String DISCOUNT_GOODS = "/api/goods/discount";
    String SPECIAL_DISCOUNT = "/api/goods/special";
    String SHARE_QR_CODE = "/api/qrcode/query";
    String HOME_CONTENT = "/api/content/home";
    String SAKURA_SUB = "/api/content/sakura";
    String MY_CONTENT = "/api/content/coupons";

    // 优惠券
    String COUPON_LIST = "/api/coupon/list";
    String RECEIVE_COUPON = "/api/coupon/receive";
    String COUPON_EXCHANGE = "/api/coupon/exchange";
    /**
     * Pre-codes go through coupon exchange; EXCHANGE_COUPON below is a fourth name for the same
     * path.
     */
    String USER_PRE_CODE = COUPON_EXCHANGE;
    String SUBMIT_USER_PRE_CODE = COUPON_EXCHANGE;

    // 购物车、下单
    String SHOP_CART_LIST = "/api/cart/list";
    String SHOP_CART = SHOP_CART_LIST;
    /**
     * CART_LIST holds the count path, not the list path that SHOP_CART_LIST holds.
     */
    String CART_LIST = "/api/cart/count";
    String CART_ADD = "/api/cart/add";
    String SHOPPING_CART_ADD = CART_ADD;
    /**
     * ADD_CART and ADD_TO_CART below make five names for this one path.
     */
    String ADD_SHOPPING_CART = CART_ADD;
    String SHOPPING_CART_UPDATE = "/api/cart/update";
    /**
     * CART_GOODS_ADD is the buy-now order path, a different string from the BUY_NOW tag.
     */
    String CART_GOODS_ADD = "/api/order/buy-now";
    String CREATE_ORDER = "/api/order/settle";
    String ORDER_FROM_CART = CREATE_ORDER;
    /**
     * CART_SETTLE below is a fourth name for the settle path.
     */
    String ORDER_CONFIRM = CREATE_ORDER;
    /**
     * Quoting and submitting use separate paths, one pair for direct purchase and one pair for the
     * cart.
     */
    String ORDER_CREATE = "/api/order/quote-direct";
    String ORDER_CART_BUY = "/api/order/quote-cart";
    String DIRECT_ORDER_SUBMIT = "/api/order/submit-direct";
    String CART_ORDER_SUBMIT = "/api/order/submit-cart";

    // 订单、支付
    String ORDER_DETAIL = "/api/order/detail";
    String ORDER_INFO = ORDER_DETAIL;
    String ORDER_LIST = "/api/order/list";
    String ORDER_COUNT = "/api/order/count";
    String CANCEL_ORDER = "/api/order/cancel";
    String CONFIRM_ORDER = "/api/order/confirm-receipt";
    String CONFIRM_RECEIPT = CONFIRM_ORDER;
    String ORDER_RETURN = "/api/order/return";
    /**
     * ORDER_ACTION resolves to the return path.
     */
    String ORDER_ACTION = ORDER_RETURN;
    String ORDER_PAY = "/api/pay/order";
    String ORDER_PAY_ANDROID = "/api/pay/android";
    String ORDER_PAYMENT = "/api/pay/wechat";
    String ORDER_TRADE = "/api/pay/trade";
    String ALIPAY_NOTIFY = "/api/pay/alipay-notify";

    // 收藏
    String FAVORITE_LIST = "/api/favorite/list";
    String GOODS_STATUS_UPDATE = "/api/favorite/update";
    /**
     * Removing a favourite goes through the same update path as changing its status.
     */
    String FAVORITE_REMOVE_API = GOODS_STATUS_UPDATE;

    // 分享星
    String ACCOUNT_TOKEN = "/api/sharestar/status";
    String ACCOUNT_INFO = "/api/sharestar/info";
    String SHARE_STAR = "/api/sharestar/join";
    String ACCOUNT_PAGE = "/api/sharestar/account";
    String ACCOUNT_VERIFY = "/api/sharestar/balance";
    String SHARE_STAR_APPLY = "/api/sharestar/apply";
    String SHARE_STAR_ACCOUNT = "/api/sharestar/history";
    String ACCOUNT_LIST = "/api/sharestar/products";
    String CART_PAGE = "/api/sharestar/rebates";
    String GOODS_ACTION = "/api/sharestar/share";

    // 请求标记（与发送方使用的标记相同）
    String ADD_CART = CART_ADD;
    /**
     * A tag that aliases a path carries the path's own value, so the tag and that path are equal
     * strings.
     */
    String ADD_TO_CART = CART_ADD;
    /**
     * BUY_NOW is a plain tag with two aliases, not a path.
     */
    String BUY_NOW = "buyNow";
    String ADD_GOODS_TO_CART = BUY_NOW;
    String DIRECT_BUY = BUY_NOW;
    String GOODS_SPECS = PRODUCT_INFO;
    /**
     * POPULAR_GOODS and METHOD_GOODS_LIST both tag requests with the by-type campaign path.
     */
    String POPULAR_GOODS = CAMPAIGN_BY_TYPE;
    String METHOD_GOODS_LIST = CAMPAIGN_BY_TYPE;
    String DELIVERY_AREA = "deliveryArea";
    String EXPRESS_INFO = DELIVERY_AREA;
    String GOODS_INFO = GOODS_CART_INFO;
    String CART_SETTLE = CREATE_ORDER;
    String ACTION_SEARCH_KEYWORDS = GOODS_SEARCH;
    String SEARCH_SUGGEST = GOODS_SEARCH;
    String QR_CODE_QUERY = SHARE_QR_CODE;
    String EXCHANGE_COUPON = COUPON_EXCHANGE;
    String TOP_GOODS_LIST = GOODS_LIST;
    String TOP_GOODS_TYPE = GOODS_LIST;
    String METHOD_PAGE_LOAD = GOODS_LIST;
    /**
     * CAMPAIGN_LIST is a tag with three aliases; CAMPAIGN_INFO here is not CAMPAIGN_DETAIL's path.
     */
    String CAMPAIGN_LIST = "campaignList";
    String CAMPAIGN_LIST_TYPE = CAMPAIGN_LIST;
    String CAMPAIGN_INFO = CAMPAIGN_LIST;
    String METHOD_DATA_LOAD = CAMPAIGN_LIST;
    String SHARE_STAR_ACCOUNT_PAGE = "shareStarAccountPage";
    String SHARE_STAR_AMOUNT_HISTORY = "shareStarAmountHistory";
    String SHARE_STAR_INFO = "shareStarInfo";
    String SHARE_STAR_REGISTER = "shareStarRegister";
    String APPLY_AMOUNT_INFO = "applyAmountInfo";
    /**
     * Account verification uses the same tag as the amount info request.
     */
    String SHARE_STAR_ACCOUNT_VERIFY = APPLY_AMOUNT_INFO;
    String APPLY_AMOUNT_SUBMIT = "applyAmountSubmit";
    String SHARE_STAR_MY_PRODUCT = "shareStarMyProduct";
    String SHARE_STAR_PRODUCT = "shareStarProduct";
    String THIRD_PARTY_LOGIN = "thirdPartyLogin";
    /**
     * BIND_OPENID_API aliases the third-party login tag, not the path held by BIND_OPEN_ID.
     */
    String BIND_OPENID_API = THIRD_PARTY_LOGIN;
    String ACCOUNT_INFO_ACTION = "wechatLogin";
    String UPDATE_USER_INFO = "updateUserInfo";
    String UPLOAD_HEAD_IMAGE = "uploadHeadImage";
    String DEFAULT_ADDRESS = "defaultAddress";
    String SAVE_ADDRESS = "saveAddress";
    String CATEGORY_FIRST = "categoryFirst";
    String SECOND_CLASS = "secondClass";
    String BRAND = "brand";
    String CATEGORY_GOODS = "categoryGoods";
    String CATEGORY_GOODS_MORE = "categoryGoodsMore";
    String BRAND_GOODS_MORE = "brandGoodsMore";
    String METHOD_BRAND_DISCOUNT_LIST = "brandDiscountList";
    String TOP_GOODS = "topGoods";
    String SECOND_KILL = "secondKill";
    String GOODS_KEEP = "goodsKeep";
    String GOODS_EVALUATE = "goodsEvaluate";
    String GOODS_EVALUATE_LIST = "goodsEvaluateList";
    String MY_EVALUATE_LIST = "myEvaluateList";
    String SAKURA_CONTENT = "sakuraContent";
    String COUPON_INFO = "couponInfo";
    String DELEGATED_REQUEST = "delegatedRequest";
    String SHOPPING_COUNT = "shoppingCount";
    String ORDER_TOTAL = "orderTotal";
    String ORDER_CONFIRM_INFO = "orderConfirmInfo";
    String DIRECT_ORDER_RESULT = "directOrderResult";
    String EXPRESS_DETAIL = "expressDetail";
    String ORDER_DETAIL_API = "orderDetailApi";
    String IGNORED_ERROR_API = "ignoredErrorApi";

    /**
     * 密码加密：UTF-8 字节的 MD5，32 位小写十六进制。
     */
    static String encodePassword(String password) {
        try {
            // getBytes with UTF-8 keeps the digest independent of the device's default charset; a
            // null password throws a NullPointerException.
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
            // BigInteger(1, ...) reads the digest as a positive number, and %032x pads with
            // leading zeros: a digest whose first byte is 0x0f would otherwise print only 31
            // digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // MD5 and UTF-8 are required on every Java platform, so this only turns the checked
            // exceptions into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    static String encryptPassword(String password) {
        // Gives the same result as encodePassword.
        return encodePassword(password);
    }

    /**
     * 快递100 查询页，按运单号查询。
     */
    static String getExpressUrl(String number) {
        try {
            // Encoding keeps spaces and characters such as & or = from breaking the query; "AB 12"
            // becomes "AB+12".
            return "https://m.kuaidi100.com/result.jsp?nu=" + URLEncoder.encode(number, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
