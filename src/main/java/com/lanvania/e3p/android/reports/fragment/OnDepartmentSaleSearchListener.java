/*
 * Callback for a period query; PeriodReportActivity implements it by storing all four values and
 * querying again.
 */
package com.lanvania.e3p.android.reports.fragment;

/**
 * 部门销售条件的查询：dateEnd为截止日期，periodType为EnumCircleType的code，days为Day周期的天数（未填为0）
 */
public interface OnDepartmentSaleSearchListener {
	void doSearch(String branchId, long dateEnd, String periodType, int days);
}
