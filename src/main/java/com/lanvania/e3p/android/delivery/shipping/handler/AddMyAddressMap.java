/*
 * Lets the user pick a nearby place on an AMap map and upload it to the server together with order
 * details taken from the launching intent. A location fix, a map tap or long press, a finished
 * camera move or a category tab sets the search centre lp and starts a POI search within 2000
 * metres. onPoiSearched turns a matching result into PositionEntity rows in mPositionEntities, the
 * list shared with the adapter. A place returned through onActivityResult is put at the top of the
 * list, and the searched and resultCodeResult flags stop the next result from clearing it and the
 * next camera move from searching again. Tapping a row asks for confirmation and posts the place
 * through UploadingService, which closes the screen on success.
 */
package com.lanvania.e3p.android.delivery.shipping.handler;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.overlay.PoiOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.reflect.TypeToken;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.common.application.BestApplication;
import com.lanvania.e3p.android.common.vo.OutPutPara;
import com.lanvania.e3p.android.delivery.shipping.service.UploadingService;
import com.lanvania.e3p.android.delivery.shipping.util.LocationTask;
import com.lanvania.e3p.android.delivery.shipping.util.RegeocodeTask;
import com.lanvania.e3p.android.delivery.shipping.view.ArroundPointListAdapter;
import com.lanvania.e3p.android.delivery.shipping.view.OnLocationGetListener;
import com.lanvania.e3p.android.delivery.shipping.vo.PositionEntity;
import com.lanvania.mobile.android.core.exception.ServiceException;
import com.lanvania.mobile.android.core.service.ServiceCallBackListener;
import com.lanvania.mobile.android.core.vo.ResponseVO;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AddMyAddressMap extends AMapOverlayActivity implements
		AMap.OnMarkerClickListener, AMap.InfoWindowAdapter, AdapterView.OnItemSelectedListener,
		PoiSearch.OnPoiSearchListener, AMap.OnMapClickListener,
		AMap.OnInfoWindowClickListener, AMap.OnCameraChangeListener, View.OnClickListener,
		View.OnTouchListener, AMap.OnMapLongClickListener, OnLocationGetListener {
	private PoiSearch poiSearch;
	ListView lv_arround_list;
	ArroundPointListAdapter arroundPointListAdapter;
	EditText edSearchBox;
	private Marker mPositionMark;
	private LatLng mStartPosition;
	private int sH;
	private boolean isMoving;
	private int downY;
	private LinearLayout ll_arround_list;
	private ViewGroup.LayoutParams listParams;
	private TextView tv_type1;
	private TextView tv_type2;
	private TextView tv_type3;
	private TextView tv_type4;
	/**
	 * Each TYPE constant is a pipe-separated list of POI category names used as the search type;
	 * TYPE1 holds the categories of the other three and is the default tab.
	 */
	private final String TYPE1 = "商务住宅|餐饮服务|住宿服务|地名地址信息|道路附属设施";
	private final String TYPE2 = "商务住宅|地名地址信息";
	private final String TYPE3 = "住宿服务|道路附属设施";
	private final String TYPE4 = "餐饮服务";
	int color = Color.parseColor("#295454");
	private ImageView ivleft;
	/**
	 * Page size of each POI search request.
	 */
	private final int LOAD_NUM = 20;
	private boolean isFirstLoc = true;
	private ProgressDialog progDialog = null;
	/**
	 * Only ever set to 0 in this class, so every search asks for the first page of at most
	 * LOAD_NUM results; a value of 0 is also what lets onPoiSearched clear the old rows.
	 */
	private int currentPage = 0;
	/**
	 * The most recent query; onPoiSearched ignores any result whose query is not equal to it, so a
	 * reply to an earlier search does not reach the list.
	 */
	private PoiSearch.Query query;
	private PoiResult poiResult;
	/**
	 * Centre of the nearby search; null until a location fix, map tap, camera move or
	 * onActivityResult sets it, and doSearchList issues no request while it is null.
	 */
	private LatLonPoint lp = null;
	MarkerOptions markerOptions;
	private boolean mIsFirst = true;
	/**
	 * Backing list shared with arroundPointListAdapter; it is changed in place and each change is
	 * followed by notifyDataSetChanged.
	 */
	List<PositionEntity> mPositionEntities;
	private PoiOverlay poiOverlay;
	private List<PoiItem> poiItems;
	protected boolean notLoadOver;

	SharedPreferences sp;
	private static final String sharedPreKey = "SHOW_MAP_GUID";
	SharedPreferences.Editor edit;

	/**
	 * False until the first onCameraChangeFinish, which only sets it, so the camera settling at
	 * start-up does not search.
	 */
	private boolean isCamero = false;
	/**
	 * Set to 1 by onActivityResult so that one camera finish is skipped; onCameraChangeFinish then
	 * resets it to 0.
	 */
	private int resultCodeResult = 0;
	private LocationTask mLocationTask;
	private RegeocodeTask mRegeocodeTask;

	/**
	 * True after onActivityResult so the next first-page result is appended below the picked place
	 * instead of clearing it; cleared after each result and by resetColor.
	 */
	private boolean searched;
	private String selectedType = TYPE1;
	private UploadingService service;

	/**
	 * Creates the upload service once and reuses it. The callback closes the screen only when both
	 * codes match, that is response code "0" and inner OutPutPara code "1"; any other successful
	 * response shows nothing.
	 */
	private UploadingService getService() {
		if (service == null) {
			service = new UploadingService(this,
					new TypeToken<ResponseVO<OutPutPara>>() {
					}.getType());
			service.setCallBack(new ServiceCallBackListener() {

				@Override
				public void onSuccess(ResponseVO data) {
					if ("0".equals(data.getCode())) {
						if ("1".equals(((OutPutPara) data.getData())
								.getCode())) {
							showToast("上传成功");
							finish();
						}

					}

				}

				@Override
				public void onFailure(ServiceException exception) {
					showToast("上传失败");

				}
			});
		}
		return service;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_location_demo);
		getScreenWH(this);
		ll_arround_list = (LinearLayout) findViewById(R.id.ll_arround_list);
		findViewById(R.id.v_arround).setOnTouchListener(this);
		findViewById(R.id.v_arround).setOnClickListener(this);
		tv_type1 = (TextView) findViewById(R.id.tv_type1);
		tv_type2 = (TextView) findViewById(R.id.tv_type2);
		tv_type3 = (TextView) findViewById(R.id.tv_type3);
		tv_type4 = (TextView) findViewById(R.id.tv_type4);
		tv_type1.setOnClickListener(this);
		tv_type2.setOnClickListener(this);
		tv_type3.setOnClickListener(this);
		tv_type4.setOnClickListener(this);

		// Must follow the four findViewById calls because it sets their backgrounds; it also
		// starts the screen at page 0 with the first tab highlighted.
		resetColor(1);
		mPositionEntities = new ArrayList<PositionEntity>();
		arroundPointListAdapter = new ArroundPointListAdapter(this,
				mPositionEntities);
		lv_arround_list = (ListView) findViewById(R.id.arround_list);
		lv_arround_list.setAdapter(arroundPointListAdapter);
		lv_arround_list.setOnItemClickListener(itemClickListener);
		lv_arround_list.setScrollbarFadingEnabled(false);

		ivleft = (ImageView) findViewById(R.id.cmn_title_left);
		ivleft.setVisibility(View.VISIBLE);
		ivleft.setOnClickListener(this);
		// Kept last, because the map callbacks registered from here use the list, adapter and type
		// views set up above.
		initMap(savedInstanceState);
	}

	private void initMap(Bundle savedInstanceState) {
		mapView = (MapView) findViewById(R.id.map);
		mapView.onCreate(savedInstanceState);
		// An existing aMap is reused; otherwise it is taken from the newly created MapView.
		if (aMap == null) {
			aMap = mapView.getMap();
		}
		setUpMap();
		initAmapLocation();

		registerListener();

	}

	private void registerListener() {
		aMap.setOnMapClickListener(this);
		aMap.setOnMarkerClickListener(this);
		aMap.setOnInfoWindowClickListener(this);
		aMap.setInfoWindowAdapter(this);
		aMap.setOnMapLoadedListener(this);
		aMap.setOnCameraChangeListener(this);
		aMap.setOnMapLongClickListener(this);
		// The regeocode task is only created here; onCameraChangeFinish later attaches this
		// activity as its listener.
		mRegeocodeTask = new RegeocodeTask(getApplicationContext());
	}

	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		super.onLocationChanged(aLocation);
		// Only the first fix centres the map and starts the nearby search
		if (isFirstLoc) {
			Log.d("我已经成功定位", "当前的地址：" + aLocation.getAddress()
					+ "当前的维度：" + aLocation.getLatitude()
					+ "当前的经度：" + aLocation.getLongitude()
					+ "当前的城市信息：" + aLocation.getCity());
			// lp is stored so that later tab taps search around this fix.
			lp = new LatLonPoint(aLocation.getLatitude(),
					aLocation.getLongitude());
			final LatLng latlng = new LatLng(aLocation.getLatitude(),
					aLocation.getLongitude());
			aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
			aMap.moveCamera(CameraUpdateFactory.zoomTo(16f));
			aroundSearchList(lp, selectedType);
			isFirstLoc = false;
			// Half a second later the fix is replayed as a map tap, which searches again from page
			// 0 and animates the camera to the same point.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					onMapClick(latlng);
				}
			}, 500);
		}
	}

	private void aroundSearchList(LatLonPoint lp, String selectedType) {
		doSearchList(lp, selectedType);
	}

	private void doSearchList(LatLonPoint lp, String selectedType) {

		// An empty type falls back to the all-categories TYPE1 list.
		if (TextUtils.isEmpty(selectedType)) {
			selectedType = TYPE1;
		}
		// Map taps are detached while a search is pending and onPoiSearched reattaches them when
		// the reply arrives, so a tap cannot start an overlapping search.
		notLoadOver = true;
		aMap.setOnMapClickListener(null);
		// Empty keyword and city, so the search is driven only by the category type and the bound
		// set below.
		query = new PoiSearch.Query("", selectedType, "");

		query.setPageSize(LOAD_NUM);
		query.setPageNum(currentPage);
		query.setLimitDiscount(false);
		query.setLimitGroupbuy(false);
		if (lp != null) {
			poiSearch = new PoiSearch(this, query);
			poiSearch.setOnPoiSearchListener(this);
			// Limits results to a circle of 2000 metres around lp.
			poiSearch
					.setBound(new PoiSearch.SearchBound(lp, 2000, true));
			poiSearch.searchPOIAsyn();

		}
	}

	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		// Runs for every reply, success or error, so the spinner, the tap listener and notLoadOver
		// are reset before any checks.
		dissmissProgressDialog();
		aMap.setOnMapClickListener(this);
		notLoadOver = false;
		Log.d("周边信息回调执行了：", rCode + "");
		// rCode 0 is treated as success; 27 and 32 get their own network and key messages, and any
		// other code is shown with its number appended.
		if (rCode == 0) {
			if (result != null && result.getQuery() != null) {
				if (result.getQuery().equals(query)) {
					poiResult = result;
					poiItems = poiResult.getPois();
					// A fresh first-page search replaces the rows and scrolls to the top; after
					// onActivityResult, with searched true, the picked place is kept and the
					// results are appended after it.
					if (currentPage == 0 && !searched) {
						mPositionEntities.clear();
						lv_arround_list.smoothScrollToPosition(0);
					}
					searched = false;
					if (poiItems != null && poiItems.size() > 0) {
						for (PoiItem poiItem : poiItems) {
							PositionEntity entity = new PositionEntity();
							String cityName = poiItem.getCityName();
							String adname = poiItem.getAdName();
							String snippet = poiItem.getSnippet();
							// The detail text is city, district and snippet joined without
							// separators, so city A, district B and snippet C give ABC; the POI
							// title becomes the short address.
							String address = cityName + adname + snippet;
							entity.setDetailAddress(address);
							entity.setAddress(poiItem.getTitle());
							LatLonPoint latLonPoint = poiItem.getLatLonPoint();
							entity.setLatitue(latLonPoint.getLatitude());
							entity.setLongitude(latLonPoint.getLongitude());
							entity.setCity(poiItem.getCityName());
							mPositionEntities.add(entity);
						}
					}
					// Drop the first entry when it repeats the second one's address
					if (mPositionEntities.size() > 1
							&& mPositionEntities
							.get(0)
							.getDetailAddress()
							.equals(mPositionEntities.get(1).getDetailAddress())) {
						mPositionEntities.remove(0);
					}
					arroundPointListAdapter.notifyDataSetChanged();
					List<SuggestionCity> suggestionCities = poiResult
							.getSearchSuggestionCitys();
					// With no POIs, the suggested cities are shown if the service offers any;
					// otherwise a no-result message is shown.
					if (poiItems == null || poiItems.size() <= 0) {
						if (suggestionCities != null
								&& suggestionCities.size() > 0) {
							showSuggestCity(suggestionCities);
						} else {
							showToast(R.string.no_result);
						}
					}
				}

			} else {
				showToast(R.string.no_result);
			}

		} else if (rCode == 27) {
			showToast(R.string.error_network);
		} else if (rCode == 32) {
			showToast(R.string.error_key);
		} else {
			showToast(getString(R.string.error_other) + rCode);
		}
	}

	private void showSuggestCity(List<SuggestionCity> cities) {
		// Builds one message with a line per city giving its name, city code and adcode.
		String infomation = "推荐城市\n";
		for (int i = 0; i < cities.size(); i++) {
			infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
					+ cities.get(i).getCityCode() + "城市编码:"
					+ cities.get(i).getAdCode() + "\n";
		}
		showToast(infomation);

	}

	private void showProgressDialog() {
		// The dialog is created once and reused; each call reapplies the spinner style, the
		// non-cancelable flag and the message before showing it.
		if (progDialog == null)
			progDialog = new ProgressDialog(this);
		progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progDialog.setIndeterminate(false);
		progDialog.setCancelable(false);
		progDialog.setMessage("正在搜索中");
		progDialog.show();
	}

	private void dissmissProgressDialog() {
		// Does nothing when no dialog has been created yet.
		if (progDialog != null) {
			progDialog.dismiss();
		}
	}

	private void getScreenWH(Context context) {
		WindowManager mWindowManager = (WindowManager) context
				.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		@SuppressWarnings("deprecation")
		int h = mWindowManager.getDefaultDisplay().getHeight();
		sH = h;
	}

	// Dragging these views resizes the nearby list
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The panel's top follows the finger: height = sH - rawY + 30. With sH 1920 and the finger
		// at 1200, the panel is 750 pixels, clamped between 100 and sH - 100 (1820).
		switch (v.getId()) {
		case R.id.v_arround:
		case R.id.tv_type1:
		case R.id.tv_type2:
		case R.id.tv_type3:
		case R.id.tv_type4:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = (int) (event.getRawY());
				listParams = ll_arround_list.getLayoutParams();
				isMoving = false;
				break;
			case MotionEvent.ACTION_MOVE:
				isMoving = true;
				int pointY = (int) event.getRawY();
				listParams.height = sH - pointY + 30;
				if (listParams.height > sH - 100) {
					listParams.height = sH - 100;
				}
				if (listParams.height < 100) {
					listParams.height = 100;
				}
				break;
			// A release within 10 pixels of the press counts as a tap, so the layout is not
			// reapplied on release.
			case MotionEvent.ACTION_UP:
				int upY = (int) event.getRawY();
				int distance = Math.abs(upY - downY);
				if (distance < 10) {
					isMoving = false;
				}
				break;
			}
			if (isMoving) {
				ll_arround_list.setLayoutParams(listParams);
			}
			break;
		}
		// Returning false leaves the event unconsumed, so the same view's click listener still
		// fires.
		return false;
	}

	@Override
	public void onClick(View v) {
		// Each tab highlights itself, resets paging and searched, and reruns the nearby search
		// around the current lp with its own category list.
		switch (v.getId()) {
		case R.id.cmn_title_left:
			finish();
			break;
		case R.id.tv_type1:
			resetColor(1);
			selectedType = TYPE1;
			aroundSearchList(lp, selectedType);

			break;
		case R.id.tv_type2:
			resetColor(2);
			selectedType = TYPE2;
			aroundSearchList(lp, selectedType);

			break;
		case R.id.tv_type3:
			resetColor(3);
			selectedType = TYPE3;
			aroundSearchList(lp, selectedType);

			break;
		case R.id.tv_type4:
			resetColor(4);
			selectedType = TYPE4;
			aroundSearchList(lp, selectedType);

			break;
		}

	}

	/**
	 * Besides moving the highlight, this resets currentPage and searched so the next result
	 * replaces the list; a value outside 1 to 4 leaves every tab unhighlighted.
	 */
	private void resetColor(int i) {
		currentPage = 0;
		searched = false;
		tv_type1.setBackgroundResource(0);
		tv_type2.setBackgroundResource(0);
		tv_type3.setBackgroundResource(0);
		tv_type4.setBackgroundResource(0);
		switch (i) {
		case 1:
			tv_type1.setBackgroundResource(R.drawable.layer_list_btn_bg);
			break;
		case 2:
			tv_type2.setBackgroundResource(R.drawable.layer_list_btn_bg);
			break;
		case 3:
			tv_type3.setBackgroundResource(R.drawable.layer_list_btn_bg);
			break;
		case 4:
			tv_type4.setBackgroundResource(R.drawable.layer_list_btn_bg);
			break;

		}
		tv_type1.invalidate();
		tv_type2.invalidate();
		tv_type3.invalidate();
		tv_type4.invalidate();
	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail result, int rCode) {

	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			final PositionEntity entity = arroundPointListAdapter
					.getItem((int) id);
			// The negative button, labelled as confirm, performs the upload; the positive button
			// only closes the dialog.
			AlertDialog.Builder builder = new AlertDialog.Builder(
					AddMyAddressMap.this);
			builder.setTitle("发送我的位置");
			builder.setMessage(entity.getAddress() + ",是否发送");
			builder.setNegativeButton("确定",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							List<NameValuePair> parameters = new ArrayList<NameValuePair>();
							// The request body is one JSON object sent as the single form field
							// Param; OrderCode, MobilePhone and BranchID come from the launching
							// intent and EmployeeID from the application's current user object.
							JSONObject jsonObject = new JSONObject();
							try {
								jsonObject.put("Longitude",
										entity.getLongitude());
								jsonObject.put("Latitude", entity.getLatitue());
								jsonObject.put("OrderCode", getExtra("OrderCode"));
								jsonObject.put("Address", entity.getAddress());
								jsonObject.put("EmployeeID", BestApplication.getInstance().getBestUser().getEmployeeID());
								jsonObject.put("MobilePhone", getExtra("MobilePhone"));
								jsonObject.put("BranchID", getExtra("BranchID"));


							} catch (JSONException e) {
								// On a JSON error a message is shown and nothing is uploaded.
								showToast("服务器数据有问题" + e.getMessage());
								e.printStackTrace();
								return;
							}
							parameters.add(new BasicNameValuePair("Param",
									jsonObject.toString()));
							Log.e("uploadingAddress",jsonObject.toString());
							getService().uploadingAddress(parameters);
						}
					});
			builder.setPositiveButton("取消",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			AlertDialog dialog = builder.create();
			dialog.show();


		}
	};

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onMapLoaded() {
		// The marker is added at 0,0 and then placed by pixel at the centre of the map view, with
		// its anchor at the bottom centre so the icon's tip marks that point.
		markerOptions = new MarkerOptions();
		markerOptions.setFlat(true);
		markerOptions.anchor(0.5f, 1f);
		markerOptions.position(new LatLng(0d, 0d));
		markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
				.decodeResource(this.getResources(), R.drawable.icon_gcoding)));
		mPositionMark = aMap.addMarker(markerOptions);
		mPositionMark.setPositionByPixels(mapView.getWidth() / 2,
				mapView.getHeight() / 2);

	}

	// The first camera change, and the one after a search result, do not trigger a search
	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		// Otherwise the new camera target becomes lp and a first-page search runs around it; one
		// finish after onActivityResult takes the else branch, which only clears the flag.
		if (isCamero && resultCodeResult == 0) {
			mStartPosition = cameraPosition.target;
			mRegeocodeTask.setOnLocationGetListener(this);

			lp = new LatLonPoint(mStartPosition.latitude,
					mStartPosition.longitude);
			mStartPosition = new LatLng(mStartPosition.latitude,
					mStartPosition.longitude);
			currentPage = 0;
			aroundSearchList(lp, selectedType);

		} else {
			isCamero = true;
			resultCodeResult = 0;
		}
	}

	@Override
	public void onMapClick(LatLng latlng) {
		// The tapped position becomes the new search centre; the search starts before the camera
		// begins animating toward the point.
		if (latlng != null) {
			lp = new LatLonPoint(latlng.latitude, latlng.longitude);
			currentPage = 0;
			aroundSearchList(lp, selectedType);
			aMap.animateCamera(CameraUpdateFactory.changeLatLng(latlng));

		}
	}

	@Override
	public void onMapLongClick(LatLng latlng) {
		// A long press is handled exactly like a tap.
		onMapClick(latlng);
	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {

	}

	@Override
	public void onLocationGet(PositionEntity entity) {

	}

	public String getExtra(String key){
		// Returns null when the launching intent has no string under key.
		return getIntent().getStringExtra(key);
	}

	@Override
	public void onRegecodeGet(PositionEntity entity) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0 with result code 1 is handled; the entity returned under search_ed
		// replaces the whole list and becomes the search centre.
		if (requestCode == 0 && resultCode == 1) {
			resultCodeResult = resultCode;
			PositionEntity entity = (PositionEntity) data
					.getSerializableExtra("search_ed");
			LatLng latLng = new LatLng(entity.getLatitue(),
					entity.getLongitude());
			lp = new LatLonPoint(entity.getLatitue(), entity.getLongitude());
			aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
			mPositionEntities.clear();
			mPositionEntities.add(entity);
			arroundPointListAdapter.notifyDataSetChanged();

			// The category goes back to TYPE1 for later searches.
			selectedType = TYPE1;

			searched = true;

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// finish is also called after the default back handling.
		finish();
	}

}
