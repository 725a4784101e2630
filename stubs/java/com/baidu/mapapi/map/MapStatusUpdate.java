package com.baidu.mapapi.map;

/** Stand-in for the Baidu Map SDK's MapStatusUpdate: the status to move the map to. */
public class MapStatusUpdate {
	final MapStatus status;

	MapStatusUpdate(MapStatus status) {
		this.status = status;
	}
}
