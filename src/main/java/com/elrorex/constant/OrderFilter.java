/*
 * Six constants; ordinal() follows declaration order, ALL at 0 and RETURNSERVICE at 5.
 */
package com.elrorex.constant;

/**
 * 描述：用户订单筛选
 */
public enum OrderFilter {
    ALL,
    UNPAID,
    UNSENT,
    UNRECEIVED,
    UNCOMMENT,
    RETURNSERVICE;
}
