/*
 * The stub ERP server's delivery methods: shipping lists and order query, member look-up.
 */
package erpstub;

import erpstub.ErpServer.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeliveryMethods {

	/**
	 * Orders of a department in one or more statuses (joined by ','), of one courier unless
	 * Employeeid is "0", submitted between StartTime and EndTime (yyyy/MM/dd, inclusive) when given.
	 */
	public static Object GetShppingList(Request req) throws Exception {
		String[] statuses = req.get("OrderDelStatusID").split("','");
		List<Object> args = new ArrayList<>();
		StringBuilder sql = new StringBuilder("SELECT o.OrderShippingID, o.OrderCode, o.BranchID, "
				+ "o.OrderDelStatusID, o.OrderDelStatusID AS OrderDelStatusKey, o.ReceiverCustomerName, "
				+ "o.ReceiverCustomerPhone, o.AddressDescription, o.OrderNote, o.Longitude, o.Latitude, "
				+ "o.CreatedDate, o.OrderSubmitTime, o.OrderDelStartTime, o.DeliveryTime, o.ActualArrivalTime, "
				+ "o.OrderReceivedTime, o.CancelledTime, o.IsConfirmDelivery, o.DelayMinutes, o.AmountDue, "
				+ "m.MemberCardCode, m.CustomerMemberGradeName AS CustomerGrade "
				+ "FROM orders o LEFT JOIN member m ON m.CustomerID = o.CustomerID "
				+ "WHERE o.DepartmentID = ? AND o.OrderDelStatusID IN (");
		args.add(req.get("ChainUnitID"));
		sql.append(String.join(", ", Collections.nCopies(statuses.length, "?"))).append(")");
		Collections.addAll(args, (Object[]) statuses);
		String employee = req.get("Employeeid");
		if (!"0".equals(employee)) {
			sql.append(" AND o.EmployeeID = ?");
			args.add(employee);
		}
		if (req.get("StartTime") != null) {
			sql.append(" AND CAST(o.OrderSubmitTime AS DATE) BETWEEN PARSEDATETIME(?, 'yyyy/MM/dd') "
					+ "AND PARSEDATETIME(?, 'yyyy/MM/dd')");
			args.add(req.get("StartTime"));
			args.add(req.get("EndTime"));
		}
		sql.append(" ORDER BY o.OrderSubmitTime DESC");
		return req.db.table(sql.toString(), args.toArray());
	}

	/** Members of the branch whose name holds Name and whose card code and phone are those given. */
	public static Object GetMemberList(Request req) throws Exception {
		String name = req.get("Name"), card = req.get("MemberCardCode"), phone = req.get("Phone");
		return req.db.table("SELECT CustomerID, Name, MemberCode, MemberCardCode, CustomerMemberGradeID, "
				+ "CustomerMemberGradeName, EarnedPoints, PrepaidBalance, IsActive, IsLocked, CreatedDate "
				+ "FROM member WHERE BranchID = ? AND (? = '' OR Name LIKE ?) AND (? = '' OR MemberCardCode = ?) "
				+ "AND (? = '' OR Phone = ?) ORDER BY MemberCode",
				req.get("BranchID"), name, "%" + name + "%", card, card, phone, phone);
	}
}
