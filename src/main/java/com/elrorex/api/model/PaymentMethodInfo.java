/*
 * Carries one payment method code in a public field, with no getter or setter.
 */
package com.elrorex.api.model;

public class PaymentMethodInfo extends BaseJsonModel {
    public String paymentMethod;//支付方式代码

}
