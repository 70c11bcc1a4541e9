/*
 * Holds the city and channel rows in Table and returns them without copying.
 */
package com.lanvania.e3p.android.reports.vo;

import java.util.List;

/**
 * SaleSumByChannel的结果：Table为城市、渠道行
 */
public class SumIntegratedSaleItemList {

	private List<SumIntegratedSaleItem> Table;

	public List<SumIntegratedSaleItem> getTable() {
		return Table;
	}
}
