/*
 * Stand-in for the AMap SDK (a map renderer, a device's location and a map server): a crossroads
 * near a reverse geocoded point.
 */
package com.amap.api.services.road;

public class Crossroad {
	private final String firstRoadName;
	private final String secondRoadName;

	public Crossroad(String firstRoadName, String secondRoadName) {
		this.firstRoadName = firstRoadName;
		this.secondRoadName = secondRoadName;
	}

	public String getFirstRoadName() {
		return firstRoadName;
	}

	public String getSecondRoadName() {
		return secondRoadName;
	}
}
