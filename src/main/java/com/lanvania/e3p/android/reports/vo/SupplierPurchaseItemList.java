/*
 * Wraps a list of SupplierPurchaseItem rows under a single Table property, which is null until
 * set.
 */
package com.lanvania.e3p.android.reports.vo;

import java.util.List;

public class SupplierPurchaseItemList {

	private List<SupplierPurchaseItem> Table;

	public List<SupplierPurchaseItem> getTable() {
		return Table;
	}

	public void setTable(List<SupplierPurchaseItem> table) {
		Table = table;
	}
	
}
