/*
 * Robolectric tests of the product detail screen against the shop server: details, prices and tax,
 * freight for a chosen area, the spec popup, favourites, the cart, buy-now, paged reviews, the
 * image gallery and sharing. open() builds the screen for a goods ID and waits until both the name
 * and the feature grid are filled. Tests then read views through text() and reach popups either
 * through fields of the activity or through the latest popup window. findTagged searches a view
 * tree for a tag or a shown text, which reaches rows and images that have no id of their own.
 */
package com.elrorex.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.AppStart;
import com.elrorex.kpm.R;
import com.elrorex.kpm.ShopServerCase;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest extends ShopServerCase {
    private static ActivityController<ProductDetailActivity> open(String goodsId) throws Exception {
        ActivityController<ProductDetailActivity> c = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("IK_GOODS_ID", goodsId)).setup();
        final ProductDetailActivity d = c.get();
        // The test waits for both the name and the grid so that no test reads a half-filled
        // screen.
        assertTrue(AppStart.runUntil(() -> text(d, R.id.goodsdetail_text_goodsname).length() > 0
                && ((ViewGroup) d.findViewById(R.id.gv_characteristic)).getChildCount() > 0, 20000));
        return c;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(ProductDetailActivity d, int id) {
        return text(d.getWindow().getDecorView(), id);
    }

    @Test
    public void showsInfoPriceTaxSpecReviewsPopularGoodsAndFreightForAnArea() throws Exception {
        ProductDetailActivity d = open("20001").get();
        assertEquals("花月玻尿酸面膜", text(d, R.id.goodsdetail_text_goodsname));
        assertEquals("¥89.00", text(d, R.id.goodsdetail_text_newprice));
        assertEquals("¥128.00", text(d, R.id.goodsdetail_text_oldprice));
        assertEquals("7.0折", text(d, R.id.tv_discount));
        assertEquals("¥8.10", text(d, R.id.tv_shuifei_price));
        assertEquals("7片", text(d, R.id.tv_guige_detail));
        // Reviews and the freight line fill in later than the product details, so the test waits
        // for them.
        assertTrue(AppStart.runUntil(() -> text(d, R.id.item_username).length() > 0 && text(d, R.id.tv_inquiry).startsWith("送至"), 20000));
        assertEquals("晒单(7)", text(d, R.id.tv_shaidan));
        assertEquals("小鹿", text(d, R.id.item_username));
        assertEquals(6, ((ViewGroup) d.findViewById(R.id.gv_characteristic)).getChildCount());
        assertEquals("北京市", text(d, R.id.tv_location));
        assertEquals("送至北京市 圆通速递 运费¥8.00，满199元包邮", text(d, R.id.tv_inquiry));

        d.findViewById(R.id.ll_tax).performClick();
        // The tax popup shows the same tax figure as the product screen.
        assertEquals("¥8.10", ((TextView) popup(R.id.tv_goods_sl4)).getText().toString());

        d.findViewById(R.id.tv_location).performClick();
        assertTrue(AppStart.runUntil(() -> d.areaPicker != null && d.areaPicker.isShowing(), 20000));
        ListView provinces = (ListView) d.areaPicker.getContentView().findViewById(R.id.listView);
        // Builds the view for province row 2 and clicks the part that shows "广东省".
        findTagged(provinces.getAdapter().getView(2, null, provinces), "广东省").performClick();
        assertEquals("广东省", text(d, R.id.tv_location));
        // The freight line reloads for the newly chosen province.
        assertTrue(AppStart.runUntil(() -> text(d, R.id.tv_inquiry).startsWith("送至广东省 "), 20000));
    }

    @Test
    public void choosingASpecChangesPriceAndOnlyStockedSpecsCanBeChosen() throws Exception {
        ProductDetailActivity d = open("10001").get();
        d.findViewById(R.id.ll_guige).performClick();
        View pop = d.specPopup.getContentView();
        ViewGroup specs = (ViewGroup) pop.findViewById(R.id.search_srcollview_content);
        assertEquals("1段 800g", text(pop, R.id.tv_goods_guigetext));
        assertEquals("¥198.00", text(pop, R.id.tv_goods_newprice));
        // The third spec has no click listener, so it cannot be chosen.
        assertFalse(specs.getChildAt(2).hasOnClickListeners());
        specs.getChildAt(1).performClick();
        assertEquals("2段 800g", text(pop, R.id.tv_goods_guigetext));
        assertEquals("¥188.00", text(pop, R.id.tv_goods_newprice));
        pop.findViewById(R.id.btn_add).performClick();
        // btn_add raises the quantity to 2, so the price doubles: 188.00 × 2 = 376.00.
        assertEquals("¥376.00", text(pop, R.id.tv_goods_newprice));

        ProductDetailActivity soldOut = open("10003").get();
        // Goods 10003 has no stock, so the buy button shows btn_nostock.
        assertEquals(soldOut.getString(R.string.btn_nostock), text(soldOut, R.id.btn_buynow));
    }

    @Test
    public void favouriteNeedsALogInAndTurnsOnAndOff() throws Exception {
        ProductDetailActivity guest = open("20001").get();
        guest.findViewById(R.id.cb_shoucang).performClick();
        // A guest's click leaves the box unchecked and starts LoginActivity instead.
        assertFalse(((CheckBox) guest.findViewById(R.id.cb_shoucang)).isChecked());
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        AppStart.logIn(server, "13800000010");
        ProductDetailActivity d = open("20001").get();
        CheckBox keep = (CheckBox) d.findViewById(R.id.cb_shoucang);
        keep.performClick();
        assertTrue(AppStart.runUntil(() -> kept().contains("20001"), 20000));
        // A freshly opened screen reads the favourite back from the server and shows it checked.
        assertTrue(open("20001").get().<CheckBox>findViewById(R.id.cb_shoucang).isChecked());
        keep.performClick();
        assertTrue(AppStart.runUntil(() -> kept().isEmpty(), 20000));
    }

    private java.util.Set<String> kept() {
        // Reads the server's favourites map under a lock on server.shop.
        synchronized (server.shop) {
            // An account with no entry counts as having no favourites.
            return server.shop.favourites.getOrDefault("13800000010", Collections.<String>emptySet());
        }
    }

    @Test
    public void addToCartFillsTheBadgeAndBuyNowOpensOrderConfirmation() throws Exception {
        AppStart.logIn(server, "13800000011");
        ActivityController<ProductDetailActivity> c = open("10001");
        final ProductDetailActivity d = c.get();
        d.findViewById(R.id.btn_addcar).performClick();
        View pop = d.addCartPopup.getContentView();
        ((ViewGroup) pop.findViewById(R.id.search_srcollview_content)).getChildAt(1).performClick();
        pop.findViewById(R.id.btn_ok).performClick();
        assertTrue(AppStart.runUntil(() -> d.prefs.getString("SPFK_CARID", "").length() > 0 && "1".equals(d.cartCount), 20000));
        // Pausing and resuming redraws the cart badge from the new count.
        c.pause().resume();
        assertTrue(AppStart.runUntil(() -> "1".equals(d.cartBadge.getText().toString()), 20000));
        synchronized (server.shop) {
            assertEquals("10002", server.shop.carts.get(d.getCarId()).get(0).getString("goodsID"));
        }

        d.findViewById(R.id.btn_buynow).performClick();
        d.buyNowPopup.getContentView().findViewById(R.id.btn_ok).performClick();
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so the lambda keeps the intent
        // it returns.
        assertTrue(AppStart.runUntil(() -> (next[0] = shadowOf(d).getNextStartedActivity()) != null, 20000));
        assertEquals(OrderConfrimActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(ApiConstants.BUY_NOW, next[0].getStringExtra("IK_FLAG"));
        // IK_COMMON must parse as JSON and name the product.
        assertTrue(new JSONObject(next[0].getStringExtra("IK_COMMON")).toString().contains("森之乳婴儿奶粉1段"));
    }

    @Test
    public void theReviewTabPagesOnPullUp() throws Exception {
        ProductDetailActivity d = open("20001").get();
        assertTrue(AppStart.runUntil(() -> d.evaluateList != null, 20000));
        d.findViewById(R.id.tv_shaidan).performClick();
        // Five reviews are shown on the first page; the "no more" row is not shown yet.
        assertEquals(5, reviewsShown(d));
        assertFalse(reviewTexts(d).contains(d.getString(R.string.no_more)));
        // Triggers a pull-up by hand; the listener is called with a null view.
        d.rightPanelHelper.onPullUpToRefresh(null);
        // The second page brings the count to 7, matching "晒单(7)", and the "no more" row appears.
        assertTrue(AppStart.runUntil(() -> reviewsShown(d) == 7, 20000));
        assertTrue(reviewTexts(d).contains(d.getString(R.string.no_more)));
    }

    private long reviewsShown(ProductDetailActivity d) {
        // A review body is counted as any text ending in "。".
        return reviewTexts(d).stream().filter(t -> t.endsWith("。")).count();
    }

    private static List<String> reviewTexts(ProductDetailActivity d) {
        // Reads the texts under the pager's second child view.
        return AppStart.texts(((ViewPager) d.findViewById(R.id.vp_product)).getChildAt(1));
    }

    @Test
    public void theGalleryOpensThePreviewAndShareGoesToWeChat() throws Exception {
        ProductDetailActivity d = open("20001").get();
        // The gallery's image views carry the image URL as their tag, so findTagged finds the
        // first image by it.
        String first = server.shop.img("P201.jpg");
        findTagged(d.getWindow().getDecorView(), first).performClick();
        Intent preview = shadowOf(d).getNextStartedActivity();
        assertEquals(3, preview.getStringArrayListExtra("IK_LIST").size());
        ImagePreviewListActivity images = Robolectric.buildActivity(ImagePreviewListActivity.class, preview).setup().get();
        assertEquals(3, ((ViewPager) images.findViewById(R.id.viewpager)).getAdapter().getCount());

        d.findViewById(R.id.btn_title_right).performClick();
        // The list is cleared after the share popup opens, so index 0 is the moments share.
        WXAPIFactory.received.clear();
        popup(R.id.iv_pengyouquan).performClick();
        assertTrue(AppStart.runUntil(() -> !WXAPIFactory.received.isEmpty(), 20000));
        SendMessageToWX.Req sent = (SendMessageToWX.Req) WXAPIFactory.received.get(0);
        assertTrue(sent.message.title.contains("花月玻尿酸面膜"));
        // Sharing also starts the app's WXEntryActivity.
        assertEquals("com.elrorex.kpm.wxapi.WXEntryActivity", shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    private static View popup(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** The view under v tagged with tag, or a text view showing it. */
    private static View findTagged(View v, Object tag) {
        // && binds tighter than ||, so a view matches on its tag, or on its text when it is a
        // TextView.
        if (tag.equals(v.getTag()) || v instanceof TextView && tag.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // The loop runs only for view groups and searches depth-first in child order, returning
        // the first match.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findTagged(((ViewGroup) v).getChildAt(i), tag);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
