/*
 * Request fields for a campaign call: campaignType, doType and an accessToken held in this class's
 * own field.
 */
package com.elrorex.api.param;

/**
 * 活动信息参数
 * 
 */
public class CampaignInfoTypeParam extends BaseParam {

	/**
	 * 用户token
	 */
	private String accessToken; 

	/**
	 * 活动类型
	 */
	private String campaignType;

	/**
	 * 操作类型
	 */
	private String doType;

	/**
	 * Because this overrides the getter, core reads this class's field, not BaseParam's, and emits
	 * a single "accessToken" key.
	 */
	@Override
	public String getAccessToken() {
		return accessToken;
	}

	public String getCampaignType() {
		return campaignType;
	}

	public String getDoType() {
		return doType;
	}

	@Override
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setCampaignType(String campaignType) {
		this.campaignType = campaignType;
	}

	public void setDoType(String doType) {
		this.doType = doType;
	}
}
