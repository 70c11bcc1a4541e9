/*
 * Tests the courier's order list by date range. The screen loads today's orders first, the week
 * and month buttons widen the range, and the title's right button opens a custom range form. That
 * form rejects a start after its end; otherwise it passes the range to a result screen whose rows
 * open an order for viewing. Dates come from the device clock, so order times are shifted relative
 * to today and picker dates are set as offsets from now.
 */
package com.lanvania.e3p.android.delivery;

import static com.lanvania.e3p.android.delivery.OrderWaitingActivityTest.codes;
import static com.lanvania.e3p.android.delivery.OrderWaitingActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.DatePicker;
import android.widget.ListView;

import com.lanvania.e3p.android.E3PTestSupport;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.delivery.order.handler.OrderCustomSearchActivity;
import com.lanvania.e3p.android.delivery.order.handler.OrderCustomSearchResultActivity;
import com.lanvania.e3p.android.delivery.order.handler.OrderListActivity;
import com.lanvania.e3p.android.delivery.shipping.handler.OrderConfirmActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

public class OrderListActivityTest extends E3PTestSupport {

	@Test
	public void todayWeekAndMonthLoadTheirRanges() throws Exception {
		loginAs("courier");
		OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
		idle();
		ListView list = activity.findViewById(R.id.order_shipping_list);
		assertEquals(Arrays.asList("D20009"), codes(list));
		assertEquals("编号:D20009", text(list.getAdapter().getView(0, null, list), R.id.txtOrderCode));
		// Moving D20009 five days back takes it out of today's range, yet the week list must still
		// show it after D20010.
		server.db.update("UPDATE orders SET OrderSubmitTime = DATEADD('DAY', -5, OrderSubmitTime) WHERE OrderCode = 'D20009'");
		activity.findViewById(R.id.search_btnWeek).performClick();
		// Checked before idle: while the reload is pending, the list's count must still agree with
		// its adapter's.
		assertEquals(list.getAdapter().getCount(), list.getCount());
		idle();
		assertEquals(Arrays.asList("D20010", "D20009"), codes(list));
		assertEquals("编号:D20010", text(list.getAdapter().getView(0, null, list), R.id.txtOrderCode));
		activity.findViewById(R.id.search_btnMonth).performClick();
		idle();
		assertEquals(Arrays.asList("D20010", "D20009", "D20011"), codes(list));
		activity.findViewById(R.id.cmn_title_right).performClick();
		assertEquals(OrderCustomSearchActivity.class.getName(), nextActivity(activity).getComponent().getClassName());
	}

	@Test
	public void customRangeMustStartBeforeItsEnd() {
		// No login here: the check on the dates has to happen on the form before anything starts.
		OrderCustomSearchActivity activity = Robolectric.buildActivity(OrderCustomSearchActivity.class).setup().get();
		set(activity.findViewById(R.id.dtStartTime), 1);
		activity.findViewById(R.id.cmn_title_right).performClick();
		assertEquals("开始日期必须在截止日期之前", toast());
		assertNull(nextActivity(activity));
	}

	@Test
	public void customRangeShowsItsOrders() throws Exception {
		loginAs("courier");
		OrderCustomSearchActivity form = Robolectric.buildActivity(OrderCustomSearchActivity.class).setup().get();
		// A range from 25 to 10 days ago holds only D20011. The returned strings are what the
		// result screen must echo in its header.
		String start = set(form.findViewById(R.id.dtStartTime), -25), end = set(form.findViewById(R.id.dtEndTime), -10);
		form.findViewById(R.id.cmn_title_right).performClick();
		Intent next = nextActivity(form);
		assertEquals(OrderCustomSearchResultActivity.class.getName(), next.getComponent().getClassName());

		OrderCustomSearchResultActivity result = Robolectric.buildActivity(OrderCustomSearchResultActivity.class, next).setup().get();
		idle();
		assertEquals("起止日期:" + start + "-" + end, text(result.getWindow().getDecorView(), R.id.txtDate));
		ListView list = result.findViewById(R.id.order_list_items);
		assertEquals(Arrays.asList("D20011"), codes(list));
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent order = nextActivity(result);
		assertEquals(OrderConfirmActivity.class.getName(), order.getComponent().getClassName());
		assertEquals("D20011", order.getStringExtra("OrderCode"));
		// Shipping id 1011 travels with the order code. Here viewType is the string view, while
		// the waiting list sends it as an int.
		assertEquals("1011", order.getStringExtra("OrderShippingID"));
		assertEquals("view", order.getStringExtra("viewType"));
	}

	/** Sets the picker to today plus the days given; answers that date as the screen sends it. */
	private static String set(DatePicker picker, int days) {
		Calendar c = Calendar.getInstance();
		// add rolls the month and year over as needed; for example, -25 days from the 10th lands
		// in the previous month.
		c.add(Calendar.DAY_OF_MONTH, days);
		// Calendar.MONTH is zero-based, which is also what DatePicker.updateDate takes, so the
		// value passes through unchanged.
		picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		return new SimpleDateFormat("yyyy/MM/dd").format(c.getTime());
	}
}
