package com.lanvania.e3p.android.reports.fragment;

/**
 * 区域销售汇总的条件面板
 */
public class ConditionSumRegionSaleFragment extends BaseCondition {

	@Override
	void setBranchText(String text) {
	}
}
