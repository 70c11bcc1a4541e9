/*
 * Callback for a payment-method summary panel, passing a time range and a branch id.
 */
package com.lanvania.e3p.android.reports.fragment;

/**
 * 支付方式汇总条件的查询
 */
public interface OnSumPaymentMethodSearchListener {
	void doSearch(long start, long end, String branchId);
}
