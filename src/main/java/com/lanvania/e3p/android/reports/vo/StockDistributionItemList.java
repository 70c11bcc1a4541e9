/*
 * Carries the document lines in the field Table, returned as is.
 */
package com.lanvania.e3p.android.reports.vo;

import java.util.List;

/**
 * GetStockDistribution的结果：Table为单据行
 */
public class StockDistributionItemList {

	private List<StockDistributionItem> Table;

	public List<StockDistributionItem> getTable() {
		return Table;
	}
}
