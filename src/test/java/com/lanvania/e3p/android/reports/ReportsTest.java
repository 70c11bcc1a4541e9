/*
 * Robolectric tests that log in as a seeded user, open a report from the report menu by its list
 * position, run the search from its condition panel and check the cells the report activity shows.
 * Several tests then change a condition in the result screen's left panel and search again,
 * reading the new rows from the same activity. The last three tests check that bad conditions end
 * in a toast and start no activity. Positions passed to open depend on the user: 1 is the supplier
 * purchase report for westlead, while 7, 10 and 12 are manager's payment method, stock document
 * and sales by channel reports.
 */
package com.lanvania.e3p.android.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.common.application.BestApplication;
import com.lanvania.e3p.android.reports.handler.PaymentMethodReportActivity;
import com.lanvania.e3p.android.reports.handler.StockDistributionActivity;
import com.lanvania.e3p.android.reports.handler.SumIntegratedSaleActivity;
import com.lanvania.e3p.android.reports.handler.SupplierPurchaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The report menu and the sales by channel, supplier purchase, payment method and stock document
 * reports against the seed of erp.sql (its sums are of yesterday's rows).
 */
public class ReportsTest extends ReportTestSupport {

	@Test
	public void menuShowsThePermittedReportsAndOpensTheFirst() throws Exception {
		menu("westlead");
		ListView list = (ListView) menu.findViewById(R.id.main_report_list);
		// westlead is permitted only two reports, and the first entry's name is the payment method
		// summary.
		assertEquals(2, list.getCount());
		assertEquals("支付方式汇总", text(list.getAdapter().getView(0, null, list), R.id.item_main_report_name));
		// 有分公司的用户只有自己的分公司，没有“所有子公司”
		assertEquals(1, BestApplication.getInstance().getBranchs().size());
		// Before any report is opened, the right container already holds a condition panel whose
		// company is that single branch.
		assertEquals("西城分公司", text(panel(menu, R.id.main_report_right_container), R.id.condition_company_name));

		// Opening the second entry swaps in a panel with a free-text supplier field and paints
		// that entry in the selected-item colour.
		View panel = open(1);
		assertTrue(panel.findViewById(R.id.condition_searchby_supplier) instanceof EditText);
		assertEquals(menu.getResources().getColor(R.color.list_item_selected),
				((ColorDrawable) list.getAdapter().getView(1, null, list).getBackground()).getColor());
	}

	@Test
	public void sumIntegratedSaleShowsChannelsOfEachCity() throws Exception {
		menu("manager");
		// manager has no fixed branch, so the branch list starts with the "all subsidiaries"
		// entry.
		assertEquals("所有子公司", BestApplication.getInstance().getBranchs().get(0).getCompanyName());
		View panel = open(12);
		// The department condition defaults to all departments.
		assertEquals("所有部门", text(panel, R.id.condition_stock));
		SumIntegratedSaleActivity report = search(panel, R.id.condition_search, SumIntegratedSaleActivity.class);

		// 东城分公司：门店 3000 + 1000，40单120件；电话 1000
		View shop = row(report, R.id.report_sumintegrated_list, 2, 0);
		// Worked: the shop channel sums 3000 + 1000 = 4,000.00; 4000 / 40 orders gives 100.00 per
		// order in item_5, and 120 items / 40 orders gives 3.00 in item_6.
		assertEquals("门店", text(shop, R.id.item_1));
		assertEquals("4,000.00", text(shop, R.id.item_2));
		assertEquals("100.00", text(shop, R.id.item_5));
		assertEquals("3.00", text(shop, R.id.item_6));
		// The legend table has one row per channel; its second row names the phone channel in its
		// third cell.
		ViewGroup legend = (ViewGroup) report.findViewById(R.id.report_sum_integrated_table);
		assertEquals(2, legend.getChildCount());
		assertEquals("电话", ((TextView) ((TableRow) legend.getChildAt(1)).getChildAt(2)).getText().toString());

		// 从结果界面的条件面板换为所有子公司再查：两个城市
		View left = panel(report, R.id.report_base_left_container);
		// Entry 0 of the company selector is all subsidiaries.
		choose(left, R.id.condition_company_lay, 0);
		left.findViewById(R.id.condition_search).performClick();
		idle();
		// With all subsidiaries the city tab strip holds one tab per city; tapping the second tab
		// shows that city's shop total of 2,000.00.
		ViewGroup cities = (ViewGroup) report.findViewById(R.id.report_sumintegrated_city_tab);
		assertEquals(2, cities.getChildCount());
		cities.getChildAt(1).findViewById(R.id.item_condition_tab_name).performClick();
		assertEquals("2,000.00", text(row(report, R.id.report_sumintegrated_list, 2, 0), R.id.item_2));
	}

	@Test
	public void supplierPurchaseSumsPerSupplierAndSearchesAgainByKeyword() throws Exception {
		menu("westlead");
		SupplierPurchaseActivity report = search(open(1), R.id.condition_search, SupplierPurchaseActivity.class);

		ExpandableListView list = (ExpandableListView) report.findViewById(R.id.report_supplier_purchase_list);
		// westlead bought from two suppliers; the first group is 华联食品 with 190 in item_3, 685.00
		// in item_4 and 35.00 in item_6.
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		View group = list.getExpandableListAdapter().getGroupView(0, false, null, list);
		assertEquals("华联食品", text(group, R.id.item_1));
		assertEquals("190", text(group, R.id.item_3));
		assertEquals("685.00", text(group, R.id.item_4));
		assertEquals("35.00", text(group, R.id.item_6));
		// item4 in the window is the grand total across both suppliers, 955.00.
		assertEquals("955.00", text(report.getWindow().getDecorView(), R.id.item4));

		View left = panel(report, R.id.report_base_left_container);
		((EditText) left.findViewById(R.id.condition_searchby_supplier)).setText("绿源");
		left.findViewById(R.id.condition_search).performClick();
		idle();
		assertEquals(1, list.getExpandableListAdapter().getGroupCount());
		assertEquals("270.00", text(report.getWindow().getDecorView(), R.id.item4));
		// 查询后条件面板收起，点标题条再展开
		View scroll = report.findViewById(R.id.report_base_left_scroll);
		assertEquals(View.GONE, scroll.getVisibility());
		// Tapping the title bar opens the panel again.
		report.findViewById(R.id.report_base_right_top).performClick();
		assertEquals(View.VISIBLE, scroll.getVisibility());
	}

	@Test
	public void paymentMethodSumsPerDepartmentAndCity() throws Exception {
		menu("manager");
		PaymentMethodReportActivity report = search(open(7), R.id.condition_search, PaymentMethodReportActivity.class);

		// Rows start grouped by department; the first is 东城一店 with 2,000.00 in item_4 and 2,450.00
		// in item_9.
		View first = row(report, R.id.report_payment_method_list, 2, 0);
		assertEquals("东城一店", text(first, R.id.item_2));
		assertEquals("2,000.00", text(first, R.id.item_4));
		assertEquals("2,450.00", text(first, R.id.item_9));

		// Switching to city grouping gives 东城 2,600.00 and 3,050.00, each 600.00 above its first
		// store, so the city's other departments add 600.00 to both columns.
		report.findViewById(R.id.report_payment_method_city).performClick();
		View city = row(report, R.id.report_payment_method_list, 1, 0);
		assertEquals("东城", text(city, R.id.item_1));
		assertEquals("2,600.00", text(city, R.id.item_4));
		assertEquals("3,050.00", text(city, R.id.item_9));

		// 查询未应答时点标签不出错；未载入分公司时选择框为空
		server.stop();
		try {
			PaymentMethodReportActivity failed = Robolectric.buildActivity(PaymentMethodReportActivity.class,
					report.getIntent()).setup().get();
			idle();
			failed.findViewById(R.id.report_payment_method_department).performClick();
			assertEquals(0, ((ListView) failed.findViewById(R.id.report_payment_method_list)).getCount());
			// Clearing the application's branch list checks that the company selector dialog opens
			// with an empty list.
			BestApplication.getInstance().setBranchs(null);
			panel(failed, R.id.report_base_left_container).findViewById(R.id.condition_company_lay).performClick();
			assertEquals(0, ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list)).getCount());
		} finally {
			// Restarting in finally keeps the server up for later tests even when an assertion
			// here fails.
			startServer();
		}
	}

	@Test
	public void stockDistributionListsTheDocumentsOfTheChosenType() throws Exception {
		menu("manager");
		View panel = open(10);
		// The stock document status defaults to 已发货 (shipped).
		assertEquals("已发货", text(panel, R.id.condition_status));
		// This report's panel uses R.id.search, not condition_search, as its search button.
		StockDistributionActivity report = search(panel, R.id.search, StockDistributionActivity.class);

		View first = row(report, R.id.report_stock_distribution_list, 2, 0);
		assertEquals("PH001", text(first, R.id.item_1));
		assertEquals("100", text(first, R.id.item_5));
		// For shipped documents the eighth column is hidden.
		assertEquals(View.GONE, report.findViewById(R.id.item_title8).getVisibility());

		View left = panel(report, R.id.report_base_left_container);
		// Status entry 1 lists return documents: TH001 has a store name in item_5 where shipped
		// rows have a quantity, and column 8 appears as received quantity.
		choose(left, R.id.status_type_layout, 1);
		left.findViewById(R.id.search).performClick();
		idle();
		View ret = row(report, R.id.report_stock_distribution_list, 1, 0);
		assertEquals("TH001", text(ret, R.id.item_1));
		assertEquals("东城一店", text(ret, R.id.item_5));
		assertEquals("收货数量", text(report.getWindow().getDecorView(), R.id.item_title8));
	}

	@Test
	public void endAfterTodayStopsTheSearch() throws Exception {
		menu("westlead");
		View panel = panel(menu, R.id.main_report_right_container);
		// As the test name says, this puts the end date after today; the search stops with a
		// toast, and the menu starts no next activity.
		setDate(panel, R.id.condition_end_lay, 1);
		panel.findViewById(R.id.condition_search).performClick();
		idle();
		assertEquals("截止日期不能晚于今天", toast());
		assertNull(nextActivity(menu));
	}

	@Test
	public void startAfterEndStopsTheSearch() throws Exception {
		menu("westlead");
		View panel = panel(menu, R.id.main_report_right_container);
		// A start date after the end date fails a separate check with its own message.
		setDate(panel, R.id.condition_start_lay, 0);
		panel.findViewById(R.id.condition_search).performClick();
		idle();
		assertEquals("开始日期不能晚于截止日期", toast());
		assertNull(nextActivity(menu));
	}

	@Test
	public void noStatusStopsTheStockSearch() throws Exception {
		// Emptying distribution_status before login leaves the stock report with no status to
		// choose, so its search stops at the status check.
		server.db.update("DELETE FROM distribution_status");
		menu("manager");
		View panel = open(10);
		panel.findViewById(R.id.search).performClick();
		idle();
		assertEquals("请选择状态", toast());
		assertNull(nextActivity(menu));
	}
}
