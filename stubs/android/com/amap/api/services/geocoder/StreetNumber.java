/*
 * Stand-in for the AMap SDK (a map renderer, a device's location and a map server): the street and
 * number of a reverse geocoded address (the app only logs it).
 */
package com.amap.api.services.geocoder;

public class StreetNumber {
	private final String address;

	StreetNumber(String address) {
		this.address = address;
	}

	@Override
	public String toString() {
		return address;
	}
}
