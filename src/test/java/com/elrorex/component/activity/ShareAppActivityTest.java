/*
 * Checks the app-sharing sheet reached from the about entry in settings: sharing to a WeChat chat
 * or to moments, and copying the link. setUp logs in, follows the settings screen to the about
 * screen and empties WXAPIFactory.received, where the requests sent to WeChat land, so each test
 * reads only its own requests.
 */
package com.elrorex.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.elrorex.kpm.AppStart;
import com.elrorex.kpm.R;
import com.elrorex.kpm.ShopServerCase;
import com.elrorex.kpm.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareAppActivityTest extends ShopServerCase {
    private Activity about;

    @Before
    public void setUp() throws Exception {
        AppStart.logIn(server, "13800000132");
        Activity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_about).performClick();
        about = AppStart.follow(settings);
        // Emptied here so that index 1 below is the test's second share.
        WXAPIFactory.received.clear();
    }

    @Test
    public void sharesTheAppLinkToAWeChatFriendAndToMoments() throws Exception {
        assertEquals(SendMessageToWX.Req.WXSceneSession, share(R.id.iv_weixinhaoyou).scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, share(R.id.iv_pengyouquan).scene);
        // The second request, to moments, carries the share_app_link string as a web page and
        // share_app_name as its title.
        SendMessageToWX.Req sent = (SendMessageToWX.Req) WXAPIFactory.received.get(1);
        assertEquals(about.getString(R.string.share_app_link), ((WXWebpageObject) sent.message.mediaObject).webpageUrl);
        assertEquals(about.getString(R.string.share_app_name), sent.message.title);
    }

    @Test
    public void copiesTheAppLink() throws Exception {
        sheet().findViewById(R.id.iv_copy_url).performClick();
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must be that same link.
        assertEquals(about.getString(R.string.share_app_link), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Shares through the sheet's button and returns what WeChat got once its answer came back. */
    private SendMessageToWX.Req share(int button) throws Exception {
        // Each share starts WXEntryActivity, which must already be finishing; the method then
        // returns the most recent received request.
        sheet().findViewById(button).performClick();
        Activity answer = AppStart.follow(about);
        assertTrue(answer instanceof WXEntryActivity);
        assertTrue(answer.isFinishing());
        return (SendMessageToWX.Req) WXAPIFactory.received.get(WXAPIFactory.received.size() - 1);
    }

    private View sheet() {
        // Opening the sheet shows a popup window, and the latest popup's content holds the share
        // buttons.
        about.findViewById(R.id.btn_title_right).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
