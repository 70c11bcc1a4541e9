/*
 * Tests the map screens reached from the in-delivery list. One sends the courier's position as a
 * chosen nearby place; the other routes to the customer, and the list also offers a call. The
 * static helpers open that list, click a button inside a row, open a started screen after checking
 * its target, and feed a GPS fix once the screen's location dialog is answered. Results are
 * checked through the server database, the map's markers and camera, toasts and started intents.
 */
package com.lanvania.e3p.android.delivery.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.lanvania.e3p.android.E3PTestSupport;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.delivery.shipping.handler.AddMyAddressMap;
import com.lanvania.e3p.android.delivery.shipping.handler.OrderShippingRouteActivity;
import com.lanvania.e3p.android.delivery.shipping.handler.OrderWaitingActivity;
import com.lanvania.e3p.android.delivery.shipping.vo.PositionEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeliveryMapTest extends E3PTestSupport {

	/** The courier's in-delivery list: D20004 (with coordinates), D20005 (without). */
	static ListView runningList() throws Exception {
		// Returns only the list; its context is the list's activity, which the tests cast back to
		// read the intents it started.
		ListView list = Robolectric.buildActivity(OrderWaitingActivity.class, new Intent().putExtra("Tab", 1))
				.setup().get().findViewById(R.id.shipping_list_view);
		idle();
		return list;
	}

	static void click(ListView list, int row, int button) {
		// Builds a fresh row view and clicks the button inside it, so the adapter's handler for
		// that row runs without the row being laid out.
		list.getAdapter().getView(row, null, list).findViewById(button).performClick();
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Allows location in the screen's dialog, then the device finds itself at lat, lng. */
	static void locate(Activity activity, double lat, double lng) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		// The shadow location manager hands the fix to registered listeners. One second of looper
		// time lets the screen act on it before the test reads the results.
		shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	static List<String> names(ListView list) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			names.add(((PositionEntity) list.getAdapter().getItem(i)).getAddress());
		return names;
	}

	@Test
	public void sendMyPosition() throws Exception {
		loginAs("courier");
		ListView orders = runningList();
		click(orders, 0, R.id.sendAddress);
		AddMyAddressMap map = open(AddMyAddressMap.class, nextActivity((Activity) orders.getContext()));
		locate(map, 31.23, 121.47);
		ListView places = map.findViewById(R.id.arround_list);
		assertEquals(Arrays.asList("滨江路90号", "望江花园", "云港国际大厦", "小海湾快餐", "老街面馆", "滨江路公交站",
				"半岛咖啡", "桂花里", "海棠宾馆", "青石客栈", "云山小区", "海棠路停车场", "桂花科技园", "云山酒家",
				"北环大酒店"), names(places));

		// The fourth type filter narrows the same results to four of them and keeps their order.
		map.findViewById(R.id.tv_type4).performClick();
		idle();
		assertEquals(Arrays.asList("小海湾快餐", "老街面馆", "半岛咖啡", "云山酒家"), names(places));

		// Row 1 of the filtered list is 老街面馆. After its dialog is confirmed, one sent_location row
		// holds D20004 with that address, its coordinates, the employee, the branch and a phone.
		places.performItemClick(places.getAdapter().getView(1, null, places), 1, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("[{\"OrderCode\":\"D20004\",\"EmployeeID\":102,\"BranchID\":1,\"MobilePhone\":\"13800000002\","
				+ "\"Address\":\"老街面馆\",\"Latitude\":31.2291,\"Longitude\":121.4718}]",
				server.db.rows("SELECT OrderCode, EmployeeID, BranchID, MobilePhone, Address, Latitude, Longitude "
						+ "FROM sent_location").toString());
		assertEquals("上传成功", toast());
		assertTrue(map.isFinishing());
	}

	@Test
	public void routeToTheCustomerAndCallThem() throws Exception {
		loginAs("courier");
		ListView orders = runningList();
		Activity list = (Activity) orders.getContext();
		click(orders, 0, R.id.txtNavigate);
		OrderShippingRouteActivity route = open(OrderShippingRouteActivity.class, nextActivity(list));
		assertEquals(View.INVISIBLE, route.findViewById(R.id.cmn_title_right).getVisibility());
		locate(route, 39.94, 116.42);
		AMap map = ((MapView) route.findViewById(R.id.map)).getMap();
		List<Marker> markers = map.getMapScreenMarkers();
		// The test takes the last marker as the customer's. Its title and position must match the
		// order's address, the camera must centre on it, and my-location must hold the simulated
		// fix.
		Marker customer = markers.get(markers.size() - 1);
		assertEquals("东城区东四十条8号", customer.getTitle());
		assertEquals(39.933, customer.getPosition().latitude, 1e-9);
		assertEquals(116.434, customer.getPosition().longitude, 1e-9);
		assertEquals(39.933, map.getCameraPosition().target.latitude, 1e-9);
		assertEquals(39.94, map.getMyLocation().getLatitude(), 1e-9);

		// Row 1 is D20005, which has no coordinates, so navigation is refused with a toast and
		// nothing starts.
		click(orders, 1, R.id.txtNavigate);
		assertEquals("未提供目标坐标点，不能进行导航", toast());
		assertNull(nextActivity(list));

		// Calling uses ACTION_DIAL with a tel: URI, which opens the dialer with the number rather
		// than placing the call.
		click(orders, 0, R.id.tv_call);
		Intent dial = nextActivity(list);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800000002", dial.getDataString());
	}
}
