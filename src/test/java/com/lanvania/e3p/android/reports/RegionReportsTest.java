/*
 * Runs the region, department, customer number, call sum and goods sale reports from the manager's
 * report menu. Each one is reached by opening a menu row (0, 2, 4, 5 and 11), setting its panel
 * and searching. assertRow checks a list's row count and then pairs of view id and expected text
 * in one call. Some tests go on from the result screen by clicking its bottom button, a company
 * row, a city tab or its left panel.
 */
package com.lanvania.e3p.android.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.reports.handler.CallSumReportActivity;
import com.lanvania.e3p.android.reports.handler.CustomerNumberAcitivity;
import com.lanvania.e3p.android.reports.handler.DepartmentSaleActivity;
import com.lanvania.e3p.android.reports.handler.GoodsSaleActivity;
import com.lanvania.e3p.android.reports.handler.SumRegionSaleActivity;

import org.junit.Before;
import org.junit.Test;

/**
 * The region sale, department sale, customer number, call sum and goods sale reports of the
 * manager (branch 东城分公司 at first) against the seed of erp.sql.
 */
public class RegionReportsTest extends ReportTestSupport {

	@Before
	public void openMenu() throws Exception {
		menu("manager");
	}

	/** The texts of the views of a list row. */
	private static void assertRow(Activity a, int list, int count, int position, Object... idsAndTexts) {
		// row() fails first if the list does not hold exactly count rows.
		View row = row(a, list, count, position);
		for (int i = 0; i < idsAndTexts.length; i += 2) {
			// Ids are boxed as Integer and texts are compared with equals, so each pair must be an
			// int id followed by a String.
			assertEquals(idsAndTexts[i + 1], text(row, (Integer) idsAndTexts[i]));
		}
	}

	@Test
	public void sumRegionSaleRanksTheChosenCompanysDepartments() {
		View panel = open(0);
		choose(panel, R.id.condition_company_lay, 0);
		SumRegionSaleActivity report = search(panel, R.id.condition_search, SumRegionSaleActivity.class);

		// 只有昨天的销售：当日与当月相同
		int companies = R.id.report_sum_region_sale_corp_1_list;
		// With only yesterday's sales, the day and month columns match, for example 5,000.00 and
		// 5,000.00.
		assertRow(report, companies, 2, 0, R.id.item_1, "东城分公司", R.id.item_2, "5,000.00", R.id.item_3, "5,000.00");
		assertRow(report, companies, 2, 1, R.id.item_1, "西城分公司", R.id.item_2, "2,500.00");
		int top = R.id.report_sum_region_sale_branch_2_list;
		assertRow(report, top, 3, 0, R.id.item_1, "东城一店", R.id.item_3, "4,000.00");
		// The second column has a minimum width set, which is checked to be non-zero.
		assertTrue(((TextView) row(report, top, 3, 0).findViewById(R.id.item_2)).getMinWidth() > 0);
		// The average row is the mean of the two stores: (4,000.00 + 1,000.00) / 2 = 2,500.00.
		assertRow(report, top, 3, 2, R.id.item_1, "部门平均", R.id.item_3, "2,500.00");

		// The bottom button switches the branch list to the lowest ranked, so the 1,000.00 store
		// comes first.
		report.findViewById(R.id.report_sum_region_sale_branch_2_bottom).performClick();
		assertRow(report, top, 3, 0, R.id.item_1, "东城二店", R.id.item_3, "1,000.00");
		((ListView) report.findViewById(companies)).performItemClick(null, 1, 1);
		assertRow(report, top, 2, 0, R.id.item_1, "西城一店", R.id.item_3, "2,500.00");
	}

	@Test
	public void departmentSaleComparesDaysWithTheDaysBefore() {
		View panel = open(2);
		choose(panel, R.id.department_sale_circle_type_lay, 4);
		((EditText) panel.findViewById(R.id.department_sale_days)).setText("30");
		DepartmentSaleActivity report = search(panel, R.id.department_sale_search, DepartmentSaleActivity.class);

		// 近30天为昨天的销售，之前30天为60天前的
		int list = R.id.report_department_sale_list;
		assertRow(report, list, 2, 0, R.id.item_department_name, "东城一店", R.id.item_department_sale, "4,000.00",
				R.id.item_department_color_sale, "↓55.56%", R.id.item_department_profit, "1,550.00",
				R.id.item_department_color_profit, "↓61.25%", R.id.item_department_turnover, "3,850.00",
				R.id.item_department_color_turnover, "↓57.22%");
		// The second store's sale change shows only the arrow, without a percentage.
		assertRow(report, list, 2, 1, R.id.item_department_sale, "1,000.00", R.id.item_department_color_sale, "↑");
		// The result screen's left panel keeps the 30 days that were entered, so a new search
		// starts from the same conditions.
		assertEquals("30", ((EditText) panel(report, R.id.report_base_left_container)
				.findViewById(R.id.department_sale_days)).getText().toString());
	}

	@Test
	public void departmentSalePanelStopsBadSearches() {
		View panel = open(2);
		choose(panel, R.id.department_sale_circle_type_lay, 4);
		// The days field is empty on the first click; "0" and an end date of today are each
		// refused in turn, and no screen is started.
		panel.findViewById(R.id.department_sale_search).performClick();
		assertEquals("请输入天数", toast());
		((EditText) panel.findViewById(R.id.department_sale_days)).setText("0");
		panel.findViewById(R.id.department_sale_search).performClick();
		assertEquals("天数不能为0", toast());

		setDate(panel, R.id.department_sale_end_date_lay, 0);
		panel.findViewById(R.id.department_sale_search).performClick();
		assertEquals("截止日期不能晚于昨天", toast());
		assertNull(nextActivity(menu));
	}

	@Test
	public void customerNumberComparesTheSeasonWithTheOneBeforeAndLastYear() {
		// This panel searches with the same button id as the department sale panel.
		CustomerNumberAcitivity report = search(open(4), R.id.department_sale_search, CustomerNumberAcitivity.class);

		// 东城本季4单3位客户（新客户1位），上季2单2位，去年同季1单1位
		assertRow(report, R.id.report_customer_list, 1, 0, R.id.item_cityname, "东城",
				R.id.item_ordercustomers, "3", R.id.item_OrderCustomers_last, "↑50.00%",
				R.id.item_OrderCustomers_lastYear, "↑200.00%", R.id.item_newcustomers, "1",
				R.id.item_newCustomer_last, "0.00%", R.id.item_avg_order_amount, "90.00",
				R.id.item_AvgOrderAmount_Last, "↓10.00%", R.id.item_AvgOrderAmount_LastYear, "↑80.00%",
				R.id.item_avg_order_qty, "2.00", R.id.item_AvgOrderQty_LastYear, "↑100.00%");
	}

	@Test
	public void callSumSharesPerCityAndSearchesAgainForAllBranches() {
		CallSumReportActivity report = search(open(5), R.id.condition_sale_search, CallSumReportActivity.class);
		int list = R.id.report_callsum_list;
		// The shares follow from the counts: 80 / 200 = 40.00% and 56 / 80 = 70.00%.
		assertRow(report, list, 1, 0, R.id.item_1, "东城", R.id.item_2, "200", R.id.item_3, "80",
				R.id.item_4, "40.00%", R.id.item_5, "56", R.id.item_6, "70.00%");

		View left = panel(report, R.id.report_base_left_container);
		// Searching again with company row 0 gives one row per city, and the second row is for 西城.
		choose(left, R.id.condition_company_lay, 0);
		left.findViewById(R.id.condition_sale_search).performClick();
		idle();
		assertRow(report, list, 2, 1, R.id.item_1, "西城", R.id.item_4, "30.00%", R.id.item_6, "90.00%");
	}

	@Test
	public void goodsSaleShowsTheProductsOfEachCity() {
		View panel = open(11);
		choose(panel, R.id.condition_company_lay, 0);
		GoodsSaleActivity report = search(panel, R.id.condition_search, GoodsSaleActivity.class);

		int list = R.id.report_goodssale_list;
		assertRow(report, list, 2, 0, R.id.item_2, "牛奶 250ml", R.id.item_3, "15", R.id.item_4, "52.50");
		assertRow(report, list, 2, 1, R.id.item_2, "苹果 1kg", R.id.item_4, "27.00");
		// There is one tab per city; clicking the second tab switches the list to that city's
		// single product, P1002.
		ViewGroup tabs = (ViewGroup) report.findViewById(R.id.report_goodssale_city_tab);
		assertEquals(2, tabs.getChildCount());
		tabs.getChildAt(1).findViewById(R.id.item_condition_tab_name).performClick();
		assertRow(report, list, 1, 0, R.id.item_1, "P1002", R.id.item_3, "8", R.id.item_4, "32.00");
	}
}
