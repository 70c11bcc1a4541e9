/*
 * The stub ERP server's methods of the region sale, department sale, customer number, call sum
 * and goods sale reports. Branch and date criteria as in ReportMethods.
 */
package erpstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import erpstub.ErpServer.Request;

import java.sql.Date;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class RegionReportMethods {
	private static final String[] PERIODS = { "This", "Last", "LastYear" };

	/**
	 * Each department's sale and receivable amounts of the day (EndDate) and of the month
	 * (StartDate to EndDate), ranked among its company's departments both ways, with the company's
	 * department average.
	 */
	public static Object SumRegionSale(Request req) throws Exception {
		List<Object> args = new ArrayList<>();
		args.add(Date.valueOf(req.get("EndDate")));
		args.add(Date.valueOf(req.get("EndDate")));
		args.addAll(ReportMethods.dates(req));
		String where = ReportMethods.branch(req, args);
		String sums = "SELECT b.CompanyID AS BranchID, b.CompanyName, d.DepartmentID, d.DepartmentName, p.DateType, "
				+ "COALESCE(SUM(s.SaleAmount), 0) AS SaleAmount, COALESCE(SUM(s.ReceivableAmount), 0) AS ReceivableAmount "
				+ "FROM department d JOIN branch b ON b.CompanyID = d.BranchID "
				+ "CROSS JOIN (SELECT 'Day' AS DateType, CAST(? AS DATE) AS F, CAST(? AS DATE) AS T "
				+ "UNION ALL SELECT 'Month', CAST(? AS DATE), CAST(? AS DATE)) p "
				+ "LEFT JOIN sale_day s ON s.DepartmentID = d.DepartmentID AND s.SaleDate BETWEEN p.F AND p.T "
				+ "WHERE 1 = 1" + where + " GROUP BY b.CompanyID, b.CompanyName, d.DepartmentID, d.DepartmentName, p.DateType";
		String w = " OVER (PARTITION BY BranchID, DateType";
		return req.db.table("SELECT x.*, RANK()" + w + " ORDER BY SaleAmount DESC) AS TopSaleAmountRank, "
				+ "RANK()" + w + " ORDER BY SaleAmount) AS BottomSaleAmountRank, "
				+ "RANK()" + w + " ORDER BY ReceivableAmount DESC) AS TopReceivableAmountRank, "
				+ "RANK()" + w + " ORDER BY ReceivableAmount) AS BottomReceivableAmountRank, "
				+ "AVG(SaleAmount)" + w + ") AS AvgSaleAmountAmount, "
				+ "AVG(ReceivableAmount)" + w + ") AS AvgReceivableAmount "
				+ "FROM (" + sums + ") x ORDER BY BranchID, DateType, DepartmentID", args.toArray());
	}

	/**
	 * Each department's sale, gross profit (sale less cost) and turnover (the amount paid), each as
	 * [period, the one before, a year earlier].
	 */
	public static Object DepartmentSale(Request req) throws Exception {
		List<Object> args = new ArrayList<>();
		String periods = periods(req, args);
		String where = ReportMethods.branch(req, args);
		return arrays(req.db.table("SELECT d.DepartmentName" + per("SaleAmount", "COALESCE(SUM(#), 0)", "x.SaleAmount")
				+ per("GrossProfit", "COALESCE(SUM(#), 0)", "x.SaleAmount - x.CostAmount")
				+ per("Turnover", "COALESCE(SUM(#), 0)", "x.PaymentAmount") + " FROM department d "
				+ "LEFT JOIN (SELECT p.P, s.* FROM sale_day s JOIN " + periods + " p ON s.SaleDate BETWEEN p.F AND p.T) x "
				+ "ON x.DepartmentID = d.DepartmentID WHERE 1 = 1" + where
				+ " GROUP BY d.DepartmentID, d.DepartmentName ORDER BY d.DepartmentID", args.toArray()),
				"SaleAmount", "GrossProfit", "Turnover");
	}

	/**
	 * Per city: the customers who ordered, the new ones among them (their first order lies in the
	 * period), and an order's average amount and quantity, each as [period, the one before, a year
	 * earlier].
	 */
	public static Object CustomerNumber(Request req) throws Exception {
		List<Object> args = new ArrayList<>();
		String periods = periods(req, args);
		String where = ReportMethods.branch(req, args);
		return arrays(req.db.table("SELECT b.City AS CityName" + per("OrderCustomers", "COUNT(DISTINCT #)", "x.CustomerID")
				+ per("NewCustomers", "COUNT(DISTINCT #)", "CASE WHEN f.FirstDate BETWEEN x.F AND x.T THEN x.CustomerID END")
				+ per("AvgOrderAmount", "COALESCE(SUM(#) / NULLIF(COUNT(#), 0), 0)", "x.Amount")
				+ per("AvgOrderQty", "COALESCE(CAST(SUM(#) AS DOUBLE) / NULLIF(COUNT(#), 0), 0)", "x.Qty")
				+ " FROM department d JOIN branch b ON b.CompanyID = d.BranchID "
				+ "LEFT JOIN (SELECT p.P, p.F, p.T, o.* FROM customer_order o JOIN " + periods
				+ " p ON o.OrderDate BETWEEN p.F AND p.T) x ON x.DepartmentID = d.DepartmentID "
				+ "LEFT JOIN (SELECT CustomerID, MIN(OrderDate) AS FirstDate FROM customer_order GROUP BY CustomerID) f "
				+ "ON f.CustomerID = x.CustomerID WHERE 1 = 1" + where + " GROUP BY b.City ORDER BY MIN(b.CompanyID)",
				args.toArray()), "OrderCustomers", "NewCustomers", "AvgOrderAmount", "AvgOrderQty");
	}

	/** This month's calls per city: incoming, about an order, and the deals made. */
	public static Object CallSum(Request req) throws Exception {
		List<Object> args = new ArrayList<>();
		String where = ReportMethods.branch(req, args);
		return req.db.table("SELECT b.City AS CityName, SUM(c.InCalls) AS InCalls, SUM(c.OrderCalls) AS OrderCalls, "
				+ "SUM(c.Deals) AS Deals FROM call_day c JOIN department d ON d.DepartmentID = c.DepartmentID "
				+ "JOIN branch b ON b.CompanyID = d.BranchID "
				+ "WHERE c.CallDate BETWEEN DATE_TRUNC('MONTH', CURRENT_DATE) AND CURRENT_DATE" + where
				+ " GROUP BY b.City ORDER BY MIN(b.CompanyID)", args.toArray());
	}

	/** Quantity and amount of each product sold in the range, per city, the best selling first. */
	public static Object GoodsSale(Request req) throws Exception {
		List<Object> args = ReportMethods.dates(req);
		String where = ReportMethods.branch(req, args);
		return req.db.table("SELECT b.City AS CityName, g.ProductCode, g.ProductName, SUM(g.Qty) AS SaleQty, "
				+ "SUM(g.Amount) AS SaleAmount FROM goods_sale g JOIN department d ON d.DepartmentID = g.DepartmentID "
				+ "JOIN branch b ON b.CompanyID = d.BranchID WHERE g.SaleDate BETWEEN ? AND ?" + where
				+ " GROUP BY b.City, g.ProductCode, g.ProductName ORDER BY MIN(b.CompanyID), SUM(g.Amount) DESC",
				args.toArray());
	}

	/** The first day of the period of PeriodType (Week, Month, Season, Year, or Day: Days days) ending on end. */
	private static LocalDate start(LocalDate end, Request req) {
		switch (req.get("PeriodType")) {
		case "Week":
			return end.minusWeeks(1).plusDays(1);
		case "Month":
			return end.minusMonths(1).plusDays(1);
		case "Season":
			return end.minusMonths(3).plusDays(1);
		case "Year":
			return end.minusYears(1).plusDays(1);
		default:
			return end.minusDays(Long.parseLong(req.get("Days"))).plusDays(1);
		}
	}

	/**
	 * The periods as rows P, F (from), T (to): This ends on EndDate, Last is the one before it,
	 * LastYear is This a year earlier.
	 */
	private static String periods(Request req, List<Object> args) {
		LocalDate end = LocalDate.parse(req.get("EndDate"));
		LocalDate start = start(end, req);
		LocalDate lastEnd = start.minusDays(1);
		for (LocalDate d : new LocalDate[] { start, end, start(lastEnd, req), lastEnd, start.minusYears(1), end.minusYears(1) })
			args.add(Date.valueOf(d));
		String range = "CAST(? AS DATE), CAST(? AS DATE)";
		return "(SELECT 'This' AS P, CAST(? AS DATE) AS F, CAST(? AS DATE) AS T UNION ALL SELECT 'Last', " + range
				+ " UNION ALL SELECT 'LastYear', " + range + ")";
	}

	/** The aggregate (# stands for the value of x's rows of one period) as name, nameLast and nameLastYear. */
	private static String per(String name, String aggregate, String value) {
		String cols = "";
		for (String p : PERIODS)
			cols += ", " + aggregate.replace("#", "CASE WHEN x.P = '" + p + "' THEN " + value + " END") + " AS "
					+ name + ("This".equals(p) ? "" : p);
		return cols;
	}

	/** Joins each row's name, nameLast and nameLastYear into one array under name. */
	private static JsonObject arrays(JsonObject table, String... names) {
		for (JsonElement row : table.getAsJsonArray("Table")) {
			for (String name : names) {
				JsonArray values = new JsonArray();
				for (String p : PERIODS)
					values.add(row.getAsJsonObject().remove(name + ("This".equals(p) ? "" : p)));
				row.getAsJsonObject().add(name, values);
			}
		}
		return table;
	}
}
