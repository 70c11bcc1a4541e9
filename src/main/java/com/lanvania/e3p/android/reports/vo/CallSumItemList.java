/*
 * Holds the per-city call rows under the field name Table.
 */
package com.lanvania.e3p.android.reports.vo;

import java.util.List;

/**
 * CallSum的结果：Table为城市行
 */
public class CallSumItemList {

	private List<CallSumItem> Table;

	public List<CallSumItem> getTable() {
		return Table;
	}
}
