/*
 * Stand-in for the AMap SDK (a map renderer, a device's location and a map server): reverse
 * geocoding. The address is that of the nearest made-up place (MadeUpPlaces); the crossroads are
 * those of the made-up places within the query's radius, nearest first. The listener is answered
 * on the main thread with result code 0.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.MadeUpPlaces;
import com.amap.api.services.road.Crossroad;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GeocodeSearch {
	/** 坐标系：高德坐标 */
	public static final String AMAP = "amap";
	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	public void getFromLocationAsyn(RegeocodeQuery query) {
		final OnGeocodeSearchListener l = listener;
		final RegeocodeResult result = new RegeocodeResult(regeocode(query));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (l != null) {
					l.onRegeocodeSearched(result, 0);
				}
			}
		});
	}

	private RegeocodeAddress regeocode(RegeocodeQuery query) {
		final LatLonPoint p = query.getPoint();
		List<MadeUpPlaces.Place> near = new ArrayList<MadeUpPlaces.Place>();
		for (MadeUpPlaces.Place place : MadeUpPlaces.PLACES) {
			if (place.distanceTo(p.getLatitude(), p.getLongitude()) <= query.getRadius()) {
				near.add(place);
			}
		}
		Collections.sort(near, new Comparator<MadeUpPlaces.Place>() {
			@Override
			public int compare(MadeUpPlaces.Place a, MadeUpPlaces.Place b) {
				return Double.compare(a.distanceTo(p.getLatitude(), p.getLongitude()),
						b.distanceTo(p.getLatitude(), p.getLongitude()));
			}
		});
		List<Crossroad> crossroads = new ArrayList<Crossroad>();
		for (MadeUpPlaces.Place place : near) {
			crossroads.add(new Crossroad(place.road, place.crossRoad));
		}
		MadeUpPlaces.Place nearest = MadeUpPlaces.nearest(p.getLatitude(), p.getLongitude());
		return new RegeocodeAddress(MadeUpPlaces.PROVINCE, MadeUpPlaces.CITY, nearest.district,
				nearest.neighborhood, new StreetNumber(nearest.address), crossroads);
	}

	public interface OnGeocodeSearchListener {
		void onRegeocodeSearched(RegeocodeResult result, int rCode);

		void onGeocodeSearched(GeocodeResult result, int rCode);
	}
}
