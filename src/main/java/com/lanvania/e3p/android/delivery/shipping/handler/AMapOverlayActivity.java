/*
 * Map screen on the AMap SDK that places markers, shows the device location as a styled blue dot
 * and asks for consent to locate until the user grants it. setUpMap needs aMap set first: it adds
 * an animated marker, styles the location layer, checks a saved consent flag and registers the
 * click and touch listeners. activate starts location updates, and onLocationChanged hands the
 * first fix to the map before deactivate stops them, as onPause also does. Marker clicks pan the
 * camera and call render, which does nothing here, as does getInfoWindow.
 */
package com.lanvania.e3p.android.delivery.shipping.handler;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.lanvania.e3p.android.R;

import java.util.ArrayList;
import java.util.List;

public class AMapOverlayActivity extends AMapActivity implements
		AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener,
		AMap.InfoWindowAdapter, AMap.OnMapLoadedListener,
		AMap.OnMapTouchListener {
	/**
	 * Filled only by the four-argument bindMarker; markers from the five-argument overload are not
	 * recorded here.
	 */
	public List<Marker> markerlst;
	protected AMap aMap;
	private static final String sysTitle = "系统定位点";
	protected MarkerOptions markerOption;
	/**
	 * Keeps the options of every marker added through either bindMarker overload.
	 */
	protected ArrayList<MarkerOptions> markerOptionlst = new ArrayList<MarkerOptions>();
	protected Marker marker;

	protected MapView mapView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// aMapLocManager is used only by the consent dialog's grant path; activate and deactivate
		// manage the separate mAMapLocationManager.
		aMapLocManager = LocationManagerProxy.getInstance(this);
		markerlst = new ArrayList<Marker>();
	}

	/************************************************************************************
	 * 功能描述:添加点元素
	 * 
	 * @param latitude
	 *            纬度
	 * @param longitude
	 *            经度
	 * @param snippet
	 *            对地图上点的描述
	 * @param title
	 *            对地图上点的标题名称
	 * @return List<Marker> 获得点集合
	 ************************************************************************************/
	public List<Marker> bindMarker(double latitude, double longitude,
			String title, String snippet) {
		LatLng pt = new LatLng(latitude, longitude);

		ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();

		// The icon list is empty and the title is attached as the marker's object rather than its
		// title; the returned list is markerlst itself, so it grows with each call.
		MarkerOptions markerOption = new MarkerOptions().anchor(0.5f, 0.5f)
				.position(pt).icons(giflist).perspective(true).draggable(true);
		markerOptionlst.add(markerOption);
		Marker m = aMap.addMarker(markerOption);
		m.setObject(title);
		markerlst.add(m);

		return markerlst;
	}

	/************************************************************************************
	 * 功能描述:添加点元素
	 * 
	 * @param latitude
	 *            纬度
	 * @param longitude
	 *            经度
	 * @param snippet
	 *            对地图上点的描述
	 * @param title
	 *            对地图上点的标题名称
	 * @param id
	 *            图标刷新周期
	 ************************************************************************************/
	public void bindMarker(double latitude, double longitude, String title,
			String snippet, int id) {
		LatLng pt = new LatLng(latitude, longitude);

		ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
		// 显示标记点图片
		giflist.add(BitmapDescriptorFactory.defaultMarker(0));

		MarkerOptions markerOption = new MarkerOptions().anchor(0.5f, 0.5f)
				.position(pt).title(title).snippet(snippet).icons(giflist)
				.perspective(true).draggable(true).period(50).period(id);

		markerOptionlst.add(markerOption);
		// Only this call's option is added; earlier ones are on the map already.
		ArrayList<MarkerOptions> added = new ArrayList<MarkerOptions>();
		added.add(markerOption);
		aMap.addMarkers(added, true);
	}

	/**
	 * 点击标记点时将地图移到该点
	 * 
	 * @param marker
	 * @return
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		Log.d("onMarkerClick", "onMarkerClick*****&&&&");
		String maker_id = marker.getId();
		// Pans to the clicked marker over 300 ms; returning true marks the click as handled.
		aMap.animateCamera(
				CameraUpdateFactory.changeLatLng(marker.getPosition()), 300,
				null);
		Log.d("定位的id", "定位的ma" + marker.getPosition().latitude + "marker的Title"
				+ marker.getTitle() + "&&&" + marker.getSnippet());
		List<Marker> markerList = markerlst;
		int markSize = markerList.size();
		Marker mark;
		String id;
		for (int i = 0; i < markSize; i++) {
			mark = markerList.get(i);
			id = mark.getId();
			maker_id.equals(id);
		}

		render(marker, null);
		return true;
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// A fresh custom_info_window view is inflated on every call and passed to render to fill.
		View infoWindow = getLayoutInflater().inflate(
				R.layout.custom_info_window, null);
		render(marker, infoWindow);
		return infoWindow;
	}

	/**
	 * Empty in this class; onMarkerClick calls it with a null view and getInfoWindow with the
	 * inflated one, so an override must accept both.
	 */
	public void render(Marker marker, View view) {
		return;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		marker.hideInfoWindow();
	}

	@Override
	public void onMapLoaded() {
	}

	/**
	 * 初始化AMap对象
	 */
	@SuppressWarnings("deprecation")
	protected void setUpMap() {
		// Six frames cycled with period 50 animate this marker. It is kept in the marker field and
		// onLocationChanged sets its snippet, so setUpMap must run before the first fix arrives.
		ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
		giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.point1));
		giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.point2));
		giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.point3));
		giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.point4));
		giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.point5));
		giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.point6));
		marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
				.icons(giflist).period(50));

		MyLocationStyle myLocationStyle = new MyLocationStyle();
		// 设置小蓝点的图标
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory
				.fromResource(R.drawable.location_marker));
		myLocationStyle.strokeColor(Color.BLACK);// 设置圆形的边框颜色
		// Alpha 100 of 255 over blue 180 gives a translucent fill.
		myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));// 设置圆形的填充颜色
		myLocationStyle.strokeWidth(0.1f);// 设置圆形的边框宽度
		aMap.setMyLocationStyle(myLocationStyle);
		aMap.setMyLocationRotateAngle(180);
		aMap.setLocationSource(this);// 设置定位监听
		aMap.getUiSettings().setCompassEnabled(true);
		aMap.getUiSettings().setMyLocationButtonEnabled(true);// 显示默认定位按钮

		// 是否允许定位设置
		SharedPreferences sp = null;
		// Consent lives in the private "jurisdiction" preferences under AMapNetwork, defaulting to
		// false, so the dialog appears until the user grants it once.
		sp = this.getSharedPreferences("jurisdiction", Context.MODE_PRIVATE);
		boolean AMapNetwork = sp.getBoolean("AMapNetwork", false);
		if (AMapNetwork) {
			aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
		} else {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("获取权限");
			builder.setMessage("便易商需要获取您的当前坐标,是否同意");
			// The button labelled 确定 sits in the negative slot; it saves true, turns on the blue
			// dot and requests updates every 5000 ms. The 取消 button saves false, so the dialog
			// shows again on the next setUpMap.
			builder.setNegativeButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							getSharedPreferences("jurisdiction", Context.MODE_PRIVATE).edit()
									.putBoolean("AMapNetwork", true).commit();
							aMap.setMyLocationEnabled(true);
							aMapLocManager.requestLocationData(
									"lbs", 5000,
									100, AMapOverlayActivity.this);
							dialog.dismiss();
						}
					});
			builder.setPositiveButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							getSharedPreferences("jurisdiction", Context.MODE_PRIVATE).edit()
									.putBoolean("AMapNetwork", false).commit();
							aMap.setMyLocationEnabled(false);
							dialog.dismiss();
						}
					});
			builder.create().show();

		}
		aMap.setMyLocationType(1);

		aMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器
		aMap.setOnInfoWindowClickListener(this);// 设置点击infoWindow事件监听器
		aMap.setOnMapTouchListener(this);// 设置地图触摸事件监听器
	}

	@Override
	protected void onResume() {
		super.onResume();
		// mapView is used without a null check, so it must be assigned before this and the other
		// lifecycle methods run.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// Stopping updates on pause ends location work while the screen is hidden; activate
		// restarts them.
		deactivate();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onTouch(MotionEvent event) {
	}

	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		super.onLocationChanged(aLocation);
		// Acts only with a listener from activate and a non-null fix; updates then stop, so each
		// activation yields a single fix.
		if (mListener != null && aLocation != null) {
			mListener.onLocationChanged(aLocation);// 显示系统小蓝点
			marker.setSnippet(sysTitle);
			deactivate();
		}
	}

	/**
	 * 开始定位
	 */
	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		mListener = listener;
		// Recreated after deactivate, which destroys the manager and sets it to null.
		if (mAMapLocationManager == null) {
			mAMapLocationManager = LocationManagerProxy.getInstance(this);
		}
		// Same provider and interval as the grant path, but 10 rather than 100 as the distance
		// argument.
		mAMapLocationManager
				.requestLocationData(
						"lbs",
						5000,
						10,
						this);
	}

	/**
	 * 停止定位
	 */
	@Override
	public void deactivate() {
		mListener = null;
		if (mAMapLocationManager != null) {
			mAMapLocationManager.removeUpdates(this);
			mAMapLocationManager.destroy();
		}
		mAMapLocationManager = null;
	}

	/**
	 * Plain holder for one latitude and longitude pair.
	 */
	protected class LocData {
		public double latitude;
		public double longitude;

	}

}
