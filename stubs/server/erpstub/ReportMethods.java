/*
 * The stub ERP server's report methods: the report menu's branches, departments, and the sales by
 * channel, supplier purchase, payment method and stock document reports.
 */
package erpstub;

import erpstub.ErpServer.Request;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class ReportMethods {

	/** The branches a user may see: all of them, or only its own company when it has a CorporationID. */
	public static Object GetBranchs(Request req) throws Exception {
		return req.db.table("SELECT CAST(b.CompanyID AS VARCHAR) AS CompanyID, b.CompanyName "
				+ "FROM branch b JOIN users u ON u.UserID = ? "
				+ "WHERE u.CorporationID IS NULL OR b.CompanyID = u.CorporationID ORDER BY b.CompanyID",
				req.get("UserID"));
	}

	/** The branch's departments after "所有部门" (DepartmentID 0, all of them). */
	public static Object GetDepartments(Request req) throws Exception {
		List<Object> args = new ArrayList<>();
		return req.db.table("SELECT DepartmentID, DepartmentName FROM (SELECT 0 AS DepartmentID, "
				+ "'所有部门' AS DepartmentName UNION ALL SELECT d.DepartmentID, d.DepartmentName "
				+ "FROM department d WHERE 1 = 1" + branch(req, args) + ") ORDER BY DepartmentID",
				args.toArray());
	}

	/** Sales of the range per city and sale channel; averages are per order. */
	public static Object SaleSumByChannel(Request req) throws Exception {
		List<Object> args = dates(req);
		String where = branch(req, args);
		if (!"0".equals(req.get("DepartmentID"))) {
			where += " AND s.DepartmentID = ?";
			args.add(req.get("DepartmentID"));
		}
		return req.db.table("SELECT b.City AS CityName, s.SaleChannelName, SUM(s.SaleAmount) AS SaleAmount, "
				+ "SUM(s.PaymentAmount) AS PaymentAmount, SUM(s.ReceivableAmount) AS ReceivableAmount, "
				+ "SUM(s.SaleAmount) / NULLIF(SUM(s.OrderQty), 0) AS AvgAmount, "
				+ "CAST(SUM(s.ItemQty) AS DOUBLE) / NULLIF(SUM(s.OrderQty), 0) AS AvgQty, "
				+ "SUM(s.RefillAmount) AS RefillAmount, SUM(s.MemberCardQty) AS MemberCardQty "
				+ "FROM sale_day s JOIN department d ON d.DepartmentID = s.DepartmentID "
				+ "JOIN branch b ON b.CompanyID = d.BranchID WHERE s.SaleDate BETWEEN ? AND ?" + where
				+ " GROUP BY b.City, s.SaleChannelName ORDER BY b.City, SUM(s.SaleAmount) DESC",
				args.toArray());
	}

	/** Received (IN) and returned (OUT) quantities and amounts per supplier and product variant. */
	public static Object GetSupplierPurchase(Request req) throws Exception {
		List<Object> args = dates(req);
		String where = branch(req, args);
		String supplier = req.get("SupplierSearch");
		if (supplier != null && !supplier.isEmpty()) {
			where += " AND p.SupplierName LIKE ?";
			args.add("%" + supplier + "%");
		}
		String product = req.get("ProductSearch");
		if (product != null && !product.isEmpty()) {
			where += " AND (p.VariantName LIKE ? OR CAST(p.ProductVariantID AS VARCHAR) = ?)";
			args.add("%" + product + "%");
			args.add(product);
		}
		return req.db.table("SELECT p.SupplierType, p.SupplierName, p.ProductVariantID, p.VariantName, "
				+ "SUM(CASE WHEN p.Direction = 'IN' THEN p.Qty ELSE 0 END) AS InQty, "
				+ "SUM(CASE WHEN p.Direction = 'IN' THEN p.PaidAmount ELSE 0 END) AS InPaidAmount, "
				+ "SUM(CASE WHEN p.Direction = 'OUT' THEN p.Qty ELSE 0 END) AS OutQty, "
				+ "SUM(CASE WHEN p.Direction = 'OUT' THEN p.PaidAmount ELSE 0 END) AS OutPaidAmount "
				+ "FROM supplier_purchase p JOIN department d ON d.DepartmentID = p.DepartmentID "
				+ "WHERE p.PurchaseDate BETWEEN ? AND ?" + where
				+ " GROUP BY p.SupplierType, p.SupplierName, p.ProductVariantID, p.VariantName "
				+ "ORDER BY p.SupplierName, p.ProductVariantID", args.toArray());
	}

	/** Payments per method, and the cost of the sales, per department (with its city) in the range. */
	public static Object SummaryPaymentMethod(Request req) throws Exception {
		List<Object> args = dates(req);
		args.addAll(dates(req));
		String where = branch(req, args);
		return req.db.table("SELECT b.City AS CityName, d.DepartmentName, "
				+ "CAST(d.DepartmentID AS VARCHAR) AS DepartmentSign, "
				+ "SUM(CASE WHEN p.PayMethod = 'Cash' THEN p.Amount ELSE 0 END) AS PayByCashAmount, "
				+ "SUM(CASE WHEN p.PayMethod = 'BankCard' THEN p.Amount ELSE 0 END) AS PayByBankCardAmount, "
				+ "SUM(CASE WHEN p.PayMethod = 'RefillCard' THEN p.Amount ELSE 0 END) AS PayByRefillCardAmount, "
				+ "SUM(CASE WHEN p.PayMethod = 'Voucher' THEN p.Amount ELSE 0 END) AS PayByVoucherAmount, "
				+ "SUM(CASE WHEN p.PayMethod = 'Online' THEN p.Amount ELSE 0 END) AS PayByOnlineAmount, "
				+ "(SELECT COALESCE(SUM(s.CostAmount), 0) FROM sale_day s WHERE s.DepartmentID = d.DepartmentID "
				+ "AND s.SaleDate BETWEEN ? AND ?) AS CostAmount "
				+ "FROM sale_payment p JOIN department d ON d.DepartmentID = p.DepartmentID "
				+ "JOIN branch b ON b.CompanyID = d.BranchID WHERE p.PayDate BETWEEN ? AND ?" + where
				+ " GROUP BY b.City, d.DepartmentID, d.DepartmentName ORDER BY b.City, d.DepartmentID",
				args.toArray());
	}

	/** The statuses of one list (StockDistributionStatus or StockApplicationStatus). */
	public static Object GetDistributionStatus(Request req) throws Exception {
		return req.db.table("SELECT Status FROM distribution_status WHERE StatusName = ? ORDER BY SortNo",
				req.get("StatusName"));
	}

	/** Document lines of the type (1 dispatch, 2 return, 3 request) and status made in the range. */
	public static Object GetStockDistribution(Request req) throws Exception {
		List<Object> args = new ArrayList<>();
		args.add(req.get("Type"));
		args.add(req.get("Status"));
		args.addAll(dates(req));
		String where = branch(req, args);
		if (!"0".equals(req.get("DepartmentID"))) {
			where += " AND s.DepartmentID = ?";
			args.add(req.get("DepartmentID"));
		}
		String search = req.get("SearchBy");
		if (search != null && !search.isEmpty()) {
			where += " AND (s.StockCode LIKE ? OR s.ProductVariantName LIKE ?)";
			args.add("%" + search + "%");
			args.add("%" + search + "%");
		}
		return req.db.table("SELECT s.StockCode, s.Status, s.OutWarehouse, s.InWarehouse, s.ProductVariantName, "
				+ "s.OutQty, s.InQty, s.CreatedDate, s.ReceivedDate FROM stock_document s "
				+ "JOIN department d ON d.DepartmentID = s.DepartmentID WHERE s.DocType = ? AND s.Status = ? "
				+ "AND CAST(s.CreatedDate AS DATE) BETWEEN ? AND ?" + where
				+ " ORDER BY s.CreatedDate, s.StockCode", args.toArray());
	}

	/** StartDate and EndDate (yyyy-MM-dd) as the two arguments of a BETWEEN. */
	static List<Object> dates(Request req) {
		List<Object> args = new ArrayList<>();
		args.add(Date.valueOf(req.get("StartDate")));
		args.add(Date.valueOf(req.get("EndDate")));
		return args;
	}

	/**
	 * The department d's branch: BranchID "0" is every branch; a CorporationID keeps its own
	 * company (the CompanyID it names) only.
	 */
	static String branch(Request req, List<Object> args) {
		String where = "";
		for (String key : new String[] { "BranchID", "CorporationID" }) {
			String id = req.get(key);
			if (id != null && !id.isEmpty() && !"0".equals(id)) {
				where += " AND d.BranchID = ?";
				args.add(id);
			}
		}
		return where;
	}
}
