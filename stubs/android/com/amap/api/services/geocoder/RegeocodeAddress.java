/*
 * Stand-in for the AMap SDK (a map renderer, a device's location and a map server): the address a
 * reverse geocoding query found.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.road.Crossroad;

import java.util.List;

public class RegeocodeAddress {
	private final String province;
	private final String city;
	private final String district;
	private final String neighborhood;
	private final StreetNumber streetNumber;
	private final List<Crossroad> crossroads;

	RegeocodeAddress(String province, String city, String district, String neighborhood,
			StreetNumber streetNumber, List<Crossroad> crossroads) {
		this.province = province;
		this.city = city;
		this.district = district;
		this.neighborhood = neighborhood;
		this.streetNumber = streetNumber;
		this.crossroads = crossroads;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getNeighborhood() {
		return neighborhood;
	}

	public StreetNumber getStreetNumber() {
		return streetNumber;
	}

	public List<Crossroad> getCrossroads() {
		return crossroads;
	}
}
