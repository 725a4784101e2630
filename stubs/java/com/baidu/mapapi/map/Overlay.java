package com.baidu.mapapi.map;

/** Stand-in for the Baidu Map SDK's Overlay: what addOverlay put on the map. */
public class Overlay {
	public final OverlayOptions options;

	Overlay(OverlayOptions options) {
		this.options = options;
	}
}
