/*
 * new String makes each constant a separate object, so only equals, not ==, matches it against
 * other "0", "1" or "2" strings.
 */
package com.elrorex.constant;

public interface TypeCodes {

    String CODE_0 = new String("0");
    String CODE_1 = new String("1");
    String CODE_2 = new String("2");

}
