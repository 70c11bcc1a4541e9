/*
 * Carries the per-city customer rows in the field Table, returned as is.
 */
package com.lanvania.e3p.android.reports.vo;

import java.util.List;

/**
 * CustomerNumber的结果：Table为城市行
 */
public class CustomerNumberItemList {

	private List<CustomerNumberItem> Table;

	public List<CustomerNumberItem> getTable() {
		return Table;
	}
}
