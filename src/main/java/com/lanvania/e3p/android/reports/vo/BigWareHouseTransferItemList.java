/*
 * Wraps the result rows in a field named Table, which getTable hands back unchanged.
 */
package com.lanvania.e3p.android.reports.vo;

import java.util.List;

/**
 * BigWareHouseTransfer的结果：Table为调拨行
 */
public class BigWareHouseTransferItemList {

	private List<BigWareHouseTransferItem> Table;

	public List<BigWareHouseTransferItem> getTable() {
		return Table;
	}
}
