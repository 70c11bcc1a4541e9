package com.lanvania.e3p.android.reports.fragment;

/**
 * 商品销售排行的条件面板
 */
public class ConditionTopProductFragment extends BaseCondition {

	@Override
	void setBranchText(String text) {
	}
}
