/*
 * Stand-in for the AMap SDK (a map renderer, a device's location and a map server): a reverse
 * geocoding query, a point and the radius in metres to look for crossroads in.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
	private final LatLonPoint point;
	private final float radius;

	/** latLonType：坐标系，此替身只有高德坐标（GeocodeSearch.AMAP） */
	public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
		this.point = point;
		this.radius = radius;
	}

	LatLonPoint getPoint() {
		return point;
	}

	float getRadius() {
		return radius;
	}
}
