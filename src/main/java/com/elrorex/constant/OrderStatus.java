/*
 * Maps integer codes to order states, each carrying a fixed Chinese label set through the
 * constructor. fromCode is the only conversion shown, and unmatched codes fall back to UNKONWN.
 */
package com.elrorex.constant;

/**
 * 描述：订单状态
 */
public enum OrderStatus {
    UNPAID("待付款"),
    ORDERCLOSE("交易关闭"),
    UNSENT("待发货"),
    UNCONFIRMED("待确认"),
    COMPLETED("已完成"),
    UNRETURNED("待退货"),
    RETURNED("已退货"),
    UNRETURNEDANDRETURNED("待退货 && 已退货"),
    UNKONWN("状态不明");

    private String label;

    OrderStatus(String label) {
        this.label = label;
    }


    /**
     * Switches on the code: 0 gives UNPAID and 2 through 7 give UNSENT up to
     * UNRETURNEDANDRETURNED. Any other value, including 1 and negatives, gives UNKONWN, so
     * fromCode(4) returns COMPLETED and ORDERCLOSE is never returned.
     */
    public static OrderStatus fromCode(int code) {

        OrderStatus type;

        switch (code) {
            case 0:
                type = UNPAID;
                break;
            case 2:
                type = UNSENT;
                break;
            case 3:
                type = UNCONFIRMED;
                break;
            case 4:
                type = COMPLETED;
                break;
            case 5:
                type = UNRETURNED;
                break;
            case 6:
                type = RETURNED;
                break;
            case 7:
                type = UNRETURNEDANDRETURNED;
                break;
            default:
                type = UNKONWN;
                break;
        }

        return type;
    }
}
