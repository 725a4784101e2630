package com.elrorex.server;

import static com.elrorex.server.ShopServer.ok;

import com.elrorex.constant.ApiConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "me" tab's endpoints: areas, delivery addresses, favourites list, the account's coupons and
 * code redemption, order counts.
 */
final class MineRoutes {
    private MineRoutes() {
    }

    static void register(final ShopServer server) throws JSONException {
        final Shop shop = server.shop;
        final Map<String, JSONObject> areas = new LinkedHashMap<String, JSONObject>();
        Shop.index(areas, shop.data.getJSONArray("areas"), "", 1);
        server.on(ApiConstants.AREA_LIST, r -> { // also GET_AREA_INFO: areaGetType 1 provinces, 2 cities, 3 districts of parentID
            int type = r.i("areaGetType", 1);
            JSONArray list = new JSONArray();
            for (JSONObject a : areas.values()) {
                if (a.getInt("level") == type && (type == 1 || a.getString("parent").equals(r.p("parentID")))) {
                    list.put(new JSONObject().put("areaID", a.getString("id")).put("areaName", a.getString("name")));
                }
            }
            return ok(new JSONObject().put("areaInfos" + type, list));
        });
        server.on(ApiConstants.ADDRESS_LIST, r -> ok(new JSONObject().put("addressInfo", new JSONArray(shop.addressesOf(shop.user(r))))));
        server.on(ApiConstants.ADDRESS_DEFAULT, r -> {
            JSONObject user = shop.user(r), found = new JSONObject();
            for (JSONObject a : shop.addressesOf(user)) {
                found = "1".equals(a.getString("defaultFlg")) ? new JSONObject(a.toString()) : found;
            }
            return ok(new JSONObject().put("addressInfo", found.put("realname", user.optString("realname"))
                    .put("idCardNo", user.optString("idCardNo"))));
        });
        server.on(ApiConstants.ADDRESS_SUBMIT, r -> ok(new JSONObject().put("addressID", save(shop, areas, r))));
        server.on(ApiConstants.ADDRESS_DELETE_API, r -> {
            List<JSONObject> list = shop.addressesOf(shop.user(r));
            list.remove(address(list, r.p("addressID")));
            return ok(new JSONObject());
        });
        server.on(ApiConstants.FAVORITE_LIST, r -> {
            List<JSONObject> kept = new ArrayList<JSONObject>();
            for (String id : shop.favourites.getOrDefault(shop.user(r).getString("userName"), Collections.<String>emptySet())) {
                kept.add(shop.goods.get(id));
            }
            int page = r.i("pageCount", 1);
            return ok(new JSONObject().put("evaluateInfo", HomeRoutes.cards(shop, Shop.page(kept, page, 10)))
                    .put("endFlg", Shop.endFlg(kept, page, 10)).put("goodsKeepCount", String.valueOf(kept.size())));
        });
        server.on(ApiConstants.COUPON_LIST, r -> ok(new JSONObject().put("preInfo", coupons(shop, shop.user(r), r.p("getType")))));
        server.on(ApiConstants.COUPON_EXCHANGE, r -> { // also USER_PRE_CODE, SUBMIT_USER_PRE_CODE
            JSONObject user = shop.user(r), lot = null;
            for (JSONObject l : Shop.list(shop.data.getJSONArray("coupons"))) {
                lot = l.getString("code").equalsIgnoreCase(r.p("userPreCode").trim()) ? l : lot;
            }
            if (lot == null) {
                throw new ShopServer.Fail("E0301", "兑换码不存在");
            }
            if (CatalogueRoutes.claimed(shop, user, lot.getString("lot")) != null) {
                throw new ShopServer.Fail("E0302", "该兑换码已兑换过");
            }
            shop.giveCoupon(user, lot);
            return ok(new JSONObject().put("preInfo", coupons(shop, user, "1")));
        });
    }

    private static JSONObject address(List<JSONObject> list, String id) throws JSONException {
        for (JSONObject a : list) {
            if (a.getString("addressID").equals(id)) {
                return a;
            }
        }
        throw new ShopServer.Fail("E0201", "地址不存在");
    }

    /**
     * Adds the address, or updates the one of addressID (keeping its area when none is sent);
     * stores the area ids and answers their names; defaultFlg "1" makes it the only default.
     */
    private static String save(Shop shop, Map<String, JSONObject> areas, ShopServer.Req r) throws JSONException {
        JSONObject user = shop.user(r);
        List<JSONObject> list = shop.addressesOf(user);
        boolean added = r.p("addressID").isEmpty();
        JSONObject a = added ? new JSONObject().put("addressID", shop.newId("A")) : address(list, r.p("addressID"));
        for (String key : new String[] {"receiveName", "receiveMobile", "idCardNo", "receiveDetail"}) {
            if (r.p(key).trim().isEmpty()) {
                throw new ShopServer.Fail("E0202", "请填写完整的收货信息");
            }
        }
        if (added || !r.p("receivePro").isEmpty()) {
            JSONObject pro = areas.get(r.p("receivePro")), city = areas.get(r.p("receiveCity")), street = areas.get(r.p("receiveStreet"));
            if (pro == null || pro.getInt("level") != 1 || city == null || !city.getString("parent").equals(pro.getString("id"))
                    || (street != null && !street.getString("parent").equals(city.getString("id")))) {
                throw new ShopServer.Fail("E0203", "请选择所在地区");
            }
            a.put("proID", pro.getString("id")).put("cityID", city.getString("id")).put("streetID", street == null ? "" : street.getString("id"))
                    .put("receivePro", pro.getString("name")).put("receiveCity", city.getString("name"))
                    .put("receiveStreet", street == null ? "" : street.getString("name")).put("areaContent", r.p("areaContent"));
        }
        a.put("receiveName", r.p("receiveName")).put("receiveMobile", r.p("receiveMobile")).put("idCardNo", r.p("idCardNo"))
                .put("realname", r.p("buyName")).put("receiveDetail", r.p("receiveDetail")).put("defaultFlg", "1".equals(r.p("defaultFlg")) ? "1" : "0");
        user.put("idCardNo", r.p("idCardNo")).put("realname", r.p("buyName"));
        if ("1".equals(a.getString("defaultFlg"))) {
            for (JSONObject other : list) {
                other.put("defaultFlg", other == a ? "1" : "0");
            }
        }
        if (added) {
            list.add(a);
        }
        return a.getString("addressID");
    }

    private static JSONArray coupons(Shop shop, JSONObject user, String state) throws JSONException {
        JSONArray result = new JSONArray();
        for (JSONObject c : shop.couponsOf(user)) {
            if (Shop.couponState(c).equals(state)) {
                result.put(c);
            }
        }
        return result;
    }
}
