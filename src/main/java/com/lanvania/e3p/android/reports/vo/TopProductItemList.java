/*
 * Wraps a list of TopProductItem rows under a single Table property.
 */
package com.lanvania.e3p.android.reports.vo;

import java.util.List;

public class TopProductItemList {

	private List<TopProductItem> Table;

	public List<TopProductItem> getTable() {
		return Table;
	}

	public void setTable(List<TopProductItem> table) {
		Table = table;
	}
	
}
