/*
 * Opens the app from LoadingADActivity with the first-run flag already set and follows it to
 * HomeActivity. It then switches the bottom bar to the sale tab and checks that ForSaleFragment
 * lists the seckill goods and, on its second page, the coming sale.
 */
package com.elrorex.component.home;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.elrorex.component.activity.HomeActivity;
import com.elrorex.component.activity.LoadingADActivity;
import com.elrorex.constant.MainTab;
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
public class ForSaleFragmentTest extends ShopServerCase {
    @Before
    public void setUp() throws Exception {
        // Storing LOADED under SPFK_ISFIRST in SPFN_UNCLEAR comes before the launch, which this
        // test expects to lead to HomeActivity.
        RuntimeEnvironment.getApplication().getSharedPreferences("SPFN_UNCLEAR", Context.MODE_PRIVATE).edit()
                .putString("SPFK_ISFIRST", "LOADED").commit();
    }

    @Test
    public void theSaleTabShowsTheSeckillGoodsAndThenTheComingSale() throws Exception {
        HomeActivity home = (HomeActivity) AppStart.follow(Robolectric.buildActivity(LoadingADActivity.class).setup().get());
        final android.widget.AdapterView<?> feed = (android.widget.AdapterView<?>) home.findViewById(R.id.gv_list);
        // The wait's result is not asserted; it only lets the home feed load first. The bar's
        // children follow MainTab order, so the ordinal of SPECIAL picks the sale tab.
        AppStart.runUntil(() -> feed.getAdapter() != null && feed.getAdapter().getCount() > 0, 20000); // the home tab's answers first
        ((ViewGroup) home.findViewById(R.id.home_buttom_bar)).getChildAt(MainTab.SPECIAL.ordinal()).performClick();
        // Lets the sale tab's requests be answered.
        AppStart.answered();
        View page = null;
        // Keeps the view of the last ForSaleFragment among the manager's fragments; page stays
        // null if there is none.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            page = f instanceof ForSaleFragment ? f.getView() : page;
        }
        final View sale = page;
        // On failure, the message lists the texts that were found.
        assertTrue(AppStart.texts(sale).toString(), AppStart.runUntil(() -> AppStart.texts(sale).contains("棉云纸尿裤S"), 20000));
        ((ViewPager) sale.findViewById(R.id.fragment_pager)).setCurrentItem(1, false);
        // Page 1 of fragment_pager is the coming sale, which must show 北岛抹茶夹心饼.
        assertTrue(AppStart.runUntil(() -> AppStart.texts(sale).contains("北岛抹茶夹心饼"), 20000));
    }
}
