/*
 * Callback that reports one cart group's subtotal, its list position and item count.
 */
package com.elrorex.component.home;

import java.math.BigDecimal;

public interface CartAmountListener {

	void pass(BigDecimal totalPrice, int position, int totalNum);
}
