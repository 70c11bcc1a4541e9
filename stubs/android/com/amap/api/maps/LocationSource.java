/*
 * Stand-in for the AMap SDK (a map renderer, a device's location and a map server): where the map
 * gets the device's location. The map activates it when its location layer is enabled.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
	void activate(OnLocationChangedListener listener);

	void deactivate();

	public interface OnLocationChangedListener {
		void onLocationChanged(Location location);
	}
}
