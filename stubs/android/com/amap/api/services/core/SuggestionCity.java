/*
 * Stand-in for the AMap SDK (a map renderer, a device's location and a map server): a city that
 * holds what a search limited to another city did not find.
 */
package com.amap.api.services.core;

public class SuggestionCity {
	private final String cityName;
	private final String cityCode;
	private final String adCode;

	public SuggestionCity(String cityName, String cityCode, String adCode) {
		this.cityName = cityName;
		this.cityCode = cityCode;
		this.adCode = adCode;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getAdCode() {
		return adCode;
	}
}
