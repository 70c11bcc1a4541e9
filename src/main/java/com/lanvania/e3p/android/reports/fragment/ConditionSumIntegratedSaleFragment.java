package com.lanvania.e3p.android.reports.fragment;

/**
 * 综合销售汇总的条件面板
 */
public class ConditionSumIntegratedSaleFragment extends BaseCondition {
	private OnSumIntegratedSaleListener listener;

	public void setOnSearchListener(OnSumIntegratedSaleListener listener) {
		this.listener = listener;
	}

	@Override
	void setBranchText(String text) {
	}
}
