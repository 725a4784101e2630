package org.piwik.sdk;

import org.json.JSONArray;

/** Stand-in for the Piwik Android SDK's EcommerceItems: the lines of an ecommerce order. */
public class EcommerceItems {
	private final JSONArray items = new JSONArray();

	/** Price in cents, as in the Piwik SDK. */
	public void addItem(String sku, String name, String category, Integer price, Integer quantity) {
		items.put(new JSONArray().put(sku).put(name).put(category).put(price).put(quantity));
	}

	public String toJson() {
		return items.toString();
	}
}
