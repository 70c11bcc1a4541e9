/*
 * Drives the payment screen that opens from an order confirmed for delivery, using the
 * ConfirmTestSupport helpers pay, timeConfirmed, row, confirm, idle and toast against a test
 * server whose database the tests both change and read. Each test types codes or clicks buttons on
 * the payment screen, waits with idle() where the screen calls the server, and then checks the
 * amounts as two-decimal strings. It also checks the toasts, and after confirming, what the order
 * screen shows and what was stored for the order.
 */
package com.lanvania.e3p.android.delivery.shipping;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.delivery.shipping.handler.OrderConfirmActivity;
import com.lanvania.e3p.android.delivery.shipping.handler.PaymentMethodActivity;
import com.lanvania.e3p.android.delivery.shipping.vo.OrderItem;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Locale;

public class PaymentMethodActivityTest extends ConfirmTestSupport {

	@Test
	public void roundingOnceThenACouponFillsTheVoucherAndCashRows() throws Exception {
		PaymentMethodActivity payment = pay(timeConfirmed("D20005"));
		assertEquals("总金额:59.90", text(payment, R.id.payment_txtAmount));
		// The two clicks leave the total at 59.00 with 0.90 dropped, which shows that a second
		// click neither drops more nor resets the dropped part to 0.00.
		payment.findViewById(R.id.payment_moling_btn).performClick();
		payment.findViewById(R.id.payment_moling_btn).performClick();
		assertEquals("总金额:59.00", text(payment, R.id.payment_txtAmount));
		assertEquals("抹零:0.90", text(payment, R.id.payment_zero_txt));

		// The code field is still empty here, so the prompt toast is read without an idle().
		payment.findViewById(R.id.payment_btnCheckPromotion).performClick();
		assertEquals("请输入促销券NO", toast());
		EditText coupon = payment.findViewById(R.id.payement_editPromotionCode);
		coupon.setText("Q9999");
		payment.findViewById(R.id.payment_btnCheckPromotion).performClick();
		// idle() lets the coupon lookup answer before the toast is read; Q9999 is reported as not
		// existing.
		idle();
		assertEquals("促销券不存在", toast());
		coupon.setText("Q1001");
		payment.findViewById(R.id.payment_btnCheckPromotion).performClick();
		idle();
		// The coupon takes 20.00 off the 59.00 due, which leaves 59.00 − 20.00 = 39.00 in the cash
		// row.
		assertEquals("20.00", row(payment, "代金券").getText().toString());
		assertEquals("39.00", row(payment, "现金").getText().toString());

		// With cash at 30.00 the rows sum to 20.00 + 30.00 = 50.00, not 59.00, so the confirm
		// button is refused with a toast.
		row(payment, "现金").setText("30.00");
		payment.findViewById(R.id.cmn_title_right).performClick();
		assertEquals("支付金额应等于应收金额", toast());
	}

	@Test
	public void aMemberCodeSwitchesToMemberPricesAndConfirmReturnsThePayments() throws Exception {
		OrderConfirmActivity order = timeConfirmed("D20005");
		PaymentMethodActivity payment = pay(order);
		((EditText) payment.findViewById(R.id.payement_editMemberCode)).setText("M0003");
		payment.findViewById(R.id.payment_checkMember).performClick();
		idle();
		assertEquals("会员验证成功", toast());
		assertEquals("总金额:55.00", text(payment, R.id.payment_txtAmount));
		assertEquals("55.00", row(payment, "现金").getText().toString());

		// confirm hands the payment screen's result back to the order screen, which then shows the
		// member and the amount due and signs the order on the server.
		confirm(order, payment);
		assertEquals("会员号:M0003", text(order, R.id.confirm_txtMemberCardCode));
		assertEquals("现金：55.00", text(order, R.id.confirm_txtAmountDue));
		assertEquals("签收成功", toast());
		assertEquals(3, server.db.value("SELECT CustomerID FROM orders WHERE OrderCode = 'D20005'"));
		// Exactly one payment row is stored: method 1 with the 55.00 that the cash row held.
		assertEquals("[{\"PaymentMethodID\":1,\"PaymentAmount\":55.00}]", server.db.rows(
				"SELECT PaymentMethodID, PaymentAmount FROM order_payment WHERE OrderCode = 'D20005'").toString());
	}

	@Test
	public void aDiscountFillsItsCouponRowAndMemberPricesCountEachQuantity() throws Exception {
		// DiscountAmount is set before the order is confirmed, so the payment screen fills its
		// discount coupon row with 5.00.
		server.db.update("UPDATE orders SET DiscountAmount = 5 WHERE OrderCode = 'D20004'");
		OrderConfirmActivity order = timeConfirmed("D20004");
		order.findViewById(R.id.confirm_1).performClick();
		// The intent that confirm_1 started is given a deposit extra, and the activity is built
		// from it here so that the extra is there when the screen is created.
		Intent request = shadowOf(order).getNextStartedActivity().putExtra("deposit", "5.0");
		PaymentMethodActivity payment = Robolectric.buildActivity(PaymentMethodActivity.class, request).setup().get();
		idle();
		// The deposit is shown as it was passed, "5.0", and not reformatted to two decimals.
		assertEquals("存入金额:5.0", text(payment, R.id.payment_txtChange));
		assertEquals("5.00", row(payment, "折扣券").getText().toString());

		((EditText) payment.findViewById(R.id.payement_editMemberCode)).setText("M0002");
		payment.findViewById(R.id.payment_checkMember).performClick();
		idle();
		assertEquals("总金额:126.00", text(payment, R.id.payment_txtAmount));
		payment.findViewById(R.id.cmn_title_right).performClick();
		// The confirm click sets a result intent whose listItem extra is read as an array of
		// OrderItem; the first amount is compared within 0.001.
		Object[] items = (Object[]) shadowOf(payment).getResultIntent().getSerializableExtra("listItem");
		assertEquals(48f, ((OrderItem) items[0]).getAmount(), 0.001f);

		// 小数点按'.'提交，与设备语言无关
		Locale locale = Locale.getDefault();
		// Under the German locale, decimals are formatted with a comma; the finally block restores
		// the previous default, so later tests are not affected even if this one fails.
		Locale.setDefault(Locale.GERMANY);
		try {
			// receiveResult feeds the payment screen's result code and intent back to the order
			// screen for the request that started it.
			shadowOf(order).receiveResult(request, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
			idle();
		} finally {
			Locale.setDefault(locale);
		}
		assertEquals("签收成功", toast());
	}
}
