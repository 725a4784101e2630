package com.elrorex.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.elrorex.constant.ApiConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shop server stand-in's state, in memory: the catalogue seeded from the data file (kept as
 * its JSON objects, indexed by id) and what the app's calls build up (accounts, tokens, carts,
 * orders). Routes read and change it under the server's lock.
 */
public class Shop {
    public final JSONObject data;
    public final long startedAt = System.currentTimeMillis();
    /** The server address; image URLs are absolute, so replies send an empty serverAddress. */
    public String address;
    public final Map<String, JSONObject> goods = new LinkedHashMap<String, JSONObject>();
    /** Categories of every level by id; each has "level" and "parent" ("" at the first level). */
    public final Map<String, JSONObject> categories = new LinkedHashMap<String, JSONObject>();
    public final Map<String, JSONObject> brands = new LinkedHashMap<String, JSONObject>();
    /** Accounts by user name (phone or e-mail). */
    public final Map<String, JSONObject> users = new HashMap<String, JSONObject>();
    /** accessToken to user name; a token missing here has expired. */
    public final Map<String, String> tokens = new HashMap<String, String>();
    /** The last SMS code sent to each phone. */
    public final Map<String, String> codes = new HashMap<String, String>();
    /** Uploaded pictures by file name, served at /img/NAME. */
    public final Map<String, byte[]> pictures = new HashMap<String, byte[]>();
    /** Cart lines by cartID, for guests and accounts alike. */
    public final Map<String, List<JSONObject>> carts = new HashMap<String, List<JSONObject>>();
    public final List<JSONObject> orders = new ArrayList<JSONObject>();
    /** Addresses by user name, as AddressModel fields; the default one has defaultFlg "1". */
    public final Map<String, List<JSONObject>> addresses = new HashMap<String, List<JSONObject>>();
    /**
     * Coupons by user name, as CouponModel fields (preID, preName, preAmount, preRole, preExplain,
     * preDeadLine, preDiscountType) plus "lot", "min" (order amount needed), "until" (millis) and
     * "used" (the order id, "" while unused).
     */
    public final Map<String, List<JSONObject>> coupons = new HashMap<String, List<JSONObject>>();
    /** Favourite goods ids by user name, in the order they were kept. */
    public final Map<String, Set<String>> favourites = new HashMap<String, Set<String>>();
    /** Goods reviews, newest last: goods, user (name), date, content, images (names under /img/). */
    public final List<JSONObject> reviews = new ArrayList<JSONObject>();

    public List<JSONObject> addressesOf(JSONObject user) throws JSONException {
        return addresses.computeIfAbsent(user.getString("userName"), k -> new ArrayList<JSONObject>());
    }

    public List<JSONObject> couponsOf(JSONObject user) throws JSONException {
        return coupons.computeIfAbsent(user.getString("userName"), k -> new ArrayList<JSONObject>());
    }

    /** Gives the account a coupon of the lot (an entry of the data file's "coupons"), valid for the lot's days. */
    public JSONObject giveCoupon(JSONObject user, JSONObject lot) throws JSONException {
        long until = System.currentTimeMillis() + lot.getInt("days") * 86400000L;
        String min = lot.getString("min");
        JSONObject c = new JSONObject().put("preID", newId("C")).put("lot", lot.getString("lot")).put("min", min)
                .put("until", until).put("used", "").put("preName", lot.getString("name")).put("preAmount", lot.getString("value"))
                .put("preRole", "0".equals(min) ? "无门槛" : "满" + min + "元可用").put("preExplain", lot.getString("remark"))
                .put("preDeadLine", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(until)))
                .put("preDiscountType", "0".equals(min) ? "0" : "1");
        couponsOf(user).add(c);
        return c;
    }

    /** "1" unused, "2" used, "3" expired (COUPON_LIST's getType). */
    public static String couponState(JSONObject c) {
        return !c.optString("used").isEmpty() ? "2" : c.optLong("until") < System.currentTimeMillis() ? "3" : "1";
    }
    /** Share-star programme records by user name (see ShareStarRoutes). */
    public final Map<String, JSONObject> shareStars = new HashMap<String, JSONObject>();
    private int serial;

    Shop(JSONObject data) throws JSONException {
        this.data = data;
        for (JSONObject g : list(data.getJSONArray("goods"))) {
            goods.put(g.getString("id"), g);
        }
        for (JSONObject b : list(data.getJSONArray("brands"))) {
            brands.put(b.getString("id"), b);
        }
        index(categories, data.getJSONArray("categories"), "", 1);
        reviews.addAll(list(data.optJSONArray("reviews")));
    }

    /** Files a tree of categories or areas under their ids, each marked with its parent and level. */
    static void index(Map<String, JSONObject> into, JSONArray level, String parent, int depth) throws JSONException {
        for (JSONObject c : list(level)) {
            into.put(c.getString("id"), c.put("parent", parent).put("level", depth));
            index(into, c.optJSONArray("children"), c.getString("id"), depth + 1);
        }
    }

    public String newId(String prefix) {
        return prefix + (++serial);
    }

    public String img(String name) {
        return address + "/img/" + name;
    }

    /** The account the request's accessToken (or token) belongs to; an unknown token has expired. */
    public JSONObject user(ShopServer.Req r) {
        String token = r.params.containsKey("accessToken") ? r.p("accessToken") : r.p("token");
        JSONObject user = users.get(tokens.get(token));
        if (user == null) {
            throw new ShopServer.Fail("E00005", "登录已过期，请重新登录");
        }
        return user;
    }

    /** Issues a new accessToken for the account. */
    public String login(JSONObject user) throws JSONException {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.getString("userName"));
        return token;
    }

    /** The account whose user name, phone or e-mail this is, or null. */
    public JSONObject account(String name) {
        for (JSONObject u : users.values()) {
            if (u.optString("userName").equals(name) || u.optString("userMobile").equals(name) || u.optString("userEmail").equals(name)) {
                return u;
            }
        }
        return null;
    }

    /** Opens an account under the phone or e-mail, keeping the password as the app sends it (encodePassword). */
    public JSONObject addUser(String name, String password) throws JSONException {
        boolean mail = name.contains("@"), phone = name.matches("\\d+");
        JSONObject user = new JSONObject().put("userName", name).put("password", ApiConstants.encodePassword(password))
                .put("userMobile", phone ? name : "").put("userEmail", mail ? name : "").put("userPetName", name)
                .put("imgUrl", "").put("cartID", newId("cart"));
        users.put(name, user);
        return user;
    }

    /** What a log-in answers: the account under the names the app reads, with the token. */
    public JSONObject profile(JSONObject user, String token) throws JSONException {
        String image = user.getString("imgUrl");
        return new JSONObject().put("userName", user.getString("userName")).put("userMobile", user.getString("userMobile"))
                .put("userEmail", user.getString("userEmail")).put("userPetName", user.getString("userPetName"))
                .put("cartID", user.getString("cartID")).put("accessToken", token).put("preImage", "")
                .put("mobileBindingFlg", user.getString("userName").equals(user.getString("userMobile")) ? "0" : "1")
                .put("imgUrl", image).put("userHeadShowUrl", image);
    }

    public static List<JSONObject> list(JSONArray array) throws JSONException {
        List<JSONObject> items = new ArrayList<JSONObject>();
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(array.getJSONObject(i));
        }
        return items;
    }

    public List<JSONObject> goodsOf(JSONArray ids) throws JSONException {
        List<JSONObject> items = new ArrayList<JSONObject>();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            items.add(goods.get(ids.getString(i)));
        }
        return items;
    }

    /** Whether the goods sit in the category of any level, or anywhere when it is empty. */
    public boolean inCategory(JSONObject g, String categoryId) throws JSONException {
        for (String c = g.getString("cat"); !c.isEmpty(); c = categories.get(c).getString("parent")) {
            if (c.equals(categoryId)) {
                return true;
            }
        }
        return categoryId.isEmpty();
    }

    /** 1-based page of the given size; an empty list past the end. */
    /** endFlg: "1" when more follow page of this size. */
    public static String endFlg(List<?> all, int page, int size) {
        return page * size < all.size() ? "1" : "0";
    }

    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), Math.max(page - 1, 0) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** The goods under every name the app's models read them by. */
    public JSONObject card(JSONObject g) throws JSONException {
        String id = g.getString("id"), image = img(g.getString("product") + ".jpg");
        JSONObject brand = brands.get(g.getString("brand"));
        return new JSONObject().put("goodsID", id).put("productGoodsId", id).put("productId", g.getString("product"))
                .put("goodsName", g.getString("name")).put("goodsSName", g.getString("name")).put("pdtName", g.getString("name"))
                .put("pdtEname", g.getString("ename")).put("pdtDname", g.getString("desc")).put("skuSpec", g.getString("spec"))
                .put("namePrefix_string", brand.getString("country")).put("brandId", brand.getString("id"))
                .put("goodsBrand", brand.getString("name")).put("goodsSalePrice", g.getString("price"))
                .put("referencePrice", g.getString("price")).put("goodsOldPrice", g.getString("market"))
                .put("marketPrice", g.getString("market")).put("goodsImage", image).put("goodsImgUrl", image)
                .put("specialPictureUrl", image).put("pictureUrl", image).put("qty", g.getInt("stock"))
                .put("goodsStock", g.getInt("stock"));
    }
}
