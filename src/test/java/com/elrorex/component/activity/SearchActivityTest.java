/*
 * Covers the search screen: server suggestions while a keyword is typed, the history saved in
 * preferences under SPFK_HIS, the chips built from that history, and the launch of
 * ProductListActivity with the keyword. The history is one string in which each word is followed
 * by 乀, so 奶粉乀维生素乀 gives two chips.
 */
package com.elrorex.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.elrorex.kpm.AppStart;
import com.elrorex.kpm.R;
import com.elrorex.kpm.ShopServerCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends ShopServerCase {
    @Test
    public void typingSuggestsAndSearchingSavesHistoryAndOpensTheList() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.searchInput.setText("面膜");
        // The suggestions live in the input's own adapter, which fills once the server answers:
        // the typed word first, then 2 matching product names.
        final ListAdapter suggestions = search.searchInput.getAdapter();
        assertTrue(AppStart.runUntil(() -> suggestions.getCount() == 3, 20000));
        List<String> words = new ArrayList<String>();
        for (int i = 0; i < suggestions.getCount(); i++) {
            words.add(suggestions.getItem(i).toString());
        }
        assertEquals("[面膜, 花月玻尿酸面膜, 花月樱花面膜]", words.toString());

        // Searching starts the list with the word and stores the history as 面膜乀, the word followed
        // by its separator.
        search.findViewById(R.id.btn_search).performClick();
        Intent list = shadowOf(search).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("面膜", list.getStringExtra("IK_SEARCH_WORD"));
        assertEquals("面膜乀", search.prefs.getString("SPFK_HIS", null));
    }

    @Test
    public void aHistoryChipSearchesAgainAndClearEmptiesTheHistory() throws Exception {
        // The first screen only writes history into the shared preferences; the second screen
        // reads it at setup and so shows both entries.
        SearchActivity first = Robolectric.buildActivity(SearchActivity.class).setup().get();
        first.prefs.edit().putString("SPFK_HIS", "奶粉乀维生素乀").commit();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(2, search.historyView.getChildCount());
        // Index 1 is the second word, 维生素, and clicking its chip searches for it directly.
        TextView chip = (TextView) search.historyView.getChildAt(1);
        assertEquals("维生素", chip.getText().toString());
        chip.performClick();
        assertEquals("维生素", shadowOf(search).getNextStartedActivity().getStringExtra("IK_SEARCH_WORD"));

        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // search_del removes the key altogether instead of leaving an empty string, and the
        // history view falls back to a single 无搜索记录 child.
        again.findViewById(R.id.search_del).performClick();
        assertNull(again.prefs.getString("SPFK_HIS", null));
        assertEquals(1, again.historyView.getChildCount());
        assertEquals("无搜索记录", ((TextView) again.historyView.getChildAt(0)).getText().toString());
    }

    @Test
    public void anEmptyKeywordListsEverythingWithoutHistory() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // An empty keyword still opens the list with an empty IK_SEARCH_WORD, but it writes no
        // history.
        search.findViewById(R.id.btn_search).performClick();
        assertEquals("", shadowOf(search).getNextStartedActivity().getStringExtra("IK_SEARCH_WORD"));
        assertNull(search.prefs.getString("SPFK_HIS", null));
        assertEquals("无搜索记录", ((TextView) search.historyView.getChildAt(0)).getText().toString());
    }
}
