/*
 * Stand-in for the AMap SDK (a map renderer, a device's location and a map server): turns the map
 * view's pixels into points and back, for the camera it was made with. Zoom level z spreads 360
 * degrees of longitude over 256 * 2^z pixels, with latitude scaled by its cosine around the centre.
 */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
	private final CameraPosition camera;
	private final int width;
	private final int height;

	Projection(CameraPosition camera, int width, int height) {
		this.camera = camera;
		this.width = width;
		this.height = height;
	}

	private double lngPerPixel() {
		return 360 / (256 * Math.pow(2, camera.zoom));
	}

	private double latPerPixel() {
		return lngPerPixel() * Math.cos(Math.toRadians(camera.target.latitude));
	}

	public LatLng fromScreenLocation(Point p) {
		return new LatLng(camera.target.latitude - (p.y - height / 2.0) * latPerPixel(),
				camera.target.longitude + (p.x - width / 2.0) * lngPerPixel());
	}

	public Point toScreenLocation(LatLng p) {
		return new Point(
				(int) Math.round(width / 2.0 + (p.longitude - camera.target.longitude) / lngPerPixel()),
				(int) Math.round(height / 2.0 - (p.latitude - camera.target.latitude) / latPerPixel()));
	}
}
