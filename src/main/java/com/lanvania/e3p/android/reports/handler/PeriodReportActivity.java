/*
 * Base for reports queried by an end date and a period. onCreate reads the branch, end date,
 * period code and day count from the intent extras, places the department-sale panel and runs the
 * first search. The panel's callback overwrites those four fields, searches again and collapses
 * the panel. search formats the request and passes it to query together with the subclass's method
 * name and response type.
 */
package com.lanvania.e3p.android.reports.handler;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.reports.fragment.ConditionDepartmentSaleFragment;
import com.lanvania.e3p.android.reports.fragment.OnDepartmentSaleSearchListener;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按周期查询的报表（门店销售统计、客户数统计）：条件面板为ConditionDepartmentSaleFragment，
 * 查询截止日期为止的一个周期（Day周期为所填天数），与上一周期、去年同期比较
 */
public abstract class PeriodReportActivity extends QueryReportActivity {
	// 查询条件，extras的键同ConditionDepartmentSaleFragment查询时所写
	private long dateEnd;
	private String periodType;
	private int days;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		btnRight.setVisibility(View.INVISIBLE);

		Bundle bundle = getIntent().getExtras();
		branchId = bundle.getString("branchId");
		dateEnd = bundle.getLong("dateEnd");
		periodType = bundle.getString("periodType");
		// getLong and getInt give 0 for a missing key, so an absent day count is sent as 0.
		days = bundle.getInt("days");

		inflateLeft();
		search();
	}

	@Override
	protected void inflateLeft() {
		ConditionDepartmentSaleFragment fragment = new ConditionDepartmentSaleFragment();
		fragment.setOnSearchListener(new OnDepartmentSaleSearchListener() {

			@Override
			public void doSearch(String branchId, long dateEnd, String periodType, int days) {
				PeriodReportActivity.this.branchId = branchId;
				PeriodReportActivity.this.dateEnd = dateEnd;
				PeriodReportActivity.this.periodType = periodType;
				PeriodReportActivity.this.days = days;
				search();
				expand();
			}
		});
		// 面板从同样的键恢复本次查询的条件
		fragment.setArguments(getIntent().getExtras());

		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		t.replace(R.id.report_base_left_container, fragment);
		t.commit();
	}

	private void search() {
		JSONObject param = new JSONObject();
		try {
			// dateEnd is formatted as yyyy-MM-dd in the default time zone, and Locale.US keeps the
			// digits ASCII whatever the device language.
			param.put("EndDate", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(dateEnd)));
			param.put("PeriodType", periodType);
			// Days is sent with every period type, not only with Day.
			param.put("Days", days);
		} catch (JSONException e) {
		}
		// Every shown subclass returns a fixed method name and a ResponseVO type token from these
		// two hooks.
		query(method(), responseType(), param);
	}

	/**
	 * 服务器方法名
	 */
	protected abstract String method();

	/**
	 * 应答的类型，ResponseVO<...List>
	 */
	protected abstract Type responseType();
}
