package com.elrorex.server;

import static com.elrorex.server.ShopServer.ok;

import com.elrorex.constant.ApiConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The start path's endpoints: splash (categories, version check) and the home tabs (banners,
 * campaigns, seckill, top rows, goods lists, hot words).
 */
final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(final ShopServer server) {
        final Shop shop = server.shop;
        server.on(ApiConstants.CAMPAIGN_ALL, r -> ok(new JSONObject().put("categoryInfo", firstLevel(shop))));
        server.on(ApiConstants.CHECK_VERSION, r -> ok(version(shop.data.getJSONObject("version"), r.p("appVersion"))));
        server.on(ApiConstants.SEARCH_KEYWORD, r -> ok(new JSONObject().put("keyWord", join(shop.data.getJSONArray("hotWords")))));
        server.on(ApiConstants.CATEGORY_INFO, r -> ok(new JSONObject().put("categoryInfo", banners(shop, r.p("id")))));
        server.on(ApiConstants.CAMPAIGN_BY_TYPE, r -> campaigns(shop, r.p("campaignType")));
        server.on(ApiConstants.TOP_INFO, r -> ok(new JSONObject().put("topInfo", tops(shop))));
        server.on(ApiConstants.SECOND_KILL_URL, r -> ok(new JSONObject().put("goodsInfo", discounts(shop, r.p("doType")))));
        server.on(ApiConstants.DISCOUNT_GOODS, r -> ok(new JSONObject().put("goodsInfo", discounts(shop, r.p("doType")))));
        server.on(ApiConstants.SPECIAL_DISCOUNT, r -> ok(new JSONObject().put("goodsInfo", discounts(shop, r.p("doType")))));
        server.on(ApiConstants.GOODS_LIST, r -> goodsList(shop, r));
        server.on(ApiConstants.GOODS_BY_CATEGORY, r -> {
            List<JSONObject> found = search(shop, category(r), "", "", false);
            return ok(new JSONObject().put("goodsList", cards(shop, found)).put("count", found.size()));
        });
    }

    private static JSONArray firstLevel(Shop shop) throws JSONException {
        JSONArray result = new JSONArray();
        for (JSONObject c : shop.categories.values()) {
            if (c.getInt("level") == 1) {
                result.put(new JSONObject().put("id", c.getString("id")).put("name", c.getString("name"))
                        .put("remark", c.getString("remark")).put("picId", shop.img("category-" + c.getString("id") + ".jpg")));
            }
        }
        return result;
    }

    /** updateFlag "2" (forced) below the minimum version, "1" (optional) below the latest, else "0". */
    static JSONObject version(JSONObject v, String app) throws JSONException {
        String flag = older(app, v.getString("minimum")) ? "2" : older(app, v.getString("latest")) ? "1" : "0";
        return new JSONObject().put("updateFlag", flag).put("updateVersion", v.getString("latest"))
                .put("updateURL", v.getString("url")).put("updateMessage", v.getString("message"));
    }

    private static boolean older(String version, String than) {
        String[] a = version.split("\\."), b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i]) : 0, y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String join(JSONArray words) throws JSONException {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < words.length(); i++) {
            s.append(i == 0 ? "" : ",").append(words.getString(i));
        }
        return s.toString();
    }

    /** The banners of the home page ("0") or of a first-level category, as that category's entry. */
    private static JSONArray banners(Shop shop, String category) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject b : Shop.list(shop.data.getJSONArray("banners"))) {
            if (b.getString("cat").equals(category)) {
                list.put(new JSONObject().put("id", b.getString("id")).put("title", b.getString("title"))
                        .put("url", b.getString("url")).put("picUrl", shop.img("banner-" + b.getString("id") + ".jpg"))
                        .put("distinctionId", category).put("sort", String.valueOf(list.length() + 1)));
            }
        }
        JSONArray result = new JSONArray();
        if ("0".equals(category) || shop.categories.containsKey(category)) {
            result.put(new JSONObject().put("id", category).put("appBrandList", list));
        }
        return result;
    }

    /** The campaigns of a type and the goods they hold; "count" is the number of goods. */
    private static JSONObject campaigns(Shop shop, String type) throws JSONException {
        JSONArray info = new JSONArray();
        Map<String, JSONObject> goods = new LinkedHashMap<String, JSONObject>();
        for (JSONObject c : Shop.list(shop.data.getJSONArray("campaigns"))) {
            if (c.getString("type").equals(type)) {
                JSONArray rules = new JSONArray();
                for (int i = 0; c.has("rules") && i < c.getJSONArray("rules").length(); i++) {
                    rules.put(new JSONObject().put("rule", c.getJSONArray("rules").getString(i)));
                }
                info.put(new JSONObject().put("ID", c.getString("id")).put("title", c.getString("title"))
                        .put("desc", c.getString("desc")).put("imageURL", shop.img("campaign-" + c.getString("id") + ".jpg"))
                        .put("titleImageURL", shop.img("campaign-title-" + c.getString("id") + ".jpg"))
                        .put("backColor", c.optString("backColor", "FFFFFF")).put("campaignRule", rules));
                for (JSONObject g : shop.goodsOf(c.getJSONArray("goods"))) {
                    goods.put(g.getString("id"), g);
                }
            }
        }
        JSONArray list = cards(shop, new ArrayList<JSONObject>(goods.values()));
        return ok(new JSONObject().put("serverAddress", "").put("campaignInfo", info).put("goodsList", list))
                .put("count", list.length());
    }

    private static JSONArray tops(Shop shop) throws JSONException {
        JSONArray result = new JSONArray();
        for (JSONObject t : Shop.list(shop.data.getJSONArray("tops"))) {
            String id = t.getString("id");
            result.put(new JSONObject().put("topID", id).put("topName", t.getString("name"))
                    .put("topImage", shop.img("top-title-" + id + ".png")).put("masterPicUrl", shop.img("top-" + id + ".jpg"))
                    .put("goodsInfo", cards(shop, shop.goodsOf(t.getJSONArray("goods")))));
        }
        return result;
    }

    /**
     * Discounted goods of a doType ("1" seckill running now, "2" special sale to come): the
     * discount price and stock, the time left as HHMMSS and the start as yyyyMMddHHmmss.
     */
    private static JSONArray discounts(Shop shop, String doType) throws JSONException {
        JSONArray result = new JSONArray();
        long now = System.currentTimeMillis();
        for (JSONObject d : Shop.list(shop.data.getJSONArray("discounts"))) {
            if (d.getString("doType").equals(doType)) {
                long at = shop.startedAt + d.getInt("hours") * 3600000L, left = Math.max(0, at - now) / 1000;
                int stock = d.getInt("stock");
                JSONObject g = shop.goods.get(d.getString("goods"));
                result.put(shop.card(g).put("goodsSalePrice", d.getString("price")).put("goodsOldPrice", g.getString("price"))
                        .put("goodsTitle", "").put("goodsDisStock", stock).put("goodsDisStockDetail", "仅剩" + stock + "件")
                        .put("goodsDisBalance", String.format("%02d%02d%02d", Math.min(99, left / 3600), left / 60 % 60, left % 60))
                        .put("disStartTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(at)))
                        .put("goodsDisImage", shop.img(g.getString("product") + ".jpg"))
                        .put("backDisImage", shop.img("discount-" + g.getString("id") + ".jpg")));
            }
        }
        return result;
    }

    /** The deepest category the request names: thirdClass or secondClass, else firstClass. */
    private static String category(ShopServer.Req r) {
        String c = r.p("thirdClass") + r.p("secondClass");
        return c.isEmpty() ? r.p("firstClass") : c;
    }

    /**
     * The goods search (GOODS_LIST, PRODUCT_LIST): filters by category of any level, word, brands
     * and stock, sorts by price (sortField 1) or sales (2, 4), sortType 1 rising / -1 falling, and
     * answers page cp of pp at the top level.
     */
    private static JSONObject goodsList(Shop shop, ShopServer.Req r) throws JSONException {
        List<JSONObject> found = search(shop, category(r), r.p("word"), r.p("brandId"), r.i("stock", 0) == 1);
        final String field = r.i("sortField", 4) == 1 ? "price" : "sold";
        final int order = r.i("sortType", 0);
        if (order != 0) {
            Collections.sort(found, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return order * Double.compare(a.optDouble(field), b.optDouble(field));
                }
            });
        }
        JSONArray brands = new JSONArray();
        for (JSONObject b : shop.brands.values()) {
            for (JSONObject g : found) {
                if (g.getString("brand").equals(b.getString("id"))) {
                    brands.put(new JSONObject().put("brandId", b.getString("id")).put("brandName", b.getString("name")));
                    break;
                }
            }
        }
        return ok(null).put("serverAddress", "").put("count", found.size()).put("brandList", brands)
                .put("productGoodsList", cards(shop, Shop.page(found, r.i("cp", 1), r.i("pp", 10))));
    }

    static List<JSONObject> search(Shop shop, String category, String word, String brandIds, boolean inStock)
            throws JSONException {
        List<JSONObject> found = new ArrayList<JSONObject>();
        String brands = "," + brandIds + ",";
        for (JSONObject g : shop.goods.values()) {
            String text = g.getString("name") + " " + g.getString("ename") + " " + shop.brands.get(g.getString("brand")).getString("name");
            if (shop.inCategory(g, category) && text.toLowerCase().contains(word.trim().toLowerCase())
                    && (brandIds.isEmpty() || brands.contains("," + g.getString("brand") + ","))
                    && (!inStock || g.getInt("stock") > 0)) {
                found.add(g);
            }
        }
        return found;
    }

    static JSONArray cards(Shop shop, List<JSONObject> goods) throws JSONException {
        JSONArray result = new JSONArray();
        for (JSONObject g : goods) {
            result.put(shop.card(g));
        }
        return result;
    }
}
