/*
 * Callback for a supplier purchase panel, passing a time range, a branch id and two keyword
 * strings.
 */
package com.lanvania.e3p.android.reports.fragment;

/**
 * 供应商采购统计条件的查询：supplier、product为供应商、商品关键字
 */
public interface OnSupplierPurchaseSearch {
	void doSearch(long start, long end, String branchId, String supplier,
			String product);
}
