/*
 * Checks the sign-in screen end to end against the in-process shop server. The results are read
 * from the SPFN_GLOBLE preferences the app writes (access token, cart id, email, login type) and
 * from the server's token and cart maps. One test reaches the screen from the me tab of
 * HomeActivity and checks that a guest cart is merged into the account's cart. The others cover
 * email login, refused input, and the iv_qq and iv_weixin buttons, whose success is switched on by
 * a system property that is set before the click and cleared in finally.
 */
package com.elrorex.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;

import com.elrorex.kpm.AppStart;
import com.elrorex.kpm.R;
import com.elrorex.kpm.ShopServerCase;
import com.elrorex.kpm.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ShopServerCase {
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // The same preferences file the app uses, so tests can seed keys before a screen starts
        // and read what it saved.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SPFN_GLOBLE", Context.MODE_PRIVATE);
    }

    @Test
    public void loginFromTheMeTabSavesTheAccountAndShowsIt() throws Exception {
        String cart = server.shop.addUser("13800000001", "secret1").put("userPetName", "小樱").getString("cartID");
        server.shop.carts.put(cart, new ArrayList<JSONObject>(Arrays.asList(new JSONObject().put("goodsID", "1").put("goodsNum", 1))));
        server.shop.carts.put("guest1", new ArrayList<JSONObject>(Arrays.asList(new JSONObject().put("goodsID", "1").put("goodsNum", 2),
                new JSONObject().put("goodsID", "2").put("goodsNum", 1))));
        // Makes guest1 the cart the app currently uses, so the login has a guest cart to merge.
        prefs.edit().putString("SPFK_CARID", "guest1").commit();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra("CURRENT_INDEX", 4)).setup();
        home.get().findViewById(R.id.btn_login).performClick();
        // follow returns the activity the home screen started, here the login screen.
        LoginActivity login = (LoginActivity) AppStart.follow(home.get());

        logIn(login, "13800000001", "secret1");
        // A successful login finishes the login activity, which is what the poll waits for.
        assertTrue(AppStart.runUntil(login::isFinishing, 10000));
        assertEquals(cart, prefs.getString("SPFK_CARID", ""));
        // Account cart: goods 1 ×1; guest cart: goods 1 ×2 and goods 2 ×1. Afterwards the account
        // cart holds 2 lines, with goods 1 at 1 + 2 = 3, so the merge adds counts for the same
        // goods and appends new ones.
        assertEquals(2, server.shop.carts.get(cart).size());
        assertEquals(3, server.shop.carts.get(cart).get(0).getInt("goodsNum"));
        assertEquals("13800000001", server.shop.tokens.get(prefs.getString("SPFK_ACCESSTOKEN", "")));
        // Pausing and resuming the home screen must make it show the account's pet name from the
        // server.
        home.pause().resume();
        assertTrue(AppStart.texts(home.get().getWindow().getDecorView()).contains("小樱"));
    }

    @Test
    public void loginWithEmail() throws Exception {
        server.shop.addUser("sakura@mail.example", "secret2");
        LoginActivity login = open();
        logIn(login, "sakura@mail.example", "secret2");
        // Email login is judged by waiting for SPFK_EMAIL to hold the address, then checking that
        // the server maps the saved token to it.
        assertTrue(AppStart.runUntil(() -> prefs.getString("SPFK_EMAIL", "").equals("sakura@mail.example"), 10000));
        assertEquals("sakura@mail.example", server.shop.tokens.get(prefs.getString("SPFK_ACCESSTOKEN", "")));
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() throws Exception {
        server.shop.addUser("13800000002", "secret1");
        LoginActivity login = open();
        // Empty name and empty password are refused on the screen with a toast; a wrong password
        // is refused by the server, so its toast is polled for, and no token is saved in any of
        // the three cases.
        logIn(login, "", "secret1");
        assertEquals("请输入手机号或邮箱", AppStart.toast());
        logIn(login, "13800000002", "");
        assertEquals("请输入密码", AppStart.toast());
        logIn(login, "13800000002", "secret9");
        assertTrue(AppStart.runUntil(() -> "用户名或密码错误".equals(AppStart.toast()), 10000));
        assertEquals("", prefs.getString("SPFK_ACCESSTOKEN", ""));
    }

    @Test
    public void qqSignInLogsInTheBoundAccount() throws Exception {
        LoginActivity login = open();
        login.findViewById(R.id.iv_qq).performClick();
        AppStart.answered();
        // Without the qq.account property the click must not produce a token.
        assertEquals("", prefs.getString("SPFK_ACCESSTOKEN", ""));
        // While qq.account is set, the click signs in as that account; finally clears the property
        // so later tests don't see it.
        System.setProperty("qq.account", "qq-1001");
        try {
            login.findViewById(R.id.iv_qq).performClick();
            assertTrue(AppStart.runUntil(() -> !prefs.getString("SPFK_ACCESSTOKEN", "").isEmpty(), 10000));
        } finally {
            System.clearProperty("qq.account");
        }
        // The server maps the token to qq: followed by the account id, and LOGINTYPE becomes 1.
        assertEquals("qq:qq-1001", server.shop.tokens.get(prefs.getString("SPFK_ACCESSTOKEN", "")));
        assertEquals(1, prefs.getInt("LOGINTYPE", 0));
    }

    @Test
    public void weChatSignInLogsInThroughWXEntryActivity() throws Exception {
        LoginActivity login = open();
        login.findViewById(R.id.iv_weixin).performClick();
        AppStart.follow(login);
        AppStart.answered();
        assertEquals("", prefs.getString("SPFK_ACCESSTOKEN", ""));
        // A response built by the test and sent straight to WXEntryActivity must not log anyone
        // in.
        SendAuth.Resp forged = new SendAuth.Resp();
        forged.code = "wx-6006";
        forged.state = "dsajkdasjdjsadjskljafklsdjgkljasdgjsda;jgjaslkgjlks";
        Bundle extras = new Bundle();
        forged.toBundle(extras);
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(extras)).setup();
        AppStart.answered();
        assertEquals("", prefs.getString("SPFK_ACCESSTOKEN", ""));
        // Only once wechat.account is set does the iv_weixin button lead, through the started
        // activity, to a token that the server maps to wx:wx-2002.
        System.setProperty("wechat.account", "wx-2002");
        try {
            login.findViewById(R.id.iv_weixin).performClick();
            AppStart.follow(login);
            assertTrue(AppStart.runUntil(() -> !prefs.getString("SPFK_ACCESSTOKEN", "").isEmpty(), 10000));
        } finally {
            System.clearProperty("wechat.account");
        }
        assertEquals("wx:wx-2002", server.shop.tokens.get(prefs.getString("SPFK_ACCESSTOKEN", "")));
        assertEquals(1, prefs.getInt("LOGINTYPE", 0));
    }

    private static LoginActivity open() {
        // Opens the login screen with fromActivity set to HomeActivity, as the direct tests need.
        return Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("fromActivity", "HomeActivity")).setup().get();
    }

    /**
     * Overwrites both fields and presses submit, so one activity can be reused for several
     * attempts.
     */
    private static void logIn(LoginActivity login, String name, String password) {
        ((EditText) login.findViewById(R.id.et_loginname)).setText(name);
        ((EditText) login.findViewById(R.id.et_loginpassword)).setText(password);
        login.findViewById(R.id.tv_submit).performClick();
    }
}
