/*
 * Stand-in for the AMap SDK (a map renderer, a device's location and a map server): a fix from
 * the device's location service, with the city and address of the nearest made-up place
 * (MadeUpPlaces) standing in for the map server's answer.
 */
package com.amap.api.location;

import android.location.Location;

import com.amap.api.services.core.MadeUpPlaces;

public class AMapLocation extends Location {
	private final String city;
	private final String address;

	public AMapLocation(Location location) {
		super(location);
		MadeUpPlaces.Place nearest = MadeUpPlaces.nearest(location.getLatitude(),
				location.getLongitude());
		city = MadeUpPlaces.CITY;
		address = MadeUpPlaces.PROVINCE + MadeUpPlaces.CITY + nearest.district + nearest.address;
	}

	public String getCity() {
		return city;
	}

	public String getAddress() {
		return address;
	}
}
