/*
 * register attaches one handler per ApiConstants endpoint to the ShopServer. Each handler reads
 * the request through Req, changes the shared Shop maps and lists in place, and answers through ok
 * or throws a ShopServer.Fail with an error code and message. The public static methods let tests
 * move orders forward outside the app's own calls.
 */
package com.elrorex.server;

import static com.elrorex.server.ShopServer.ok;

import com.elrorex.constant.ApiConstants;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cart, checkout, payment and order endpoints. Cart lines {cartDetailNo, goodsID, goodsNum} live in
 * Shop.carts under the guest's cartID or the account's own cartID. Settle and quote calls only
 * price; the two submit calls create the order (status 0), take the stock and use the coupon.
 * Statuses: 0 unpaid, 1 closed, 2 to ship, 3 shipped, 4 completed, 5 return asked, 6 returned.
 */
public final class CartOrderRoutes {
    static final String[] STATUS = {"待付款", "交易关闭", "待发货", "待确认", "已完成", "待退货", "已退货"};
    private static final byte[] PAY_KEY = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);

    private CartOrderRoutes() {
    }

    static void register(final ShopServer server) {
        final Shop shop = server.shop;
        server.on(ApiConstants.SHOP_CART_LIST, r -> ok(new JSONObject().put("warehouse", warehouses(shop, cart(shop, r, false)))));
        server.on(ApiConstants.CART_LIST, r -> ok(new JSONObject().put("shoppingCount", String.valueOf(count(cart(shop, r, false))))));
        server.on(ApiConstants.CART_ADD, r -> {
            String id = cartId(shop, r, true);
            List<JSONObject> lines = shop.carts.computeIfAbsent(id, k -> new ArrayList<JSONObject>());
            JSONObject g = goods(shop, r.p("goodsID")), line = null;
            for (JSONObject l : lines) {
                line = l.getString("goodsID").equals(g.getString("id")) ? l : line;
            }
            int num = (line == null ? 0 : line.getInt("goodsNum")) + Math.max(1, r.i("buyCount", 1));
            inStock(g, num);
            if (line == null) {
                lines.add(new JSONObject().put("cartDetailNo", shop.newId("CD")).put("goodsID", g.getString("id")).put("goodsNum", num));
            } else {
                line.put("goodsNum", num);
            }
            return ok(new JSONObject().put("cartID", id).put("cartNum", String.valueOf(count(lines))));
        });
        server.on(ApiConstants.SHOPPING_CART_UPDATE, r -> {
            for (List<JSONObject> lines : shop.carts.values()) {
                for (JSONObject l : lines) {
                    if (l.getString("cartDetailNo").equals(r.p("cartDetailNo"))) {
                        int num = l.getInt("goodsNum") + ("1".equals(r.p("doType")) ? 1 : -1);
                        if ("3".equals(r.p("doType"))) {
                            lines.remove(l);
                        } else if (num < 1) {
                            throw new ShopServer.Fail("E0101", "商品数量不能少于1件");
                        } else {
                            inStock(goods(shop, l.getString("goodsID")), num);
                            l.put("goodsNum", num);
                        }
                        return ok(null);
                    }
                }
            }
            throw new ShopServer.Fail("E0102", "购物车中没有该商品");
        });
        server.on(ApiConstants.CREATE_ORDER, r -> ok(quote(shop, shop.user(r), lines(shop, r, "cartDetailNo"), r, true)));
        server.on(ApiConstants.CART_GOODS_ADD, r -> ok(quote(shop, shop.user(r), direct(shop, r), r, true)));
        server.on(ApiConstants.ORDER_CART_BUY, r -> ok(quote(shop, shop.user(r), lines(shop, r, "cartDetailNo"), r, false)));
        server.on(ApiConstants.ORDER_CREATE, r -> ok(quote(shop, shop.user(r), direct(shop, r), r, false)));
        server.on(ApiConstants.DELIVERY_INFO, r -> {
            if (r.params.containsKey("deliverAreaID")) {
                return CatalogueRoutes.deliveryArea(shop, r);
            }
            JSONObject user = shop.user(r);
            if (address(shop, user, r.p("addressID")) == null) {
                throw new ShopServer.Fail("E0107", "请选择收货地址");
            }
            user.put("delCompCode", r.p("delCompCode"));
            return ok(new JSONObject().put("expInfo", carriers(shop, carrier(shop, user, r))));
        });
        server.on(ApiConstants.CART_ORDER_SUBMIT, r -> {
            JSONObject user = shop.user(r);
            List<JSONObject> lines = lines(shop, r, "cartDetailNos");
            JSONObject order = submit(shop, user, lines, r);
            shop.carts.get(user.getString("cartID")).removeAll(lines);
            return ok(new JSONObject().put("orderID", order.getString("orderID")));
        });
        server.on(ApiConstants.DIRECT_ORDER_SUBMIT, r -> {
            JSONObject order = view(submit(shop, shop.user(r), direct(shop, r), r));
            return ok(order.put("protocolHtmlUrl", protocol(shop)));
        });
        server.on(ApiConstants.ORDER_DETAIL, r -> {
            if (r.params.containsKey("pOrderNo")) {
                JSONObject order = view(order(shop, null, r.p("pOrderNo")));
                return ok(order.put("orderAmount", order.getString("totalPaid")).put("protocolHtmlUrl", protocol(shop)));
            }
            JSONObject order = order(shop, shop.user(r), r.p("orderID"));
            if ("00".equals(r.p("getType"))) {
                return ok(new JSONObject().put("orderInfo", new JSONArray().put(view(order))).put("protocolHtmlUrl", protocol(shop)));
            }
            return ok(tracking(order));
        });
        server.on(ApiConstants.ORDER_LIST, r -> {
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject o : mine(shop, shop.user(r))) {
                if (inList(o, r.p("getType"))) {
                    found.add(0, o);
                }
            }
            JSONArray list = new JSONArray();
            for (JSONObject o : Shop.page(found, r.i("pageCount", 1), 10)) {
                list.put(view(o));
            }
            return ok(new JSONObject().put("orderInfo", list).put("endFlg", r.i("pageCount", 1) * 10 >= found.size() ? 1 : 0)
                    .put("protocolHtmlUrl", protocol(shop)));
        });
        server.on(ApiConstants.ORDER_COUNT, r -> {
            String[] types = {"02", "03", "04", "05", "08"};
            JSONObject counts = new JSONObject();
            List<JSONObject> mine = mine(shop, shop.user(r));
            for (int i = 0; i < types.length; i++) {
                int n = 0;
                for (JSONObject o : mine) {
                    n += inList(o, types[i]) ? 1 : 0;
                }
                counts.put("orderCount" + (i + 1), String.valueOf(n));
            }
            return ok(counts);
        });
        server.on(ApiConstants.CANCEL_ORDER, r -> {
            JSONObject user = shop.user(r), order = move(order(shop, user, r.p("orderID")), 0, 1);
            for (JSONObject l : Shop.list(order.getJSONArray("goods"))) {
                JSONObject g = goods(shop, l.getString("goodsID"));
                g.put("stock", g.getInt("stock") + l.getInt("goodsNum")).put("sold", g.getInt("sold") - l.getInt("goodsNum"));
            }
            for (JSONObject c : shop.couponsOf(user)) {
                if (c.optString("used").equals(order.getString("orderID"))) {
                    c.put("used", "");
                }
            }
            return ok(null);
        });
        server.on(ApiConstants.CONFIRM_ORDER, r -> {
            move(order(shop, shop.user(r), r.p("orderID")), 3, 4);
            return ok(null);
        });
        server.on(ApiConstants.ORDER_RETURN, r -> {
            JSONObject order = order(shop, shop.user(r), r.p("orderID"));
            if ("0".equals(r.p("doType"))) {
                move(order, 4, 5);
            } else {
                move(order, order.getInt("status") == 6 ? 6 : 5, 4);
            }
            return ok(null);
        });
        server.on(ApiConstants.PICTURE_UPLOAD, r -> {
            String name = "review-" + UUID.randomUUID() + "." + r.p("pictureType");
            shop.pictures.put(name, Base64.getMimeDecoder().decode(r.p("pictureSrc")));
            return ok(new JSONObject().put("pictureURL", shop.img(name)));
        });
        server.on(ApiConstants.GOODS_QUERY, r -> {
            JSONObject user = shop.user(r), order = order(shop, user, r.p("orderID"));
            if (order.getInt("status") != 4 || order.optBoolean("reviewed")) {
                throw new ShopServer.Fail("E0205", "该订单不能晒单");
            }
            JSONArray all = new JSONArray(r.p("evaluateInfoInsertVo"));
            for (JSONObject e : Shop.list(all)) {
                if (!order.getJSONArray("goods").toString().contains("\"" + e.getString("goodsID") + "\"") || e.optString("evaluateContent").trim().isEmpty()) {
                    throw new ShopServer.Fail("E0206", "请填写晒单内容");
                }
            }
            for (JSONObject e : Shop.list(all)) {
                shop.reviews.add(new JSONObject().put("goods", e.getString("goodsID")).put("user", user.optString("userPetName"))
                        .put("account", user.getString("userName")).put("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()))
                        .put("content", e.getString("evaluateContent")).put("images", e.optJSONArray("evaluateImageUrl") == null
                                ? new JSONArray() : e.getJSONArray("evaluateImageUrl")));
            }
            order.put("reviewed", true);
            return ok(null);
        });
        server.on(ApiConstants.ORDER_PAY, r -> {
            JSONObject order = payable(shop, r);
            if (!r.params.containsKey("securityToken")) {
                order.put("securityToken", UUID.randomUUID().toString());
                return ok(new JSONObject().put("securityToken", order.getString("securityToken")));
            }
            return ok(new JSONObject().put("payUrl", alipayOrder(order)));
        });
        server.on(ApiConstants.ORDER_PAY_ANDROID, r -> ok(new JSONObject().put("payUrl", alipayOrder(payable(shop, r)))));
        server.on(ApiConstants.ORDER_PAYMENT, r -> ok(wechatOrder(payable(shop, r))));
        server.on(ApiConstants.ORDER_TRADE, r -> ok(wechatOrder(payable(shop, r))));
        server.on(ApiConstants.ALIPAY_NOTIFY, r -> {
            String all = r.p("allParams");
            int cut = all.indexOf("&sign=\"");
            JSONObject order = order(shop, shop.user(r), field(all, "out_trade_no"));
            if (cut < 0 || !field(all, "sign").equals(sign(all.substring(0, cut))) || !"true".equals(field(all, "success"))
                    || !order.getString("orderID").equals(r.p("outTradeNo"))) {
                throw new ShopServer.Fail("E0301", "支付结果校验失败");
            }
            move(order, 0, 2).put("payMethod", "zhifubao");
            return ok(null);
        });
    }

    /** WeChat's backend: tells the shop that the prepay order it issued was paid (its notify, which the app never sends). */
    public static void wechatPaid(Shop shop, String prepayId) throws JSONException {
        for (JSONObject order : shop.orders) {
            if (prepayId.equals(order.optString("prepayId"))) {
                move(order, 0, 2).put("payMethod", "weixin");
                return;
            }
        }
        throw new ShopServer.Fail("E0301", "支付结果校验失败");
    }

    /** Back office: ships a paid order with the carrier and waybill, recording the first tracking step. */
    public static void ship(Shop shop, String orderId, String waybill, boolean tracked) throws JSONException {
        JSONObject order = move(order(shop, null, orderId), 2, 3).put("expressID", waybill);
        if (tracked) {
            step(order, "【" + order.getString("delCompName") + "】已揽收，运单号 " + waybill);
        }
    }

    /** Back office: a new tracking step from the carrier, newest last. */
    public static void step(JSONObject order, String text) throws JSONException {
        order.getJSONArray("steps").put(new JSONObject().put("context", text)
                .put("dateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
    }

    private static String cartId(Shop shop, ShopServer.Req r, boolean create) throws JSONException {
        if (!r.p("accessToken").isEmpty()) {
            return shop.user(r).getString("cartID");
        }
        String id = r.p("cartID");
        return !create || shop.carts.containsKey(id) ? id : shop.newId("guest");
    }

    private static List<JSONObject> cart(Shop shop, ShopServer.Req r, boolean create) throws JSONException {
        List<JSONObject> lines = shop.carts.get(cartId(shop, r, create));
        return lines == null ? new ArrayList<JSONObject>() : lines;
    }

    private static int count(List<JSONObject> lines) throws JSONException {
        int n = 0;
        for (JSONObject l : lines) {
            n += l.getInt("goodsNum");
        }
        return n;
    }

    static JSONObject goods(Shop shop, String id) {
        JSONObject g = shop.goods.get(id);
        if (g == null) {
            throw new ShopServer.Fail("E0103", "商品不存在");
        }
        return g;
    }

    private static void inStock(JSONObject g, int num) throws JSONException {
        if (num > g.getInt("stock")) {
            throw new ShopServer.Fail("E0104", g.getInt("stock") <= 0 ? "商品已售罄" : "库存不足，最多可购买" + g.getInt("stock") + "件");
        }
    }

    /** The warehouse whose first-level categories hold the goods. */
    private static JSONObject warehouse(Shop shop, JSONObject g) throws JSONException {
        String c = g.getString("cat");
        while (!shop.categories.get(c).getString("parent").isEmpty()) {
            c = shop.categories.get(c).getString("parent");
        }
        for (JSONObject w : Shop.list(shop.data.getJSONArray("warehouses"))) {
            if (w.getJSONArray("cats").toString().contains("\"" + c + "\"")) {
                return w;
            }
        }
        throw new IllegalStateException("no warehouse for category " + c);
    }

    private static JSONArray warehouses(Shop shop, List<JSONObject> lines) throws JSONException {
        JSONArray result = new JSONArray();
        for (JSONObject w : Shop.list(shop.data.getJSONArray("warehouses"))) {
            JSONArray info = new JSONArray();
            for (JSONObject l : lines) {
                JSONObject g = goods(shop, l.getString("goodsID"));
                if (warehouse(shop, g) == w) {
                    BigDecimal amount = new BigDecimal(g.getString("price")).multiply(new BigDecimal(l.getInt("goodsNum")));
                    info.put(line(shop, l).put("goodsStock", g.getInt("stock")).put("goodsStatus", "0")
                            .put("marketPrice", g.getString("market")).put("goodsAmount", amount.toString())
                            .put("goodsRateAmount", amount.multiply(new BigDecimal(w.getString("rate"))).setScale(2, BigDecimal.ROUND_HALF_UP).toString())
                            .put("cornerMark1", "").put("cornerMark2", "").put("cornerMark3", "").put("cornerMark4", ""));
                }
            }
            if (info.length() > 0) {
                result.put(new JSONObject().put("warehouseName", w.getString("name")).put("keep", "0").put("shopCartInfo", info));
            }
        }
        return result;
    }

    private static JSONObject line(Shop shop, JSONObject l) throws JSONException {
        JSONObject g = goods(shop, l.getString("goodsID"));
        return new JSONObject().put("cartDetailNo", l.getString("cartDetailNo")).put("goodsID", g.getString("id"))
                .put("goodsNum", String.valueOf(l.getInt("goodsNum"))).put("goodsImage", shop.img(g.getString("product") + ".jpg"))
                .put("goodsName", g.getString("name")).put("goodsSalePrice", g.getString("price"));
    }

    /** The account's cart lines named by the comma-joined key. */
    private static List<JSONObject> lines(Shop shop, ShopServer.Req r, String key) throws JSONException {
        List<JSONObject> found = new ArrayList<JSONObject>();
        List<JSONObject> cart = shop.carts.getOrDefault(shop.user(r).getString("cartID"), new ArrayList<JSONObject>());
        for (String no : r.p(key).split(",")) {
            for (JSONObject l : cart) {
                if (l.getString("cartDetailNo").equals(no.trim())) {
                    found.add(l);
                }
            }
        }
        if (found.isEmpty()) {
            throw new ShopServer.Fail("E0105", "请选择商品");
        }
        return found;
    }

    /** A buy-now line, kept outside every cart. */
    private static List<JSONObject> direct(Shop shop, ShopServer.Req r) throws JSONException {
        JSONObject g = goods(shop, r.p("goodsID"));
        int num = Math.max(1, r.i("goodsNum", 1));
        inStock(g, num);
        List<JSONObject> one = new ArrayList<JSONObject>();
        one.add(new JSONObject().put("cartDetailNo", "D" + g.getString("id")).put("goodsID", g.getString("id")).put("goodsNum", num));
        return one;
    }

    private static JSONObject address(Shop shop, JSONObject user, String id) throws JSONException {
        for (JSONObject a : shop.addressesOf(user)) {
            if (id.isEmpty() ? "1".equals(a.optString("defaultFlg")) : a.optString("addressID").equals(id)) {
                return a;
            }
        }
        return null;
    }

    /** The request's carrier, else the one the account chose (DELIVERY_INFO), else the first. */
    private static JSONObject carrier(Shop shop, JSONObject user, ShopServer.Req r) throws JSONException {
        List<JSONObject> carriers = Shop.list(shop.data.getJSONArray("carriers"));
        String code = r.p("delCompCode").isEmpty() ? user.optString("delCompCode") : r.p("delCompCode");
        for (JSONObject c : carriers) {
            if (c.getString("code").equals(code)) {
                return c;
            }
        }
        return carriers.get(0);
    }

    /** The carriers as expInfo, the one in use first (the app takes the first as chosen). */
    private static JSONArray carriers(Shop shop, JSONObject chosen) throws JSONException {
        List<JSONObject> exp = new ArrayList<JSONObject>();
        for (JSONObject c : Shop.list(shop.data.getJSONArray("carriers"))) {
            JSONObject e = new JSONObject().put("delCompCode", c.getString("code")).put("delCompName", c.getString("name"))
                    .put("expContent", "运费" + c.getString("fee") + "元，满" + c.getString("freeOver") + "元包邮");
            exp.add(c.getString("code").equals(chosen.getString("code")) ? 0 : exp.size(), e);
        }
        return new JSONArray(exp);
    }

    /**
     * Prices the lines: goods, duty (the warehouse's rate, waived up to 50), freight (the carrier's,
     * free from its freeOver) and the coupon preID, or with best the largest usable one.
     */
    static JSONObject quote(Shop shop, JSONObject user, List<JSONObject> lines, ShopServer.Req r, boolean best)
            throws JSONException {
        String preID = r.p("preID");
        BigDecimal goods = BigDecimal.ZERO, rate = BigDecimal.ZERO;
        JSONArray info = new JSONArray();
        String warehouse = "";
        for (JSONObject l : lines) {
            JSONObject g = goods(shop, l.getString("goodsID")), w = warehouse(shop, g);
            BigDecimal amount = new BigDecimal(g.getString("price")).multiply(new BigDecimal(l.getInt("goodsNum")));
            goods = goods.add(amount);
            rate = rate.add(amount.multiply(new BigDecimal(w.getString("rate"))));
            warehouse = w.getString("id");
            info.put(line(shop, l).put("goodsOldPrice", g.getString("market")));
        }
        rate = rate.setScale(2, BigDecimal.ROUND_HALF_UP);
        boolean noRate = rate.compareTo(new BigDecimal(50)) <= 0;
        JSONObject carrier = carrier(shop, user, r);
        BigDecimal freight = new BigDecimal(carrier.getString("fee"));
        boolean noFreight = goods.compareTo(new BigDecimal(carrier.getString("freeOver"))) >= 0;
        JSONArray pre = new JSONArray();
        JSONObject chosen = null;
        for (JSONObject c : usable(shop, user, goods)) {
            pre.put(new JSONObject(c, new String[] {"preID", "preName", "preAmount", "preRole", "preExplain", "preDeadLine", "preDiscountType"}));
            if (best ? chosen == null || new BigDecimal(c.getString("preAmount")).compareTo(new BigDecimal(chosen.getString("preAmount"))) > 0
                    : c.getString("preID").equals(preID)) {
                chosen = c;
            }
        }
        if (!best && !preID.isEmpty() && chosen == null) {
            throw new ShopServer.Fail("E0106", "该优惠券不可用");
        }
        BigDecimal off = chosen == null ? BigDecimal.ZERO : new BigDecimal(chosen.getString("preAmount")).min(goods);
        BigDecimal total = goods.add(noRate ? BigDecimal.ZERO : rate).add(noFreight ? BigDecimal.ZERO : freight).subtract(off);
        JSONObject a = address(shop, user, r.p("addressID"));
        JSONObject q = a == null ? new JSONObject() : new JSONObject(a, new String[] {"addressID", "receiveName", "receiveMobile",
                "receivePro", "receiveCity", "receiveStreet", "receiveDetail"});
        return q.put("goodsInfo", info).put("wareHouseID", warehouse).put("shopID", "1").put("expInfo", carriers(shop, carrier)).put("preInfo", pre)
                .put("usedPreID", chosen == null ? "" : chosen.getString("preID")).put("delCompCode", carrier.getString("code"))
                .put("orderTotalGoodsAmount", money(goods)).put("orderTotalRate", money(rate)).put("noRateFlg", noRate ? "1" : "0")
                .put("orderTotalFeight", money(freight)).put("noFreightFlg", noFreight ? "1" : "0")
                .put("orderTotalPreAmount", money(off)).put("orderTotalAmount", money(total));
    }

    /** The account's unused, unexpired coupons whose minimum the goods amount reaches, largest first. */
    private static List<JSONObject> usable(Shop shop, JSONObject user, BigDecimal goods) throws JSONException {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject c : shop.couponsOf(user)) {
            if (c.optString("used").isEmpty() && c.optLong("until", Long.MAX_VALUE) > System.currentTimeMillis()
                    && goods.compareTo(new BigDecimal(c.optString("min", "0"))) >= 0) {
                found.add(c);
            }
        }
        found.sort((x, y) -> new BigDecimal(y.optString("preAmount")).compareTo(new BigDecimal(x.optString("preAmount"))));
        return found;
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /** Creates the unpaid order at the quoted totals, takes the stock and uses the coupon. */
    private static JSONObject submit(Shop shop, JSONObject user, List<JSONObject> lines, ShopServer.Req r) throws JSONException {
        JSONObject a = address(shop, user, r.p("addressID"));
        if (r.p("addressID").isEmpty() || a == null) {
            throw new ShopServer.Fail("E0107", "请选择收货地址");
        }
        for (JSONObject l : lines) {
            inStock(goods(shop, l.getString("goodsID")), l.getInt("goodsNum"));
        }
        JSONObject q = quote(shop, user, lines, r, false);
        JSONObject carrier = carrier(shop, user, r);
        JSONObject order = new JSONObject(a, new String[] {"receiveName", "receiveMobile", "receivePro", "receiveCity", "receiveStreet", "receiveDetail"})
                .put("orderID", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%05d", Integer.parseInt(shop.newId(""))))
                .put("userName", user.getString("userName")).put("status", 0).put("channel", r.p("channel"))
                .put("orderDatetime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())).put("goods", new JSONArray())
                .put("quote", q).put("expressID", "").put("delCompName", carrier.getString("name")).put("steps", new JSONArray());
        for (JSONObject l : lines) {
            JSONObject g = goods(shop, l.getString("goodsID"));
            g.put("stock", g.getInt("stock") - l.getInt("goodsNum")).put("sold", g.getInt("sold") + l.getInt("goodsNum"));
            order.getJSONArray("goods").put(new JSONObject().put("goodsID", g.getString("id")).put("goodsNum", l.getInt("goodsNum")));
        }
        for (JSONObject c : shop.couponsOf(user)) {
            if (c.getString("preID").equals(q.getString("usedPreID"))) {
                c.put("used", order.getString("orderID"));
            }
        }
        shop.orders.add(order);
        return order;
    }

    private static List<JSONObject> mine(Shop shop, JSONObject user) throws JSONException {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject o : shop.orders) {
            if (o.getString("userName").equals(user.getString("userName"))) {
                found.add(o);
            }
        }
        return found;
    }

    /** The order by id, the account's own unless user is null. */
    static JSONObject order(Shop shop, JSONObject user, String id) throws JSONException {
        for (JSONObject o : shop.orders) {
            if (o.getString("orderID").equals(id) && (user == null || o.getString("userName").equals(user.getString("userName")))) {
                return o;
            }
        }
        throw new ShopServer.Fail("E0201", "订单不存在");
    }

    private static boolean inList(JSONObject o, String getType) throws JSONException {
        int s = o.getInt("status");
        switch (getType) {
        case "02":
            return s == 0;
        case "03":
            return s == 2;
        case "04":
            return s == 3;
        case "05":
            return s == 4 && !o.optBoolean("reviewed");
        case "08":
            return s == 5 || s == 6;
        default:
            return true;
        }
    }

    private static JSONObject move(JSONObject order, int from, int to) throws JSONException {
        if (order.getInt("status") != from) {
            throw new ShopServer.Fail("E0202", "订单状态为" + STATUS[order.getInt("status")] + "，不能进行此操作");
        }
        return order.put("status", to);
    }

    /** The order under the names OrderListModel, the pay popup and the detail screen read. */
    static JSONObject view(JSONObject o) throws JSONException {
        JSONObject q = o.getJSONObject("quote");
        JSONArray goods = new JSONArray(), pre = new JSONArray();
        for (int i = 0; i < q.getJSONArray("goodsInfo").length(); i++) {
            goods.put(q.getJSONArray("goodsInfo").getJSONObject(i));
        }
        for (JSONObject c : Shop.list(q.getJSONArray("preInfo"))) {
            if (c.getString("preID").equals(q.getString("usedPreID"))) {
                pre.put(new JSONObject(c.toString()).put("preContent", c.optString("preName")));
            }
        }
        int s = o.getInt("status");
        return new JSONObject(o, new String[] {"orderID", "orderDatetime", "expressID", "delCompName", "receiveName", "receiveMobile",
                "receivePro", "receiveCity", "receiveStreet", "receiveDetail"}).put("orderStatus", String.valueOf(s))
                .put("orderStatusName", STATUS[s]).put("goodsInfo", goods).put("preInfo", pre)
                .put("goodsAmount", q.getString("orderTotalGoodsAmount")).put("orderPreAmount", q.getString("orderTotalPreAmount"))
                .put("rateAmount", q.getString("orderTotalRate")).put("noRateFlg", q.getString("noRateFlg"))
                .put("orderFreightAmount", q.getString("orderTotalFeight")).put("noFreightFlg", q.getString("noFreightFlg"))
                .put("totalPaid", q.getString("orderTotalAmount")).put("paymentMethodInfo", new JSONArray()
                        .put(new JSONObject().put("paymentMethod", o.optString("payMethod", "zhifubao")))
                        .put(new JSONObject().put("paymentMethod", "weixin")));
    }

    private static String protocol(Shop shop) {
        return shop.address + "/protocol/pay.html";
    }

    /** Carrier, waybill and steps newest first; searchFailFlg "1" while the carrier has no record. */
    private static JSONObject tracking(JSONObject o) throws JSONException {
        JSONArray steps = o.getJSONArray("steps"), newest = new JSONArray();
        for (int i = steps.length() - 1; i >= 0; i--) {
            newest.put(steps.get(i));
        }
        return new JSONObject().put("searchFailFlg", steps.length() == 0 ? "1" : "0").put("company", o.getString("delCompName"))
                .put("number", o.getString("expressID")).put("currentState", o.getInt("status") >= 4 ? "已签收" : "运输中")
                .put("logisticsInfo", newest);
    }

    /** The account's unpaid order; a second step must bring the securityToken of the first. */
    private static JSONObject payable(Shop shop, ShopServer.Req r) throws JSONException {
        JSONObject order = order(shop, shop.user(r), r.p("orderID"));
        if (order.getInt("status") != 0) {
            throw new ShopServer.Fail("E0203", "订单不是待付款状态");
        }
        if (r.params.containsKey("securityToken") && !r.p("securityToken").equals(order.optString("securityToken"))) {
            throw new ShopServer.Fail("E0204", "支付凭证无效，请重新支付");
        }
        return order;
    }

    private static String alipayOrder(JSONObject o) throws JSONException {
        String info = "partner=\"kpm\"&out_trade_no=\"" + o.getString("orderID") + "\"&subject=\"KPM订单\"&total_fee=\""
                + o.getJSONObject("quote").getString("orderTotalAmount") + "\"";
        return info + "&sign=\"" + sign(info) + "\"";
    }

    private static JSONObject wechatOrder(JSONObject o) throws JSONException {
        String prepay = "wx" + UUID.randomUUID().toString().replace("-", "");
        o.put("prepayId", prepay);
        String nonce = UUID.randomUUID().toString().replace("-", ""), time = String.valueOf(System.currentTimeMillis() / 1000);
        return new JSONObject().put("appId", "wxkpm").put("partnerId", "kpm").put("prepayId", prepay).put("nonceStr", nonce)
                .put("timeStamp", time).put("package", "Sign=WXPay").put("sign", sign(prepay + nonce + time));
    }

    private static String field(String params, String key) {
        int at = params.indexOf(key + "=\"");
        return at < 0 ? "" : params.substring(at + key.length() + 2, params.indexOf('"', at + key.length() + 2));
    }

    /**
     * Signatures are hex HMAC-SHA256 under PAY_KEY, which is drawn at random when the class loads.
     * Only this class can make or check them, and they do not survive a restart. Alipay's mobile
     * order strings instead carry an RSA signature made with the merchant's private key.
     */
    private static String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(PAY_KEY, "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
