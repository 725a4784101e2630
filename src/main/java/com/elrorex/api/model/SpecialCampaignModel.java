/*
 * Share and jump settings kept in public String fields; having no setters, jsonToModel fills none
 * of them.
 */
package com.elrorex.api.model;

public class SpecialCampaignModel extends BaseJsonModel {

	private static final long serialVersionUID = 1L;
	public String isAllowShare;
	public String isNeedLogin;
	public String jumpURL;
	public String shareContent;
	public String shareImgURL;
	public String shareTitle;
	public String shareURL;
}
