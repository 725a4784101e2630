package com.elrorex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Recently viewed goods, newest first, kept in the global preferences as a JSON array.
 */
public final class RecentGoodsUtils {
	static final String KEY = "SPFK_RECENT_GOODS";
	static final int MAX_COUNT = 20;

	/** Puts the goods first; an earlier entry for the same id is dropped, and the oldest past the limit. */
	public static void saveRecentGoods(Context context, String goodsName, String goodsId) throws JSONException {
		// Mode 0 is MODE_PRIVATE. This file also holds other global settings.
		SharedPreferences prefs = context.getSharedPreferences("SPFN_GLOBLE", 0);
		JSONArray old = new JSONArray(prefs.getString(KEY, "[]"));
		JSONArray list = new JSONArray();
		list.put(new JSONObject().put("goodsID", goodsId).put("goodsName", goodsName));
		// The new entry is already first, so at most 19 older ones are kept, 20 in all.
		for (int i = 0; i < old.length() && list.length() < MAX_COUNT; i++) {
			JSONObject item = old.getJSONObject(i);
			// Entries without a goodsID are kept.
			if (!item.optString("goodsID").equals(goodsId)) {
				list.put(item);
			}
		}
		// commit() writes synchronously on the calling thread. Stored text that is not a JSON
		// array makes the parse above throw.
		prefs.edit().putString(KEY, list.toString()).commit();
	}
}
