package com.lanvania.e3p.android.reports.fragment;

/**
 * 商品销售统计的条件面板
 */
public class ConditionGoodsSaleFragment extends BaseCondition {

	@Override
	void setBranchText(String text) {
	}
}
