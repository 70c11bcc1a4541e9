/*
 * Stand-in for the AMap SDK (a map renderer, a device's location and a map server): one place that
 * a point-of-interest search found.
 */
package com.amap.api.services.core;

public class PoiItem {
	private final LatLonPoint latLonPoint;
	private final String title;
	private final String snippet;
	private final String cityName;
	private final String adName;

	public PoiItem(LatLonPoint latLonPoint, String title, String snippet, String cityName,
			String adName) {
		this.latLonPoint = latLonPoint;
		this.title = title;
		this.snippet = snippet;
		this.cityName = cityName;
		this.adName = adName;
	}

	public LatLonPoint getLatLonPoint() {
		return latLonPoint;
	}

	public String getTitle() {
		return title;
	}

	/** 地址 */
	public String getSnippet() {
		return snippet;
	}

	public String getCityName() {
		return cityName;
	}

	/** 区县名 */
	public String getAdName() {
		return adName;
	}
}
