/*
 * The stub ERP server's product report methods: product categories, product sales by category,
 * central warehouse transfers, the product ranking and purchase orders.
 */
package erpstub;

import erpstub.ErpServer.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductReportMethods {
	/** Sales lines with their product, category c, root category r, department d and branch b. */
	private static final String SALES = " FROM product_sale s JOIN product p ON p.ProductCode = s.ProductCode "
			+ "JOIN product_category c ON c.CategoryID = p.CategoryID "
			+ "JOIN product_category r ON r.CategoryID = c.ParentID "
			+ "JOIN department d ON d.DepartmentID = s.DepartmentID JOIN branch b ON b.CompanyID = d.BranchID "
			+ "WHERE s.SaleDate BETWEEN ? AND ?";

	/** The measures TopProduct ranks by, keyed by its OrderBy. */
	private static final Map<String, String> MEASURES = new HashMap<>();
	static {
		MEASURES.put("QTY", "SUM(s.Qty)");
		MEASURES.put("AmountPaid", "SUM(s.AmountPaid)");
		MEASURES.put("GrossProfit", "SUM(s.AmountPaid - s.CostAmount)");
	}

	/** The root categories. */
	public static Object GetProductCategorys(Request req) throws Exception {
		return req.db.table("SELECT CategoryID, CategoryName FROM product_category WHERE ParentID IS NULL "
				+ "ORDER BY CategoryID");
	}

	/** Sales of the range per city, root category and category. */
	public static Object ProductSaleByCategory(Request req) throws Exception {
		List<Object> args = ReportMethods.dates(req);
		String where = ReportMethods.branch(req, args) + category(req, args);
		return req.db.table("SELECT b.City AS CityCode, b.City AS CityName, r.CategoryName AS RootProductCategory, "
				+ "c.CategoryName AS ProductCategory, COUNT(DISTINCT s.ProductCode) AS ProductCount, "
				+ "SUM(s.Qty) AS Qty, CAST(SUM(s.AmountPaid) AS DOUBLE) / NULLIF(SUM(s.Qty), 0) AS AvgUnitPrice, "
				+ "SUM(s.AmountPaid) AS AmountPaid, SUM(s.AmountPaid - s.CostAmount) AS GrossProfit, "
				+ "CAST(SUM(s.AmountPaid - s.CostAmount) AS DOUBLE) / NULLIF(SUM(s.AmountPaid), 0) AS GrossProfitRate"
				+ SALES + where + " GROUP BY b.City, r.CategoryID, r.CategoryName, c.CategoryID, c.CategoryName "
				+ "ORDER BY b.City, r.CategoryID, c.CategoryID", args.toArray());
	}

	/** Dispatches from the central warehouse made in the range, per receiving department and product. */
	public static Object BigWareHouseTransfer(Request req) throws Exception {
		List<Object> args = ReportMethods.dates(req);
		String where = ReportMethods.branch(req, args) + category(req, args);
		return req.db.table("SELECT d.DepartmentName, p.ProductCode, p.VariantName AS ProductName, "
				+ "SUM(t.OutQty) AS Qty, SUM(t.OutQty * p.Price) AS Amount FROM stock_document t "
				+ "JOIN product p ON p.VariantName = t.ProductVariantName "
				+ "JOIN product_category c ON c.CategoryID = p.CategoryID "
				+ "JOIN department d ON d.DepartmentID = t.DepartmentID "
				+ "WHERE t.DocType = 1 AND t.OutWarehouse = '中心仓' AND CAST(t.CreatedDate AS DATE) BETWEEN ? AND ?"
				+ where + " GROUP BY d.DepartmentID, d.DepartmentName, p.ProductCode, p.VariantName "
				+ "ORDER BY d.DepartmentID, p.ProductCode", args.toArray());
	}

	/** The first Top products of each city, ranked (SortRank) by the OrderBy measure, AscDesc. */
	public static Object TopProduct(Request req) throws Exception {
		String measure = MEASURES.get(req.get("OrderBy"));
		if (measure == null) {
			throw new IllegalArgumentException("未知的排序依据: " + req.get("OrderBy"));
		}
		String direction = "ASC".equals(req.get("AscDesc")) ? "ASC" : "DESC";
		List<Object> args = ReportMethods.dates(req);
		String where = ReportMethods.branch(req, args) + category(req, args);
		args.add(Integer.parseInt(req.get("Top")));
		return req.db.table("SELECT * FROM (SELECT b.City AS CityCode, b.City AS CityName, p.VariantName, "
				+ "p.ProductCode, r.CategoryName AS RootProductCategory, c.CategoryName AS ProductCategory, "
				+ "SUM(s.Qty) AS QTY, SUM(s.AmountPaid) AS AmountPaid, SUM(s.AmountPaid - s.CostAmount) AS GrossProfit, "
				+ "ROW_NUMBER() OVER (PARTITION BY b.City ORDER BY " + measure + " " + direction
				+ ", p.ProductCode) AS SortRank" + SALES + where
				+ " GROUP BY b.City, p.ProductCode, p.VariantName, r.CategoryName, c.CategoryName) "
				+ "WHERE SortRank <= ? ORDER BY CityName, SortRank", args.toArray());
	}

	/** Purchase order lines of the range, of one Status (0 all), matching SearchBy (order or product). */
	public static Object GetPurchaseOrders(Request req) throws Exception {
		List<Object> args = ReportMethods.dates(req);
		String where = ReportMethods.branch(req, args);
		if (!"0".equals(req.get("Status"))) {
			where += " AND o.Status = ?";
			args.add(req.get("Status"));
		}
		String search = req.get("SearchBy");
		if (search != null && !search.isEmpty()) {
			where += " AND (o.PurchaseOrderCode LIKE ? OR p.VariantName LIKE ?)";
			args.add("%" + search + "%");
			args.add("%" + search + "%");
		}
		return req.db.table("SELECT o.PurchaseOrderCode, o.StatusName, o.PurchaseOrderDate, "
				+ "p.VariantName AS ProductVariantName, o.InQty, o.OrderQty FROM purchase_order o "
				+ "JOIN product p ON p.ProductCode = o.ProductCode JOIN department d ON d.DepartmentID = o.DepartmentID "
				+ "WHERE o.PurchaseOrderDate BETWEEN ? AND ?" + where
				+ " ORDER BY o.PurchaseOrderDate, o.PurchaseOrderCode, p.ProductCode", args.toArray());
	}

	/** ProductCategoryID 0 is every category; another is a root category, matched by c's parent. */
	private static String category(Request req, List<Object> args) {
		String id = req.get("ProductCategoryID");
		if (id == null || "0".equals(id)) {
			return "";
		}
		args.add(id);
		return " AND c.ParentID = ?";
	}
}
