/*
 * Tests confirming the arrival time of an in-delivery order that is ninety minutes late. The
 * picked time sets the delay, the discount rate and the discounted amount, and the minutes typed
 * in must match that delay. A save writes the discount and the delay, and a second save is
 * refused. The result is fed back to the order screen, whose amount due must then show the
 * discounted total.
 */
package com.lanvania.e3p.android.delivery.shipping;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.delivery.shipping.handler.AffirmShippingActivity;
import com.lanvania.e3p.android.delivery.shipping.handler.OrderConfirmActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Calendar;

public class AffirmShippingActivityTest extends ConfirmTestSupport {

	@Test
	public void aTimeNinetyMinutesLateTakesTheRulesDiscountOnce() throws Exception {
		Calendar now = Calendar.getInstance();
		// Seconds and milliseconds are cleared because the picker sets only hour and minute, so
		// the deadline and the picked time differ by whole minutes.
		now.set(Calendar.SECOND, 0);
		now.set(Calendar.MILLISECOND, 0);
		// The deadline is 90 minutes before now, so picking the current hour and minute gives a
		// delay of exactly 90.
		server.db.update("UPDATE orders SET DeliveryTime = ? WHERE OrderCode = 'D20004'",
				new Timestamp(now.getTimeInMillis() - 90 * 60000));
		OrderConfirmActivity order = open("D20004", 1);
		order.findViewById(R.id.confirm_0).performClick();
		ShadowActivity.IntentForResult request = shadowOf(order).getNextStartedActivityForResult();
		AffirmShippingActivity activity = Robolectric.buildActivity(AffirmShippingActivity.class, request.intent).setup().get();

		activity.findViewById(R.id.btn_tv_shippingtime).performClick();
		PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((NumberPicker) picker.getContentView().findViewById(R.id.hour)).setValue(now.get(Calendar.HOUR_OF_DAY));
		((NumberPicker) picker.getContentView().findViewById(R.id.min)).setValue(now.get(Calendar.MINUTE));
		picker.getContentView().findViewById(R.id.btnSubmit).performClick();
		// At 90 minutes late the rule gives 8.5折 on the 128.00 due: 128.00 × 0.15 = 19.20 off,
		// leaving 108.80.
		assertEquals("90", text(activity, R.id.tv_delaytime_value));
		assertEquals("8.5折", text(activity, R.id.tv_discount_value));
		assertEquals("19.20", text(activity, R.id.discount_money_value));
		assertEquals("108.80", text(activity, R.id.after_discount_money_value));

		EditText minutes = activity.findViewById(R.id.et_time);
		// Typing 89 against a computed 90 must be rejected with a toast before anything is saved.
		minutes.setText("89");
		activity.findViewById(R.id.btn_ok).performClick();
		assertEquals("延迟分钟数和填写的不一致", toast());

		minutes.setText("90");
		activity.findViewById(R.id.btn_ok).performClick();
		idle();
		assertEquals("保存成功", toast());
		assertEquals(new BigDecimal("19.20"), server.db.value("SELECT DiscountAmount FROM orders WHERE OrderCode = 'D20004'"));
		assertEquals(90, server.db.value("SELECT DelayMinutes FROM orders WHERE OrderCode = 'D20004'"));
		shadowOf(order).receiveResult(request.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
		assertEquals("应收：108.80", text(order, R.id.confirm_txtAmountDue));

		// Once the time is confirmed, a second save must be refused, so the discount cannot be
		// taken twice.
		activity.findViewById(R.id.btn_ok).performClick();
		idle();
		assertEquals("已经确认过送达时间，本次操作无效", toast());
	}
}
