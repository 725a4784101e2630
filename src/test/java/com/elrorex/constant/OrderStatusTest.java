/*
 * Checks OrderStatus.fromCode: codes 0, 2 and 7 map to their named constants, while 1 and -1 both
 * come back as UNKONWN.
 */
package com.elrorex.constant;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OrderStatusTest {

    @Test
    public void mapsKnownCodesAndFallsBackToUnknown() {
        assertEquals(OrderStatus.UNPAID, OrderStatus.fromCode(0));
        assertEquals(OrderStatus.UNSENT, OrderStatus.fromCode(2));
        assertEquals(OrderStatus.UNRETURNEDANDRETURNED, OrderStatus.fromCode(7));
        assertEquals(OrderStatus.UNKONWN, OrderStatus.fromCode(1));
        assertEquals(OrderStatus.UNKONWN, OrderStatus.fromCode(-1));
    }
}
