/*
 * Stand-in for the AMap SDK (a map renderer, a device's location and a map server): a change of
 * the map's centre or zoom level.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
	private final LatLng target;
	private final Float zoom;

	CameraUpdate(LatLng target, Float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	CameraPosition apply(CameraPosition from) {
		return new CameraPosition(target == null ? from.target : target,
				zoom == null ? from.zoom : zoom);
	}
}
