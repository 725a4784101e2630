/*
 * Adds public share statistics to GoodsModel; rank is an int that defaults to 0, and the rest are
 * strings.
 */
package com.elrorex.api.model;

public class ShareStarModel extends GoodsModel {
	private static final long serialVersionUID = 1L;
	public int rank;
	public String shareCount;
	public String shareUrl;
	public String sharePoint;
	public String shareRate;
	public String imageUrl;
}
