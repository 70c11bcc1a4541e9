/*
 * Holds the status rows in Table. getTable returns that list, or null if it was never filled.
 */
package com.lanvania.e3p.android.reports.vo;

import java.util.List;

/**
 * GetDistributionStatus的结果：Table为状态列表
 */
public class DistributionStatusItemList {

	private List<DistributionStatusItem> Table;

	public List<DistributionStatusItem> getTable() {
		return Table;
	}
}
