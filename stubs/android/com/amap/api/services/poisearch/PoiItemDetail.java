/*
 * Stand-in for the AMap SDK (a map renderer, a device's location and a map server): the detail of
 * a point of interest. The app only names the type in a listener it leaves empty, and this
 * stand-in never searches details.
 */
package com.amap.api.services.poisearch;

public class PoiItemDetail {
}
