/*
 * Abstract map screen that acts as both the map's location source and the location callback. It
 * keeps two location managers and the map's listener for subclasses to drive.
 */
package com.lanvania.e3p.android.delivery.shipping.handler;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.LocationSource;
import com.lanvania.e3p.android.common.application.BaseE3PActivity;

/**
 * 地图界面基类：地图的定位源与定位监听。子类实现activate/deactivate，由地图打开定位图层时启动
 */
public abstract class AMapActivity extends BaseE3PActivity implements
		LocationSource, AMapLocationListener {
	// 定位管理（用户同意定位时请求定位）
	protected LocationManagerProxy aMapLocManager;
	// 定位源使用的定位管理，停止定位时释放
	protected LocationManagerProxy mAMapLocationManager;
	// 地图的定位监听，收到定位后交给地图显示
	protected LocationSource.OnLocationChangedListener mListener;

	/**
	 * 初始化定位管理
	 */
	protected void initAmapLocation() {
		// Created lazily on the first call; later calls reuse the same manager.
		if (aMapLocManager == null) {
			aMapLocManager = LocationManagerProxy.getInstance(this);
		}
	}

	/**
	 * 定位回调，子类处理定位结果
	 */
	@Override
	public void onLocationChanged(AMapLocation aLocation) {
	}
}
