package com.baidu.mapapi.map;

/** Stand-in for the Baidu Map SDK's BitmapDescriptor: the drawable resource of a marker icon. */
public class BitmapDescriptor {
	public final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
