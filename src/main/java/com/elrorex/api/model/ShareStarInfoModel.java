/*
 * Keeps contact and status details as public String fields, read and written directly without
 * accessors.
 */
package com.elrorex.api.model;

public class ShareStarInfoModel extends BaseJsonModel {
	public String email;
	public String id;
	public String phone;
	public String realName;
	public String status;
	
	private static final long serialVersionUID = 1L;
}
