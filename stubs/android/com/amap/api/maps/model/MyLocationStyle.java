/*
 * Stand-in for the AMap SDK (a map renderer, a device's location and a map server): the look of
 * the device's location on the map. This stand-in draws nothing, so the look is not kept.
 */
package com.amap.api.maps.model;

public class MyLocationStyle {
	public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
		return this;
	}

	public MyLocationStyle strokeColor(int color) {
		return this;
	}

	public MyLocationStyle radiusFillColor(int color) {
		return this;
	}

	public MyLocationStyle strokeWidth(float width) {
		return this;
	}
}
