package com.elrorex.utils;

import com.elrorex.api.model.EcommerceItemModel;
import com.elrorex.api.model.EcommerceOrderModel;
import com.elrorex.base.BaseActivity;
import com.elrorex.base.KPMApplication;

import org.piwik.sdk.EcommerceItems;
import org.piwik.sdk.Tracker;

/**
 * Reports to the Piwik tracker of KPMApplication; amounts go in cents.
 */
public final class AnalyticsTracker {

	/** Tracks a paid order with its items; nothing is sent when the tracker could not be made. */
	public static void trackEcommerceOrder(BaseActivity activity, EcommerceOrderModel order) {
		Tracker tracker = ((KPMApplication) activity.getApplication()).getTracker();
		if (tracker == null) {
			return;
		}
		EcommerceItems items = new EcommerceItems();
		for (EcommerceItemModel item : order.itemList) {
			items.addItem(item.sku, item.productName, item.category, cents(item.price), item.quantity);
		}
		// Order totals use the same cents unit as the item prices.
		tracker.trackEcommerceOrder(order.orderId, cents(order.grandTotal), cents(order.subTotal),
				cents(order.tax), cents(order.shipping), cents(order.discount), items);
	}

	/**
	 * Math.round is used rather than a cast because 19.99 * 100 is 1998.999... in double, which a
	 * cast would cut to 1998. Amounts above 21,474,836.47 do not fit in an int.
	 */
	private static int cents(double yuan) {
		return (int) Math.round(yuan * 100);
	}
}
