/*
 * Callback for a stock-distribution condition panel; the start and end of the range, branch,
 * status, status-key type, department and a search-by string arrive in one call.
 */
package com.lanvania.e3p.android.reports.fragment;

import com.lanvania.e3p.android.reports.vo.DepartmentItem;
import com.lanvania.e3p.android.reports.vo.DistributionStatusItem;
import com.lanvania.e3p.android.reports.vo.StatusKeyItem;

/**
 * 各店库存分布条件的查询
 */
public interface OnStockDistributionSearch {
	void doSearch(long start, long end, String branchId,
			DistributionStatusItem status, StatusKeyItem type,
			DepartmentItem depart, String searchby);
}
