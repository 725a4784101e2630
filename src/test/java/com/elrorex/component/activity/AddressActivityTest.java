/*
 * Drives the address screens end to end under Robolectric against the shop server of
 * ShopServerCase. The tests cover listing, adding, editing, deleting, validation, picking a
 * contact, and sending a chosen or new address back to order confirmation. setUp logs one account
 * in and keeps the server's own list of its addresses, so assertions on that list check what the
 * server stored. Screens opened by clicks are followed with AppStart.follow, and AppStart.runUntil
 * or answered waits for asynchronous requests. Helpers seed addresses, unwrap list adapters and
 * read row text.
 */
package com.elrorex.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.elrorex.api.model.AddressModel;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.AppStart;
import com.elrorex.kpm.R;
import com.elrorex.kpm.ReadOnlyProvider;
import com.elrorex.kpm.ShopServerCase;
import com.elrorex.server.ShopServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest extends ShopServerCase {
    /**
     * The same list the server keeps for the logged-in account: add writes seed rows into it, and
     * tests read saves and deletes back from it.
     */
    private List<JSONObject> addresses;

    @Before
    public void setUp() throws Exception {
        // Every test runs logged in as this account.
        AppStart.logIn(server, "13800000012");
        addresses = server.shop.addressesOf(server.shop.account("13800000012"));
    }

    @Test
    public void addsAnAddressWithTheAreaPickedFromTheServersAreas() throws Exception {
        ActivityController<AddressListActivity> controller = Robolectric.buildActivity(AddressListActivity.class).setup();
        AddressListActivity list = controller.get();
        // With no addresses the list shows one header view; waiting for it means the first load
        // has been answered.
        assertTrue(AppStart.runUntil(() -> list.swipeListView.getHeaderViewsCount() == 1, 20000));
        list.findViewById(R.id.btn_new_address).performClick();
        // The edit screen is the one started by the new-address button.
        AddressEditActivity edit = (AddressEditActivity) AppStart.follow(list);
        fillNew(edit);
        // The edit field joins province, city and district with three spaces.
        assertEquals("广东省   广州市   天河区", ((EditText) edit.findViewById(R.id.product_address)).getText().toString());
        edit.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppStart.runUntil(() -> edit.isFinishing(), 20000));

        assertEquals(1, addresses.size());
        JSONObject saved = addresses.get(0);
        // The saved street ID matches the one the seed rows use for the same district, so the
        // picked names were mapped to the server's area IDs.
        assertEquals("440106", saved.getString("streetID"));
        assertEquals("天河路100号", saved.getString("receiveDetail"));
        // Pausing and resuming the list makes it load the addresses again.
        controller.pause().resume();
        // After the reload the empty-list header is gone and one real row is shown.
        assertTrue(AppStart.runUntil(() -> list.swipeListView.getHeaderViewsCount() == 0 && rows(list.swipeListView).getCount() == 1, 20000));
        View row = rows(list.swipeListView).getView(0, null, list.swipeListView);
        assertEquals("王小明", text(row, R.id.tv_address_name));
        // The list row separates the same parts with four spaces, unlike the edit field's three.
        assertEquals("广东省    广州市    天河区", text(row, R.id.tv_address_detail_address));
    }

    @Test
    public void editingMakesTheAddressTheOnlyDefault() throws Exception {
        // Two seeds: the first is the default and the second is not.
        add("A1", "李雷", "1");
        add("A2", "韩梅梅", "0");
        ActivityController<AddressListActivity> controller = Robolectric.buildActivity(AddressListActivity.class).setup();
        AddressListActivity list = controller.get();
        assertTrue(AppStart.runUntil(() -> rows(list.swipeListView).getCount() == 2, 20000));
        assertEquals("默认", text(rows(list.swipeListView).getView(0, null, list.swipeListView), R.id.tv_address_choosed));
        // Opened from the menu, tapping a row's content opens that address for editing.
        rows(list.swipeListView).getView(1, null, list.swipeListView).findViewById(R.id.rl_img_addr).performClick();
        AddressEditActivity edit = (AddressEditActivity) AppStart.follow(list);
        // Waits for the edit screen's requests before its fields are read.
        assertTrue(AppStart.answered());
        assertEquals("韩梅梅", ((EditText) edit.findViewById(R.id.product_Receiver)).getText().toString());
        type(edit, R.id.product_address_details, "新港路8号");
        // Turning default on for this address must clear the flag on the other address on the
        // server.
        edit.findViewById(R.id.tbtn_default).performClick();
        edit.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppStart.runUntil(() -> edit.isFinishing(), 20000));

        // The old default lost its flag and the edited address gained it, while fields left alone,
        // such as the city, were kept.
        assertEquals("0", addresses.get(0).getString("defaultFlg"));
        assertEquals("1", addresses.get(1).getString("defaultFlg"));
        assertEquals("新港路8号", addresses.get(1).getString("receiveDetail"));
        assertEquals("广州市", addresses.get(1).getString("receiveCity"));
        controller.pause().resume();
        // After the reload the default label moves to the second row, and the first row's label is
        // hidden.
        assertTrue(AppStart.runUntil(() -> text(rows(list.swipeListView).getView(1, null, list.swipeListView), R.id.tv_address_choosed).equals("默认"), 20000));
        assertEquals("", text(rows(list.swipeListView).getView(0, null, list.swipeListView), R.id.tv_address_choosed));
    }

    @Test
    public void deletesFromTheListAndFromTheEditScreen() throws Exception {
        add("A1", "李雷", "1");
        add("A2", "韩梅梅", "0");
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        assertTrue(AppStart.runUntil(() -> rows(list.swipeListView).getCount() == 2, 20000));
        // The first visible row view, the one the swipe below opens.
        View row = list.swipeListView.getChildAt(0);
        // A leftward drag from x 300 to x 40 along y 20 reveals the row's delete button; each pair
        // holds a touch action and an x position.
        for (int[] at : new int[][] {{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 40}, {MotionEvent.ACTION_UP, 40}}) {
            list.swipeListView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), at[0], at[1], 20, 0));
        }
        // A negative translation means the row content slid left.
        assertTrue(row.findViewById(R.id.rl_img_addr).getTranslationX() < 0);
        row.findViewById(R.id.shoppingcar_button_delete).performClick();
        // Deletion waits for a confirmation dialog.
        confirm();
        assertTrue(AppStart.runUntil(() -> rows(list.swipeListView).getCount() == 1, 20000));
        // The first seed was removed, which leaves the second.
        assertEquals("A2", addresses.get(0).getString("addressID"));

        rows(list.swipeListView).getView(0, null, list.swipeListView).findViewById(R.id.rl_img_addr).performClick();
        AddressEditActivity edit = (AddressEditActivity) AppStart.follow(list);
        // Deleting from the edit screen also asks for confirmation and closes the screen
        // afterwards.
        edit.findViewById(R.id.btn_delete).performClick();
        confirm();
        assertTrue(AppStart.runUntil(() -> edit.isFinishing(), 20000));
        assertTrue(addresses.isEmpty());
    }

    @Test
    public void aMissingFieldGivesItsMessageAndSavesNothing() throws Exception {
        // An empty AddressModel opens the screen for a new address.
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class,
                new Intent().putExtra("IK_COMMON", new AddressModel())).setup().get();
        assertTrue(AppStart.answered());
        // Messages follow the order in which the form checks its fields; each round fills the
        // field just reported, so the next submit reports the next one.
        String[] messages = {"收货人", "身份证", "手机", "地区", "详细地址"};
        // 0 marks the area, which is set directly on areaEdit instead of through the picker.
        int[] fields = {R.id.product_Receiver, R.id.product_id, R.id.product_phone, 0, R.id.product_address_details};
        for (int i = 0; i < fields.length; i++) {
            edit.findViewById(R.id.btn_submit).performClick();
            // The toast text doubles as the failure message.
            assertTrue(AppStart.toast(), AppStart.toast().contains(messages[i]));
            if (fields[i] != 0) {
                type(edit, fields[i], "x1");
            } else {
                edit.areaEdit.setText("北京市   北京市   东城区");
            }
        }
        // Drains any pending request before checking that none of the refused submits saved an
        // address.
        AppStart.answered();
        assertTrue(addresses.isEmpty());
    }

    @Test
    public void theReceiverIsPickedFromContacts() throws Exception {
        // Installs the Contacts provider below for the contacts authority and grants the read
        // permissions the pick needs.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_CONTACTS", "android.permission.GET_ACCOUNTS");
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class,
                new Intent().putExtra("IK_COMMON", new AddressModel())).setup().get();
        edit.findViewById(R.id.iv_contacts).performClick();
        // The contact button starts a pick for result, and the test answers it itself with contact
        // id 7.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        // The name comes from the contact row and the phone from the phone query for the same
        // contact.
        assertEquals("张三", ((EditText) edit.findViewById(R.id.product_Receiver)).getText().toString());
        assertEquals("13912345678", ((EditText) edit.findViewById(R.id.product_phone)).getText().toString());
    }

    @Test
    public void fromOrderConfirmationATappedAddressReturnsToIt() throws Exception {
        add("A1", "李雷", "0");
        ActivityController<OrderConfrimActivity> controller = orderConfirmation();
        OrderConfrimActivity confirm = controller.get();
        // The only seeded address is not the default, so this view is visible before any address
        // is chosen.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.order_confrim_none).getVisibility());
        confirm.findViewById(R.id.ll_address).performClick();
        AddressListActivity list = (AddressListActivity) AppStart.follow(confirm);
        assertTrue(AppStart.runUntil(() -> rows(list.swipeListView).getCount() == 1, 20000));
        // Opened from order confirmation, tapping a row finishes the list instead of opening the
        // edit screen.
        rows(list.swipeListView).getView(0, null, list.swipeListView).findViewById(R.id.rl_img_addr).performClick();
        assertTrue(list.isFinishing());
        controller.pause().resume();
        assertEquals("李雷", ((TextView) confirm.findViewById(R.id.order_confrim_contact_name)).getText().toString());
        // The confirmation screen joins province, city, district and detail with no separator.
        assertEquals("广东省广州市天河区体育西路1号", ((TextView) confirm.findViewById(R.id.order_confrim_contact_address)).getText().toString());
    }

    @Test
    public void fromOrderConfirmationANewAddressReturnsToIt() throws Exception {
        ActivityController<OrderConfrimActivity> controller = orderConfirmation();
        controller.get().findViewById(R.id.ll_address).performClick();
        AddressListActivity list = (AddressListActivity) AppStart.follow(controller.get());
        list.findViewById(R.id.btn_new_address).performClick();
        AddressEditActivity edit = (AddressEditActivity) AppStart.follow(list);
        fillNew(edit);
        edit.findViewById(R.id.btn_submit).performClick();
        // Saving a new address from here closes both the edit and list screens, returning to
        // confirmation.
        assertTrue(AppStart.runUntil(() -> edit.isFinishing() && list.isFinishing(), 20000));
        controller.pause().resume();
        assertEquals("王小明", ((TextView) controller.get().findViewById(R.id.order_confrim_contact_name)).getText().toString());
        assertEquals(1, addresses.size());
    }

    @Test
    public void aFailedDefaultAddressLookupKeepsTheListShown() throws Exception {
        add("A1", "李雷", "1");
        // Every default-address request fails with a server error code.
        server.on(ApiConstants.ADDRESS_DEFAULT, r -> {
            throw new ShopServer.Fail("E99999", "系统繁忙");
        });
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        assertTrue(AppStart.answered());
        // The row from the list request still shows even though the default lookup failed.
        assertEquals(1, rows(list.swipeListView).getCount());
    }

    @Test
    public void retryingAFailedDeliveryQuoteAsksForItAgainAndPlacesNoOrder() throws Exception {
        add("A1", "李雷", "0");
        final AtomicInteger quotes = new AtomicInteger();
        // Counts delivery-quote requests and fails every one of them.
        server.on(ApiConstants.DELIVERY_INFO, r -> {
            quotes.incrementAndGet();
            throw new ShopServer.Fail("E99999", "运费计算失败");
        });
        ActivityController<OrderConfrimActivity> controller = orderConfirmation();
        controller.get().findViewById(R.id.ll_address).performClick();
        AddressListActivity list = (AddressListActivity) AppStart.follow(controller.get());
        assertTrue(AppStart.runUntil(() -> rows(list.swipeListView).getCount() == 1, 20000));
        rows(list.swipeListView).getView(0, null, list.swipeListView).findViewById(R.id.rl_img_addr).performClick();
        // Resuming with the chosen address triggers the first quote request.
        controller.pause().resume();
        assertTrue(AppStart.answered());
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("运费计算失败", shadowOf(failed).getMessage().toString());
        // The positive button asks again: the count reaching 2 shows exactly one more quote
        // request, and no order is placed.
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppStart.answered());
        assertEquals(2, quotes.get());
        assertTrue(server.shop.orders.isEmpty());
    }

    /** The order confirmation screen for one cart line, as the cart's settle answer opens it. */
    private ActivityController<OrderConfrimActivity> orderConfirmation() throws Exception {
        // Seeds the account's cart, keyed by its cart ID, with one line of quantity 1.
        server.shop.carts.put(server.shop.account("13800000012").getString("cartID"), new ArrayList<JSONObject>(
                Collections.singletonList(new JSONObject().put("cartDetailNo", "CD1").put("goodsID", "10001").put("goodsNum", 1))));
        ShoppingCarActivity cart = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        HashMap<String, String> settle = new HashMap<String, String>();
        settle.put("accessToken", cart.getAccessToken());
        settle.put("cartDetailNo", "CD1");
        JSONObject[] quote = new JSONObject[1];
        // Sends the settle request directly and captures its answer; the one-slot array lets the
        // lambda assign it.
        cart.sendRequestWithCallback(ApiConstants.CREATE_ORDER, settle, "", (json, tag) -> quote[0] = json);
        assertTrue(AppStart.runUntil(() -> quote[0] != null, 20000));
        // The answer's result object, as text, is the extra the confirmation screen opens with.
        return Robolectric.buildActivity(OrderConfrimActivity.class,
                new Intent().putExtra("IK_COMMON", quote[0].getJSONObject("result").toString())).setup();
    }

    /** Fills the new-address form, picking 广东省 广州市 天河区 from the server's areas. */
    private static void fillNew(AddressEditActivity edit) throws Exception {
        assertTrue(AppStart.answered());
        type(edit, R.id.product_Receiver, "王小明");
        type(edit, R.id.product_id, "110101199001011234");
        type(edit, R.id.product_phone, "13800000099");
        type(edit, R.id.product_address_details, "天河路100号");
        edit.findViewById(R.id.area_address).performClick();
        // The area picker opens as a popup window with three list columns: province, city and
        // district.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Each column fills from a server answer, so every pick first waits for the previous
        // request.
        assertTrue(AppStart.answered());
        pick(pop.findViewById(R.id.listView), "广东省");
        assertTrue(AppStart.answered());
        pick(pop.findViewById(R.id.listView2), "广州市");
        assertTrue(AppStart.answered());
        pick(pop.findViewById(R.id.listView3), "天河区");
    }

    /** A phone book of one contact, "张三" (id 7) with one number. */
    public static class Contacts extends ReadOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Queries on the phone URI get a number column; any other URI gets id and display-name
            // columns, and every query returns one row.
            boolean phones = uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString());
            MatrixCursor c = new MatrixCursor(phones ? new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER}
                    : new String[] {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
            c.addRow(phones ? new Object[] {"13912345678"} : new Object[] {"7", "张三"});
            return c;
        }
    }

    private void add(String id, String name, String isDefault) throws Exception {
        // Every seed gets the same province, city, district and detail; only the id, name and
        // default flag vary.
        addresses.add(new JSONObject().put("addressID", id).put("receiveName", name).put("receiveMobile", "13700000000")
                .put("idCardNo", "440101199001011234").put("realname", name).put("receivePro", "广东省").put("receiveCity", "广州市")
                .put("receiveStreet", "天河区").put("proID", "440000").put("cityID", "440100").put("streetID", "440106")
                .put("receiveDetail", "体育西路1号").put("defaultFlg", isDefault));
    }

    private static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // The list's adapter may be a wrapper, such as the one added for header views; unwrapping
        // it means counts and positions cover real rows only.
        return adapter instanceof WrapperListAdapter ? ((WrapperListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    private static String text(View row, int id) {
        TextView view = (TextView) row.findViewById(id);
        // A hidden view reads as empty, so a hidden default label compares equal to an empty
        // string.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Clicks the row of a list popup whose text is name. */
    static void pick(View column, String name) {
        ListView list = (ListView) column;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh with getView and matched by its tv_left text, which is the
            // view that gets clicked.
            TextView item = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_left);
            if (item.getText().toString().equals(name)) {
                item.performClick();
                return;
            }
        }
        // Fails the test when no row carries the name.
        throw new AssertionError("no " + name);
    }

    private static void confirm() {
        // Accepts the most recent alert dialog, which is the delete confirmation in these tests.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
