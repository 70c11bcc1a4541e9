package com.lanvania.e3p.android.reports.fragment;

/**
 * 支付方式汇总的条件面板
 */
public class ConditionSummaryPaymentMethodFragment extends BaseCondition {
	private OnSumPaymentMethodSearchListener listener;

	public void setOnSearchListener(OnSumPaymentMethodSearchListener listener) {
		this.listener = listener;
	}

	@Override
	void setBranchText(String text) {
	}
}
