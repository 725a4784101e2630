/*
 * Serializable group of payment methods with display strings (title, description, icon, hint, tip)
 * and a list of PaymentMethodInfo. It does not extend BaseJsonModel, so jsonToModel cannot fill it
 * and values come only from its setters.
 */
package com.elrorex.api.model;

import java.io.Serializable;
import java.util.List;

public class PaymentMethodGroup implements Serializable {
	private String groupTitle; // 标题
	private String groupDesc; // 支付介绍
	private String groupIcon;
	private String groupHint;
	private String groupTip;

	/**
	 * The setter keeps the list it is given and the getter returns that same list, so a change
	 * made through either one is seen by both.
	 */
	private List<PaymentMethodInfo> paymentMethods; // 支付方式集合

	public List<PaymentMethodInfo> getPaymentMethods() {
		return paymentMethods;
	}

	public void setGroupTitle(String groupTitle) {
		this.groupTitle = groupTitle;
	}

	public void setPaymentMethods(List<PaymentMethodInfo> paymentMethods) {
		this.paymentMethods = paymentMethods;
	}

	public String getGroupTitle() {
		return groupTitle;
	}

	public void setGroupDesc(String groupDesc) {
		this.groupDesc = groupDesc;
	}

	public String getGroupDesc() {
		return groupDesc;
	}

	public void setGroupIcon(String groupIcon) {
		this.groupIcon = groupIcon;
	}

	public String getGroupIcon() {
		return groupIcon;
	}

	public void setGroupHint(String groupHint) {
		this.groupHint = groupHint;
	}

	public String getGroupHint() {
		return groupHint;
	}

	public void setGroupTip(String groupTip) {
		this.groupTip = groupTip;
	}

	public String getGroupTip() {
		return groupTip;
	}

}
