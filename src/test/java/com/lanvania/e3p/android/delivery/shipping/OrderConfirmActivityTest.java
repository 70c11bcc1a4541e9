/*
 * Tests the order confirmation screen as each list tab's viewType opens it. It covers the details
 * shown, signing with a payment once the arrival time is confirmed, refusal when the order's
 * Version has moved on since opening, reship and cancel, and lowering an item's quantity. The
 * payment screen is reached and its result fed back through ConfirmTestSupport. Each test then
 * checks toasts, whether the screen finishes, and the orders columns in the server database.
 */
package com.lanvania.e3p.android.delivery.shipping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.delivery.shipping.handler.OrderConfirmActivity;
import com.lanvania.e3p.android.delivery.shipping.handler.OrderWaitingActivity;
import com.lanvania.e3p.android.delivery.shipping.handler.PaymentMethodActivity;
import com.lanvania.e3p.android.delivery.shipping.vo.OrderShippingVO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

public class OrderConfirmActivityTest extends ConfirmTestSupport {

	/**
	 * Builds a fresh view for that row of the item list and returns the text of one of its fields.
	 */
	private static String item(OrderConfirmActivity order, int position, int id) {
		ListView list = order.findViewById(R.id.listItem);
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	/**
	 * The column name is joined into the query text while the order code is bound as a parameter.
	 */
	private Object column(String column, String code) throws Exception {
		return server.db.value("SELECT " + column + " FROM orders WHERE OrderCode = ?", code);
	}

	@Test
	public void eachViewTypeShowsTheOrder() throws Exception {
		// viewType 1 (in delivery) shows the action area and a prompt to confirm the arrival time.
		// viewType 2 (received) lists the paid amounts by method and hides the sign button. D20009
		// is opened with 0.
		OrderConfirmActivity running = open("D20004", 1);
		assertEquals("姓名:王强", text(running, R.id.confirm_txtCustomerName));
		assertEquals("会员号:C10002", text(running, R.id.confirm_txtMemberCardCode));
		assertEquals("名称:东北大米 5kg", item(running, 1, R.id.txtItemName));
		assertEquals("合计:48.00", item(running, 0, R.id.txtItemSumUnitPrice));
		assertEquals("应收：128.00", text(running, R.id.confirm_txtAmountDue));
		assertEquals("提示：请确认送达时间", text(running, R.id.Capion));
		assertEquals("防伪锁编码:AF20004", text(running, R.id.txtAntiFakeLockCode));
		assertEquals(View.VISIBLE, running.findViewById(R.id.confirm_lay).getVisibility());

		OrderConfirmActivity received = open("D20007", 2);
		assertEquals("电话:13800000003", text(received, R.id.confirm_txtPhone));
		assertEquals("数量:2.0", item(received, 0, R.id.txtQty));
		// Each payment method and its amount is followed by two spaces and a newline, e.g. cash
		// 46.00 and voucher 20.00.
		assertEquals("现金：46.00  \n代金券：20.00  \n", text(received, R.id.confirm_txtAmountDue));
		assertEquals("防伪锁编码:AF20007", text(received, R.id.txtAntiFakeLockCode));
		assertEquals(View.GONE, received.findViewById(R.id.confirm_1).getVisibility());

		OrderConfirmActivity queried = open("D20009", 0);
		assertEquals("名称:牛腱肉 1kg", item(queried, 0, R.id.txtItemName));
		assertEquals("应收：99.00", text(queried, R.id.confirm_txtAmountDue));
		assertEquals("提示：已经线下支付", text(queried, R.id.Capion));
		assertEquals("防伪锁编码:AF20009", text(queried, R.id.txtAntiFakeLockCode));
		// D20005 has its lock code line hidden.
		assertEquals(View.GONE, open("D20005", 1).findViewById(R.id.txtAntiFakeLockCode).getVisibility());
	}

	@Test
	public void aConsistentOrderSignsAndIsReceived() throws Exception {
		OrderConfirmActivity order = open("D20005", 1);
		// Signing before the arrival time is confirmed only toasts. timeConfirmed then sets
		// IsConfirmDelivery and reopens the order.
		order.findViewById(R.id.confirm_1).performClick();
		assertEquals("请先确认送达时间", toast());
		order = timeConfirmed("D20005");
		PaymentMethodActivity payment = pay(order);
		// The wipe-zero button drops the small change. The 59.00 paid in cash plus the 0.90 stored
		// as WipingZero match an amount due of 59.90.
		payment.findViewById(R.id.payment_moling_btn).performClick();
		row(payment, "现金").setText("59.00");
		confirm(order, payment);
		assertEquals("签收成功", toast());
		assertTrue(order.isFinishing());
		assertEquals("Delivered", column("OrderDelStatusID", "D20005"));
		assertEquals(new BigDecimal("0.90"), column("WipingZero", "D20005"));
		assertEquals(new BigDecimal("59.00"), server.db.value("SELECT SUM(PaymentAmount) FROM order_payment WHERE OrderCode = 'D20005'"));

		// Tab 2 must now list D20005 first, and the reopened order's sign button must show the
		// already-signed label.
		OrderWaitingActivity list = Robolectric.buildActivity(OrderWaitingActivity.class, new Intent().putExtra("Tab", 2)).setup().get();
		idle();
		ListView rows = list.findViewById(R.id.shipping_list_view);
		assertEquals("D20005", ((OrderShippingVO) rows.getAdapter().getItem(0)).getOrderCode());
		assertEquals("此订单已签收", text(open("D20005", 1), R.id.confirm_1));
	}

	@Test
	public void aStaleVersionIsNotSigned() throws Exception {
		OrderConfirmActivity order = timeConfirmed("D20005");
		// Bumping Version after the screen loaded makes its copy stale. Signing is refused, the
		// screen stays open and the status stays DeliveryOnTheWay.
		server.db.update("UPDATE orders SET Version = Version + 1 WHERE OrderCode = 'D20005'");
		confirm(order, pay(order));
		assertEquals("订单数据不是最新，请重新进入派送列表", toast());
		assertFalse(order.isFinishing());
		assertEquals("DeliveryOnTheWay", column("OrderDelStatusID", "D20005"));
	}

	@Test
	public void reshipAndCancelChangeTheOrdersStatus() throws Exception {
		OrderConfirmActivity reship = open("D20004", 1);
		reship.findViewById(R.id.confirm_3).performClick();
		// Both actions ask first, and the positive button confirms. Reship sets NotDelivery and
		// cancel sets DeilverCanceledNotInStock; each then finishes its screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("重新配送成功!", toast());
		assertTrue(reship.isFinishing());
		assertEquals("NotDelivery", column("OrderDelStatusID", "D20004"));

		OrderConfirmActivity cancel = open("D20005", 1);
		cancel.findViewById(R.id.confirm_4).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("订单撤销成功!", toast());
		assertTrue(cancel.isFinishing());
		assertEquals("DeilverCanceledNotInStock", column("OrderDelStatusID", "D20005"));
	}

	@Test
	public void loweringAnItemsQuantityLowersTheAmountDue() throws Exception {
		OrderConfirmActivity order = open("D20004", 1);
		ListView list = order.findViewById(R.id.listItem);
		// The listener is called directly with a null view, so the quantity dialog must open from
		// the position alone.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText qty = dialog.findViewById(R.id.qty_change_qty);
		qty.setText("3");
		// 3 is more than the 2.0 ordered, so the dialog stays open and shows a warning.
		dialog.findViewById(R.id.qty_change_tablet_ok).performClick();
		assertEquals("注意:商品数量不能大于2.0", ((TextView) dialog.findViewById(R.id.qty_change_txtWarning)).getText().toString());

		// 1 of 2 is accepted: the dialog closes and the row shows 1.0. The due falls from 128.00
		// to 104.00, one unit at 24.00, which is half the row's 48.00.
		qty.setText("1");
		dialog.findViewById(R.id.qty_change_tablet_ok).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("数量:1.0", item(order, 0, R.id.txtQty));
		assertEquals("应收：104.00", text(order, R.id.confirm_txtAmountDue));
	}
}
