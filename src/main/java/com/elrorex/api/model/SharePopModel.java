/*
 * Exposes four public String share fields directly, with no accessors or checks.
 */
package com.elrorex.api.model;

public class SharePopModel extends BaseJsonModel {
	public String shareDiscription;
	public String shareImageURL;
	public String shareLink;
	public String shareName;
}
