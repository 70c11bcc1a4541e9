/*
 * Stand-in for the AMap SDK (a map renderer, a device's location and a map server): receives the
 * fixes that LocationManagerProxy hands on.
 */
package com.amap.api.location;

public interface AMapLocationListener {
	void onLocationChanged(AMapLocation location);
}
