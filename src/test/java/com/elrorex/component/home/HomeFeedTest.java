/*
 * Robolectric tests that start the app at LoadingADActivity against the test shop server and check
 * the home tabs. They cover the first page's goods grid, banners and feature grids, with paging on
 * pull-up and a reset on pull-down. They also cover a category tab that lists its goods ten at a
 * time, and a HomeActivity rebuilt from saved instance state. setUp runs before each test and
 * leaves home pointing at the HomeActivity that the loading screen led to. The fragment and find
 * helpers locate the page on screen and the tab pager. Every asynchronous result is awaited
 * through AppStart.runUntil with a limit, and its outcome is asserted true.
 */
package com.elrorex.component.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;

import com.elrorex.component.activity.HomeActivity;
import com.elrorex.component.activity.LoadingADActivity;
import com.elrorex.kpm.AppStart;
import com.elrorex.kpm.R;
import com.elrorex.kpm.ShopServerCase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest extends ShopServerCase {
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // The preference is written before the loading activity is built, because the cast on the
        // next line expects the launch to end on HomeActivity. commit is synchronous, so the value
        // is already stored when setup runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("SPFN_UNCLEAR", Context.MODE_PRIVATE).edit()
                .putString("SPFK_ISFIRST", "LOADED").commit();
        // The cast throws a ClassCastException if follow yields any activity other than
        // HomeActivity, so the test fails at this point if the launch ends elsewhere.
        home = (HomeActivity) AppStart.follow(Robolectric.buildActivity(LoadingADActivity.class).setup().get());
    }

    @Test
    public void firstPageShowsTheServersFeedAndPagesOnPullUp() throws Exception {
        HomeFragment2 page = (HomeFragment2) fragment(HomeFragment2.class);
        final AdapterView<?> goods = (AdapterView<?>) page.getView().findViewById(R.id.gv_list);
        // The grid fills asynchronously. Waiting until it holds exactly 10 goods confirms that the
        // first page has arrived before the other grids and banners are read.
        assertTrue(AppStart.runUntil(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 10, 30000));
        ViewPager banners = (ViewPager) page.getView().findViewById(R.id.viewpager);
        assertEquals(3, banners.getAdapter().getCount());
        assertEquals(6, ((AdapterView<?>) page.getView().findViewById(R.id.gv_characteristic)).getAdapter().getCount());
        assertEquals(3, ((AdapterView<?>) page.getView().findViewById(R.id.gv_suggestion)).getAdapter().getCount());
        List<String> texts = AppStart.texts(page.getView());
        assertTrue(texts.contains("樱花季美妆") && texts.contains("宝宝成长季"));
        assertTrue(texts.contains("花月樱花面膜"));
        // Exactly one flash-sale heading is expected. The same count is checked after the
        // pull-down refresh, where a refresh that added sections instead of replacing them would
        // show two.
        assertEquals(1, texts.stream().filter("限时秒杀"::equals).count());
        // HomeFragment's search box shows the hint words joined by " | ".
        assertEquals("奶粉 | 面膜 | 维生素 | 纸尿裤", ((HomeFragment) fragment(HomeFragment.class)).searchInput2.getText().toString());

        // A pull-up asks for the next page and appends it, so the grid goes from 10 to 20 goods.
        page.onPullUpToRefresh(page.refreshView);
        assertTrue(AppStart.runUntil(() -> goods.getAdapter().getCount() == 20, 30000));

        // A pull-down reloads the first page and replaces the list, so the count drops from 20
        // back to 10.
        page.onPullDownToRefresh(page.refreshView);
        banners.requestLayout(); // a layout pass before the reply
        // The banner pager is measured at exactly 1080 by 540 pixels while the reload is pending.
        // This means its adapter is refilled after a layout pass, and it must still report 3
        // banners afterwards.
        banners.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY));
        assertTrue(AppStart.runUntil(() -> goods.getAdapter().getCount() == 10, 30000));
        assertTrue(AppStart.answered());
        assertEquals(3, banners.getAdapter().getCount());
        assertEquals(1, AppStart.texts(page.getView()).stream().filter("限时秒杀"::equals).count());
    }

    @Test
    public void categoryPageListsItsGoodsTenAtATime() throws Exception {
        // A category-1 banner is appended to the server's data before the tab opens, and the
        // category page's banner pager is then expected to hold 2.
        server.shop.data.getJSONArray("banners").put(new JSONObject().put("id", "9").put("cat", "1").put("title", "秋季上新").put("url", "10001"));
        ViewPager tabs = find(fragment(HomeFragment.class).getView(), ViewPager.class);
        // Tab position 1 shows category "1", so its title must equal that category's name in the
        // server data.
        assertEquals(server.shop.categories.get("1").getString("name"), tabs.getAdapter().getPageTitle(1));
        // Passing false turns off the smooth scroll, so the switch to tab 1 happens at once and
        // its HomeFragment3 becomes the visible page.
        tabs.setCurrentItem(1, false);
        final HomeFragment3 page = (HomeFragment3) fragment(HomeFragment3.class);
        assertTrue(AppStart.runUntil(() -> AppStart.texts(page.getView()).contains("森之乳婴儿奶粉1段"), 30000));
        // The first page holds 10 goods. The wipes come later in the list, so they must not appear
        // until a pull-up.
        assertEquals(10, goodsShown(page));
        assertFalse(AppStart.texts(page.getView()).contains("棉云手口湿巾"));
        int screenWidth = home.getResources().getDisplayMetrics().widthPixels;
        // The left image must be no wider than half the screen, so that two fit side by side.
        assertTrue(page.getView().findViewById(R.id.iv_left).getLayoutParams().width * 2 <= screenWidth);
        ViewPager banners = (ViewPager) page.getView().findViewById(R.id.viewpager);
        assertEquals(2, banners.getAdapter().getCount());
        // The banner pager is expected to move from item 0 to item 1 without any input, within the
        // shorter limit.
        assertTrue(AppStart.runUntil(() -> banners.getCurrentItem() == 1, 10000));

        // A null refresh view is passed. The second page brings the remaining 2 goods, making 12.
        page.onPullUpToRefresh(null);
        assertTrue(AppStart.runUntil(() -> AppStart.texts(page.getView()).contains("棉云手口湿巾"), 30000));
        assertEquals(12, goodsShown(page));

        // A pull-down reloads only the first page, so the wipes disappear again and the count
        // returns to 10.
        page.onPullDownToRefresh(null);
        assertTrue(AppStart.runUntil(() -> !AppStart.texts(page.getView()).contains("棉云手口湿巾"), 30000));
        AppStart.answered();
        assertEquals(10, goodsShown(page));
    }

    @Test
    public void aHomeRebuiltAfterItsProcessDiedShowsItsPagesAgain() throws Exception {
        // The activity is built directly rather than through the loading screen, and its
        // controller is kept so its state can be saved.
        ActivityController<HomeActivity> shown = Robolectric.buildActivity(HomeActivity.class).setup();
        home = shown.get();
        // Switching to tab 1 creates and shows a HomeFragment3, so the saved state holds more than
        // the first page.
        find(fragment(HomeFragment.class).getView(), ViewPager.class).setCurrentItem(1, false);
        assertTrue(AppStart.runUntil(() -> AppStart.texts(fragment(HomeFragment3.class).getView()).contains("森之乳婴儿奶粉1段"), 30000));
        Bundle saved = new Bundle();
        shown.saveInstanceState(saved);
        // Passing the saved Bundle to setup makes the new activity restore its fragments. The
        // restored first page must then load its feed again.
        home = Robolectric.buildActivity(HomeActivity.class).setup(saved).get();
        final HomeFragment2 page = (HomeFragment2) fragment(HomeFragment2.class);
        assertTrue(AppStart.runUntil(() -> AppStart.texts(page.getView()).contains("花月樱花面膜"), 30000));
    }

    private static long goodsShown(Fragment page) {
        // Goods are counted by the two name prefixes used by that category's goods. For example,
        // 10 names starting with 森之乳 and 2 with 棉云 give 12.
        return AppStart.texts(page.getView()).stream().filter(t -> t.startsWith("森之乳") || t.startsWith("棉云")).count();
    }

    /**
     * Returns the first fragment of the given type that has a view and a true user-visible hint. A
     * ViewPager clears that hint on pages that are not current, so this picks the page on screen.
     * Fragments outside a pager keep the default of true. If none matches, it throws an
     * AssertionError naming the type.
     */
    private Fragment fragment(Class<? extends Fragment> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.getUserVisibleHint()) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /**
     * Searches depth first and checks each view before its children, so a pager is returned before
     * any pager nested inside it. It returns null when nothing in the tree matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
