/*
 * Tests the courier's shipping tabs: which adapter and orders each tab shows and what a row click
 * starts. It also checks how received and cancelled rows look, the per-row countdown and its stop
 * once the screen is destroyed, and reloads that neither repeat rows nor leave dialogs showing.
 * The static helpers start the screen on a tab and read order codes and text from list rows; the
 * member and order-list tests in this package import them as well.
 */
package com.lanvania.e3p.android.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvania.e3p.android.E3PTestSupport;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.delivery.shipping.handler.OrderConfirmActivity;
import com.lanvania.e3p.android.delivery.shipping.handler.OrderWaitingActivity;
import com.lanvania.e3p.android.delivery.shipping.view.OrderReceiveAdapter;
import com.lanvania.e3p.android.delivery.shipping.view.OrderRunningAdapter;
import com.lanvania.e3p.android.delivery.shipping.view.OrderWaitingAdapter;
import com.lanvania.e3p.android.delivery.shipping.vo.OrderShippingVO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderWaitingActivityTest extends E3PTestSupport {

	/**
	 * Does not log in, so callers call loginAs first. Idle lets the tab's orders load before the
	 * list is read.
	 */
	static OrderWaitingActivity start(int tab) throws Exception {
		OrderWaitingActivity activity = Robolectric.buildActivity(OrderWaitingActivity.class,
				new Intent().putExtra("Tab", tab)).setup().get();
		idle();
		return activity;
	}

	/**
	 * Reads items through the adapter rather than the visible child views, so every item counts.
	 * Each item must be an OrderShippingVO or the cast fails.
	 */
	static List<String> codes(ListView list) {
		List<String> codes = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			codes.add(((OrderShippingVO) list.getAdapter().getItem(i)).getOrderCode());
		return codes;
	}

	/**
	 * Works on any view that holds the id, whether a row from getView or a window's decor view.
	 */
	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void eachTabShowsItsOrdersAndARowOpensTheOrder() throws Exception {
		loginAs("courier");
		// Tab 1 is the in-delivery list, with its own title and OrderRunningAdapter. The two
		// buttons then switch the same list to the waiting and received adapters.
		OrderWaitingActivity activity = start(1);
		ListView list = activity.findViewById(R.id.shipping_list_view);
		assertEquals("派送中订单", text(activity.getWindow().getDecorView(), R.id.cmn_title));
		assertTrue(list.getAdapter() instanceof OrderRunningAdapter);
		assertEquals(Arrays.asList("D20004", "D20005"), codes(list));

		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Intent next = nextActivity(activity);
		assertEquals(OrderConfirmActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("D20005", next.getStringExtra("OrderCode"));
		assertEquals("1005", next.getStringExtra("OrderShippingID"));
		// Here viewType is an int extra. Row 1 is D20005, whose shipping id is 1005.
		assertEquals(1, next.getIntExtra("viewType", -1));

		activity.findViewById(R.id.shipping_list_btnWaitingList).performClick();
		idle();
		assertTrue(list.getAdapter() instanceof OrderWaitingAdapter);
		assertEquals(Arrays.asList("D20001", "D20002"), codes(list));

		activity.findViewById(R.id.btnListReceive).performClick();
		idle();
		ListAdapter adapter = list.getAdapter();
		assertTrue(adapter instanceof OrderReceiveAdapter);
		assertEquals(Arrays.asList("D20007", "D20008"), codes(list));
		// D20008's row uses the cancelled style: a red code, the cancel time shown and the receive
		// time hidden.
		View cancelled = adapter.getView(1, null, list);
		assertEquals(Color.RED, ((TextView) cancelled.findViewById(R.id.txtOrderCode)).getCurrentTextColor());
		assertEquals(View.VISIBLE, cancelled.findViewById(R.id.txtCancelTime).getVisibility());
		assertEquals(View.GONE, cancelled.findViewById(R.id.txtReciveTime).getVisibility());
		assertEquals("超时时间：5分钟", text(adapter.getView(0, null, list), R.id.tv_DelayMinutes));
	}

	@Test
	public void countDownShowsRemainingOrOverdueTime() throws Exception {
		loginAs("courier");
		// The late order's deadline stays within today (also just after midnight), so its row counts.
		server.db.update("UPDATE orders SET DeliveryTime = GREATEST(DATEADD('MINUTE', -10, LOCALTIMESTAMP), "
				+ "CAST(CURRENT_DATE AS TIMESTAMP)) WHERE OrderCode = ?", "D20002");
		// Without a Tab extra the screen shows D20001 then D20002, which are used as the on-time
		// and late rows.
		ActivityController<OrderWaitingActivity> controller = Robolectric.buildActivity(OrderWaitingActivity.class).setup();
		idle();
		ListView list = controller.get().findViewById(R.id.shipping_list_view);
		View onTime = list.getAdapter().getView(0, null, list);
		View late = list.getAdapter().getView(1, null, list);
		idle();
		assertEquals("剩余时间：", text(onTime, R.id.tv_remainShippingTimeName));
		assertEquals("超时时间：", text(late, R.id.tv_remainShippingTimeName));
		String shown = text(late, R.id.tv_remainShippingTimeNum);
		// 61 seconds of main-looper time take in a full minute, so the overdue text must have
		// changed and must still read as minutes, 分, two-digit seconds and 秒.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		String later = text(late, R.id.tv_remainShippingTimeNum);
		assertTrue(later, later.matches("\\d+分\\d\\d秒"));
		assertNotEquals(shown, later);

		// 关闭界面后倒计时停止
		String left = text(onTime, R.id.tv_remainShippingTimeNum);
		// After destroy, another 61 seconds must leave the on-time row's text unchanged, which
		// shows the ticking ends with the screen.
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals(left, text(onTime, R.id.tv_remainShippingTimeNum));
	}

	@Test
	public void reloadsShowEachOrderOnceAndCloseTheirDialogs() throws Exception {
		loginAs("courier");
		ActivityController<OrderWaitingActivity> controller = Robolectric.buildActivity(OrderWaitingActivity.class).setup();
		idle();
		ListView list = controller.get().findViewById(R.id.shipping_list_view);
		// Two pause and resume cycles each reload the list. Afterwards it must hold each order
		// once, and no dialog shown so far may still be showing.
		controller.pause().resume().pause().resume();
		idle();
		assertEquals(Arrays.asList("D20001", "D20002"), codes(list));
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			assertFalse(dialog.isShowing());

		// With no active network, the receive button must only toast. The list's count must still
		// agree with its adapter's.
		shadowOf((ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		controller.get().findViewById(R.id.btnListReceive).performClick();
		assertEquals("当前网络不可用！请检查网络设置", toast());
		assertEquals(list.getAdapter().getCount(), list.getCount());
	}
}
