/*
 * Callback for an integrated-sales summary panel, passing a time range, a branch id and a
 * department.
 */
package com.lanvania.e3p.android.reports.fragment;

import com.lanvania.e3p.android.reports.vo.DepartmentItem;

/**
 * 综合销售汇总条件的查询
 */
public interface OnSumIntegratedSaleListener {
	void doSearch(long start, long end, String branchId, DepartmentItem depart);
}
