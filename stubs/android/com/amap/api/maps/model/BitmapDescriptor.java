/*
 * Stand-in for the AMap SDK (a map renderer, a device's location and a map server): an image for a
 * marker. This stand-in draws no markers, so the image is not kept.
 */
package com.amap.api.maps.model;

public final class BitmapDescriptor {
}
