/*
 * Robolectric tests of the category tab. They start at LoadingADActivity, reach HomeActivity, and
 * click the bottom-bar button at MainTab.COMMUNITY's position. setUp then keeps
 * ProductSortFragment's view in page. One test goes from the first-level list to a second-level
 * row, into CategoryThirdActivity, and on to a product detail. The other opens a brand in
 * BrandDetailActivity and then replaces the server's BRAND_GOODS handler to check paging and
 * picture URLs. Cells inside list rows are clicked through item, and each newly started activity
 * is reached with AppStart.follow.
 */
package com.elrorex.component.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.elrorex.api.model.BrandGoodsModel;
import com.elrorex.component.activity.BrandDetailActivity;
import com.elrorex.component.activity.CategoryThirdActivity;
import com.elrorex.component.activity.HomeActivity;
import com.elrorex.component.activity.LoadingADActivity;
import com.elrorex.component.activity.ProductDetailActivity;
import com.elrorex.constant.ApiConstants;
import com.elrorex.constant.MainTab;
import com.elrorex.kpm.AppStart;
import com.elrorex.kpm.R;
import com.elrorex.kpm.ShopServerCase;
import com.elrorex.server.ShopServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProductSortFragmentTest extends ShopServerCase {
    private HomeActivity home;
    private View page;

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("SPFN_UNCLEAR", Context.MODE_PRIVATE).edit()
                .putString("SPFK_ISFIRST", "LOADED").commit();
        home = (HomeActivity) AppStart.follow(Robolectric.buildActivity(LoadingADActivity.class).setup().get());
        ((ViewGroup) home.findViewById(R.id.home_buttom_bar)).getChildAt(MainTab.COMMUNITY.ordinal()).performClick();
        AppStart.answered();
        // page ends up holding the view of the last ProductSortFragment among the manager's
        // fragments.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            page = f instanceof ProductSortFragment ? f.getView() : page;
        }
    }

    /**
     * Builds the row's view afresh from the adapter (convertView null), takes its inner GridView,
     * and clicks the cell at column, passing column as both position and id. The row is never
     * attached to the list, so the click relies only on the listener the adapter sets on the grid.
     */
    private static View item(ListView list, int row, int column, int gridId) {
        GridView grid = (GridView) list.getAdapter().getView(row, null, list).findViewById(gridId);
        grid.performItemClick(grid, column, column);
        return grid;
    }

    private static String text(View v, int id) {
        return ((android.widget.TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void categoriesOpenAThirdLevelWithItsGoods() throws Exception {
        final ListView first = (ListView) page.findViewById(R.id.left_listview);
        final ListView second = (ListView) page.findViewById(R.id.right_listview);
        // Both lists fill asynchronously: 5 first-level categories and 2 rows in the second list.
        assertTrue(AppStart.runUntil(() -> first.getAdapter() != null && first.getAdapter().getCount() == 5
                && second.getAdapter() != null && second.getAdapter().getCount() == 2, 20000));
        // The second list keeps 2 rows when the first-level choice changes. The wait therefore
        // also checks the first row's name, or it could pass on the old contents.
        first.performItemClick(first, 1, 1);
        assertTrue(AppStart.runUntil(() -> second.getAdapter().getCount() == 2
                && text(second.getAdapter().getView(0, null, second), R.id.sort_name).equals("护肤"), 20000));

        // Clicking the first cell of the first second-level row starts CategoryThirdActivity,
        // which follow then returns from home.
        item(second, 0, 0, R.id.noscrollview);
        final Activity third = AppStart.follow(home);
        assertTrue(third instanceof CategoryThirdActivity);
        final GridView goods = (GridView) third.findViewById(R.id.goods_list);
        assertTrue(AppStart.runUntil(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 3, 20000));
        assertEquals(2, ((AdapterView<?>) third.findViewById(R.id.category_list1)).getAdapter().getCount());
        assertEquals("花月玻尿酸面膜", text(goods.getAdapter().getView(0, null, goods), R.id.tv_product_name));
        // Clicking the image in the third goods row opens the product detail, which must receive
        // goods id "20003" in its intent.
        goods.getAdapter().getView(2, null, goods).findViewById(R.id.iv_second_kill_product).performClick();
        Activity detail = AppStart.follow(third);
        assertEquals("20003", detail.getIntent().getStringExtra("IK_GOODS_ID"));
        assertTrue(detail instanceof ProductDetailActivity);
    }

    @Test
    public void brandsOpenTheBrandPageWithItsCategoriesAndGoods() throws Exception {
        page.findViewById(R.id.brand).performClick();
        final ListView brands = (ListView) page.findViewById(R.id.brand_listview);
        assertTrue(AppStart.runUntil(() -> brands.getAdapter() != null && brands.getAdapter().getCount() == 5, 20000));
        // Row 1, column 1 of the brand rows opens that brand's page.
        item(brands, 1, 1, R.id.noscrollview1);
        final Activity brand = AppStart.follow(home);
        assertTrue(brand instanceof BrandDetailActivity);
        assertTrue(AppStart.runUntil(() -> AppStart.texts(brand.getWindow().getDecorView()).contains("持久显色的彩妆。"), 20000));
        final GridView goods = (GridView) brand.findViewById(R.id.goods_list);
        assertTrue(AppStart.runUntil(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 3, 20000));
        assertEquals(2, ((AdapterView<?>) brand.findViewById(R.id.category_list)).getAdapter().getCount());
        assertTrue(AppStart.texts(brand.getWindow().getDecorView()).contains("朱唇"));

        String pictures = server.shop.address + "/img/";
        // The replacement handler answers each request with one good whose image and name carry
        // the requested pageCount. endFlg is "1" only for page 1.
        server.on(ApiConstants.BRAND_GOODS, r -> ShopServer.ok(new JSONObject().put("serverAddress", pictures)
                .put("endFlg", r.i("pageCount", 1) == 1 ? "1" : "0").put("listInfo", new JSONArray().put(new JSONObject()
                        .put("goodsImgUrl", "page" + r.p("pageCount") + ".jpg").put("pdtName", "第" + r.p("pageCount") + "页")))));
        GridView categories = (GridView) brand.findViewById(R.id.category_list);
        // After category 1 is clicked, the grid must hold 2 goods. Its second item has pictures
        // plus page2.jpg, which shows it came from the pageCount 2 request and that the app
        // prefixes serverAddress to goodsImgUrl.
        categories.performItemClick(categories.getChildAt(1), 1, 1);
        assertTrue(AppStart.runUntil(() -> goods.getAdapter().getCount() == 2, 20000));
        assertEquals(pictures + "page2.jpg", ((BrandGoodsModel) goods.getAdapter().getItem(1)).getGoodsImgUrl());
    }
}
