/*
 * Lists customer metrics per city, each with a current value and two trend markers.
 * PeriodReportActivity runs the period query and calls method and responseType from this class.
 * This class supplies the list view, binds each row by looping over the four metric groups in IDS,
 * and gives the returned table to the adapter.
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
import com.lanvania.e3p.android.reports.vo.CustomerNumberItem;
import com.lanvania.e3p.android.reports.vo.CustomerNumberItemList;
import com.lanvania.mobile.android.core.vo.ResponseVO;

import java.lang.reflect.Type;

/**
 * 客户数统计：各城市本期的下单客户数、新客户数、客单价与客单量，及各自的环比、同比升降
 */
public class CustomerNumberAcitivity extends PeriodReportActivity {
	/**
	 * 下单客户、新客户、客单价、客单量各自本期、环比、同比的控件
	 */
	private static final int[][] IDS = {
			{ R.id.item_ordercustomers, R.id.item_OrderCustomers_last, R.id.item_OrderCustomers_lastYear },
			{ R.id.item_newcustomers, R.id.item_newCustomer_last, R.id.item_newCustomers_lastYear },
			{ R.id.item_avg_order_amount, R.id.item_AvgOrderAmount_Last, R.id.item_AvgOrderAmount_LastYear },
			{ R.id.item_avg_order_qty, R.id.item_AvgOrderQty_Last, R.id.item_AvgOrderQty_LastYear } };
	private ReportListAdapter<CustomerNumberItem> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		txtTitle.setText(R.string.report_CustomerNumber);
	}

	@Override
	protected View inflateRight() {
		View view = LayoutInflater.from(this).inflate(R.layout.report_customer_number, null);
		adapter = new ReportListAdapter<CustomerNumberItem>(this, R.layout.item_customer_number) {

			@Override
			protected void bind(View view, CustomerNumberItem item) {
				text(view, R.id.item_cityname, item.getCityName());
				// Each getter returns an array read as current, previous period and same period
				// last year, which matches the column order of each IDS row.
				double[][] values = { item.getOrderCustomers(), item.getNewCustomers(),
						item.getAvgOrderAmount(), item.getAvgOrderQty() };
				// The (long) cast for the first two groups truncates, so a customer count of 12.9
				// would show as 12.
				for (int i = 0; i < IDS.length; i++) {
					// 客户数为整数，客单价与客单量两位小数
					text(view, IDS[i][0], i < 2 ? ValueHelper.formatToString((long) values[i][0])
							: ValueHelper.formatToString(values[i][0]));
					// The view filled with an empty string is passed to TrendHelper.show along
					// with the current value and then the comparison value.
					TrendHelper.show(text(view, IDS[i][1], ""), values[i][0], values[i][1]);
					TrendHelper.show(text(view, IDS[i][2], ""), values[i][0], values[i][2]);
				}
			}
		};
		((ListView) view.findViewById(R.id.report_customer_list)).setAdapter(adapter);
		return view;
	}

	@Override
	protected String method() {
		return "CustomerNumber";
	}

	@Override
	protected Type responseType() {
		return new TypeToken<ResponseVO<CustomerNumberItemList>>() {
		}.getType();
	}

	@Override
	protected void showData(Object data) {
		adapter.setItems(data == null ? null : ((CustomerNumberItemList) data).getTable());
	}
}
