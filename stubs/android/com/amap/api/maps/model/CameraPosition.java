/*
 * Stand-in for the AMap SDK (a map renderer, a device's location and a map server): where the map
 * looks, its centre and zoom level.
 */
package com.amap.api.maps.model;

public final class CameraPosition {
	public final LatLng target;
	public final float zoom;

	public CameraPosition(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
