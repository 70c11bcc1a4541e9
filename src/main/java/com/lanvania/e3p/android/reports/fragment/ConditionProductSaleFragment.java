/*
 * Category-aware condition panel whose result screen is set from outside through setGotoActivity.
 * Search validates the dates and the category, adds the category to the date arguments, and then
 * either starts gotoActivity with them or passes them to the listener.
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

/**
 * 商品销售统计（按类别）的条件面板，大仓调拨统计也用它：分公司、起止日期、商品类别
 */
public class ConditionProductSaleFragment extends BaseCondition {
	@ViewInject(R.id.condition_company_name)
	protected TextView txtBranchName;
	@ViewInject(R.id.condition_catagory_name)
	private TextView txtCategory;
	/**
	 * 查询打开的结果界面
	 */
	private Class<?> gotoActivity;
	private OnReportSearch listener;

	public void setGotoActivity(Class<?> activity) {
		this.gotoActivity = activity;
	}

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
		View v = inflater.inflate(R.layout.report_condition_product_sale, container, false);
		ViewUtils.inject(this, v);
		txtBranchName.setText(getBranchName());
		bindDates(v);
		// Categories are loaded into txtCategory only after the view has been injected.
		loadCategories(txtCategory);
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

	@OnClick(R.id.condition_catagory_lay)
	public void selectCatagory(View v) {
		selectCategory(txtCategory);
	}

	@OnClick(R.id.condition_search)
	public void search(View v) {
		if (!checkDates() || !checkCategory()) {
			return;
		}
		Bundle b = dateArguments();
		// Added to the Bundle returned by dateArguments, so both the started screen and the
		// listener receive it.
		b.putSerializable("category", category);
		if (listener == null) {
			// gotoActivity must be set before any search made without a listener; otherwise the
			// Intent has no target.
			Intent intent = new Intent(getActivity(), gotoActivity);
			intent.putExtras(b);
			startActivity(intent);
		} else {
			listener.doSearch(b);
		}
	}
}
