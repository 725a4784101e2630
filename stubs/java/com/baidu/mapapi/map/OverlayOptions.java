package com.baidu.mapapi.map;

/** Stand-in for the Baidu Map SDK's OverlayOptions. */
public abstract class OverlayOptions {
}
