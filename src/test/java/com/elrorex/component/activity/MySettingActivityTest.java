/*
 * Robolectric tests of the account settings screen, which is reached from the home screen's "me"
 * tab, run against the shop server. open() logs in, builds HomeActivity on tab 4, clicks the
 * settings row and builds MySettingActivity from the intent that click started. It keeps the
 * controller in `settings` so that tests can pause and resume the screen to make it show fresh
 * data. Each test opens a sub-screen through AppStart.follow, drives it, then checks both the
 * server's account record and the "SPFN_GLOBLE" shared preferences. confirm() presses the latest
 * alert dialog's positive button and drains the main looper before the test goes on.
 */
package com.elrorex.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.AppStart;
import com.elrorex.kpm.R;
import com.elrorex.kpm.ShopServerCase;
import com.elrorex.other.apppickimagev3.ui.PhotoWallActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MySettingActivityTest extends ShopServerCase {
    private SharedPreferences prefs;
    private ActivityController<MySettingActivity> settings;

    @Before
    public void setUp() throws Exception {
        // The app writes this preference file, and tests read SPFK_NAME, SPFK_ACCESSTOKEN and
        // HEADIMAGE from it.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SPFN_GLOBLE", Context.MODE_PRIVATE);
    }

    /** Logs the account in and opens the settings from the "me" tab. */
    private MySettingActivity open(String account) throws Exception {
        AppStart.logIn(server, account);
        // CURRENT_INDEX 4 opens home on the tab that holds the rl_setting row.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("CURRENT_INDEX", 4)).setup().get();
        home.findViewById(R.id.rl_setting).performClick();
        // getNextStartedActivity yields the intent the click queued, so the settings screen is
        // built with whatever extras home passed.
        settings = Robolectric.buildActivity(MySettingActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        return settings.get();
    }

    @Test
    public void changePasswordWithAnSmsCode() throws Exception {
        open("13700000001").findViewById(R.id.ll_mm).performClick();
        Activity change = AppStart.follow(settings.get());
        change.findViewById(R.id.tv_hqyzm).performClick();
        // The server records each code it sends under the phone number, so the test waits for that
        // code and types it back.
        assertTrue(AppStart.runUntil(() -> server.shop.codes.containsKey("13700000001"), 10000));
        ((EditText) change.findViewById(R.id.et_code)).setText(server.shop.codes.get("13700000001"));
        ((EditText) change.findViewById(R.id.et_pwd)).setText("newpass3");
        ((EditText) change.findViewById(R.id.et_repwd)).setText("newpass3");
        change.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppStart.runUntil(() -> "密码修改成功".equals(AppStart.toast()), 10000));
        // The server stores the encoded password, so the expected value goes through
        // ApiConstants.encodePassword.
        assertEquals(ApiConstants.encodePassword("newpass3"), server.shop.account("13700000001").getString("password"));
    }

    @Test
    public void bindAPhone() throws Exception {
        // This account signs in with an email address, so the bind screen needs a phone number
        // typed before a code can be requested.
        open("momo@mail.example").findViewById(R.id.ll_sjbd).performClick();
        Activity bind = AppStart.follow(settings.get());
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13700000002");
        bind.findViewById(R.id.tv_hqyzm).performClick();
        assertTrue(AppStart.runUntil(() -> server.shop.codes.containsKey("13700000002"), 10000));
        ((EditText) bind.findViewById(R.id.et_code)).setText(server.shop.codes.get("13700000002"));
        bind.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppStart.runUntil(() -> "手机绑定成功".equals(AppStart.toast()), 10000));
        assertEquals("13700000002", server.shop.account("momo@mail.example").getString("userMobile"));
        // Pausing and resuming settings makes it show the account again; the phone row must show
        // the new number.
        settings.pause().resume();
        assertEquals("13700000002", ((TextView) settings.get().findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void changeTheNickname() throws Exception {
        open("13700000003").findViewById(R.id.ll_nc).performClick();
        Activity nick = AppStart.follow(settings.get());
        ((EditText) nick.findViewById(R.id.et_pwd)).setText("樱桃");
        nick.findViewById(R.id.tv_submit).performClick();
        // The test waits on the preference, which changes only after the server has replied.
        assertTrue(AppStart.runUntil(() -> "樱桃".equals(prefs.getString("SPFK_NAME", "")), 10000));
        assertEquals("樱桃", server.shop.account("13700000003").getString("userPetName"));
        settings.pause().resume();
        assertEquals("樱桃", ((TextView) settings.get().findViewById(R.id.tv_nc)).getText().toString());
    }

    @Test
    public void changeTheAvatarFromThePhotoWall() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM");
        folder.mkdirs();
        // Writes a 40x30 PNG; the width 40 is checked again once the upload reaches the server.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(folder, "me.png"));
        // The permissions are granted up front so that opening the picker is not blocked by
        // permission prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open("13700000004").findViewById(R.id.personcenter_image).performClick();
        ActivityController<PhotoWallActivity> wall = Robolectric.buildActivity(PhotoWallActivity.class,
                shadowOf(settings.get()).getNextStartedActivity()).setup();
        // Points the wall at the test folder through folderPath, with code 100.
        wall.newIntent(new Intent().putExtra("code", 100).putExtra("folderPath", folder.getPath()));
        GridView grid = (GridView) wall.get().findViewById(R.id.photo_wall_grid);
        String path = new File(folder, "me.png").getPath();
        // The grid fills asynchronously; the first item's photo view carries the file path as its
        // tag, which confirms it is me.png.
        assertTrue(AppStart.runUntil(() -> grid.getChildCount() > 0
                && path.equals(grid.getChildAt(0).findViewById(R.id.photo_wall_item_photo).getTag()), 5000));
        grid.getChildAt(0).findViewById(R.id.photo_wall_item_photo).performClick();
        wall.get().findViewById(R.id.topbar_right_btn).performClick();
        settings.pause().resume();

        JSONObject user = server.shop.account("13700000004");
        assertTrue(AppStart.runUntil(() -> user.optString("imgUrl").startsWith(server.shop.address + "/img/"), 10000));
        // Drops the address and the five characters of "/img/" to get the key into pictures; e.g.
        // with an address of length 21 this is substring(26).
        byte[] stored = server.shop.pictures.get(user.getString("imgUrl").substring(server.shop.address.length() + 5));
        assertEquals(40, ImageIO.read(new ByteArrayInputStream(stored)).getWidth());
        // The same URL must also reach the HEADIMAGE preference.
        assertTrue(AppStart.runUntil(() -> user.optString("imgUrl").equals(prefs.getString("HEADIMAGE", "")), 10000));
    }

    @Test
    public void logOutAndClearTheCache() throws Exception {
        // Creates an empty file in the cache directory so that clearing the cache has something to
        // delete.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.jpg");
        new FileOutputStream(cached).close();
        open("13700000005").findViewById(R.id.rl_clear_cache).performClick();
        // The token is read before logout clears it, so the test can later check that the server
        // dropped it.
        String token = prefs.getString("SPFK_ACCESSTOKEN", "");
        confirm();
        assertFalse(cached.exists());
        assertEquals("0.0KB", ((TextView) settings.get().findViewById(R.id.tv_clear)).getText().toString());

        settings.get().findViewById(R.id.btn_logout).performClick();
        confirm();
        assertTrue(AppStart.runUntil(() -> prefs.getString("SPFK_ACCESSTOKEN", "").isEmpty(), 10000));
        // Logout must revoke the token on the server, not only in preferences.
        assertFalse(server.shop.tokens.containsKey(token));
    }

    @Test
    public void anExpiredTokenLeadsToLogin() throws Exception {
        open("13700000006").findViewById(R.id.ll_nc).performClick();
        Activity nick = AppStart.follow(settings.get());
        // Clearing every server token makes the next request carry a token the server no longer
        // knows.
        server.shop.tokens.clear();
        ((EditText) nick.findViewById(R.id.et_pwd)).setText("樱桃");
        nick.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppStart.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
        List<String> shown = AppStart.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());
        assertTrue(shown.contains("登录已过期，请重新登录"));
        // The stored token is already empty while the dialog is still open.
        assertEquals("", prefs.getString("SPFK_ACCESSTOKEN", ""));
        confirm();
        Activity login = AppStart.follow(nick);
        assertTrue(login instanceof LoginActivity);
        // The login screen must be started with IK_COMMON set to 1.
        assertEquals(1, login.getIntent().getIntExtra("IK_COMMON", 0));
    }

    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main thread, so callers can assert right after
        // confirm().
        shadowOf(Looper.getMainLooper()).idle();
    }
}
