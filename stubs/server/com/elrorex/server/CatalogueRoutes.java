package com.elrorex.server;

import static com.elrorex.server.ShopServer.ok;

import com.elrorex.constant.ApiConstants;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The catalogue's endpoints: search suggestions, goods detail with its specs, tax, freight and
 * reviews, favourites, campaign and top goods, third-level categories and brand pages.
 */
final class CatalogueRoutes {
    static final BigDecimal TAX_RATE = new BigDecimal("0.091");
    static final int REVIEWS_PAGE = 5;

    private CatalogueRoutes() {
    }

    static void register(final ShopServer server) {
        final Shop shop = server.shop;
        server.on(ApiConstants.GOODS_SEARCH, r -> ok(suggestions(shop, r.p("word"), r.i("pp", 4))));
        server.on(ApiConstants.GOODS_CART_INFO, r -> ok(detail(shop, goods(shop, r.p("goodsID")), r)));
        server.on(ApiConstants.PRODUCT_INFO, r -> ok(new JSONObject().put("enableSpecs", specs(shop, r.p("productId")))));
        server.on(ApiConstants.GOODS_PAGE, r -> reviews(shop, r));
        server.on(ApiConstants.GOODS_STATUS_UPDATE, r -> {
            JSONObject user = shop.user(r);
            Set<String> kept = favourites(shop, user.getString("userName"));
            if ("1".equals(r.p("doType"))) {
                kept.remove(r.p("goodsID"));
            } else {
                kept.add(goods(shop, r.p("goodsID")).getString("id"));
            }
            return ok(new JSONObject().put("goodsKeepCount", String.valueOf(kept.size())));
        });
        server.on(ApiConstants.GOODS_TOP_LIST, r -> ok(new JSONObject().put("goodsInfo", topGoods(shop, r))));
    }

    static JSONObject goods(Shop shop, String id) {
        JSONObject g = shop.goods.get(id);
        if (g == null) {
            throw new ShopServer.Fail("E0101", "商品不存在或已下架");
        }
        return g;
    }

    static Set<String> favourites(Shop shop, String userName) {
        Set<String> kept = shop.favourites.get(userName);
        if (kept == null) {
            shop.favourites.put(userName, kept = new LinkedHashSet<String>());
        }
        return kept;
    }

    /** Up to pp distinct goods names and hot words holding the typed word. */
    private static JSONArray suggestions(Shop shop, String word, int pp) throws JSONException {
        Set<String> words = new LinkedHashSet<String>();
        for (int i = 0; !word.trim().isEmpty() && i < shop.data.getJSONArray("hotWords").length(); i++) {
            if (shop.data.getJSONArray("hotWords").getString(i).contains(word.trim())) {
                words.add(shop.data.getJSONArray("hotWords").getString(i));
            }
        }
        for (JSONObject g : word.trim().isEmpty() ? new ArrayList<JSONObject>() : HomeRoutes.search(shop, "", word, "", false)) {
            words.add(g.getString("name"));
        }
        JSONArray result = new JSONArray();
        for (String w : words) {
            if (result.length() < pp) {
                result.put(new JSONObject().put("keyword", w));
            }
        }
        return result;
    }

    /** The goods page: prices, discount, tax, stock, gallery, attributes, freight to the first area. */
    private static JSONObject detail(Shop shop, JSONObject g, ShopServer.Req r) throws JSONException {
        String id = g.getString("id"), product = g.getString("product");
        BigDecimal price = new BigDecimal(g.getString("price")), market = new BigDecimal(g.getString("market"));
        JSONObject brand = shop.brands.get(g.getString("brand"));
        String user = shop.tokens.get(r.p("accessToken"));
        int stock = g.getInt("stock");
        JSONObject area = shop.data.getJSONArray("areas").getJSONObject(0);
        JSONArray attrs = new JSONArray().put(attr("品牌", brand.getString("name"))).put(attr("产地", brand.getString("country")))
                .put(attr("规格", g.getString("spec")));
        return shop.card(g).put("goodsKeepFlg", user != null && favourites(shop, user).contains(id) ? "1" : "0")
                .put("goodsImageList", new JSONArray().put(shop.img(product + ".jpg")).put(shop.img(product + "-2.jpg"))
                        .put(shop.img(product + "-3.jpg")))
                .put("goodsImg", new JSONArray().put(new JSONObject().put("pictureUrl", shop.img("detail-" + id + ".jpg"))))
                .put("deliverArea", area.getString("name")).put("freight", freight(shop, g, area.getString("id")))
                .put("goodsDisStock", stock).put("goodsDisStockDetail", stock > 0 && stock < 10 ? "仅剩" + stock + "件" : "")
                .put("goodsDiscount", price.multiply(BigDecimal.TEN).divide(market, 1, RoundingMode.HALF_UP) + "折")
                .put("goodsTaxFee", "¥" + price.multiply(TAX_RATE).setScale(2, RoundingMode.HALF_UP))
                .put("stockName", "保税仓 " + brand.getString("country") + "直邮").put("goodsTitle", "")
                .put("goodsContent", g.getString("desc") + " " + g.getString("ename"))
                .put("goodsEvaluateCount", String.valueOf(reviewsOf(shop, id, null).size()))
                .put("goodsDeliverNew", new JSONArray().put("保税仓发货").put("预计3-5天送达"))
                .put("productAttrList", new JSONObject().put("data", attrs));
    }

    private static JSONObject attr(String name, String value) throws JSONException {
        return new JSONObject().put("attrName", name).put("attrValue", value);
    }

    /** The goods of a product, one spec each, with its own price and stock. */
    private static JSONArray specs(Shop shop, String product) throws JSONException {
        JSONArray result = new JSONArray();
        for (JSONObject g : shop.goods.values()) {
            if (g.getString("product").equals(product)) {
                result.put(new JSONObject().put("id", result.length() + 1).put("productGoodsId", Integer.parseInt(g.getString("id")))
                        .put("skuSpec", g.getString("spec")).put("qty", g.getInt("stock"))
                        .put("referencePrice", g.getString("price")).put("marketPrice", g.getString("market"))
                        .put("pictureUrl", shop.img("goods-" + g.getString("id") + ".jpg")));
            }
        }
        return result;
    }

    /**
     * The cheapest carrier's fee to an area (of any level) for one piece of the goods, free from
     * the carrier's threshold on.
     */
    static String freight(Shop shop, JSONObject g, String areaId) throws JSONException {
        String place = areaName(shop.data.getJSONArray("areas"), areaId);
        if (place == null) {
            throw new ShopServer.Fail("E0102", "该地区暂不支持配送");
        }
        JSONObject best = null;
        for (JSONObject c : Shop.list(shop.data.getJSONArray("carriers"))) {
            if (best == null || new BigDecimal(c.getString("fee")).compareTo(new BigDecimal(best.getString("fee"))) < 0) {
                best = c;
            }
        }
        boolean free = new BigDecimal(g.getString("price")).compareTo(new BigDecimal(best.getString("freeOver"))) >= 0;
        return "送至" + place + " " + best.getString("name") + (free ? " 包邮" : " 运费¥" + best.getString("fee") + "，满"
                + best.getString("freeOver") + "元包邮");
    }

    /** The names from the province down to the area, or null for an unknown area. */
    private static String areaName(JSONArray level, String id) throws JSONException {
        for (JSONObject a : Shop.list(level)) {
            String below = a.getString("id").equals(id) ? "" : areaName(a.optJSONArray("children"), id);
            if (below != null) {
                return a.getString("name") + (below.equals(a.getString("name")) ? "" : below);
            }
        }
        return null;
    }

    /** The freight text for the product page's delivery area (DELIVERY_INFO with deliverAreaID). */
    static JSONObject deliveryArea(Shop shop, ShopServer.Req r) throws JSONException {
        String text = freight(shop, goods(shop, r.p("goodsID")), r.p("deliverAreaID"));
        return ok(new JSONObject().put("expInfo", new JSONArray().put(new JSONObject().put("expContent", text))));
    }

    private static List<JSONObject> reviewsOf(Shop shop, String goodsId, String account) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject e : shop.reviews) {
            if (goodsId != null ? e.optString("goods").equals(goodsId) : e.optString("account").equals(account)) {
                found.add(e);
            }
        }
        return found;
    }

    /** A page of a goods' reviews, or with only a token of the account's own; endFlg "1": more follow. */
    private static JSONObject reviews(Shop shop, ShopServer.Req r) throws JSONException {
        boolean ofGoods = !r.p("goodsID").isEmpty();
        List<JSONObject> all = ofGoods ? reviewsOf(shop, r.p("goodsID"), null)
                : reviewsOf(shop, null, shop.user(r).getString("userName"));
        int page = r.i("pageCount", 1);
        boolean more = page * REVIEWS_PAGE < all.size();
        JSONArray info = new JSONArray();
        for (JSONObject e : Shop.page(all, page, REVIEWS_PAGE)) {
            JSONArray images = new JSONArray();
            for (int i = 0; i < e.getJSONArray("images").length(); i++) {
                String name = e.getJSONArray("images").getString(i);
                images.put(new JSONObject().put("imageURL", name.startsWith("http") ? name : shop.img(name))
                        .put("imageShowTitle", name.startsWith("http") ? name : shop.img(name)));
            }
            JSONObject g = shop.goods.get(e.getString("goods"));
            info.put(new JSONObject().put("goodsID", g.getString("id")).put("goodsName", g.getString("name"))
                    .put("goodsListImage", shop.img(g.getString("product") + ".jpg")).put("userName", e.getString("user"))
                    .put("userImageForXcx", "").put("evaluateDatetime", e.getString("date"))
                    .put("evaluateContent", e.getString("content")).put("evaluateImage", images));
        }
        return ok(new JSONObject().put("endFlg", more ? "1" : "0").put("evaluateInfo", info));
    }

    /** doType "9": a campaign's goods (ID), page pageCount of 10; else the goods beside topID's. */
    private static JSONArray topGoods(Shop shop, ShopServer.Req r) throws JSONException {
        List<JSONObject> found = new ArrayList<JSONObject>();
        if ("9".equals(r.p("doType"))) {
            for (JSONObject c : Shop.list(shop.data.getJSONArray("campaigns"))) {
                if (c.getString("id").equals(r.p("ID"))) {
                    found = Shop.page(shop.goodsOf(c.getJSONArray("goods")), r.i("pageCount", 1), 10);
                }
            }
        } else if (shop.goods.containsKey(r.p("topID"))) {
            found = HomeRoutes.search(shop, shop.goods.get(r.p("topID")).getString("cat"), "", "", false);
        }
        JSONArray result = new JSONArray();
        for (JSONObject g : found) {
            result.put(shop.card(g).put("goodsTitle", "").put("goodsDisStock", g.getInt("stock")));
        }
        return result;
    }
}
