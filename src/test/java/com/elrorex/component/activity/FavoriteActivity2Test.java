/*
 * Drives the favourites screen against the in-process shop server. setUp logs a phone in, gives it
 * twelve favourite goods and builds the activity, then waits until the list holds all twelve. Each
 * test then acts on a row and checks both the screen and the server's own collections: the count
 * label and names, deleting through the confirm dialog, opening the detail and the share popup,
 * and adding to the cart. The helpers rows, row and name read the list through its adapter,
 * unwrapping it when it is wrapped.
 */
package com.elrorex.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.elrorex.kpm.AppStart;
import com.elrorex.kpm.R;
import com.elrorex.kpm.ShopServerCase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivity2Test extends ShopServerCase {
    private static final String PHONE = "13800000013";
    private Set<String> kept;
    private FavoriteActivity2 screen;

    @Before
    public void setUp() throws Exception {
        AppStart.logIn(server, PHONE);
        // Takes the first twelve goods keys in the map's iteration order; the LinkedHashSet keeps
        // that order so kept.iterator().next() matches row 0 and index 11 matches row 11, and
        // removesOne shows the server removes from this same set object.
        kept = new LinkedHashSet<String>(new ArrayList<String>(server.shop.goods.keySet()).subList(0, 12));
        server.shop.favourites.put(PHONE, kept);
        screen = Robolectric.buildActivity(FavoriteActivity2.class).setup().get();
        // The list fills asynchronously from the server, so the count is polled for up to 20000 ms
        // and assertTrue fails the setup if twelve rows never appear.
        assertTrue(AppStart.runUntil(() -> rows().getCount() == 12, 20000));
    }

    @Test
    public void listsEveryPageOfTheFavourites() throws Exception {
        assertEquals("12", ((TextView) screen.findViewById(R.id.favoritenum)).getText().toString());
        // Row 11 must show the name of the twelfth kept id, so the screen keeps the server's order
        // all the way to the end of the list.
        String last = new ArrayList<String>(kept).get(11);
        assertEquals(server.shop.goods.get(last).getString("name"), name(11));
    }

    @Test
    public void removesOne() throws Exception {
        String first = kept.iterator().next();
        row(0).findViewById(R.id.shoppingcar_button_delete).performClick();
        // The delete only reaches the server after the positive button of the confirm dialog is
        // pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppStart.runUntil(() -> rows().getCount() == 11, 20000));
        assertFalse(kept.contains(first));
        assertEquals("11", ((TextView) screen.findViewById(R.id.favoritenum)).getText().toString());
        // Row 0 must now show a different goods name, so the adapter itself was refreshed and not
        // just the count label.
        assertFalse(server.shop.goods.get(first).getString("name").equals(name(0)));

        // Emptying the shared set and building a fresh activity covers the empty case: the count
        // must become 0 and the address_less text must appear nowhere in the window.
        kept.clear();
        screen = Robolectric.buildActivity(FavoriteActivity2.class).setup().get();
        assertTrue(AppStart.runUntil(() -> "0".equals(((TextView) screen.findViewById(R.id.favoritenum)).getText().toString()), 20000));
        assertFalse(AppStart.texts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.address_less)));
    }

    @Test
    public void opensTheDetailAndShares() throws Exception {
        String first = kept.iterator().next();
        row(0).findViewById(R.id.iv_favorite_image).performClick();
        // Clicking the image starts ProductDetailActivity with the goods id in IK_GOODS_ID.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(first, detail.getStringExtra("IK_GOODS_ID"));

        row(0).findViewById(R.id.shoppingcar_button_delete2).performClick();
        // The second button opens a share popup; its iv_pengyouquan entry ends in WXEntryActivity
        // being started on the application, which may happen later, hence the poll.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.iv_pengyouquan).performClick();
        final Intent[] wx = new Intent[1];
        // A one-element array lets the lambda hand the captured intent back out, since a lambda
        // can only capture effectively final locals.
        assertTrue(AppStart.runUntil(() -> (wx[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 20000));
        assertEquals("com.elrorex.kpm.wxapi.WXEntryActivity", wx[0].getComponent().getClassName());
        assertTrue(wx[0].getExtras().toString().contains("IK_GOODS_ID" + first));
    }

    @Test
    public void addsOneToTheCart() throws Exception {
        String first = kept.iterator().next();
        row(0).findViewById(R.id.tv_popup).performClick();
        // The cart is found through the account's cartID; the poll waits until the asynchronous
        // add has created or filled it, and its first line must be the first favourite.
        String cart = server.shop.account(PHONE).getString("cartID");
        assertTrue(AppStart.runUntil(() -> server.shop.carts.containsKey(cart) && !server.shop.carts.get(cart).isEmpty(), 20000));
        assertEquals(first, server.shop.carts.get(cart).get(0).getString("goodsID"));
    }

    private ListAdapter rows() {
        ListAdapter adapter = screen.swipeListView.getAdapter();
        // A list with headers or footers wraps its adapter; unwrapping keeps positions equal to
        // data indexes.
        return adapter instanceof WrapperListAdapter ? ((WrapperListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    private String name(int i) {
        return ((TextView) row(i).findViewById(R.id.tv_name)).getText().toString();
    }

    private View row(int i) {
        // Asks the adapter for a fresh row each time, so clicks reach the listeners the adapter
        // binds rather than a row on screen.
        return rows().getView(i, null, screen.swipeListView);
    }
}
