/*
 * Stand-in for the AMap SDK (a map renderer, a device's location and a map server): the map's
 * controls. This stand-in draws no controls, so these switches change nothing.
 */
package com.amap.api.maps;

public class UiSettings {
	public void setCompassEnabled(boolean enabled) {
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
	}
}
