package com.elrorex.server;

import static com.elrorex.server.ShopServer.ok;

import com.elrorex.constant.ApiConstants;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The account endpoints: log-in (password, QQ, WeChat), SMS codes, register, password reset, phone
 * binding, nickname, avatar and log-out. Passwords are kept as the app sends them (encodePassword).
 */
final class AccountRoutes {
    private static final Random RANDOM = new Random();

    private AccountRoutes() {
    }

    static void register(final ShopServer server) {
        final Shop shop = server.shop;
        server.on(ApiConstants.LOGIN, r -> {
            JSONObject user = shop.account(r.p("userName"));
            if (user == null || !user.getString("password").equals(r.p("password"))) {
                throw new ShopServer.Fail("E0001", "用户名或密码错误");
            }
            return logIn(shop, user, r.p("cartID"));
        });
        server.on(ApiConstants.ACTION_SEND_CODE, r -> {
            String phone = r.p("userName");
            JSONObject owner = shop.account(phone);
            if (!phone.matches("1\\d{10}")) {
                throw new ShopServer.Fail("E0002", "手机号格式不正确");
            } else if (owner != null && !r.p("doType").equals("1")) {
                throw new ShopServer.Fail("E0003", "该手机号已注册");
            } else if (owner == null && r.p("doType").equals("1")) {
                throw new ShopServer.Fail("E0004", "该手机号未注册");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            shop.codes.put(phone, code);
            return ok(new JSONObject().put("userName", phone).put("IDCode", code));
        });
        server.on(ApiConstants.ACTION_REGISTER, r -> {
            String phone = r.p("userName");
            checkCode(shop, phone, r.p("IDCode"));
            if (shop.account(phone) != null) {
                throw new ShopServer.Fail("E0003", "该手机号已注册");
            }
            JSONObject user = shop.addUser(phone, "").put("password", r.p("password"));
            shop.codes.remove(phone);
            return logIn(shop, user, r.p("cartID"));
        });
        server.on(ApiConstants.ACTION_RESET_PASSWORD, r -> {
            JSONObject user = shop.account(r.p("userName"));
            checkCode(shop, r.p("userName"), r.p("IDCode"));
            if (user == null) {
                throw new ShopServer.Fail("E0004", "该手机号未注册");
            }
            user.put("password", r.p("password"));
            shop.codes.remove(r.p("userName"));
            shop.tokens.values().removeIf(user.getString("userName")::equals);
            return ok(shop.profile(user, shop.login(user)));
        });
        server.on(ApiConstants.BIND_PHONE, r -> {
            JSONObject user = shop.user(r), owner = shop.account(r.p("userMobile"));
            checkCode(shop, r.p("userMobile"), r.p("IDCode"));
            if (owner != null) {
                throw new ShopServer.Fail("E0003", "该手机号已被绑定");
            }
            shop.codes.remove(user.put("userMobile", r.p("userMobile")).getString("userMobile"));
            return ok(shop.profile(user, r.p("accessToken")));
        });
        server.on(ApiConstants.USER_INFO_UPDATE, r -> {
            JSONObject user = shop.user(r);
            if (!r.p("userPetName").isEmpty()) {
                user.put("userPetName", r.p("userPetName"));
            }
            if (!r.p("userImage").isEmpty()) {
                user.put("imgUrl", r.p("userImage"));
            }
            return ok(shop.profile(user, r.p("accessToken")));
        });
        server.on(ApiConstants.PICTURE_UPLOAD_WITH_TOKEN, r -> {
            JSONObject user = shop.user(r);
            String name = "avatar-" + UUID.randomUUID() + "." + r.p("pictureType");
            shop.pictures.put(name, Base64.getMimeDecoder().decode(r.p("pictureSrc")));
            user.put("imgUrl", shop.img(name));
            return ok(new JSONObject().put("userInfo", shop.profile(user, r.p("token"))));
        });
        server.on(ApiConstants.LOGOUT, r -> {
            shop.tokens.remove(r.p("accessToken"));
            return ok(new JSONObject());
        });
        server.on(ApiConstants.BIND_OPEN_ID, r -> openLogIn(shop, "qq", r.p("openID"), r.p("cartID")));
        server.on(ApiConstants.CART_VERIFICATION, r -> openLogIn(shop, "wx", r.p("code"), r.p("cartID")));
    }

    private static void checkCode(Shop shop, String phone, String code) {
        if (code.isEmpty() || !code.equals(shop.codes.get(phone))) {
            throw new ShopServer.Fail("E0005", "验证码错误");
        }
    }

    /** Signs in the account bound to the QQ or WeChat id, opening one on first use. */
    private static JSONObject openLogIn(Shop shop, String site, String id, String cartID) throws JSONException {
        if (id.isEmpty()) {
            throw new ShopServer.Fail("E0006", "授权失败");
        }
        JSONObject user = shop.account(site + ":" + id);
        if (user == null) {
            user = shop.addUser(site + ":" + id, UUID.randomUUID().toString())
                    .put("userPetName", (site.equals("qq") ? "QQ" : "微信") + "用户");
        }
        return logIn(shop, user, cartID);
    }

    /**
     * Joins the guest cart's lines to the account's, adding up lines of the same goods, and answers
     * the profile with a new token.
     */
    private static JSONObject logIn(Shop shop, JSONObject user, String cartID) throws JSONException {
        List<JSONObject> own = shop.carts.computeIfAbsent(user.getString("cartID"), k -> new ArrayList<JSONObject>());
        List<JSONObject> guest = own == shop.carts.get(cartID) ? null : shop.carts.remove(cartID);
        for (JSONObject line : guest == null ? new ArrayList<JSONObject>() : guest) {
            JSONObject same = null;
            for (JSONObject l : own) {
                same = l.optString("goodsID").equals(line.optString("goodsID")) ? l : same;
            }
            if (same == null) {
                own.add(line);
            } else {
                same.put("goodsNum", same.optInt("goodsNum") + line.optInt("goodsNum"));
            }
        }
        return ok(shop.profile(user, shop.login(user)));
    }
}
