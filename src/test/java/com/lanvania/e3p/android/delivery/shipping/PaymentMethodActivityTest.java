package com.lanvania.e3p.android.delivery.shipping;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.delivery.shipping.handler.OrderConfirmActivity;
import com.lanvania.e3p.android.delivery.shipping.handler.PaymentMethodActivity;

import org.junit.Test;

public class PaymentMethodActivityTest extends ConfirmTestSupport {

	@Test
	public void roundingOnceThenACouponFillsTheVoucherAndCashRows() throws Exception {
		PaymentMethodActivity payment = pay(timeConfirmed("D20005"));
		assertEquals("总金额:59.90", text(payment, R.id.payment_txtAmount));
		payment.findViewById(R.id.payment_moling_btn).performClick();
		payment.findViewById(R.id.payment_moling_btn).performClick();
		assertEquals("总金额:59.00", text(payment, R.id.payment_txtAmount));
		assertEquals("抹零:0.90", text(payment, R.id.payment_zero_txt));

		payment.findViewById(R.id.payment_btnCheckPromotion).performClick();
		assertEquals("请输入促销券NO", toast());
		EditText coupon = payment.findViewById(R.id.payement_editPromotionCode);
		coupon.setText("Q9999");
		payment.findViewById(R.id.payment_btnCheckPromotion).performClick();
		idle();
		assertEquals("促销券不存在", toast());
		coupon.setText("Q1001");
		payment.findViewById(R.id.payment_btnCheckPromotion).performClick();
		idle();
		assertEquals("20.00", row(payment, "代金券").getText().toString());
		assertEquals("39.00", row(payment, "现金").getText().toString());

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

		confirm(order, payment);
		assertEquals("会员号:M0003", text(order, R.id.confirm_txtMemberCardCode));
		assertEquals("现金：55.00", text(order, R.id.confirm_txtAmountDue));
		assertEquals("签收成功", toast());
		assertEquals(3, server.db.value("SELECT CustomerID FROM orders WHERE OrderCode = 'D20005'"));
		assertEquals("[{\"PaymentMethodID\":1,\"PaymentAmount\":55.00}]", server.db.rows(
				"SELECT PaymentMethodID, PaymentAmount FROM order_payment WHERE OrderCode = 'D20005'").toString());
	}
}
