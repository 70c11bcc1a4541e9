/*
 * Route screen that sets up the title bar, creates the map view, enables the location layer and
 * places a marker at the position passed in the intent.
 */
package com.lanvania.e3p.android.delivery.shipping.handler;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvania.e3p.android.R;

/**
 * 配送路线：地图上显示客户的位置（extra "pt"，标题为extra "target"）和配送员自己的定位
 */
public class OrderShippingRouteActivity extends AMapOverlayActivity {
	@ViewInject(R.id.cmn_title)
	private TextView txtTitle;
	@ViewInject(R.id.cmn_title_left)
	private View btnLeft;
	@ViewInject(R.id.cmn_title_right)
	private View btnRight;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shipping_route_activity);
		// Injection must follow setContentView, because the annotated views are looked up in the
		// inflated layout.
		ViewUtils.inject(this);
		btnLeft.setVisibility(View.VISIBLE);
		txtTitle.setText("配送路线");
		btnRight.setVisibility(View.INVISIBLE);

		mapView = (MapView) findViewById(R.id.map);
		// The MapView must receive onCreate before getMap returns the map that setUpMap and
		// bindMarker use.
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		// 定位图层：配送员的位置
		setUpMap();
		// 客户的位置，视野移到该点
		LatLng pt = getIntent().getParcelableExtra("pt");
		String target = getIntent().getStringExtra("target");
		bindMarker(pt.latitude, pt.longitude, target, target, 50);
	}

	@OnClick(R.id.cmn_title_left)
	public void back(View v) {
		this.onBackPressed();
	}
}
