/*
 * Lists each department's sale amount, gross profit and turnover, each with one trend marker.
 * PeriodReportActivity runs the period query using method and responseType from this class.
 * inflateRight creates the adapter, whose bind fills in the name and calls the local show helper
 * for each metric. showData passes the returned table to the adapter.
 */
package com.lanvania.e3p.android.reports.handler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.reports.util.TrendHelper;
import com.lanvania.e3p.android.reports.util.ValueHelper;
import com.lanvania.e3p.android.reports.view.ReportListAdapter;
import com.lanvania.e3p.android.reports.vo.DepartmentSaleItem;
import com.lanvania.e3p.android.reports.vo.DepartmentSaleItemList;
import com.lanvania.mobile.android.core.vo.ResponseVO;

import java.lang.reflect.Type;

/**
 * 门店销售统计：各部门本期的销售金额、毛利与营业额（实收金额），及各自的环比升降
 */
public class DepartmentSaleActivity extends PeriodReportActivity {
	private ReportListAdapter<DepartmentSaleItem> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		txtTitle.setText(R.string.report_DepartmentSale);
	}

	@Override
	protected View inflateRight() {
		View view = LayoutInflater.from(this).inflate(R.layout.report_department_sale, null);
		adapter = new ReportListAdapter<DepartmentSaleItem>(this, R.layout.item_department_sale_report) {

			@Override
			protected void bind(View view, DepartmentSaleItem item) {
				text(view, R.id.item_department_name, item.getDepartmentName());
				// Only the previous-period comparison appears on this screen, and the last-year
				// entry at index 2 is never read.
				show(view, R.id.item_department_sale, R.id.item_department_color_sale, item.getSaleAmount());
				show(view, R.id.item_department_profit, R.id.item_department_color_profit, item.getGrossProfit());
				show(view, R.id.item_department_turnover, R.id.item_department_color_turnover, item.getTurnover());
			}

			/**
			 * values为本期、上期、去年同期
			 */
			private void show(View view, int id, int trendId, double[] values) {
				text(view, id, ValueHelper.formatToString(values[0]));
				// Example: a current value of 120 and a previous value of 100 reach
				// TrendHelper.show as (120, 100), current first, after the marker's text is
				// cleared.
				TrendHelper.show(text(view, trendId, ""), values[0], values[1]);
			}
		};
		((ListView) view.findViewById(R.id.report_department_sale_list)).setAdapter(adapter);
		return view;
	}

	@Override
	protected String method() {
		return "DepartmentSale";
	}

	@Override
	protected Type responseType() {
		return new TypeToken<ResponseVO<DepartmentSaleItemList>>() {
		}.getType();
	}

	@Override
	protected void showData(Object data) {
		adapter.setItems(data == null ? null : ((DepartmentSaleItemList) data).getTable());
	}
}
