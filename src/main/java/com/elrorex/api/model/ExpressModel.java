/*
 * Holds tracking data for one shipment: company, current state, number, and a list of entries,
 * each a map from String keys to String values.
 */
package com.elrorex.api.model;

import java.util.List;
import java.util.Map;

/**
 * 物流模型类
 */
public class ExpressModel extends BaseJsonModel {

	private static final long serialVersionUID = 1L;

	private List<Map<String, String>> logisticsInfo;
	private String company;
	private String currentState;
	private String number;

	public String getCompany() {
		return company;
	}

	public String getCurrentState() {
		return currentState;
	}

	public List<Map<String, String>> getLogisticsInfo() {
		return logisticsInfo;
	}

	public String getNumber() {
		return number;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setCurrentState(String currentState) {
		this.currentState = currentState;
	}

	/**
	 * Keeps the list passed in rather than a copy, and the getter hands back that same list.
	 */
	public void setLogisticsInfo(List<Map<String, String>> logisticsInfo) {
		this.logisticsInfo = logisticsInfo;
	}

	public void setNumber(String number) {
		this.number = number;
	}

}
