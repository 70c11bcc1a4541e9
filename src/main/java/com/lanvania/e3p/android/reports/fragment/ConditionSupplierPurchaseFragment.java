package com.lanvania.e3p.android.reports.fragment;

/**
 * 供应商采购统计的条件面板
 */
public class ConditionSupplierPurchaseFragment extends BaseCondition {
	private OnSupplierPurchaseSearch listener;

	public void setOnSearchListener(OnSupplierPurchaseSearch listener) {
		this.listener = listener;
	}

	@Override
	void setBranchText(String text) {
	}
}
