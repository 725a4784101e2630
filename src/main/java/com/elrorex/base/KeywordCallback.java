/*
 * Response handler for the hot search keyword request. On a reply that passes checkResponse it
 * reads result.keyWord and shows it in the fragment's search field.
 */
package com.elrorex.base;

import org.json.JSONException;
import org.json.JSONObject;

import com.elrorex.common.widget.JsonCallback;

class KeywordCallback implements JsonCallback {
	final BaseFragment fragment;

	KeywordCallback(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(JSONObject payload, String tag) {
		if (fragment.host.checkResponse(payload)) {
			try {
				String keyword = payload.optJSONObject("result").getString("keyWord");
				// Commas become separators, for example "a,b" shows as "a | b".
				keyword = keyword.replaceAll(",", " | ");
				fragment.searchInput.setText(keyword);
			} catch (JSONException e) {

				e.printStackTrace();
			}
		}
	}

}
