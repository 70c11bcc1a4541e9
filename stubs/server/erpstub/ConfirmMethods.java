/*
 * The stub ERP server's order confirmation methods: an order's details, its delivery time and delay
 * discount, payment methods, coupons, the member check, sign-off, reship and cancel.
 */
package erpstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import erpstub.ErpServer.Request;

import java.math.BigDecimal;
import java.sql.SQLException;

public class ConfirmMethods {

	/**
	 * Under "data": the order's header (Table), items (Table1), payments (Table2), anti-fake code
	 * (Table3) and the delay rules of its branch and amount (Table4). Sent as text, so that empty
	 * columns stay in it as null.
	 */
	public static Object GetOrderConfirmInfo(Request req) throws Exception {
		String order = req.get("OrderCode");
		JsonObject tables = new JsonObject();
		tables.add("Table", req.db.rows("SELECT o.OrderShippingID, o.IsConfirmDelivery, o.DeliveryTime AS ExpectedArrivalTime, "
				+ "o.DiscountAmount, o.AmountDue - o.DiscountAmount AS ActualAmountPaid, o.IsOnlinePayment, "
				+ "CASE WHEN o.OrderDelStatusID IN ('Delivered', 'FinishInAccount') THEN 4 WHEN o.IsConfirmDelivery = 1 THEN 2 "
				+ "WHEN o.OrderDelStatusID = 'DeliveryOnTheWay' THEN 1 ELSE 3 END AS OrderState, o.ReceiverCustomerName, "
				+ "o.ReceiverCustomerPhone, COALESCE(o.CustomerID, 0) AS customerid, m.MemberCardCode, "
				+ "m.CustomerMemberGradeName AS CustomerGrade, o.AmountDue, COALESCE(o.AmountPaid, o.AmountDue) AS AmountPaid, "
				+ "o.DepartmentID AS CreatedByChainUnitID, o.Version, 0 AS ChangeFund, o.WipingZero, "
				+ "(SELECT COUNT(*) FROM order_item i WHERE i.OrderCode = o.OrderCode) AS SaleProductTypeCount, "
				+ "(SELECT COALESCE(SUM(i.Qty), 0) FROM order_item i WHERE i.OrderCode = o.OrderCode) AS ItemQty "
				+ "FROM orders o LEFT JOIN member m ON m.CustomerID = o.CustomerID WHERE o.OrderCode = ?", order));
		tables.add("Table1", req.db.rows("SELECT OrderItemID, Version, VariantName, Qty, UnitPrice, RetailUnitPrice, "
				+ "RetailMemberPrice, AmountDue, ItemIndex, ProductVariantID, PromotionItemID, PromotionGiftItemID, ProductTypeKey "
				+ "FROM order_item WHERE OrderCode = ? ORDER BY ItemIndex", order));
		tables.add("Table2", req.db.rows("SELECT p.PaymentMethodID, m.PaymentMethod, p.PaymentAmount, m.isOnline "
				+ "FROM order_payment p JOIN payment_method m ON m.PaymentMethodID = p.PaymentMethodID "
				+ "WHERE p.OrderCode = ? ORDER BY p.PaymentMethodID", order));
		tables.add("Table3", req.db.rows("SELECT AntiFakeLockCode FROM orders WHERE OrderCode = ?", order));
		tables.add("Table4", req.db.rows("SELECT r.DelayMakeupRuleID, r.DelayLevel, r.DelayTimeMin, r.DelayTimeMax, "
				+ "r.DiscountRate, r.MinAmount, r.MaxAmount FROM delay_makeup_rule r JOIN orders o ON o.BranchID = r.BranchID "
				+ "AND o.AmountDue BETWEEN r.MinAmount AND r.MaxAmount WHERE o.OrderCode = ? ORDER BY r.DelayLevel", order));
		JsonObject info = new JsonObject();
		info.add("data", tables);
		return info.toString();
	}

	/**
	 * Code "3" when the order's arrival time is already confirmed; "2" when DiscountAmount is not
	 * what the rule (0: none) takes off the order's amount, cut to one decimal as the app does;
	 * else saves the time and discount: "1".
	 */
	public static Object ConfirmDeliveryTime(Request req) throws Exception {
		String order = req.get("OrderCode"), rule = req.get("DelayMakeupRuleID"), time = req.get("ActualArrivalTime");
		JsonObject row = req.db.rows("SELECT o.IsConfirmDelivery, o.AmountDue, r.DiscountRate FROM orders o "
				+ "LEFT JOIN delay_makeup_rule r ON r.DelayMakeupRuleID = ? AND r.BranchID = o.BranchID "
				+ "AND o.AmountDue BETWEEN r.MinAmount AND r.MaxAmount WHERE o.OrderCode = ?", rule, order)
				.get(0).getAsJsonObject();
		float rate = "0".equals(rule) ? 100 : row.get("DiscountRate").isJsonNull() ? -1 : row.get("DiscountRate").getAsFloat();
		float discount = (int) (row.get("AmountDue").getAsDouble() * (100 - rate)) / 10 / 10f;
		String code = row.get("IsConfirmDelivery").getAsInt() == 1 ? "3"
				: rate < 0 || Math.abs(discount - Double.parseDouble(req.get("DiscountAmount"))) > 0.005 ? "2" : "1";
		if ("1".equals(code))
			req.db.update("UPDATE orders SET IsConfirmDelivery = 1, DiscountAmount = ?, "
					+ "ActualArrivalTime = PARSEDATETIME(?, 'yyyy-MM-dd HH:mm'), DelayMinutes = "
					+ "GREATEST(0, DATEDIFF('SECOND', DeliveryTime, PARSEDATETIME(?, 'yyyy-MM-dd HH:mm')) / 60) WHERE OrderCode = ?",
					discount, time, time, order);
		JsonObject result = new JsonObject();
		result.addProperty("Code", code);
		return result;
	}

	/** The payment methods a courier takes. */
	public static Object GetPaymentMethodList(Request req) throws Exception {
		return req.db.table("SELECT PaymentMethodID, PaymentMethod, isOnline FROM payment_method ORDER BY PaymentMethodID");
	}

	/** The coupon's value when no other order has used it, else an ErrorMessage saying why not. */
	public static Object CheckPromotion(Request req) throws Exception {
		String code = req.get("PromotionCouponCode");
		Object value = couponValue(req.db, code, req.get("OrderCode"));
		JsonObject result = new JsonObject();
		result.addProperty("PromotionCouponValue", value == null ? "0" : value.toString());
		result.addProperty("ErrorMessage", value != null ? ""
				: req.db.value("SELECT 1 FROM promotion_coupon WHERE PromotionCouponCode = ?", code) == null
						? "促销券不存在" : "促销券已使用");
		return result;
	}

	/** The member with that code in the branch. */
	public static Object CheckMember(Request req) throws Exception {
		return req.db.table("SELECT CustomerID AS CustomerId, MemberCode, MemberCardCode, CustomerMemberGradeName AS "
				+ "CustomerGrade, CustomerMemberGradeID, PrepaidBalance FROM member WHERE MemberCode = ? AND BranchID = ?",
				req.get("MemberCode"), req.get("BranchID"));
	}

	/**
	 * Signs the order for its payments (PaymemtMethod) and answers {"data":"{\"Code\":n}"}: 3 when
	 * it is already signed, 2 when SOrderVersion is not its version, 4 when the coupon can't be
	 * taken, 5 when the payments don't add up to Amount, else 1. Flag "1": the order goes to the
	 * member of MemberCode.
	 */
	public static Object SubmitOrderConfirmWithCheckMember_New(Request req) throws Exception {
		JsonObject info = req.json().getAsJsonObject("OrderInfo");
		String order = info.get("OrderCode").getAsString();
		String coupon = info.has("PromotionCouponCode") ? info.get("PromotionCouponCode").getAsString() : "";
		JsonObject row = req.db.rows("SELECT Version, OrderDelStatusID IN ('Delivered', 'FinishInAccount') AS Signed "
				+ "FROM orders WHERE OrderCode = ?", order).get(0).getAsJsonObject();
		JsonArray payments = info.getAsJsonArray("PaymemtMethod");
		BigDecimal paid = BigDecimal.ZERO;
		for (JsonElement p : payments)
			paid = paid.add(new BigDecimal(p.getAsJsonObject().get("PaymentAmount").getAsString()));
		int code = row.get("Signed").getAsBoolean() ? 3
				: !row.get("Version").getAsString().equals(info.get("SOrderVersion").getAsString()) ? 2
				: !coupon.isEmpty() && couponValue(req.db, coupon, order) == null ? 4
				: paid.subtract(new BigDecimal(info.get("Amount").getAsString())).abs().doubleValue() > 0.005 ? 5 : 1;
		if (code == 1) {
			req.db.update("UPDATE orders SET OrderDelStatusID = 'Delivered', OrderReceivedTime = CURRENT_TIMESTAMP, "
					+ "AmountPaid = ?, WipingZero = ?, Version = Version + 1, CustomerID = CASE WHEN ? = '1' THEN "
					+ "(SELECT CustomerID FROM member WHERE MemberCode = ?) ELSE CustomerID END WHERE OrderCode = ?",
					paid, info.get("DelayMakeUpAmount").getAsString(), info.get("Flag").getAsString(),
					info.get("MemberCode").getAsString(), order);
			for (JsonElement p : payments)
				req.db.update("INSERT INTO order_payment VALUES (?, ?, ?)", order,
						p.getAsJsonObject().get("PaymentMethodID").getAsLong(),
						new BigDecimal(p.getAsJsonObject().get("PaymentAmount").getAsString()));
			req.db.update("UPDATE promotion_coupon SET UsedOrderCode = ? WHERE PromotionCouponCode = ?", order, coupon);
		}
		JsonObject result = new JsonObject();
		result.addProperty("data", "{\"Code\":" + code + "}");
		return result;
	}

	/**
	 * Param: orderCode,userID,type,corporationId,phone,receiverId,branchId,shippingId. Type "cancel"
	 * cancels the order in delivery, "reSend" puts it back to the waiting list; true when done.
	 */
	public static Object CancelOrder(Request req) throws Exception {
		String[] p = req.param.split(",");
		String set = "cancel".equals(p[2]) ? "OrderDelStatusID = 'DeilverCanceledNotInStock', CancelledTime = CURRENT_TIMESTAMP"
				: "reSend".equals(p[2]) ? "OrderDelStatusID = 'NotDelivery', EmployeeID = NULL, OrderDelStartTime = NULL" : null;
		return set != null && req.db.update("UPDATE orders SET " + set + ", Version = Version + 1 WHERE OrderCode = ? "
				+ "AND BranchID = ? AND OrderShippingID = ? AND OrderDelStatusID = 'DeliveryOnTheWay'", p[0], p[6], p[7]) == 1;
	}

	/** The coupon's value when it exists and no order but this one has used it, else null. */
	private static Object couponValue(Db db, String code, String order) throws SQLException {
		return db.value("SELECT CouponValue FROM promotion_coupon WHERE PromotionCouponCode = ? "
				+ "AND COALESCE(UsedOrderCode, ?) = ?", code, order, order);
	}
}
