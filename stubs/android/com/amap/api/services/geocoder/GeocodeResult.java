/*
 * Stand-in for the AMap SDK (a map renderer, a device's location and a map server): the answer of
 * a forward geocoding query. The app never geocodes forward; it only names the type in a listener
 * it leaves empty.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
