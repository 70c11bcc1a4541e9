/*
 * Runs the product reports by clicking a row of the report menu (1, 8, 3 and 6 here), answering
 * its condition panel and searching. Then it reads the list rows of the result screen through the
 * ReportTestSupport helpers open, choose, search, row and text. The again helper narrows the
 * result by searching from the result screen's own left panel, which refreshes the same activity
 * instead of starting another. The last test removes the category table to check that the search
 * stops.
 */
package com.lanvania.e3p.android.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.reports.handler.BigWareHouseTransfer;
import com.lanvania.e3p.android.reports.handler.ProductSaleDetailReportActivity;
import com.lanvania.e3p.android.reports.handler.ProductSaleReportActivity;
import com.lanvania.e3p.android.reports.handler.PurchaseOrderActivity;
import com.lanvania.e3p.android.reports.handler.TopProductActivity;

import org.junit.Before;
import org.junit.Test;

/**
 * The product sale (and its detail), central warehouse transfer, product ranking and purchase
 * order reports, run by the manager (branch 东城 by default) against yesterday's rows of erp.sql.
 */
public class ProductReportsTest extends ReportTestSupport {

	@Before
	public void openMenu() throws Exception {
		// menu() also stores the report menu in the field that open() and search() use, so it must
		// run before either of them.
		menu("manager");
	}

	/** Searches again from the result screen's left panel after the choices. */
	private static void again(FragmentActivity report, int... choices) {
		View left = panel(report, R.id.report_base_left_container);
		// choices are read in pairs of view id and list row, for example
		// (R.id.condition_catagory_lay, 2); an odd count runs past the end of the array on the
		// last pair.
		for (int i = 0; i < choices.length; i += 2) {
			choose(left, choices[i], choices[i + 1]);
		}
		left.findViewById(R.id.condition_search).performClick();
		idle();
	}

	@Test
	public void productSaleSumsRootCategoriesPerCityAndHandsTheRowsToTheDetail() throws Exception {
		View panel = open(1);
		assertEquals("所有类别", text(panel, R.id.condition_catagory_name));
		ProductSaleReportActivity report = search(panel, R.id.condition_search, ProductSaleReportActivity.class);

		// With the default branch there are 2 city columns; after choosing company row 0 there are
		// 3.
		assertEquals(2, ((ViewGroup) report.findViewById(R.id.report_productsale_city_lay)).getChildCount());
		// row() also asserts that the list holds exactly 2 rows before it returns the first.
		View food = row(report, R.id.report_productsale_catagory_list, 2, 0);
		assertEquals("食品", text(food, R.id.item_catagory_name));
		assertEquals("85", text(food, R.id.item_1));
		assertEquals("500.00", text(food, R.id.item_2));
		assertEquals("145.00", text(food, R.id.item_3));

		// The detail button starts the detail screen with the rows of this result, and start()
		// checks the class of the intent before building it.
		report.findViewById(R.id.report_productsale_detail_btn).performClick();
		ProductSaleDetailReportActivity detail = start(report, ProductSaleDetailReportActivity.class);
		ExpandableListView list = (ExpandableListView) detail.findViewById(R.id.report_productsale_detail_list);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		// The first group, food, has 2 product children, and its header shows the food total and
		// its share.
		assertEquals(2, adapter.getChildrenCount(0));
		View group = adapter.getGroupView(0, false, null, list);
		assertEquals("食品合计", text(group, R.id.item_sale_detail2));
		assertEquals("80.95%", text(group, R.id.item_sale_detail8));

		// 所有子公司：所有城市、东城、西城
		again(report, R.id.condition_company_lay, 0);
		assertEquals(3, ((ViewGroup) report.findViewById(R.id.report_productsale_city_lay)).getChildCount());
		// Across all branches the food amount rises from 500.00 to 850.00.
		assertEquals("850.00", text(row(report, R.id.report_productsale_catagory_list, 2, 0), R.id.item_2));
	}

	@Test
	public void bigWareHouseTransferSumsDispatchesOfTheCategory() throws Exception {
		BigWareHouseTransfer report = search(open(8), R.id.condition_search, BigWareHouseTransfer.class);
		// Over every category the transfer list has 3 rows, and the first is for store 1001's
		// product.
		View first = row(report, R.id.report_big_warehouse_list, 3, 0);
		assertEquals("东城一店", text(first, R.id.report_big_warehouse_transfer_inpart));
		assertEquals("1001", text(first, R.id.report_big_warehouse_transfer_product_code));
		assertEquals("100", text(first, R.id.report_big_warehouse_transfer_qty));
		assertEquals("350.00", text(first, R.id.report_big_warehouse_transfer_Amount));

		// Category row 2 narrows the list to a single product line.
		again(report, R.id.condition_catagory_lay, 2);
		View fruit = row(report, R.id.report_big_warehouse_list, 1, 0);
		assertEquals("苹果 1kg", text(fruit, R.id.report_big_warehouse_transfer_productname));
		assertEquals("270.00", text(fruit, R.id.report_big_warehouse_transfer_Amount));
	}

	@Test
	public void topProductRanksByTheChosenOrder() throws Exception {
		TopProductActivity report = search(open(3), R.id.condition_search, TopProductActivity.class);
		// 默认按销售数量降序
		View first = row(report, R.id.report_topproduct_list, 4, 0);
		assertEquals("1", text(first, R.id.item_1));
		assertEquals("牛奶 250ml", text(first, R.id.item_3));
		assertEquals("50", text(first, R.id.item_4));
		// The fourth row by quantity is the orange juice, which comes first once the order is by
		// gross profit ascending.
		assertEquals("橙汁 1L", text(row(report, R.id.report_topproduct_list, 4, 3), R.id.item_3));

		// 前3名，按毛利升序
		again(report, R.id.condition_top, 0, R.id.condition_orderby_lay, 2, R.id.condition_ascdesc_lay, 1);
		assertEquals("橙汁 1L", text(row(report, R.id.report_topproduct_list, 3, 0), R.id.item_3));
		View third = row(report, R.id.report_topproduct_list, 3, 2);
		// The rank column counts from 1, so the third row shows "3".
		assertEquals("3", text(third, R.id.item_1));
		assertEquals("酸奶 200g", text(third, R.id.item_3));
		assertEquals("60.00", text(third, R.id.item_6));
	}

	@Test
	public void purchaseOrderListsTheLinesOfTheChosenStatus() throws Exception {
		// With the default status there are 3 order lines; status row 3 leaves only CG002.
		PurchaseOrderActivity report = search(open(6), R.id.condition_search, PurchaseOrderActivity.class);
		View first = row(report, R.id.report_purchase_order_list, 3, 0);
		assertEquals("CG001", text(first, R.id.item_1));
		assertEquals("已审核", text(first, R.id.item_2));
		assertEquals("200", text(first, R.id.item_6));

		again(report, R.id.condition_status_lay, 3);
		View received = row(report, R.id.report_purchase_order_list, 1, 0);
		assertEquals("CG002", text(received, R.id.item_1));
		assertEquals("50", text(received, R.id.item_5));
	}

	@Test
	public void noCategoryListStopsTheSearch() throws Exception {
		// Without the category table the panel has no category to send, so the search stops with a
		// toast and the menu starts no screen.
		server.db.update("DROP TABLE product_category");
		View panel = open(1);
		panel.findViewById(R.id.condition_search).performClick();
		idle();
		assertEquals("请选择商品类别", toast());
		assertNull(nextActivity(menu));
	}
}
