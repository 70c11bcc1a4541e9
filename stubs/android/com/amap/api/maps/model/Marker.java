/*
 * Stand-in for the AMap SDK (a map renderer, a device's location and a map server): a marker the
 * map keeps. A marker pinned to a screen pixel lies at whatever point the map shows under that
 * pixel. This stand-in shows no info windows.
 */
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.AMap;

public class Marker {
	private final AMap map;
	private final String id;
	private final LatLng position;
	private final String title;
	private String snippet;
	private Object object;
	private Point pixel;

	public Marker(AMap map, String id, MarkerOptions options) {
		this.map = map;
		this.id = id;
		position = options.position;
		title = options.title;
		snippet = options.snippet;
	}

	public String getId() {
		return id;
	}

	public LatLng getPosition() {
		return pixel == null ? position : map.getProjection().fromScreenLocation(pixel);
	}

	public void setPositionByPixels(int x, int y) {
		pixel = new Point(x, y);
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public void setSnippet(String snippet) {
		this.snippet = snippet;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	/** 此替身不显示信息窗口，无可隐藏 */
	public void hideInfoWindow() {
	}
}
