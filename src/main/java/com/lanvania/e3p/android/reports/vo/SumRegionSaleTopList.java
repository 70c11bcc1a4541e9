/*
 * Wraps a list of SumRegionSaleTop rows under a single Table property.
 */
package com.lanvania.e3p.android.reports.vo;

import java.util.List;

public class SumRegionSaleTopList {

	private List<SumRegionSaleTop> Table;

	public List<SumRegionSaleTop> getTable() {
		return Table;
	}

	public void setTable(List<SumRegionSaleTop> table) {
		Table = table;
	}
	
}
