/*
 * Callback that a call-statistics condition panel invokes with the chosen branch id.
 */
package com.lanvania.e3p.android.reports.fragment;

/**
 * 话务统计条件的查询
 */
public interface OnCallSumSearchListener {
	void doSearch(String branchId);
}
