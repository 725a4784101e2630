/*
 * Saves more goods than the recent list holds, re-saves one already in it, then reads back the
 * stored JSON array to check its length, its order and its first and last entries.
 */
package com.elrorex.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Goods detail records each viewed goods as recent: newest first, once, at most MAX_COUNT. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecentGoodsUtilsTest {

    @Test
    public void newestFirstWithoutRepeatsUpToTheLimit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 1; i <= RecentGoodsUtils.MAX_COUNT + 2; i++) {
            RecentGoodsUtils.saveRecentGoods(app, "goods " + i, "G" + i);
        }
        // Re-saving G10 moves it to the front instead of adding a copy, so the length stays
        // MAX_COUNT and G3 stays last.
        RecentGoodsUtils.saveRecentGoods(app, "goods 10", "G10");
        // Reads the raw JSON string the utility stores under KEY in the SPFN_GLOBLE preferences
        // file; mode 0 is MODE_PRIVATE.
        JSONArray list = new JSONArray(app.getSharedPreferences("SPFN_GLOBLE", 0)
                .getString(RecentGoodsUtils.KEY, null));
        assertEquals(RecentGoodsUtils.MAX_COUNT, list.length());
        assertEquals("G10", list.getJSONObject(0).getString("goodsID"));
        assertEquals("goods 10", list.getJSONObject(0).getString("goodsName"));
        // These indexes assume MAX_COUNT is 20: the last save, G22, must sit right after G10, e.g.
        // G10, G22, G21 … G11, G9 … G3.
        assertEquals("G22", list.getJSONObject(1).getString("goodsID"));
        assertEquals("G3", list.getJSONObject(RecentGoodsUtils.MAX_COUNT - 1).getString("goodsID"));
    }
}
