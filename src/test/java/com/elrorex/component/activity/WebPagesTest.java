/*
 * Tests the screens built around a WebView with id wb: share-star rules and FAQ, customer service
 * chat, goods links inside pages, banner and campaign pages with a share link, and the pay page.
 * Each test checks the URL the screen loaded, fetches that URL over HTTP when the page content
 * matters, and calls the WebChromeClient or WebViewClient callbacks with the arguments a page
 * would produce. Login, share-star approval and orders are set on the shared shop server before
 * the screen is built, and the outcome is read from started intents, dialogs and popups.
 */
package com.elrorex.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import com.elrorex.api.model.AdvertItem;
import com.elrorex.api.model.PaymentMethodGroup;
import com.elrorex.kpm.AppStart;
import com.elrorex.kpm.R;
import com.elrorex.kpm.ShopServerCase;
import com.elrorex.server.ShareStarRoutes;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowJsResult;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/** The web screens; the WebView is Robolectric's, so the tests act as the page: they call its clients. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest extends ShopServerCase {
    @Test
    public void shareStarRulesShowInThePanelThatCloses() throws Exception {
        Activity home = shareStarHome();
        home.findViewById(R.id.btn_title_right).performClick();
        Activity rules = AppStart.follow(home);
        assertTrue(rules instanceof PopWebViewActivity);
        // The shadow WebView records the URL without rendering it, so the rules text is checked by
        // fetching the page directly.
        String url = shadowOf(web(rules)).getLastLoadedUrl();
        assertEquals(server.shop.address + "/page/sharestar-rules.htm", url);
        assertTrue(fetch(url).contains("分享之星规则"));
        rules.findViewById(R.id.tv_close).performClick();
        assertTrue(rules.isFinishing());
    }

    @Test
    public void faqPageAnswersAlertConfirmAndFileChooser() throws Exception {
        Activity home = shareStarHome();
        home.findViewById(R.id.ll_usuelly_qus).performClick();
        Activity faq = AppStart.follow(home);
        WebView web = web(faq);
        assertEquals(server.shop.address + "/page/sharestar-qa.htm", shadowOf(web).getLastLoadedUrl());
        assertEquals(faq.getString(R.string.usuelly_qus), ((TextView) faq.findViewById(R.id.head_title_text)).getText().toString());

        final boolean[] answered = new boolean[1];
        // The JsResult callback flags when the alert is answered, which only happens after the
        // dialog's positive button is pressed.
        JsResult alert = new JsResult(r -> answered[0] = true);
        // Returning true means the client shows its own dialog, with the page's message.
        assertTrue(web.getWebChromeClient().onJsAlert(web, "", "已复制", alert));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("已复制", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppStart.runUntil(() -> answered[0], 2000));
        assertTrue(alert.getResult());
        JsResult confirm = new JsResult(r -> { });
        web.getWebChromeClient().onJsConfirm(web, "", "确定删除？", confirm);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button of the confirm dialog must cancel the JsResult, which the shadow
        // records.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(AppStart.runUntil(() -> !ask.isShowing(), 2000));
        assertTrue(((ShadowJsResult) Shadow.extract(confirm)).wasCancelled());

        final Uri[][] picked = new Uri[1][];
        // The file chooser is started for a result as ACTION_CHOOSER; returning RESULT_OK with a
        // data URI must hand that one URI to the page's callback.
        web.getWebChromeClient().onShowFileChooser(web, uris -> picked[0] = uris, null);
        Intent chooser = shadowOf(faq).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(faq).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, picked[0][0]);

        // A WebViewActivity started without IK_TITLE still answers alerts with a dialog.
        Intent untitled = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("fromActivity", "HomeActivity")
                .putExtra("IK_URL", server.shop.address + "/page/sharestar-qa.htm");
        WebView plain = web(Robolectric.buildActivity(WebViewActivity.class, untitled).setup().get());
        assertTrue(plain.getWebChromeClient().onJsAlert(plain, "", "已保存", new JsResult(r -> { })));
        assertEquals("已保存", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void customerServiceSheetOpensTheOnlineChatPage() throws Exception {
        Activity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("CURRENT_INDEX", 4)).setup().get();
        home.findViewById(R.id.rl_customer_service).performClick();
        // In the customer service sheet, iv_weixinhaoyou opens the chat page, whose URL ends with
        // the sysNum string resource.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_weixinhaoyou).performClick();
        Activity chat = AppStart.follow(home);
        assertEquals("在线客服", ((TextView) chat.findViewById(R.id.head_title_text)).getText().toString());
        assertEquals("https://www.sobot.com/chat/h5/index.html?sysNum=" + chat.getString(R.string.sysNum), shadowOf(web(chat)).getLastLoadedUrl());
    }

    @Test
    public void goodsLinkInAPageOpensTheGoodsDetail() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("fromActivity", "ExpressDetailActivity")
                .putExtra("IK_TITLE", "物流").putExtra("IK_URL", server.shop.address + "/page/campaign-1.htm");
        Activity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = web(page);
        // A bare goods_<id>.htm link opens the goods detail with that id; other pages, and goods
        // links carrying a query such as ?from=home_top, load in the WebView instead.
        web.getWebViewClient().shouldOverrideUrlLoading(web, server.shop.address + "/page/goods_10001.htm");
        assertEquals("10001", shadowOf(page).getNextStartedActivity().getStringExtra("IK_GOODS_ID"));
        web.getWebViewClient().shouldOverrideUrlLoading(web, server.shop.address + "/page/sharestar-qa.htm");
        assertEquals(server.shop.address + "/page/sharestar-qa.htm", shadowOf(web).getLastLoadedUrl());
        String tracked = server.shop.address + "/page/goods_10001.htm?from=home_top";
        web.getWebViewClient().shouldOverrideUrlLoading(web, tracked);
        assertEquals(tracked, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void bannerPageOpensTheSharePopupForItsShareLinkAfterLogIn() throws Exception {
        AdvertItem banner = new AdvertItem();
        banner.title = "樱花季美妆";
        banner.name = "樱花季美妆";
        // link and url both point at campaign-0, so the loaded URL can be compared with either.
        banner.link = banner.url = server.shop.address + "/page/campaign-0.htm";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewMatchUrlActivity.class)
                .putExtra("IK_FLAG", "0").putExtra("IK_COMMON", banner);
        Activity page = Robolectric.buildActivity(WebViewMatchUrlActivity.class, intent).setup().get();
        WebView web = web(page);
        assertEquals(banner.url, shadowOf(web).getLastLoadedUrl());
        String share = server.shop.address + "/resources/app/h5/event/share";
        // Logged out, the share path starts LoginActivity and shows no popup; after login, the
        // same URL shows the share popup and keeps it as shareLink.
        web.getWebViewClient().shouldOverrideUrlLoading(web, share);
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        AppStart.logIn(server, "13800000133");
        web.getWebViewClient().shouldOverrideUrlLoading(web, share);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals(share, ((WebViewMatchUrlActivity) page).sharePopModel.shareLink);
    }

    @Test
    public void campaignPageAsksForItsActionThenLoadsItsPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewSpecialActivity.class).putExtra("IK_COMMON", "0");
        WebViewSpecialActivity page = Robolectric.buildActivity(WebViewSpecialActivity.class, intent).setup().get();
        WebView web = web(page);
        // The page URL isn't known when the activity starts, so the test polls until campaign-0 is
        // loaded.
        assertTrue(AppStart.runUntil(() -> (server.shop.address + "/page/campaign-0.htm").equals(shadowOf(web).getLastLoadedUrl()), 20000));
        assertTrue(fetch(shadowOf(web).getLastLoadedUrl()).contains("goods_20003.htm"));
        // Goods links here are handled as in WebViewActivity: a bare link opens the detail, and
        // one with a query loads in place.
        web.getWebViewClient().shouldOverrideUrlLoading(web, server.shop.address + "/page/goods_20003.htm");
        assertEquals("20003", shadowOf(page).getNextStartedActivity().getStringExtra("IK_GOODS_ID"));
        String tracked = server.shop.address + "/page/goods_20003.htm?from=home_top";
        web.getWebViewClient().shouldOverrideUrlLoading(web, tracked);
        assertEquals(tracked, shadowOf(web).getLastLoadedUrl());
        web.getWebViewClient().shouldOverrideUrlLoading(web, server.shop.address + "/resources/app/h5/event/share");
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The share name shown comes from the campaign data on the server, not from this test.
        assertEquals("樱花季美妆", page.sharePopModel.shareName);
    }

    @Test
    public void payPageChecksTheOrderThenShowsPaySuccessOrTheOrder() throws Exception {
        AppStart.logIn(server, "13800000134");
        // A minimal quote with no discount, tax or freight, totalling 198.00, attached to an order
        // in status 1 for this user.
        JSONObject quote = new JSONObject().put("goodsInfo", new JSONArray()).put("preInfo", new JSONArray()).put("usedPreID", "")
                .put("orderTotalGoodsAmount", "198.00").put("orderTotalPreAmount", "0.00").put("orderTotalRate", "0.00")
                .put("noRateFlg", "1").put("orderTotalFeight", "0.00").put("noFreightFlg", "1").put("orderTotalAmount", "198.00");
        synchronized (server.shop) {
            server.shop.orders.add(new JSONObject().put("orderID", "2026121300001").put("userName", "13800000134").put("status", 1)
                    .put("orderDatetime", "20261213100000").put("expressID", "").put("delCompName", "顺丰速运").put("quote", quote));
        }
        PaymentMethodGroup paid = new PaymentMethodGroup();
        // groupHint carries the order id and groupTip the amount.
        paid.setGroupHint("2026121300001");
        paid.setGroupTip("198.00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlipayWebViewActivity.class).putExtra("IK_TITLE", "支付")
                .putExtra("IK_URL", server.shop.address + "/protocol/pay.html").putExtra("ORDER_ID", "2026121300001").putExtra("IK_COMMON", paid);
        AlipayWebViewActivity page = Robolectric.buildActivity(AlipayWebViewActivity.class, intent).setup().get();
        assertTrue(fetch(shadowOf(web(page)).getLastLoadedUrl()).contains("用户协议"));
        // With the order in status 1, back(null) leads to PaySuccessActivity showing the order id
        // in tv_tel.
        page.back(null);
        Activity success = AppStart.follow(page);
        assertTrue(success instanceof PaySuccessActivity);
        assertEquals("2026121300001", ((TextView) success.findViewById(R.id.tv_tel)).getText().toString());

        page = Robolectric.buildActivity(AlipayWebViewActivity.class, intent).setup().get();
        // The header back button opens OrderDetailsActivity instead.
        page.findViewById(R.id.head_back).performClick();
        assertEquals(OrderDetailsActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        synchronized (server.shop) {
            // The last order is the one added above; with status 0, back(null) also leads to the
            // order detail.
            server.shop.orders.get(server.shop.orders.size() - 1).put("status", 0);
        }
        page = Robolectric.buildActivity(AlipayWebViewActivity.class, intent).setup().get();
        page.back(null);
        assertTrue(AppStart.follow(page) instanceof OrderDetailsActivity);
    }

    private Activity shareStarHome() throws Exception {
        AppStart.logIn(server, "13800000135");
        // approve makes the account a share-star member, so ShareStarActivity fills tv_share_id,
        // which the poll waits for.
        ShareStarRoutes.approve(server.shop, server.shop.account("13800000135"));
        Activity home = Robolectric.buildActivity(ShareStarActivity.class).setup().get();
        assertTrue(AppStart.runUntil(() -> ((TextView) home.findViewById(R.id.tv_share_id)).getText().length() > 0, 20000));
        return home;
    }

    private static WebView web(Activity activity) {
        return (WebView) activity.findViewById(R.id.wb);
    }

    private static String fetch(String url) throws Exception {
        // The \\A delimiter makes next() return the whole body as one token.
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }
}
