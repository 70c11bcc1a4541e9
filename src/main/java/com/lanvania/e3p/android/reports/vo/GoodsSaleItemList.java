/*
 * Carries the city and product rows in the field Table.
 */
package com.lanvania.e3p.android.reports.vo;

import java.util.List;

/**
 * GoodsSale的结果：Table为城市、商品行
 */
public class GoodsSaleItemList {

	private List<GoodsSaleItem> Table;

	public List<GoodsSaleItem> getTable() {
		return Table;
	}
}
