package org.piwik.sdk;

import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Piwik Android SDK's Tracker: keeps each hit it is asked to track, with Piwik's
 * parameter names, and sends nothing.
 */
public class Tracker {
	private final URL url;
	private final int siteId;
	private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

	Tracker(URL url, int siteId) {
		this.url = url;
		this.siteId = siteId;
	}

	/** Amounts in cents, as in the Piwik SDK. */
	public void trackEcommerceOrder(String orderId, Integer grandTotal, Integer subTotal, Integer tax,
			Integer shippingCost, Integer discount, EcommerceItems items) {
		Map<String, String> hit = new LinkedHashMap<String, String>();
		hit.put("url", url.toString());
		hit.put("idsite", String.valueOf(siteId));
		hit.put("idgoal", "0");
		hit.put("ec_id", orderId);
		hit.put("revenue", String.valueOf(grandTotal));
		hit.put("ec_st", String.valueOf(subTotal));
		hit.put("ec_tx", String.valueOf(tax));
		hit.put("ec_sh", String.valueOf(shippingCost));
		hit.put("ec_dt", String.valueOf(discount));
		hit.put("ec_items", items == null ? "[]" : items.toJson());
		hits.add(hit);
	}

	public List<Map<String, String>> getHits() {
		return hits;
	}
}
