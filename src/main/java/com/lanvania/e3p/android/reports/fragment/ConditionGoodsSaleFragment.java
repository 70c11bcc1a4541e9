/*
 * Condition panel for the goods sale report. Dates are prepared in onCreate and bound to the view
 * in onCreateView. The search button either opens GoodsSaleActivity with the date arguments or,
 * when a listener is set, hands the same Bundle to it.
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
import com.lanvania.e3p.android.reports.handler.GoodsSaleActivity;

/**
 * 商品销售统计的条件面板：分公司、起止日期
 */
public class ConditionGoodsSaleFragment extends BaseCondition {
	@ViewInject(R.id.condition_company_name)
	protected TextView txtBranchName;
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
		View v = inflater.inflate(R.layout.report_condition_goods_sale, container, false);
		ViewUtils.inject(this, v);
		txtBranchName.setText(getBranchName());
		bindDates(v);
		return v;
	}

	@Override
	void setBranchText(String text) {
		// The text view exists only after onCreateView has injected it, so a branch change that
		// arrives earlier is skipped.
		if (txtBranchName != null) {
			txtBranchName.setText(text);
		}
	}

	@OnClick(R.id.condition_company_lay)
	public void selectGongsi(View v) {
		selectBranch();
	}

	@OnClick(R.id.condition_search)
	public void search(View v) {
		// An invalid date range stops the search before anything is opened or sent.
		if (!checkDates()) {
			return;
		}
		if (listener == null) {
			Intent intent = new Intent(getActivity(), GoodsSaleActivity.class);
			intent.putExtras(dateArguments());
			startActivity(intent);
		} else {
			listener.doSearch(dateArguments());
		}
	}
}
