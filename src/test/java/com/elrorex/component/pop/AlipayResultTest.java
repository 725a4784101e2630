/*
 * Checks how AlipayResult splits a raw payment reply of brace-wrapped key=value parts into the
 * status and the signed result.
 */
package com.elrorex.component.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The Alipay result that decides between the paid and unpaid paths of OrderConfirmPopupHandler. */
public class AlipayResultTest {

    /**
     * The result is built from the raw text with a null first argument, and parse runs before
     * anything is read.
     */
    private static AlipayResult parse(String raw) {
        AlipayResult result = new AlipayResult(null, raw);
        result.parse();
        return result;
    }

    @Test
    public void readsStatusAndSignedResult() {
        String signed = "{\"alipay_trade_app_pay_response\":{\"out_trade_no\":\"O1\";\"code\":\"10000\"},\"sign\":\"x\"}";
        // The signed JSON holds a semicolon inside its braces, yet allParams comes back whole, so
        // splitting on semicolons respects the braces.
        AlipayResult result = parse("resultStatus={9000};memo={};result={" + signed + "}");
        assertEquals("9000", result.getResultStatus());
        assertEquals(signed, result.allParams);
    }

    @Test
    public void cancelledPaymentHasNoResult() {
        // When the reply has no result part, allParams stays null.
        AlipayResult result = parse("resultStatus={6001};memo={用户取消}");
        assertEquals("6001", result.getResultStatus());
        assertNull(result.allParams);
    }
}
