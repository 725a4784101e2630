/*
 * Exercises registration, a wrong SMS code and a password reset, all entered from the login screen
 * that setUp opens before each test. Each flow clicks a link on that screen and follows the
 * RegisterActivity it starts. It then asks for a code, reads it straight from the server's codes
 * map, and fills and submits the form. Results are checked through the server's accounts and
 * tokens, through toasts, and by logging in again while watching the access token saved in the
 * SPFN_GLOBLE preferences.
 */
package com.elrorex.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.elrorex.kpm.AppStart;
import com.elrorex.kpm.R;
import com.elrorex.kpm.ShopServerCase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends ShopServerCase {
    /**
     * These are the app's own preferences; logIn clears the token here so that a fresh token shows
     * the login succeeded.
     */
    private SharedPreferences prefs;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SPFN_GLOBLE", Context.MODE_PRIVATE);
        // Started with a fromActivity extra; this one screen is used both to open RegisterActivity
        // and to log in.
        login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("fromActivity", "HomeActivity")).setup().get();
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() throws Exception {
        RegisterActivity register = open(R.id.tv_zc);
        fill(register, "13900000001", code(register, R.id.tv_hqyzm, "13900000001"), "newpass1");
        assertTrue(AppStart.runUntil(() -> server.shop.account("13900000001") != null, 10000));
        assertTrue(AppStart.runUntil(() -> "注册成功".equals(AppStart.toast()), 10000));
        // The token the app stored must map, on the server, to the new phone, so registering also
        // signed the user in.
        assertEquals("13900000001", server.shop.tokens.get(prefs.getString("SPFK_ACCESSTOKEN", "")));

        // Clearing all preferences drops the stored session before the new password is tried.
        prefs.edit().clear().commit();
        assertTrue(logIn("13900000001", "newpass1"));
    }

    @Test
    public void aCodeThatDoesNotMatchTheIssuedOneIsRefusedBeforeItIsSent() throws Exception {
        RegisterActivity register = open(R.id.tv_zc);
        String code = code(register, R.id.tv_hqyzm, "13900000002");
        assertTrue(AppStart.answered());
        // Picks a code that always differs from the issued one: 654321 if the server sent 123456,
        // and 123456 otherwise.
        fill(register, "13900000002", code.equals("123456") ? "654321" : "123456", "newpass1");
        // The toast is checked at once with no wait, and no account exists afterwards, so the code
        // is refused before any registration request is made.
        assertEquals("验证码错误", AppStart.toast());
        AppStart.answered();
        assertNull(server.shop.account("13900000002"));
    }

    @Test
    public void resetAForgottenPassword() throws Exception {
        // Creates the account with its old password directly on the server.
        server.shop.addUser("13900000003", "oldpass1");
        RegisterActivity reset = open(R.id.tv_wjmm);
        fill(reset, "13900000003", code(reset, R.id.tv_hqyzmwjmm, "13900000003"), "newpass2");
        assertTrue(AppStart.runUntil(() -> "密码修改成功".equals(AppStart.toast()), 10000));

        // The old password must now fail and the new one must succeed.
        assertTrue(!logIn("13900000003", "oldpass1"));
        assertTrue(logIn("13900000003", "newpass2"));
    }

    /**
     * Clicks a link on the login screen and returns the activity that the click started.
     */
    private RegisterActivity open(int link) throws Exception {
        login.findViewById(link).performClick();
        return (RegisterActivity) AppStart.follow(login);
    }

    /** Asks for an SMS code for the phone and returns the one the server sent. */
    private String code(RegisterActivity screen, int button, String phone) throws Exception {
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        screen.findViewById(button).performClick();
        // Waits until the server has recorded a code for this phone before reading it.
        assertTrue(AppStart.runUntil(() -> server.shop.codes.containsKey(phone), 10000));
        return server.shop.codes.get(phone);
    }

    /**
     * Enters the phone, the code and the password, fills the password twice, then submits.
     */
    private static void fill(RegisterActivity screen, String phone, String code, String password) {
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.et_code)).setText(code);
        ((EditText) screen.findViewById(R.id.et_pwd)).setText(password);
        ((EditText) screen.findViewById(R.id.et_repwd)).setText(password);
        screen.findViewById(R.id.tv_submit).performClick();
    }

    /** Logs in on the login screen; whether the server gave a token. */
    private boolean logIn(String name, String password) throws Exception {
        // Removes the old token first, because a stored token would make the wait below pass at
        // once; returns false when no token arrives within the 3000 limit.
        prefs.edit().remove("SPFK_ACCESSTOKEN").commit();
        ((EditText) login.findViewById(R.id.et_loginname)).setText(name);
        ((EditText) login.findViewById(R.id.et_loginpassword)).setText(password);
        login.findViewById(R.id.tv_submit).performClick();
        return AppStart.runUntil(() -> !prefs.getString("SPFK_ACCESSTOKEN", "").isEmpty(), 3000);
    }
}
