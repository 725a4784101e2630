package com.elrorex.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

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
    /** Cart lines by cartID, for guests and accounts alike. */
    public final Map<String, List<JSONObject>> carts = new HashMap<String, List<JSONObject>>();
    public final List<JSONObject> orders = new ArrayList<JSONObject>();
    private int serial;

    Shop(JSONObject data) throws JSONException {
        this.data = data;
        for (JSONObject g : list(data.getJSONArray("goods"))) {
            goods.put(g.getString("id"), g);
        }
        for (JSONObject b : list(data.getJSONArray("brands"))) {
            brands.put(b.getString("id"), b);
        }
        index(data.getJSONArray("categories"), "", 1);
    }

    private void index(JSONArray level, String parent, int depth) throws JSONException {
        for (JSONObject c : list(level)) {
            categories.put(c.getString("id"), c.put("parent", parent).put("level", depth));
            if (c.has("children")) {
                index(c.getJSONArray("children"), c.getString("id"), depth + 1);
            }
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
