package com.tencent.mm.sdk.modelmsg;

/** Stand-in for the old WeChat SDK's WXWebpageObject (a shared web page). */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
	public String webpageUrl;
}
