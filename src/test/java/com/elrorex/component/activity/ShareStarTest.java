/*
 * Walks the share-star screens against the test shop server for one logged-in account: joining
 * through the agreement, filling the info form, the home list of goods to share, the list of the
 * user's own shares and rebates, and cashing out. setUp logs in, keeps the server's account object
 * in user, and resets SPFK_SHARE_STAR to 0 in the SPFN_GLOBLE preferences; the value turns to 1
 * once joining succeeds. Server state is set up and read through ShareStarRoutes, whose star()
 * record holds the status, the share count per goods and the last bank used. Tests write fields
 * onto user directly to decide what the account already has.
 */
package com.elrorex.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrorex.kpm.AppStart;
import com.elrorex.kpm.R;
import com.elrorex.kpm.ShopServerCase;
import com.elrorex.server.ShareStarRoutes;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ShareStarTest extends ShopServerCase {
    private static final String PHONE = "13800000131";
    /**
     * The server's own account object, so fields put on it change what the server reports for this
     * account.
     */
    private JSONObject user;

    @Before
    public void setUp() throws Exception {
        AppStart.logIn(server, PHONE);
        user = server.shop.account(PHONE);
        // Resetting the value to 0 lets each test wait for it to switch to 1.
        RuntimeEnvironment.getApplication().getSharedPreferences("SPFN_GLOBLE", Context.MODE_PRIVATE).edit()
                .putInt("SPFK_SHARE_STAR", 0).commit();
    }

    @Test
    public void agreementJoinsAtOnceWhenTheAccountIsVerified() throws Exception {
        // With the real name, ID number and email already on the account, confirming the agreement
        // joins at once and shows no form.
        user.put("realName", "王小明").put("identityNo", "11010119900101123X").put("userEmail", "wxm@example.com");
        Activity agreement = agreement();
        agreement.findViewById(R.id.btn_confrim).performClick();
        assertTrue(AppStart.runUntil(() -> prefs().getInt("SPFK_SHARE_STAR", -1) == 1, 20000));
        // The server's share-star record must now have status 1.
        assertEquals(1, ShareStarRoutes.star(server.shop, user).getInt("status"));
    }

    @Test
    public void infoFormAsksForWhatTheAccountLacksAndChecksIt() throws Exception {
        Activity agreement = agreement();
        agreement.findViewById(R.id.btn_confrim).performClick();
        // Without those fields, confirming opens the info form instead.
        Activity info = AppStart.follow(agreement);
        // The phone field's parent row is hidden.
        assertEquals(View.GONE, ((View) info.findViewById(R.id.et_phone).getParent()).getVisibility());
        // Each empty required field is refused by a toast, in order: the name first, then the
        // email once the name and ID are filled.
        info.findViewById(R.id.btn_submit).performClick();
        assertEquals(info.getString(R.string.message_realname_empty), AppStart.toast());
        type(info, R.id.et_name, "王小明");
        type(info, R.id.et_id, "11010119900101123X");
        info.findViewById(R.id.btn_submit).performClick();
        assertEquals(info.getString(R.string.message_email_empty), AppStart.toast());
        // A malformed address is refused only after a wait, while the empty-field checks toast at
        // once.
        type(info, R.id.et_mail, "wxm@example");
        info.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppStart.runUntil(() -> "邮箱格式不正确".equals(AppStart.toast()), 20000));
        type(info, R.id.et_mail, "wxm@example.com");
        info.findViewById(R.id.btn_submit).performClick();
        // A valid form joins, closes the agreement screen behind it and saves the name onto the
        // account.
        assertTrue(AppStart.runUntil(() -> prefs().getInt("SPFK_SHARE_STAR", -1) == 1, 20000));
        assertTrue(agreement.isFinishing());
        assertEquals("王小明", user.getString("realName"));
        assertEquals(1, ShareStarRoutes.star(server.shop, user).getInt("status"));
    }

    @Test
    public void homeShowsTheAccountAndASharedGoodsIsCountedThroughWeChat() throws Exception {
        // approve marks the account accepted, and rebate credits 120 from one customer, which home
        // shows as 120.00.
        ShareStarRoutes.approve(server.shop, user);
        ShareStarRoutes.rebate(server.shop, user, "13900001111", 120);
        ActivityController<ShareStarActivity> controller = Robolectric.buildActivity(ShareStarActivity.class).setup();
        ShareStarActivity home = controller.get();
        String shareId = ShareStarRoutes.star(server.shop, user).getString("shareUserID");
        // Waits until the share id from the server record reaches the home screen.
        assertTrue(AppStart.runUntil(() -> shareId.equals(text(home, R.id.tv_share_id)), 20000));
        assertEquals("120.00", text(home, R.id.tv_cat_coin));
        ListView list = find(home.getWindow().getDecorView(), ListView.class);
        // Counts rows without headers and footers: the first page holds 10 goods.
        assertEquals(10, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertTrue(AppStart.texts(list).contains("森之乳婴儿奶粉1段"));
        // One pull-up adds 2 goods, 12 in all.
        new ShareStarRefreshListener(home).onPullUpToRefresh(null);
        assertTrue(AppStart.runUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 12, 20000));

        // Shares the first goods row through the WeChat button on the popup; the followed activity
        // must finish, and the server then counts one share of goods 10001.
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.btn_share).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.iv_weixinhaoyou).performClick();
        Activity wechat = AppStart.follow(home);
        assertTrue(AppStart.runUntil(wechat::isFinishing, 20000));
        assertEquals(1, ShareStarRoutes.star(server.shop, user).getJSONObject("shares").getInt("10001"));
        // Pausing and resuming the screen makes the first row's tv_count show 1.
        controller.pause().resume();
        assertTrue(AppStart.runUntil(() -> "1".equals(((TextView) list.getChildAt(list.getHeaderViewsCount())
                .findViewById(R.id.tv_count)).getText().toString()), 5000));
    }

    @Test
    public void mySharesListGoodsSharedAndRebatesByCustomer() throws Exception {
        ShareStarRoutes.approve(server.shop, user);
        // Records two shares of 20003 directly; the rebate of 15.5 shows as 15.50 beside the
        // customer's masked phone.
        ShareStarRoutes.star(server.shop, user).getJSONObject("shares").put("20003", 2);
        ShareStarRoutes.rebate(server.shop, user, "13900001111", 15.5);
        Activity mine = Robolectric.buildActivity(ShareStarMyGoodsActivity.class).setup().get();
        View decor = mine.getWindow().getDecorView();
        assertTrue(AppStart.runUntil(() -> AppStart.texts(decor).contains("花月樱花面膜"), 20000));
        assertTrue(AppStart.runUntil(() -> AppStart.texts(decor).contains("139****1111"), 20000));
        assertTrue(AppStart.texts(decor).contains("15.50"));
    }

    @Test
    public void cashOutIsAskedWithinTheBalanceAndListedInTheHistory() throws Exception {
        Activity apply = cashOutScreen();
        // The available balance comes from the 100 rebate.
        assertTrue(AppStart.runUntil(() -> text(apply, R.id.tv_total).contains("100.00"), 20000));
        assertTrue(AppStart.runUntil(() -> "王小明".equals(text(apply, R.id.tv_apply_name)), 20000));
        // Picks the first pay option from the popup's gl_shot_pay group.
        apply.findViewById(R.id.iv_bank_add_icon).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) pop.findViewById(R.id.gl_shot_pay)).getChildAt(0).performClick();
        type(apply, R.id.et_bank_account, "wxm@example.com");
        // Submitting with no amount is refused at once; 150 exceeds the 100 balance and is refused
        // after the server answers; 60 goes through and opens the history.
        apply.findViewById(R.id.tv_submit).performClick();
        assertEquals(apply.getString(R.string.message_apply_amount_empty), AppStart.toast());
        type(apply, R.id.et_apply_amount, "150");
        apply.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppStart.runUntil(() -> "提现金额不能超过当前可提现金额".equals(AppStart.toast()), 20000));
        type(apply, R.id.et_apply_amount, "60");
        apply.findViewById(R.id.tv_submit).performClick();
        Activity history = AppStart.follow(apply);
        assertTrue(history instanceof ShareStarAmountHistoryActivity);
        // The history shows 60.00 as income and a ¥60.00 row.
        assertTrue(AppStart.runUntil(() -> "60.00".equals(text(history, R.id.tv_income)), 20000));
        assertTrue(AppStart.runUntil(() -> AppStart.texts(history.getWindow().getDecorView()).contains("¥60.00"), 5000));
        JSONObject star = ShareStarRoutes.star(server.shop, user);
        // The first option's name is stored as lastBankName with kind 0.
        assertEquals("支付宝", star.getString("lastBankName"));
        assertEquals("0", star.getString("lastBankKind"));
    }

    @Test
    public void aCashOutToAnotherBankAfterWechatIsSentAsABankCard() throws Exception {
        Activity apply = cashOutScreen();
        assertTrue(AppStart.runUntil(() -> "王小明".equals(text(apply, R.id.tv_apply_name)), 20000));
        apply.findViewById(R.id.iv_bank_add_icon).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) pop.findViewById(R.id.gl_shot_pay)).getChildAt(1).performClick();
        assertEquals("微信", text(apply, R.id.tv_bank_name));
        apply.findViewById(R.id.iv_bank_add_icon).performClick();
        ViewGroup banks = (ViewGroup) pop.findViewById(R.id.gl_bank_pay);
        // The last entry of gl_bank_pay in the same popup lets the bank name be typed, and the
        // cash-out is then saved as kind 1 under the typed name.
        banks.getChildAt(banks.getChildCount() - 1).performClick();
        type(apply, R.id.tv_bank_name, "北岛银行");
        type(apply, R.id.et_bank_account, "6222000011112222");
        type(apply, R.id.et_apply_amount, "60");
        apply.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppStart.follow(apply) instanceof ShareStarAmountHistoryActivity);
        JSONObject star = ShareStarRoutes.star(server.shop, user);
        assertEquals("北岛银行", star.getString("lastBankName"));
        assertEquals("1", star.getString("lastBankKind"));
    }

    /** The cash-out screen of an approved share star, 王小明, with a rebate of 100. */
    private Activity cashOutScreen() throws Exception {
        user.put("realName", "王小明");
        ShareStarRoutes.approve(server.shop, user);
        ShareStarRoutes.rebate(server.shop, user, "13900001111", 100);
        return Robolectric.buildActivity(ShareStarApplyAmountActivity.class).setup().get();
    }

    private Activity agreement() {
        // The agreement screen receives its page URL, served by the test server, through
        // IK_COMMON.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareStarAgreementActivity.class)
                .putExtra("IK_COMMON", server.shop.address + "/page/sharestar-rules.htm");
        return Robolectric.buildActivity(ShareStarAgreementActivity.class, intent).setup().get();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SPFN_GLOBLE", Context.MODE_PRIVATE);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Depth-first search for the first view of the given type, the view itself included; returns
     * null if none is found.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
