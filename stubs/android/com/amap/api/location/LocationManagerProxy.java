/*
 * Stand-in for the AMap SDK (a map renderer, a device's location and a map server): hands location
 * requests on to Android's LocationManager. The mixed provider "lbs" listens to the device's GPS
 * and network providers; each fix reaches the listener as an AMapLocation. One proxy serves the
 * application until destroy.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationManagerProxy {
	private static LocationManagerProxy instance;
	private final Context context;
	private final LocationManager manager;
	/** 每个监听在每个provider上各有一个Android监听 */
	private final Map<AMapLocationListener, List<LocationListener>> listeners = new HashMap<AMapLocationListener, List<LocationListener>>();

	private LocationManagerProxy(Context context) {
		this.context = context;
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.context != app) {
			instance = new LocationManagerProxy(app);
		}
		return instance;
	}

	/**
	 * 请求定位：provider为"lbs"时同时使用GPS与网络定位，否则使用该provider；同一监听再次请求时替换原请求
	 */
	public void requestLocationData(String provider, long minTime, float minDistance,
			final AMapLocationListener listener) {
		removeUpdates(listener);
		List<LocationListener> ls = new ArrayList<LocationListener>();
		String[] providers = "lbs".equals(provider) ? new String[] {
				LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER } : new String[] { provider };
		for (String p : providers) {
			if (manager.getAllProviders().contains(p)) {
				LocationListener l = new LocationListener() {
					@Override
					public void onLocationChanged(Location location) {
						listener.onLocationChanged(new AMapLocation(location));
					}
				};
				manager.requestLocationUpdates(p, minTime, minDistance, l);
				ls.add(l);
			}
		}
		listeners.put(listener, ls);
	}

	public void removeUpdates(AMapLocationListener listener) {
		List<LocationListener> ls = listeners.remove(listener);
		if (ls != null) {
			for (LocationListener l : ls) {
				manager.removeUpdates(l);
			}
		}
	}

	public void destroy() {
		for (AMapLocationListener listener : new ArrayList<AMapLocationListener>(listeners.keySet())) {
			removeUpdates(listener);
		}
		if (instance == this) {
			instance = null;
		}
	}
}
