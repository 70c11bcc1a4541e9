/*
 * Carries the department rows in the field Table, which getTable hands back as is.
 */
package com.lanvania.e3p.android.reports.vo;

import java.util.List;

/**
 * DepartmentSale的结果：Table为部门行
 */
public class DepartmentSaleItemList {

	private List<DepartmentSaleItem> Table;

	public List<DepartmentSaleItem> getTable() {
		return Table;
	}
}
