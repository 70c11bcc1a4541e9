package com.lanvania.e3p.android.reports.fragment;

/**
 * 采购单查询的条件面板
 */
public class ConditionPurchaseOrderInfoFragment extends BaseCondition {

	@Override
	void setBranchText(String text) {
	}
}
