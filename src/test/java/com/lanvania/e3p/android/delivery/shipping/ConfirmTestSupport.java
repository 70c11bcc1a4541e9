package com.lanvania.e3p.android.delivery.shipping;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvania.e3p.android.E3PTestSupport;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.delivery.shipping.handler.OrderConfirmActivity;
import com.lanvania.e3p.android.delivery.shipping.handler.PaymentMethodActivity;

import org.robolectric.Robolectric;

/** Opens an order as the courier and walks it to and from its payment screen. */
abstract class ConfirmTestSupport extends E3PTestSupport {
	private Intent paymentRequest;

	/** The order as a row of a shipping list tab (viewType) opens it. */
	OrderConfirmActivity open(String code, int viewType) throws Exception {
		loginAs("courier");
		OrderConfirmActivity activity = Robolectric.buildActivity(OrderConfirmActivity.class, new Intent()
				.putExtra("OrderCode", code).putExtra("OrderShippingID",
						server.db.value("SELECT OrderShippingID FROM orders WHERE OrderCode = ?", code).toString())
				.putExtra("viewType", viewType)).setup().get();
		idle();
		return activity;
	}

	/** An in-delivery order whose arrival time is confirmed. */
	OrderConfirmActivity timeConfirmed(String code) throws Exception {
		server.db.update("UPDATE orders SET IsConfirmDelivery = 1 WHERE OrderCode = ?", code);
		return open(code, 1);
	}

	/** The payment screen that signing the order opens first. */
	PaymentMethodActivity pay(OrderConfirmActivity order) {
		order.findViewById(R.id.confirm_1).performClick();
		paymentRequest = shadowOf(order).getNextStartedActivity();
		PaymentMethodActivity activity = Robolectric.buildActivity(PaymentMethodActivity.class, paymentRequest).setup().get();
		idle();
		return activity;
	}

	/** Confirms the payment screen and hands its result back to the order. */
	void confirm(OrderConfirmActivity order, PaymentMethodActivity payment) {
		payment.findViewById(R.id.cmn_title_right).performClick();
		shadowOf(order).receiveResult(paymentRequest, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
		idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The amount field of the payment screen's row of that method. */
	static EditText row(PaymentMethodActivity activity, String method) {
		ViewGroup list = activity.findViewById(R.id.lvPaymentList);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (method.equals(((TextView) row.findViewById(R.id.tvPaymentName)).getText().toString()))
				return row.findViewById(R.id.edPayment);
		}
		throw new AssertionError("no row " + method);
	}
}
