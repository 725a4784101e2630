package com.elrorex.server;

import static com.elrorex.server.ShopServer.ok;

import com.elrorex.constant.ApiConstants;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The catalogue's endpoints: search suggestions, goods detail with its specs, tax, freight and
 * reviews, favourites, campaign and top goods, third-level categories, brand pages and the coupon centre.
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
        server.on(ApiConstants.FIRST_CLASS_CAMPAIGN, r -> ok(new JSONObject().put("secondClassInfo", secondLevel(shop, r.p("firstClassID")))));
        server.on(ApiConstants.CAMPAIGN_SUMMARY, r -> ok(new JSONObject().put("serverAddress", "").put("categoryInfo", brandsByCategory(shop))));
        server.on(ApiConstants.CATEGORY_THIRD, r -> {
            JSONObject c = shop.categories.get(r.p("intCategoryId"));
            if (c == null || c.getInt("level") != 3) {
                throw new ShopServer.Fail("E0103", "分类不存在");
            } else if (r.params.containsKey("pageCount")) {
                return ok(goodsPage(shop, HomeRoutes.search(shop, c.getString("id"), "", "", false), r, "goodsList"));
            }
            JSONArray siblings = new JSONArray();
            for (JSONObject t : Shop.list(shop.categories.get(c.getString("parent")).getJSONArray("children"))) {
                siblings.put(third(shop, t));
            }
            return ok(new JSONObject().put("categoryInfo", siblings));
        });
        server.on(ApiConstants.BRAND_INFO, r -> {
            JSONObject b = brand(shop, r.p("intBrandId"));
            List<JSONObject> all = HomeRoutes.search(shop, "", "", b.getString("id"), false);
            Set<String> cats = new LinkedHashSet<String>();
            for (JSONObject g : all) {
                cats.add(g.getString("cat"));
            }
            JSONArray rows = new JSONArray();
            for (String c : cats) {
                rows.put(new JSONObject().put("brandId", b.getString("id")).put("brandName", b.getString("name"))
                        .put("brandIntro", b.getString("intro")).put("country", b.getString("country"))
                        .put("brandImgUrl", shop.img("brand-banner-" + b.getString("id") + ".jpg"))
                        .put("brandLogoUrl", shop.img("brand-logo-" + b.getString("id") + ".png"))
                        .put("brandTitleUrl", shop.img("brand-title-" + b.getString("id") + ".png"))
                        .put("categoryId", c).put("categoryName", shop.categories.get(c).getString("name")));
            }
            return ok(new JSONObject().put("serverAddress", "").put("cnt", String.valueOf(all.size())).put("brandList", rows));
        });
        server.on(ApiConstants.SHARE_QR_CODE, r -> { // 01 a goods page link, 02 a coupon link, 00 any other web link
            String url = r.p("qrCodeUrl").trim();
            java.util.regex.Matcher goods = java.util.regex.Pattern.compile("(?:_|goodID=)(\\d+)(?:\\.htm|$|&)").matcher(url);
            if (goods.find() && shop.goods.containsKey(goods.group(1))) {
                return ok(new JSONObject().put("qrCodeType", "01").put("goodID", goods.group(1)));
            } else if (!url.matches("(?i)https?://\\S+")) {
                throw new ShopServer.Fail("E0401", "无法识别的二维码");
            }
            return ok(new JSONObject().put("qrCodeType", url.contains("/coupon") ? "02" : "00"));
        });
        server.on(ApiConstants.METHOD_GOODS_RANK_LIST, r -> ok(new JSONObject().put("appCatList", HomeRoutes.cards(shop,
                Shop.page(bestSelling(new ArrayList<JSONObject>(shop.goods.values())), r.i("pageCount", 1), r.i("pageNumber", 20))))));
        server.on(ApiConstants.RANKING_LIST, r -> {
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject t : Shop.list(shop.data.getJSONArray("tops"))) {
                found = t.getString("id").equals(r.p("topID")) ? shop.goodsOf(t.getJSONArray("goods")) : found;
            }
            return ok(new JSONObject().put("goodsInfo", HomeRoutes.cards(shop, bestSelling(found))));
        });
        server.on(ApiConstants.GOODS_PAGED_LIST, r -> { // discount goods, deepest first; pageCount is the page, pageNumber its size
            List<JSONObject> all = new ArrayList<JSONObject>(shop.goods.values());
            all.sort((a, b) -> new BigDecimal(a.optString("price")).divide(new BigDecimal(a.optString("market")), 4, RoundingMode.HALF_UP)
                    .compareTo(new BigDecimal(b.optString("price")).divide(new BigDecimal(b.optString("market")), 4, RoundingMode.HALF_UP)));
            int page = r.i("pageCount", 1), size = r.i("pageNumber", 12);
            JSONArray brands = new JSONArray();
            for (JSONObject b : page == 1 ? shop.brands.values() : new ArrayList<JSONObject>()) {
                brands.put(brandRow(shop, b));
            }
            return ok(new JSONObject().put("endFlg", Shop.endFlg(all, page, size)).put("brandList", brands)
                    .put("listInfo", HomeRoutes.cards(shop, Shop.page(all, page, size))));
        });
        server.on(ApiConstants.HOME_CONTENT, r -> ok(new JSONObject().put("sakura", sakura(shop))));
        server.on(ApiConstants.SAKURA_SUB, r -> {
            JSONArray pictures = new JSONArray();
            for (JSONObject p : Shop.list(shop.data.getJSONObject("sakura").getJSONArray("pictures"))) {
                int n = pictures.length() + 1;
                pictures.put(new JSONObject().put("id", String.valueOf(n)).put("sakuraId", "1").put("sort", String.valueOf(n)).put("type", "1")
                        .put("imgUrl", shop.img("sakura-" + n + ".jpg")).put("width", p.getString("width")).put("height", p.getString("height")));
            }
            return ok(new JSONObject().put("sakura", sakura(shop)).put("sakuraPictureList", pictures));
        });
        server.on(ApiConstants.MY_CONTENT, r -> {
            JSONObject user = shop.users.get(shop.tokens.get(r.p("accessToken")));
            JSONArray lots = new JSONArray();
            for (JSONObject l : Shop.list(shop.data.getJSONArray("coupons"))) {
                JSONObject mine = user == null ? null : claimed(shop, user, l.getString("lot"));
                lots.put(new JSONObject().put("couponLotId", l.getString("lot")).put("code", l.getString("code"))
                        .put("couponId", mine == null ? "null" : mine.getString("preID")).put("ckey", l.getString("min"))
                        .put("cvalue", l.getString("value")).put("remark", l.getString("remark")).put("endDatetimeView",
                                new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + l.getInt("days") * 86400000L))));
            }
            return ok(new JSONObject().put("couponInfoVo", lots));
        });
        server.on(ApiConstants.RECEIVE_COUPON, r -> {
            JSONObject user = shop.user(r);
            for (JSONObject l : Shop.list(shop.data.getJSONArray("coupons"))) {
                if (l.getString("lot").equals(r.p("couponLotId"))) {
                    if (claimed(shop, user, l.getString("lot")) != null) {
                        throw new ShopServer.Fail("E0304", "您已领取过该优惠券");
                    }
                    return ok(new JSONObject().put("preID", shop.giveCoupon(user, l).getString("preID")));
                }
            }
            throw new ShopServer.Fail("E0303", "优惠券不存在");
        });
        server.on(ApiConstants.BRAND_GOODS, r -> ok(goodsPage(shop, HomeRoutes.search(shop, r.p("intCategoryId"), "",
                brand(shop, r.p("intBrandId")).getString("id"), false), r, "listInfo").put("serverAddress", "")));
    }

    private static JSONObject sakura(Shop shop) throws JSONException {
        JSONObject s = new JSONObject(shop.data.getJSONObject("sakura").toString());
        s.remove("pictures");
        return s.put("backgroundPicture", shop.img("sakura-background.jpg")).put("logoPicture", shop.img("sakura-logo.png"));
    }

    private static List<JSONObject> bestSelling(List<JSONObject> goods) {
        goods.sort((a, b) -> b.optInt("sold") - a.optInt("sold"));
        return goods;
    }

    static JSONObject claimed(Shop shop, JSONObject user, String lot) throws JSONException {
        for (JSONObject c : shop.couponsOf(user)) {
            if (c.getString("lot").equals(lot)) {
                return c;
            }
        }
        return null;
    }

    private static JSONObject brand(Shop shop, String id) {
        JSONObject b = shop.brands.get(id);
        if (b == null) {
            throw new ShopServer.Fail("E0104", "品牌不存在");
        }
        return b;
    }

    /** Page pageCount (of countPage, 10 by default) of the goods under key; endFlg "1": more follow. */
    private static JSONObject goodsPage(Shop shop, List<JSONObject> all, ShopServer.Req r, String key) throws JSONException {
        int page = r.i("pageCount", 1), size = r.i("countPage", 10);
        return new JSONObject().put("endFlg", Shop.endFlg(all, page, size))
                .put(key, HomeRoutes.cards(shop, Shop.page(all, page, size)));
    }

    private static JSONObject third(Shop shop, JSONObject t) throws JSONException {
        return new JSONObject().put("thirdClassID", t.getString("id")).put("thirdClassName", t.getString("name"))
                .put("thirdClassimage", shop.img("category-" + t.getString("id") + ".jpg"));
    }

    private static JSONArray secondLevel(Shop shop, String first) throws JSONException {
        JSONArray result = new JSONArray();
        JSONObject f = shop.categories.get(first);
        for (JSONObject c : f == null ? new ArrayList<JSONObject>() : Shop.list(f.getJSONArray("children"))) {
            JSONArray thirds = new JSONArray();
            for (JSONObject t : Shop.list(c.getJSONArray("children"))) {
                thirds.put(third(shop, t));
            }
            result.put(new JSONObject().put("firstClassName", f.getString("name")).put("secondClassID", c.getString("id"))
                    .put("secondClassName", c.getString("name")).put("thirdClassInfo", thirds));
        }
        return result;
    }

    private static JSONObject brandRow(Shop shop, JSONObject b) throws JSONException {
        return new JSONObject().put("brandId", b.getString("id")).put("brandName", b.getString("name"))
                .put("brandLogoUrl", shop.img("brand-logo-" + b.getString("id") + ".png"));
    }

    /** Each first-level category with the brands that have goods in it. */
    private static JSONArray brandsByCategory(Shop shop) throws JSONException {
        JSONArray result = new JSONArray();
        for (JSONObject c : shop.categories.values()) {
            JSONArray brands = new JSONArray();
            for (JSONObject b : c.getInt("level") == 1 ? shop.brands.values() : new ArrayList<JSONObject>()) {
                if (!HomeRoutes.search(shop, c.getString("id"), "", b.getString("id"), false).isEmpty()) {
                    brands.put(brandRow(shop, b));
                }
            }
            if (brands.length() > 0) {
                result.put(new JSONObject().put("categoryInfoVo", new JSONObject().put("id", c.getString("id"))
                        .put("name", c.getString("name"))).put("brandList", brands));
            }
        }
        return result;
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
        return ok(new JSONObject().put("endFlg", Shop.endFlg(all, page, REVIEWS_PAGE)).put("evaluateInfo", info));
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
