/*
 * Single-date condition panel in which the user edits only the end date. Search derives the start
 * date from the end date, then validates both and sends the date arguments to
 * SumRegionSaleActivity or to the listener.
 */
package com.lanvania.e3p.android.reports.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.reports.handler.SumRegionSaleActivity;

import java.util.Calendar;

/**
 * 区域销售汇总的条件面板：分公司、日期（默认昨天）。查询该日及其所在月1日至该日，
 * 开始日期为该月1日
 */
public class ConditionSumRegionSaleFragment extends BaseCondition {
	@ViewInject(R.id.condition_company_name)
	protected TextView txtBranchName;
	@ViewInject(R.id.condition_end_date)
	private TextView txtDate;
	private OnReportSearch listener;

	public void setOnSearchListener(OnReportSearch listener) {
		this.listener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initDates();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.report_condition_sumregion_sale, container, false);
		ViewUtils.inject(this, v);
		txtBranchName.setText(getBranchName());
		// Only the end date is shown and edited here; pStart is never displayed.
		txtDate.setText(format.format(pEnd.getTime()));
		return v;
	}

	@Override
	void setBranchText(String text) {
		if (txtBranchName != null) {
			txtBranchName.setText(text);
		}
	}

	@OnClick(R.id.condition_company_lay)
	public void selectGongsi(View v) {
		selectBranch();
	}

	@OnClick(R.id.condition_end_lay)
	public void selectEndDate(View v) {
		selectDate(pEnd, txtDate, R.string.selct_end_date);
	}

	@OnClick(R.id.condition_search)
	public void search(View v) {
		// The start first takes the end's full timestamp, then its day is moved to 1. An end on
		// the 17th at some time therefore gives a start on the 1st of that month at the same time
		// of day.
		pStart.setTimeInMillis(pEnd.getTimeInMillis());
		pStart.set(Calendar.DAY_OF_MONTH, 1);
		// Validation runs after the derivation, so checkDates sees the computed start.
		if (!checkDates()) {
			return;
		}
		if (listener == null) {
			Intent intent = new Intent(getActivity(), SumRegionSaleActivity.class);
			intent.putExtras(dateArguments());
			startActivity(intent);
		} else {
			listener.doSearch(dateArguments());
		}
	}
}
