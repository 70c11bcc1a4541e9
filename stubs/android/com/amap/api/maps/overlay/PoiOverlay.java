/*
 * Stand-in for the AMap SDK (a map renderer, a device's location and a map server): an overlay of
 * search results. The app only declares a field of this type and never fills it.
 */
package com.amap.api.maps.overlay;

public class PoiOverlay {
}
