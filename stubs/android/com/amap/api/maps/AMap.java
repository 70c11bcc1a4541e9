/*
 * Stand-in for the AMap SDK (a map renderer, a device's location and a map server): the map of a
 * MapView. It keeps the camera, the markers and the listeners and calls the listeners back: camera
 * changes after the move (at once) or the animation, taps on the map or a marker, long presses,
 * drags that move the camera, and the first layout as "map loaded". Enabling the location layer
 * activates the location source and keeps the location it reports. It draws nothing.
 */
package com.amap.api.maps;

import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
	private static final long ANIMATION_MS = 250;
	private static final String CAMERA_KEY = "com.amap.api.maps.camera";
	private final MapView mapView;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final UiSettings uiSettings = new UiSettings();
	private final ArrayList<Marker> markers = new ArrayList<Marker>();
	/** 初始视野：虚构城市的中心 */
	private CameraPosition camera = new CameraPosition(new LatLng(31.23, 121.47), 10f);
	private LocationSource locationSource;
	private boolean myLocationEnabled;
	private Location myLocation;
	private OnMarkerClickListener markerClickListener;
	private OnMapLoadedListener mapLoadedListener;
	private OnMapTouchListener mapTouchListener;
	private OnMapClickListener mapClickListener;
	private OnMapLongClickListener mapLongClickListener;
	private OnCameraChangeListener cameraChangeListener;
	private final LocationSource.OnLocationChangedListener myLocationListener = new LocationSource.OnLocationChangedListener() {
		@Override
		public void onLocationChanged(Location location) {
			myLocation = location;
		}
	};

	AMap(MapView mapView) {
		this.mapView = mapView;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(this, "Marker" + (markers.size() + 1), options);
		markers.add(marker);
		return marker;
	}

	/** moveToCenter为true时把视野移到这些标记的中心 */
	public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
		ArrayList<Marker> added = new ArrayList<Marker>();
		double south = 90, north = -90, west = 180, east = -180;
		for (MarkerOptions o : options) {
			Marker marker = addMarker(o);
			added.add(marker);
			LatLng p = marker.getPosition();
			if (p != null) {
				south = Math.min(south, p.latitude);
				north = Math.max(north, p.latitude);
				west = Math.min(west, p.longitude);
				east = Math.max(east, p.longitude);
			}
		}
		if (moveToCenter && south <= north) {
			moveCamera(CameraUpdateFactory.changeLatLng(new LatLng((south + north) / 2,
					(west + east) / 2)));
		}
		return added;
	}

	/**
	 * Returns every marker added, on screen or not, unlike AMap, whose method returns only the
	 * markers in the visible area.
	 */
	public List<Marker> getMapScreenMarkers() {
		return new ArrayList<Marker>(markers);
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public Location getMyLocation() {
		return myLocation;
	}

	public Projection getProjection() {
		return new Projection(camera, mapView.getWidth(), mapView.getHeight());
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void moveCamera(CameraUpdate update) {
		changeCamera(update.apply(camera), 0, null);
	}

	public void animateCamera(CameraUpdate update) {
		changeCamera(update.apply(camera), ANIMATION_MS, null);
	}

	public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
		changeCamera(update.apply(camera), durationMs, callback);
	}

	/**
	 * The listener gets one onCameraChange and one onCameraChangeFinish after the delay, both with
	 * the final position; AMap calls onCameraChange repeatedly while the camera moves.
	 */
	private void changeCamera(final CameraPosition position, long durationMs,
			final CancelableCallback callback) {
		camera = position;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (cameraChangeListener != null) {
					cameraChangeListener.onCameraChange(position);
					cameraChangeListener.onCameraChangeFinish(position);
				}
				if (callback != null) {
					callback.onFinish();
				}
			}
		}, durationMs);
	}

	public void setLocationSource(LocationSource source) {
		locationSource = source;
	}

	/** 打开定位图层时启动定位源，关闭时停止 */
	public void setMyLocationEnabled(boolean enabled) {
		if (locationSource != null && enabled && !myLocationEnabled) {
			locationSource.activate(myLocationListener);
		} else if (locationSource != null && !enabled && myLocationEnabled) {
			locationSource.deactivate();
		}
		myLocationEnabled = enabled;
	}

	/** 定位点的样式、方向与定位模式（视野是否跟随定位）此替身都不处理：它不绘制，视野只随应用的调用移动 */
	public void setMyLocationStyle(MyLocationStyle style) {
	}

	public void setMyLocationRotateAngle(float rotate) {
	}

	public void setMyLocationType(int type) {
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	/** 此替身不显示信息窗口，信息窗口的监听与适配器用不到 */
	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
	}

	public void setOnMapLoadedListener(OnMapLoadedListener listener) {
		mapLoadedListener = listener;
	}

	public void setOnMapTouchListener(OnMapTouchListener listener) {
		mapTouchListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnMapLongClickListener(OnMapLongClickListener listener) {
		mapLongClickListener = listener;
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		cameraChangeListener = listener;
	}

	void loaded() {
		if (mapLoadedListener != null) {
			mapLoadedListener.onMapLoaded();
		}
	}

	void touched(MotionEvent event) {
		if (mapTouchListener != null) {
			mapTouchListener.onTouch(event);
		}
	}

	/** 点中标记（半径24dp内，后加的在上）时回调标记点击，否则回调地图点击 */
	void tapped(int x, int y) {
		float radius = 24 * mapView.getResources().getDisplayMetrics().density;
		for (int i = markers.size() - 1; i >= 0; i--) {
			LatLng p = markers.get(i).getPosition();
			if (p == null) {
				continue;
			}
			Point s = getProjection().toScreenLocation(p);
			if (Math.hypot(s.x - x, s.y - y) <= radius) {
				if (markerClickListener != null) {
					markerClickListener.onMarkerClick(markers.get(i));
				}
				return;
			}
		}
		if (mapClickListener != null) {
			mapClickListener.onMapClick(getProjection().fromScreenLocation(new Point(x, y)));
		}
	}

	void longPressed(int x, int y) {
		if (mapLongClickListener != null) {
			mapLongClickListener.onMapLongClick(getProjection().fromScreenLocation(new Point(x, y)));
		}
	}

	/** 拖动地图：视野中心随手指移动，松手时回调视野变化结束 */
	void dragged(float dx, float dy) {
		camera = new CameraPosition(getProjection().fromScreenLocation(new Point(
				Math.round(mapView.getWidth() / 2f + dx), Math.round(mapView.getHeight() / 2f + dy))),
				camera.zoom);
		if (cameraChangeListener != null) {
			cameraChangeListener.onCameraChange(camera);
		}
	}

	void dragEnded() {
		if (cameraChangeListener != null) {
			cameraChangeListener.onCameraChangeFinish(camera);
		}
	}

	void save(Bundle outState) {
		outState.putDoubleArray(CAMERA_KEY, new double[] { camera.target.latitude,
				camera.target.longitude, camera.zoom });
	}

	void restore(Bundle savedState) {
		double[] c = savedState == null ? null : savedState.getDoubleArray(CAMERA_KEY);
		if (c != null) {
			camera = new CameraPosition(new LatLng(c[0], c[1]), (float) c[2]);
		}
	}

	void destroy() {
		handler.removeCallbacksAndMessages(null);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnMapLoadedListener {
		void onMapLoaded();
	}

	public interface OnMapTouchListener {
		void onTouch(MotionEvent event);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng latLng);
	}

	public interface OnMapLongClickListener {
		void onMapLongClick(LatLng latLng);
	}

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);

		void onCameraChangeFinish(CameraPosition position);
	}

	/**
	 * This stub's callback has only onFinish; AMap's CancelableCallback also has onCancel, for an
	 * animation stopped before it ends.
	 */
	public interface CancelableCallback {
		void onFinish();
	}
}
