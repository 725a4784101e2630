/*
 * Drives ProductListActivity against the test shop server and reads what it shows from two places:
 * the activity's goodsRows field, flattened by names, and the ListView found by a depth-first walk
 * of the window's view tree. One test starts an empty-keyword search, pages through it by pull-up,
 * and then re-sorts the list with the price and sales headers. The other filters a keyword search
 * by stock and brand, switches the layout and opens a product's detail screen. Every wait goes
 * through AppStart.runUntil, because results appear only after the server answers.
 */
package com.elrorex.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.elrorex.api.model.PopularGoods;
import com.elrorex.kpm.AppStart;
import com.elrorex.kpm.R;
import com.elrorex.kpm.ShopServerCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProductListActivityTest extends ShopServerCase {
    /**
     * Starts the screen with the keyword in the IK_SEARCH_WORD extra; setup() takes the activity
     * through create, start and resume before it is returned.
     */
    private static ProductListActivity open(String word) {
        Intent intent = new Intent().putExtra("IK_SEARCH_WORD", word);
        return Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
    }

    /**
     * Flattens goodsRows row by row into product names and skips null cells, so a partly filled
     * row adds only the goods it holds.
     */
    private static List<String> names(ProductListActivity list) {
        List<String> names = new ArrayList<String>();
        for (PopularGoods[] row : list.goodsRows) {
            for (PopularGoods g : row) {
                if (g != null) {
                    names.add(g.getGoodsName());
                }
            }
        }
        return names;
    }

    @Test
    public void pagesOnPullUpAndSortsByPriceAndSales() throws Exception {
        final ProductListActivity list = open("");
        // The first page holds 10 goods, and the list must have them before any pull-up.
        assertTrue(AppStart.runUntil(() -> names(list).size() == 10, 20000));
        ListView rows = find(list.getWindow().getDecorView());
        // Waits for the rendered rows as well as the data: the first row's texts must include the
        // first product name.
        assertTrue(AppStart.runUntil(() -> !AppStart.texts(rows).isEmpty() && AppStart.texts(rows).get(0).contains(names(list).get(0)), 5000));
        // Each pull-up loads one more page, giving 20 and then 30; the fourth page adds only 9
        // goods, 39 in all.
        for (final int size : new int[] {20, 30, 39}) {
            new ProductListRefreshListener(list).onPullUpToRefresh(null);
            assertTrue(AppStart.runUntil(() -> names(list).size() == size, 20000));
        }
        // After the short last page the list carries exactly one footer view.
        assertEquals(1, find(list.getWindow().getDecorView()).getFooterViewsCount());

        // A price sort reloads from the first page, so the count drops back to 10 with 洁家洗碗海绵
        // first; a second click on the same header changes the order so that 花月玻尿酸面膜 at ¥299 comes
        // first.
        list.findViewById(R.id.tv_jg).performClick();
        assertTrue(AppStart.runUntil(() -> names(list).size() == 10 && names(list).get(0).equals("洁家洗碗海绵"), 20000));
        list.findViewById(R.id.tv_jg).performClick();
        assertTrue(AppStart.runUntil(() -> names(list).get(0).equals("花月玻尿酸面膜"), 20000));
        assertEquals("¥299", list.goodsRows.get(0)[0].getGoodsNowPrice());
        // Sorting by sales keeps 花月玻尿酸面膜 first but must move 棉云纸尿裤M to second place; the check on
        // index 1 waits for the new order to land.
        list.findViewById(R.id.tv_xl).performClick();
        assertTrue(AppStart.runUntil(() -> names(list).get(1).equals("棉云纸尿裤M"), 20000));
        assertEquals("花月玻尿酸面膜", names(list).get(0));
    }

    @Test
    public void filtersByStockAndBrandThenSwitchesToGridAndOpensTheDetail() throws Exception {
        // This keyword yields 4 goods before any filter is applied.
        final ProductListActivity list = open("婴儿");
        assertTrue(AppStart.runUntil(() -> names(list).size() == 4, 20000));
        // Opens the filter popup, whose view is reached through the activity's filterPopup field
        // rather than through the window.
        list.findViewById(R.id.tv_sx).performClick();
        View filter = list.filterPopup.filterView;
        filter.findViewById(R.id.stock).performClick();
        // The brand rows sit in this container, and its first row shows 森之乳; clicking tv_left
        // picks that brand, and qd applies stock and brand together.
        ViewGroup firstRow = (ViewGroup) filter.findViewById(R.id.search_srcollview_content);
        assertEquals("森之乳", AppStart.texts(firstRow).get(0));
        firstRow.findViewById(R.id.tv_left).performClick();
        filter.findViewById(R.id.qd).performClick();
        // Waits for exactly the two goods that pass both filters, in this order.
        assertTrue(AppStart.runUntil(() -> names(list).equals(Arrays.asList("森之乳婴儿奶粉1段", "森之乳婴儿奶粉2段")), 20000));

        // shitu1 switches the layout; the ListView wraps its adapter in a HeaderViewListAdapter
        // because it has header or footer views, so the check is on the wrapped adapter.
        list.findViewById(R.id.shitu1).performClick();
        ListView rows = find(list.getWindow().getDecorView());
        assertTrue(((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter() instanceof ProductListListAdapter);
        // Lets pending answers settle, then checks that the switch kept the filtered goods.
        AppStart.answered();
        assertEquals(Arrays.asList("森之乳婴儿奶粉1段", "森之乳婴儿奶粉2段"), names(list));
        // Builds the first row straight from the adapter; clicking ll_c2 must start
        // ProductDetailActivity with goods id 10002.
        View row = ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getView(0, null, rows);
        row.findViewById(R.id.ll_c2).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("10002", detail.getStringExtra("IK_GOODS_ID"));
    }

    /**
     * Depth-first search that returns the first ListView it meets, the view itself included; it
     * returns null when the tree holds none.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
