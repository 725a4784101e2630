package com.elrorex.server;

import static com.elrorex.server.ShopServer.ok;

import com.elrorex.constant.ApiConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The share-star programme: joining (real name, ID number, mobile, e-mail kept on the account),
 * status, the goods to share with their commission rates (data file "shareStar"), shares made
 * through WeChat, rebates earned from customers, cash-out requests within the balance and their
 * history. An account's record in {@link Shop#shareStars}: status (0 none, 1 reviewing, 2 approved),
 * shareUserID, shares {goodsID: count}, rebates [{date, customer, amount}], applies [...], lastBank*.
 */
public final class ShareStarRoutes {
    private ShareStarRoutes() {
    }

    static void register(final ShopServer server) {
        final Shop shop = server.shop;
        server.on(ApiConstants.ACCOUNT_TOKEN, r -> ok(new JSONObject().put("status", star(shop, shop.user(r)).getInt("status"))));
        server.on(ApiConstants.ACCOUNT_INFO, r -> ok(info(shop.user(r))));
        server.on(ApiConstants.SHARE_STAR, r -> join(shop, shop.user(r), r));
        server.on(ApiConstants.ACCOUNT_PAGE, r -> home(shop, approved(shop, shop.user(r)), r.i("pageCount", 1)));
        server.on(ApiConstants.GOODS_ACTION, r -> share(shop, shop.user(r), r.p("goodsID")));
        server.on(ApiConstants.ACCOUNT_LIST, r -> myGoods(shop, approved(shop, shop.user(r)), r.i("pageCount", 1)));
        server.on(ApiConstants.CART_PAGE, r -> rebates(approved(shop, shop.user(r)), r.i("pageCount", 1)));
        server.on(ApiConstants.ACCOUNT_VERIFY, r -> balance(shop, approved(shop, shop.user(r))));
        server.on(ApiConstants.SHARE_STAR_APPLY, r -> apply(approved(shop, shop.user(r)), r));
        server.on(ApiConstants.SHARE_STAR_ACCOUNT, r -> history(approved(shop, shop.user(r)), r.i("pageCount", 1)));
        server.on(ApiConstants.CAMPAIGN_ACTION, r -> special(shop, r.p("doType")));
        server.on(ApiConstants.CAMPAIGN_DETAIL, r -> {
            JSONArray info = new JSONArray();
            for (JSONObject c : Shop.list(shop.data.getJSONArray("campaigns"))) {
                info.put(new JSONObject().put("id", c.getString("id")).put("title", c.getString("title")));
            }
            return ok(new JSONObject().put("categoryInfo", info));
        });
    }

    /** A campaign landing page's settings (data "specialCampaigns") by its code. */
    private static JSONObject special(Shop shop, String code) throws JSONException {
        for (JSONObject c : Shop.list(shop.data.getJSONArray("specialCampaigns"))) {
            if (c.getString("code").equals(code)) {
                return ok(new JSONObject().put("isAllowShare", c.getString("share")).put("isNeedLogin", c.getString("needLogin"))
                        .put("jumpURL", shop.address + c.getString("page")).put("shareTitle", c.getString("title"))
                        .put("shareContent", c.getString("content")).put("shareImgURL", shop.img("special-" + code + ".jpg"))
                        .put("shareURL", shop.address + c.getString("page")));
            }
        }
        throw new ShopServer.Fail("E20007", "活动不存在");
    }

    /** The account's programme record, made (status 0) on first use. */
    public static JSONObject star(Shop shop, JSONObject user) throws JSONException {
        String name = user.getString("userName");
        if (!shop.shareStars.containsKey(name)) {
            shop.shareStars.put(name, new JSONObject().put("status", 0).put("shareUserID", shop.newId("S"))
                    .put("shares", new JSONObject()).put("rebates", new JSONArray()).put("applies", new JSONArray())
                    .put("lastBankKind", "").put("lastBankName", "").put("lastBankAccount", ""));
        }
        return shop.shareStars.get(name);
    }

    /** The shop's review of an application: approves it (status 2). */
    public static void approve(Shop shop, JSONObject user) throws JSONException {
        star(shop, user).put("status", 2);
    }

    /** A customer's paid order through the sharer's link earns the sharer this rebate. */
    public static void rebate(Shop shop, JSONObject user, String customer, double amount) throws JSONException {
        star(shop, user).getJSONArray("rebates").put(new JSONObject().put("date", today()).put("customer", customer).put("amount", amount));
    }

    private static JSONObject approved(Shop shop, JSONObject user) throws JSONException {
        JSONObject star = star(shop, user);
        if (star.getInt("status") != 2) {
            throw new ShopServer.Fail("E20001", "您还不是分享之星");
        }
        return star;
    }

    private static JSONObject info(JSONObject user) throws JSONException {
        return new JSONObject().put("userName", user.optString("realName")).put("userIdentityNo", user.optString("identityNo"))
                .put("userMobile", user.optString("userMobile")).put("userEmail", user.optString("userEmail"))
                .put("userNameFlg", flag(user.optString("realName"))).put("userIdentityNoFlg", flag(user.optString("identityNo")))
                .put("userMobileFlg", flag(user.optString("userMobile"))).put("userEmailFlg", flag(user.optString("userEmail")));
    }

    private static String flag(String value) {
        return value.isEmpty() ? "0" : "1";
    }

    /** Takes the fields the account lacks (each required and checked) and files the application. */
    private static JSONObject join(Shop shop, JSONObject user, ShopServer.Req r) throws JSONException {
        String[][] fields = {{"realName", "userName", ".+", "请输入真实姓名"}, {"identityNo", "userIdentityNo", "\\d{17}[\\dXx]", "身份证号码格式不正确"},
                {"userMobile", "userMobile", "1\\d{10}", "手机号格式不正确"}, {"userEmail", "userEmail", "[^@\\s]+@[^@\\s]+\\.[^@\\s]+", "邮箱格式不正确"}};
        for (String[] f : fields) {
            if (user.optString(f[0]).isEmpty() && !r.p(f[1]).trim().matches(f[2])) {
                throw new ShopServer.Fail("E20002", f[3]);
            }
        }
        for (String[] f : fields) {
            if (user.optString(f[0]).isEmpty()) {
                user.put(f[0], r.p(f[1]).trim());
            }
        }
        JSONObject star = star(shop, user);
        if (star.getInt("status") != 2) {
            star.put("status", 1);
        }
        return ok(new JSONObject().put("status", star.getInt("status")));
    }

    private static JSONObject home(Shop shop, JSONObject star, int page) throws JSONException {
        List<JSONObject> goods = new ArrayList<JSONObject>();
        for (JSONObject s : Shop.list(shop.data.getJSONObject("shareStar").getJSONArray("goods"))) {
            goods.add(goodsRow(shop, star, s.getString("goods")).put("goodsDisRate", s.getString("rate")));
        }
        List<JSONObject> rows = Shop.page(goods, page, 10);
        return ok(new JSONObject().put("endFlg", Shop.endFlg(goods, page, 10)).put("shareUserID", star.getString("shareUserID"))
                .put("currencyBalance", money(balance(star))).put("distributionRuleURL", shop.address + "/page/sharestar-rules.htm")
                .put("commonQAURL", shop.address + "/page/sharestar-qa.htm").put("goodsInfo", new JSONArray(rows)));
    }

    private static JSONObject goodsRow(Shop shop, JSONObject star, String id) throws JSONException {
        JSONObject g = shop.goods.get(id);
        return new JSONObject().put("goodsID", id).put("goodsName", g.getString("name")).put("goodsContent", g.getString("desc"))
                .put("goodsImage", shop.img(g.getString("product") + ".jpg"))
                .put("goodsDisTimes", String.valueOf(star.getJSONObject("shares").optInt(id)))
                .put("goodsDisURL", shop.address + "/page/goods_" + id + ".htm?sharer=" + star.getString("shareUserID"));
    }

    private static JSONObject share(Shop shop, JSONObject user, String goodsId) throws JSONException {
        if (!shop.goods.containsKey(goodsId)) {
            throw new ShopServer.Fail("E20003", "商品不存在");
        }
        JSONObject shares = star(shop, user).getJSONObject("shares");
        shares.put(goodsId, shares.optInt(goodsId) + 1);
        return ok(new JSONObject().put("count", String.valueOf(shares.getInt(goodsId))));
    }

    private static JSONObject myGoods(Shop shop, JSONObject star, int page) throws JSONException {
        List<JSONObject> goods = new ArrayList<JSONObject>();
        for (Iterator<String> ids = star.getJSONObject("shares").keys(); ids.hasNext();) {
            goods.add(goodsRow(shop, star, ids.next()));
        }
        return ok(new JSONObject().put("endFlg", Shop.endFlg(goods, page, 10)).put("distriInfo", new JSONArray(Shop.page(goods, page, 10))));
    }

    private static JSONObject rebates(JSONObject star, int page) throws JSONException {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        double sum = 0;
        for (JSONObject b : Shop.list(star.getJSONArray("rebates"))) {
            String c = b.getString("customer");
            rows.add(0, new JSONObject().put("disDate", b.getString("date")).put("disCount", money(b.getDouble("amount")))
                    .put("disUserName", c.length() > 7 ? c.substring(0, 3) + "****" + c.substring(c.length() - 4) : c));
            sum += b.getDouble("amount");
        }
        return ok(new JSONObject().put("endFlg", Shop.endFlg(rows, page, 10)).put("disCountSum", money(sum))
                .put("distDetailInfo", new JSONArray(Shop.page(rows, page, 10))));
    }

    private static JSONObject balance(Shop shop, JSONObject star) throws JSONException {
        JSONArray rules = new JSONArray();
        JSONArray texts = shop.data.getJSONObject("shareStar").getJSONArray("applyRules");
        for (int i = 0; i < texts.length(); i++) {
            rules.put(new JSONObject().put("rule", texts.getString(i)));
        }
        return ok(new JSONObject().put("applyRule", rules).put("currencyBalance", money(balance(star)))
                .put("lastBankKind", star.getString("lastBankKind")).put("lastBankName", star.getString("lastBankName"))
                .put("lastBankAccount", star.getString("lastBankAccount")));
    }

    /** Rebates earned less the amounts asked for. */
    private static double balance(JSONObject star) throws JSONException {
        return sum(star.getJSONArray("rebates"), "amount") - sum(star.getJSONArray("applies"), "amount");
    }

    private static double sum(JSONArray rows, String key) throws JSONException {
        double sum = 0;
        for (JSONObject row : Shop.list(rows)) {
            sum += row.getDouble(key);
        }
        return sum;
    }

    private static JSONObject apply(JSONObject star, ShopServer.Req r) throws JSONException {
        double amount;
        try {
            amount = Double.parseDouble(r.p("applyCount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            throw new ShopServer.Fail("E20004", "请输入正确的提现金额");
        } else if (Math.round(amount * 100) > Math.round(balance(star) * 100)) {
            throw new ShopServer.Fail("E20005", "提现金额不能超过当前可提现金额");
        } else if (r.p("bankAccount").trim().isEmpty() || r.p("bankName").trim().isEmpty()) {
            throw new ShopServer.Fail("E20006", "请填写提现账户");
        }
        star.getJSONArray("applies").put(new JSONObject().put("date", today()).put("amount", amount)
                .put("commission", money(sum(star.getJSONArray("rebates"), "amount"))));
        star.put("lastBankKind", r.p("bankKind")).put("lastBankName", r.p("bankName")).put("lastBankAccount", r.p("bankAccount").trim());
        return ok(new JSONObject().put("applyResult", "提现申请已提交"));
    }

    private static JSONObject history(JSONObject star, int page) throws JSONException {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject a : Shop.list(star.getJSONArray("applies"))) {
            rows.add(new JSONObject().put("dateTime", a.getString("date")).put("applyMoney", money(a.getDouble("amount")))
                    .put("applyState", "0").put("applyStateContent", "审核中").put("commission", a.getString("commission")));
        }
        Collections.reverse(rows);
        return ok(new JSONObject().put("endFlg", Shop.endFlg(rows, page, 10)).put("applyHisMoneySum", money(sum(star.getJSONArray("applies"), "amount")))
                .put("applyHisInfo", new JSONArray(Shop.page(rows, page, 10))));
    }

    /** The web page at the path: one of the data file's "pages", or a goods page goods_ID.htm; else null. */
    static String page(Shop shop, String path) {
        JSONObject g = path.matches("/page/goods_\\w+\\.htm") ? shop.goods.get(path.substring(12, path.length() - 4)) : null;
        if (g != null) {
            return "<html><head><title>" + g.optString("name") + "</title></head><body><h3>" + g.optString("name")
                    + "</h3><p>¥" + g.optString("price") + "</p></body></html>";
        }
        JSONObject pages = shop.data.optJSONObject("pages");
        return pages == null ? null : pages.optString(path, null);
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
